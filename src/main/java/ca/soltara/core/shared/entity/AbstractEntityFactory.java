/*
 * Turns the two generated hooks into typed creation calls. Every public method passes the hook's
 * result through generated, so a class without a generated branch ends in an Error rather than
 * null. createPrototype gives the entity a Path from its parent and member name and no key; create
 * adds a random key on top.
 */
package ca.soltara.core.shared.entity;

import java.util.UUID;

/**
 * Creates entities; the generated EntityFactory_Impl makes the instances and meta data.
 */
public abstract class AbstractEntityFactory {

    /**
     * Each returns null for an entity that has no generated implementation.
     */
    protected abstract IEntity newInstance(Class<?> clazz, Path path);

    protected abstract EntityMeta<?> newMeta(Class<?> clazz);

    @SuppressWarnings("unchecked")
    public <T extends IEntity> T createPrototype(final Class<T> clazz, final IEntity parent, final String memberName) {
        return (T) generated(newInstance(clazz, new Path(parent, memberName)), clazz);
    }

    public <T extends IEntity> T createPrototype(final Class<T> clazz) {
        // A null parent and name make the root path, which prints as /.
        return createPrototype(clazz, null, null);
    }

    public <T extends IEntity> T create(final Class<T> clazz) {
        final T entity = createPrototype(clazz);
        entity.setKey(new Key(UUID.randomUUID()));
        return entity;
    }

    @SuppressWarnings("unchecked")
    public <T extends IEntity> EntityMeta<T> getMeta(final Class<T> clazz) {
        return (EntityMeta<T>) generated(newMeta(clazz), clazz);
    }

    private static <R> R generated(final R made, final Class<?> clazz) {
        if (made == null) {
            throw new Error("No generated implementation of " + clazz.getName());
        }
        return made;
    }

}
