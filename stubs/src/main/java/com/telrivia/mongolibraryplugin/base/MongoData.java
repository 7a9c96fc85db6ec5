// Stand-in for the maker's MongoDB library: an entity stored under its id.
package com.telrivia.mongolibraryplugin.base;

public interface MongoData<ID> {

    ID getId();
}
