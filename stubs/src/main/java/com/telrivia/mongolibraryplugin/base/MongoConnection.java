// Stand-in for the maker's MongoDB library: one MongoClient for all, from -Dmongodb.uri or else an in-memory server on 127.0.0.1.
package com.telrivia.mongolibraryplugin.base;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public final class MongoConnection {

    private static MongoClient client;

    private MongoConnection() {
    }

    public static synchronized MongoDatabase getDatabase(String name) {
        if (client == null) {
            String uri = System.getProperty("mongodb.uri");
            if (uri == null) {
                MongoServer server = new MongoServer(new MemoryBackend());
                server.bind("127.0.0.1", 0);
                uri = server.getConnectionString();
            }
            client = MongoClients.create(uri);
        }
        return client.getDatabase(name);
    }
}
