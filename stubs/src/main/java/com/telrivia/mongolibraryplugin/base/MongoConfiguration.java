// Stand-in for the maker's MongoDB library: a configuration kept as the one document of a collection.
package com.telrivia.mongolibraryplugin.base;

import com.telrivia.binggreapi.utils.file.FileManager;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.ReplaceOptions;

import org.bson.Document;

public abstract class MongoConfiguration {

    private final transient MongoCollection<Document> collection;

    public MongoConfiguration(String database, String collection) {
        this.collection = MongoConnection.getDatabase(database).getCollection(collection);
    }

    public abstract void init();

    /**
     * The collection's one document, or null.
     */
    public Document getConfigDocument() {
        return collection.find().first();
    }

    /**
     * Upserts this object, as JSON, as the collection's one document.
     */
    public void save() {
        collection.replaceOne(new Document(), Document.parse(FileManager.toJson(this)), new ReplaceOptions().upsert(true));
    }
}
