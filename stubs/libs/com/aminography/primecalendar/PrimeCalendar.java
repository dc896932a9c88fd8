// Stand-in for PrimeCalendar (not served here): a GregorianCalendar with the date parts and month names as properties.
package com.aminography.primecalendar;

import com.aminography.primecalendar.civil.CivilCalendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Unlike the library, where PrimeCalendar is its own abstract type and not a java.util.Calendar,
 * this stub inherits every GregorianCalendar method.
 */
public abstract class PrimeCalendar extends GregorianCalendar {
    private final Locale mLocale;

    protected PrimeCalendar(TimeZone timeZone, Locale locale) {
        super(timeZone, locale);
        mLocale = locale;
    }

    public int getYear() { return get(YEAR); }

    /** Zero-based, as in Calendar. */
    public int getMonth() { return get(MONTH); }

    public int getDayOfMonth() { return get(DAY_OF_MONTH); }

    public int getHour() { return get(HOUR_OF_DAY); }

    public int getMinute() { return get(MINUTE); }

    public int getSecond() { return get(SECOND); }

    public String getMonthName() { return getDisplayName(MONTH, LONG, mLocale); }

    public String getMonthNameShort() { return getDisplayName(MONTH, SHORT, mLocale); }

    /** The month's name and the day, e.g. "March 5". */
    public String getMonthDayString() { return getMonthName() + " " + getDayOfMonth(); }

    public int getMonthLength() { return getActualMaximum(DAY_OF_MONTH); }

    @Override
    public PrimeCalendar clone() { return (PrimeCalendar) super.clone(); }

    public CivilCalendar toCivil() {
        CivilCalendar civil = new CivilCalendar(getTimeZone(), mLocale);
        civil.setFirstDayOfWeek(getFirstDayOfWeek());
        civil.setTimeInMillis(getTimeInMillis());
        return civil;
    }
}
