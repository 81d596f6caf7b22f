/*
 * Exercises the generated Person and Address implementations. It covers keys from create versus
 * createPrototype, paths and meta member names, and members cached per entity. It also covers
 * lookup by a path taken from another entity, list and set members, and the Error for an entity
 * nothing generated.
 */
package ca.soltara.core.shared.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class EntityFactoryTest {
    /**
     * Neither annotated nor reached: it has no implementation.
     */
    public interface Unknown extends IEntity {
    }

    /**
     * Person inherits its member.
     */
    public interface Named extends IEntity {

        IPrimitive<String> name();
    }

    @Test
    public void createsEntitiesPrototypesAndMeta() {
        final Person person = EntityFactory.create(Person.class);
        assertNotNull(person.getKey());
        assertNull(EntityFactory.createPrototype(Person.class).getKey());
        // Paths begin and end with a slash, with one segment per member below the root.
        assertEquals("/", person.getPath().toString());
        assertEquals("/name/", person.name().getPath().toString());
        assertEquals("/address/street/", person.address().street().getPath().toString());
        final EntityMeta<Person> meta = EntityFactory.getMeta(Person.class);
        assertEquals(Person.class, meta.getEntityClass());
        // The inherited name comes first, then Person's own members in declaration order.
        assertEquals(Arrays.asList("name", "address", "addresses", "tags", "manager"), meta.getMemberNames());
    }

    @Test
    public void makesMembersOnceAndFindsThemByNameAndPath() {
        final Person person = EntityFactory.create(Person.class);
        person.name().setValue("Ada");
        assertSame(person.name(), person.getMember("name"));
        assertEquals("Ada", person.name().getValue());
        assertNull(person.getMember("salary"));
        final Person prototype = EntityFactory.createPrototype(Person.class);
        // The path comes from a different entity; getMember walks it from its root, so it resolves
        // to this person's own member.
        assertSame(person.address().street(), person.getMember(prototype.address().street().getPath()));
        // manager() returns another Person, so paths can nest through the same type.
        assertSame(person.manager().manager(), person.getMember(prototype.manager().manager().getPath()));
        person.addresses().add(EntityFactory.create(Address.class));
        person.tags().add(person.name());
        // tags is a set, so adding the same primitive twice keeps one element.
        person.tags().add(person.name());
        assertEquals(1, person.addresses().size());
        assertEquals(1, person.tags().size());
    }

    @Test(expected = Error.class)
    public void noGeneratedImplementationIsAnError() {
        EntityFactory.create(Unknown.class);
    }
}
