/*
 * Entity collection that also follows java.util.Set rules on duplicates.
 */
package ca.soltara.core.shared.entity;

import java.util.Set;

public interface ISet<E extends IObject> extends ICollection<E>, Set<E> {

}
