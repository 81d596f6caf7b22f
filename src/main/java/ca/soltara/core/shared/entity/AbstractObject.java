/*
 * Base IObject that holds an optional member Path. The path is transient, so Java serialization
 * leaves it out.
 */
package ca.soltara.core.shared.entity;

public class AbstractObject implements IObject {
    private transient Path path;

    public AbstractObject() {
    }

    public AbstractObject(final Path path) {
        this.path = path;
    }

    @Override
    public Path getPath() {
        return path;
    }

}
