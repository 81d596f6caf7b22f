package ca.soltara.core.shared.entity;

/**
 * The EntityMeta class defines the meta data of an entity.
 */
public class EntityMeta<T extends IEntity> {

}
