/*
 * Locates a member as a parent entity plus a member name, and renders it as a slash-ended string.
 */
package ca.soltara.core.shared.entity;

/**
 * Defines path to an entity member
 *
 */
public class Path {
    private final IEntity parent;
    private final String memberName;

    public Path(final IEntity parent, final String memberName) {
        this.parent = parent;
        this.memberName = memberName;
    }

    public IEntity getParent() {
        return parent;
    }

    public String getMemberName() {
        return memberName;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();

        // With no parent the result is just "/". Otherwise the parent's path text is followed by
        // the member name and a slash, so a parent path "/" and member "name" give "/name/".
        if (parent != null) {
            builder.append(parent.getPath()).append(memberName);
        }

        builder.append("/");

        return builder.toString();
    }

}
