/*
 * Entity collection that also has java.util.List ordering and indexed access.
 */
package ca.soltara.core.shared.entity;

import java.util.List;

public interface IList<E extends IObject> extends ICollection<E>, List<E> {

}
