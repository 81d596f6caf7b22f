/*
 * Pairs an entity class with the names of its members, in the order they were passed.
 */
package ca.soltara.core.shared.entity;

import java.util.Arrays;
import java.util.List;

/**
 * The EntityMeta class defines the meta data of an entity.
 */
public class EntityMeta<T extends IEntity> {
    private final Class<T> entityClass;
    private final List<String> memberNames;

    public EntityMeta(final Class<T> entityClass, final String... memberNames) {
        this.entityClass = entityClass;
        // Arrays.asList gives a fixed-size list backed by the varargs array, so names cannot be
        // added or removed.
        this.memberNames = Arrays.asList(memberNames);
    }

    public Class<T> getEntityClass() {
        return entityClass;
    }

    public List<String> getMemberNames() {
        return memberNames;
    }

}
