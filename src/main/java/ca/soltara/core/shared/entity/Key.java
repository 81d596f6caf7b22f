/*
 * Identifies an entity by a UUID and an optional Long primary key. Equality and hashing use both
 * parts.
 */
package ca.soltara.core.shared.entity;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

/**
 * Defines an entity key.
 */
public class Key implements Serializable {
    private UUID uuid;
    private Long primaryKey;

    public Key() {

    }

    public Key(UUID uuid) {
        // Checked only when assertions are enabled, for example with -ea.
        assert uuid != null;
        this.uuid = uuid;
    }

    public Key(UUID uuid, Long primaryKey) {
        assert uuid != null;
        assert primaryKey != null;
        this.uuid = uuid;
        this.primaryKey = primaryKey;
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof Key)) {
            return false;
        }
        final Key key = (Key) other;
        // Nulls compare equal through Objects.equals, so a key with only a UUID differs from a key
        // with the same UUID plus a primary key.
        return Objects.equals(uuid, key.uuid) && Objects.equals(primaryKey, key.primaryKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, primaryKey);
    }
}
