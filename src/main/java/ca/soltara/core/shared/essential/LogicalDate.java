/*
 * A java.sql.Date whose time is set to local midnight when it is built, with gt, ge, lt and le
 * comparisons that return false for null. A java.util.Date argument is first truncated into a new
 * LogicalDate, so only calendar days are compared.
 */
package ca.soltara.core.shared.essential;

import java.sql.Date;

/**
 * Same as java.sql.Date except the time is always truncated to midnight. Good for
 * logical use where only day of month, month and year are significant.
 *
 */
public class LogicalDate extends Date {
    private static final long serialVersionUID = -392497247369233325L;
    
    public LogicalDate() {
        // Starts at epoch zero, then resets to midnight of the current day in the default time
        // zone, using the deprecated year, month and day Date constructor.
        super(0);
        
        final java.util.Date now = new java.util.Date();
        
        this.setTime(new java.util.Date(now.getYear(), now.getMonth(), now.getDate()).getTime());
    }
    
    public LogicalDate(final int year, final int month, final int day) {
        // year is the full year and month is zero-based, so (Y, 0, 1) is the first of January of
        // year Y. The parent constructor expects the year minus 1900.
        super(year-1900, month, day);
    }
    
    public LogicalDate(final long date) {
        // Wraps the millisecond value in a Date, then truncates it through the Date constructor.
        this(new java.util.Date(date));
    }
    
    public LogicalDate(final java.util.Date date) {
        super(0);
        
        // Keeps only the year, month and day in the default time zone, so every instant of one day
        // maps to the same midnight value.
        this.setTime(new java.util.Date(date.getYear(), date.getMonth(), date.getDate()).getTime());
    }
    
    @Override
    public int getYear() {
        return super.getYear();
    }

    @Override
    public int getMonth() {
        return super.getMonth();
    }

    @Override
    public int getDate() {
        return super.getDate();
    }
    
    public boolean gt(final LogicalDate value) {
        // With a null argument every comparison returns false, so gt(null) and le(null) are both
        // false.
        if(value == null) {
            return false;
        }
        
        return this.compareTo(value) > 0;
    }
    
    public boolean ge(final LogicalDate value) {
        if(value == null) {
            return false;
        }
        
        return this.compareTo(value) >= 0;
    }
    
    public boolean lt(final LogicalDate value) {
        if(value == null) {
            return false;
        }
        
        return this.compareTo(value) < 0;
    }
    
    public boolean le(final LogicalDate value) {
        if(value == null) {
            return false;
        }
        
        return this.compareTo(value) <= 0;
    }
    
    public boolean gt(final java.util.Date value) {
        if(value == null) {
            return false;
        }
        
        // The argument is truncated first, so a Date later on the same day compares equal: ge and
        // le hold, while gt and lt do not.
        return this.compareTo(new LogicalDate(value)) > 0;
    }
    
    public boolean ge(final java.util.Date value) {
        if(value == null) {
            return false;
        }
        
        return this.compareTo(new LogicalDate(value)) >= 0;
    }
    
    public boolean lt(final java.util.Date value) {
        if(value == null) {
            return false;
        }
        
        return this.compareTo(new LogicalDate(value)) < 0;
    }
    
    public boolean le(final java.util.Date value) {
        if(value == null) {
            return false;
        }
        
        return this.compareTo(new LogicalDate(value)) <= 0;
    }
    
}
