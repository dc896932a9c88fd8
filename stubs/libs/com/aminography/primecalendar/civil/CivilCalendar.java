// Stand-in for PrimeCalendar (not served here): the Gregorian calendar, now by default.
package com.aminography.primecalendar.civil;

import com.aminography.primecalendar.PrimeCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class CivilCalendar extends PrimeCalendar {
    public CivilCalendar(TimeZone timeZone, Locale locale) { super(timeZone, locale); }

    public CivilCalendar() { this(TimeZone.getDefault(), Locale.getDefault()); }
}
