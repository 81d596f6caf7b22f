/*
 * Static front for entity creation: every method delegates to one AbstractEntityFactory, chosen
 * once when the class is initialized. On a GWT client it comes from GWT.create deferred binding.
 * Elsewhere it is loaded by reflection from the class
 * ca.soltara.core.shared.entity.EntityFactory_Impl.
 */
package ca.soltara.core.shared.entity;

import com.google.gwt.core.shared.GWT;

import java.lang.reflect.Constructor;

public class EntityFactory {
    private static final AbstractEntityFactory instance = EntityFactory.instanciateEntityFactory();

    private EntityFactory() {
        // Prevent external instantiation
    }

    public static <T extends IEntity> T create(final Class<T> clazz) {
        return EntityFactory.instance.create(clazz);
    }

    public static <T extends IEntity> T createPrototype(final Class<T> clazz) {
        return EntityFactory.instance.createPrototype(clazz);
    }

    public static <T extends IEntity> T createPrototype(final Class<T> clazz, final IEntity parent, String memberName) {
        return EntityFactory.instance.createPrototype(clazz, parent, memberName);
    }

    public static <T extends IEntity> EntityMeta<T> getMeta(final Class<T> clazz) {
        return EntityFactory.instance.getMeta(clazz);
    }

    private static AbstractEntityFactory instanciateEntityFactory() {
        if (GWT.isClient()) {
            return GWT.create(EntityFactory.class);
        }

        try {
            Class<?> implClass = Class.forName(EntityFactory.class.getCanonicalName() + "_Impl");

            Constructor<?> constructor = implClass.getConstructor();

            return (AbstractEntityFactory) constructor.newInstance();
        } catch (final Exception e) {
            // Any failure, such as a missing _Impl class or no public no-arg constructor, becomes
            // an Error. That Error breaks static initialization, so this class cannot be used
            // after it.
            throw new Error("Failed to instantiate EntityFactory", e);
        }
    }

}
