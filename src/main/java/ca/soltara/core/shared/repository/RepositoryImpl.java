/*
 * A LinkedHashMap by key backs every operation; modify and delete report whether the key was
 * there.
 */
package ca.soltara.core.shared.repository;

import ca.soltara.core.shared.entity.IEntity;
import ca.soltara.core.shared.entity.Key;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps entities in memory, in the order they were added, addressed by their Key.
 */
public class RepositoryImpl<E extends IEntity> implements IRepository<E> {
    private final Map<Key, E> entities = new LinkedHashMap<Key, E>();

    @Override
    public void add(final E entity) {
        // An entity with an existing key replaces the stored one and keeps its position.
        entities.put(entity.getKey(), entity);
    }

    @Override
    public E modify(final E entity) {
        // replace acts only on a present key; otherwise nothing changes and null is returned.
        return entities.replace(entity.getKey(), entity) == null ? null : entity;
    }

    @Override
    public boolean delete(final Key key) {
        return entities.remove(key) != null;
    }

    @Override
    public E find(final Key key) {
        return entities.get(key);
    }

    @Override
    public EntitySearchResult<E> find(final EntitySearchCriteria<E> criteria) {
        // A new ArrayList of all stored entities, in insertion order.
        return new EntitySearchResult<E>(new ArrayList<E>(entities.values()));
    }

}
