// Stand-in for the maker's MongoDB library: a collection of entities with a cache in front of it.
package com.telrivia.mongolibraryplugin.base;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bukkit.plugin.Plugin;

public abstract class MongoCachedRepository<ID, T extends MongoData<ID>> {

    protected final Map<ID, T> cache;
    private final MongoCollection<Document> collection;

    public MongoCachedRepository(Plugin plugin, String database, String collection, Map<ID, T> cache) {
        this.cache = cache;
        this.collection = MongoConnection.getDatabase(database).getCollection(collection);
    }

    public abstract Document toDocument(T entity);

    public abstract T toEntity(Document document);

    public T get(ID id) {
        return cache.get(id);
    }

    public void putIn(T entity) {
        cache.put(entity.getId(), entity);
    }

    public void remove(ID id) {
        cache.remove(id);
    }

    public Collection<T> values() {
        return cache.values();
    }

    public T findById(ID id) {
        Document document = collection.find(Filters.eq("_id", String.valueOf(id))).first();
        return document == null ? null : toEntity(document);
    }

    /**
     * Upserts the entity's document, keyed by _id = String.valueOf(getId()).
     */
    public void save(T entity) {
        String id = String.valueOf(entity.getId());
        collection.replaceOne(Filters.eq("_id", id), toDocument(entity).append("_id", id), new ReplaceOptions().upsert(true));
    }

    public List<T> findAll() {
        List<T> entities = new ArrayList<>();
        collection.find().forEach(document -> entities.add(toEntity(document)));
        return entities;
    }
}
