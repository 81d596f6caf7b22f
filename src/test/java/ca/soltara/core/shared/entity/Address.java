package ca.soltara.core.shared.entity;

/**
 * A test entity reached only through Person's members.
 */
public interface Address extends IEntity {

    IPrimitive<String> street();
}
