package ca.soltara.core.shared.entity;

import java.util.HashSet;

/**
 * A set member: a HashSet that keeps its path.
 */
public class SetImpl<E extends IObject> extends HashSet<E> implements ISet<E> {
    private transient Path path;

    public SetImpl(final Path path) {
        this.path = path;
    }

    @Override
    public Path getPath() {
        return path;
    }

}
