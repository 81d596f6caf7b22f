/*
 * Root contract of the entity model: each object exposes its Path.
 */
package ca.soltara.core.shared.entity;

public interface IObject {

    Path getPath();

}
