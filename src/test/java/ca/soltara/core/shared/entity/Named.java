package ca.soltara.core.shared.entity;

/**
 * A test interface whose member its entities inherit.
 */
public interface Named extends IEntity {

    IPrimitive<String> name();
}
