/*
 * Runs one repository through add, find by key and by criteria, modify and delete, using entities
 * from EntityFactory.
 */
package ca.soltara.core.shared.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ca.soltara.core.shared.entity.EntityFactory;
import ca.soltara.core.shared.entity.Key;
import ca.soltara.core.shared.entity.Person;

import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;

public class RepositoryImplTest {

    @Test
    public void storesFindsModifiesAndDeletes() {
        final RepositoryImpl<Person> repository = new RepositoryImpl<Person>();
        final Person first = EntityFactory.create(Person.class);
        final Person second = EntityFactory.create(Person.class);
        final UUID uuid = UUID.randomUUID();
        first.setKey(new Key(uuid));
        repository.add(first);
        repository.add(second);
        // The test expects a new Key with the same UUID to find the entity, so keys match by
        // value.
        assertSame(first, repository.find(new Key(uuid)));
        // find with criteria returns both entities in insertion order.
        assertEquals(Arrays.asList(first, second), repository.find(new EntitySearchCriteria<Person>()).getData());

        // A prototype given first's key replaces first in the repository.
        final Person changed = EntityFactory.createPrototype(Person.class);
        changed.setKey(first.getKey());
        assertSame(changed, repository.modify(changed));
        assertSame(changed, repository.find(first.getKey()));
        // An entity whose key is not stored is not added by modify.
        assertNull(repository.modify(EntityFactory.create(Person.class)));
        assertTrue(repository.delete(first.getKey()));
        // A second delete of the same key reports false.
        assertFalse(repository.delete(first.getKey()));
    }
}
