/*
 * A collection of entity objects that is itself an IObject.
 */
package ca.soltara.core.shared.entity;

import java.util.Collection;

public interface ICollection<E extends IObject> extends IObject, Collection<E> {

}
