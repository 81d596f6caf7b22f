package ca.soltara.core.shared.entity;

import java.util.ArrayList;

/**
 * A list member: an ArrayList that keeps its path.
 */
public class ListImpl<E extends IObject> extends ArrayList<E> implements IList<E> {
    private transient Path path;

    public ListImpl(final Path path) {
        this.path = path;
    }

    @Override
    public Path getPath() {
        return path;
    }

}
