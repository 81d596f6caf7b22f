/*
 * Entity member wrapping a single serializable value that can be read or replaced.
 */
package ca.soltara.core.shared.entity;

import java.io.Serializable;

public interface IPrimitive<E extends Serializable> extends IObject {

    E getValue();

    void setValue(E value);
}
