/*
 * Holds one serializable value plus a Type tag taken from the value's simple class name. The value
 * is transient but the tag is not.
 */
package ca.soltara.core.shared.entity;

import java.io.Serializable;

public final class PrimitiveImpl<E extends Serializable> extends AbstractObject implements IPrimitive<E> {
    private transient E value;
    private Type type;

    public static enum Type {
        String, Integer, Boolean, LogicalDate;
    }

    public PrimitiveImpl() {
    }

    public PrimitiveImpl(final Path path) {
        super(path);
    }

    @Override
    public E getValue() {
        return value;
    }

    @Override
    public void setValue(final E value) {
        try {
            this.value = value;
            // valueOf matches the simple class name, so an Integer value gives Type.Integer. A
            // null value throws NullPointerException and an unlisted class throws
            // IllegalArgumentException; both become an Error. Because the value is stored first,
            // it stays set after such a failure, with the old type unchanged.
            this.type = Type.valueOf(value.getClass().getSimpleName());
        } catch (final NullPointerException | IllegalArgumentException e) {
            throw new Error("Unsupported primitive type: " + (value == null ? "null" : value.getClass().getName()));
        }
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

}
