package ca.soltara.core.shared.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class EntityFactoryTest {
    /**
     * Neither annotated nor reached, so the processor generates nothing for it.
     */
    public interface Unknown extends IEntity {
    }

    @Test
    public void createsEntitiesAndPrototypesWithPaths() {
        final Person person = EntityFactory.create(Person.class);
        assertNotNull(person.getKey());
        assertNull(EntityFactory.createPrototype(Person.class).getKey());
        assertEquals("/", person.getPath().toString());
        assertEquals("/name/", person.name().getPath().toString());
        assertEquals("/address/street/", person.address().street().getPath().toString());
    }

    @Test
    public void findsMembersByNameAndPath() {
        final Person person = EntityFactory.create(Person.class);
        person.name().setValue("Ada");
        assertEquals("Ada", ((IPrimitive<?>) person.getMember("name")).getValue());
        assertSame(person.name(), person.getMember("name"));
        assertNull(person.getMember("salary"));
        final Person prototype = EntityFactory.createPrototype(Person.class);
        assertSame(person.address().street(), person.getMember(prototype.address().street().getPath()));
        assertSame(person.manager().manager(), person.getMember(prototype.manager().manager().getPath()));
    }

    @Test
    public void listAndSetMembers() {
        final Person person = EntityFactory.create(Person.class);
        person.addresses().add(EntityFactory.create(Address.class));
        final PrimitiveImpl<String> tag = new PrimitiveImpl<String>();
        person.tags().add(tag);
        person.tags().add(tag);
        assertEquals(1, person.addresses().size());
        assertEquals(1, person.tags().size());
        assertEquals("/tags/", person.tags().getPath().toString());
    }

    @Test
    public void metaListsMembersInOrder() {
        final EntityMeta<Person> meta = EntityFactory.getMeta(Person.class);
        assertEquals(Person.class, meta.getEntityClass());
        assertEquals(Arrays.asList("name", "address", "addresses", "tags", "manager"), meta.getMemberNames());
    }

    @Test(expected = Error.class)
    public void noGeneratedImplementationIsAnError() {
        EntityFactory.create(Unknown.class);
    }
}
