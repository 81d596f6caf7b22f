package ca.soltara.core.shared.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the generated entity implementations: holds the key and the members made so far.
 */
public abstract class AbstractEntity extends AbstractObject implements IEntity {
    private Key key;
    private final Map<String, IObject> members = new HashMap<String, IObject>();

    public AbstractEntity(final Path path) {
        super(path);
    }

    /**
     * Makes the member of that name, or returns null for a name the entity does not have.
     */
    protected abstract IObject createMember(String memberName);

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public void setKey(final Key key) {
        this.key = key;
    }

    /**
     * The path may come from any entity of this type: its root, the parent with no parent, is this.
     */
    @Override
    public IObject getMember(final Path path) {
        if (path.getParent() == null) {
            return this;
        }
        return ((IEntity) getMember(path.getParent().getPath())).getMember(path.getMemberName());
    }

    @Override
    public IObject getMember(final String memberName) {
        return members.computeIfAbsent(memberName, this::createMember);
    }

}
