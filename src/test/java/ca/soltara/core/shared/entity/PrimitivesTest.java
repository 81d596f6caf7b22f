/*
 * Checks that PrimitiveImpl records String, Integer, Boolean and LogicalDate values and rejects
 * other types and null with an Error. It also checks that LogicalDate drops the time of day and
 * compares by day against both LogicalDate and Date, with every comparison against null false.
 */
package ca.soltara.core.shared.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ca.soltara.core.shared.entity.PrimitiveImpl.Type;
import ca.soltara.core.shared.essential.LogicalDate;

import java.io.Serializable;
import java.util.Date;

import org.junit.Test;

/**
 * The Date(year, month, ...) constructors used below are deprecated.
 */
@SuppressWarnings("deprecation")
public class PrimitivesTest {
    private final LogicalDate day = new LogicalDate(2024, 0, 15);
    /**
     * Year counts from 1900 and month from 0, so this is 18:30 on the same day as day.
     */
    private final Date evening = new Date(124, 0, 15, 18, 30);

    private static Type typeOf(final Serializable value) {
        final PrimitiveImpl<Serializable> primitive = new PrimitiveImpl<Serializable>();
        primitive.setValue(value);
        return primitive.getType();
    }

    @Test
    public void takesTheFourTypesAndPrintsNullUnset() {
        assertEquals(Type.String, typeOf("text"));
        // The int is boxed to Integer; a long, below, becomes Long and is rejected.
        assertEquals(Type.Integer, typeOf(1));
        assertEquals(Type.Boolean, typeOf(true));
        assertEquals(Type.LogicalDate, typeOf(day));
        assertEquals("null", new PrimitiveImpl<String>().toString());
    }

    @Test(expected = Error.class)
    public void rejectsAnotherType() {
        typeOf(1L);
    }

    @Test(expected = Error.class)
    public void rejectsNull() {
        typeOf(null);
    }

    @Test
    public void logicalDateTruncatesToMidnight() {
        assertEquals(new Date(124, 0, 15).getTime(), day.getTime());
        assertEquals(day, new LogicalDate(evening));
        assertEquals(day, new LogicalDate(evening.getTime()));
    }

    @Test
    public void logicalDateCompares() {
        final LogicalDate next = new LogicalDate(2024, 0, 16);
        assertTrue(next.gt(day) && day.ge(day) && day.lt(next) && day.le(day));
        assertFalse(day.gt(day) || day.ge(next) || day.lt(day) || next.le(day));
        // Against a Date only the day counts: day is both >= and <= the evening of its own day,
        // and neither > nor <.
        assertTrue(next.gt(evening) && day.ge(evening) && day.le(evening));
        assertFalse(day.gt(evening) || day.lt(evening) || next.le(evening));
        final LogicalDate noDay = null;
        final Date noDate = null;
        assertFalse(day.gt(noDay) || day.ge(noDay) || day.lt(noDay) || day.le(noDay));
        assertFalse(day.gt(noDate) || day.ge(noDate) || day.lt(noDate) || day.le(noDate));
    }
}
