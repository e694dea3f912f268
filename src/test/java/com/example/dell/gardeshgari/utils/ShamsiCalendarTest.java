package com.example.dell.gardeshgari.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Checks the Gregorian to Persian conversion at year and month edges.
 */
public class ShamsiCalendarTest {

    @Test
    public void yearLeapYearAndMonthEdges() {
        assertEquals("1402/12/29", ShamsiCalendar.toShamsi(2024, 3, 19));
        assertEquals("1403/01/01", ShamsiCalendar.toShamsi(2024, 3, 20));
        // 1403 is a leap year, so Esfand has a 30th day
        assertEquals("1403/12/30", ShamsiCalendar.toShamsi(2025, 3, 20));
        assertEquals("1404/01/01", ShamsiCalendar.toShamsi(2025, 3, 21));
        // 1404 is not, so Esfand ends on the 29th
        assertEquals("1404/12/29", ShamsiCalendar.toShamsi(2026, 3, 20));
        assertEquals("1405/01/01", ShamsiCalendar.toShamsi(2026, 3, 21));
        // the 31-day months end, then the 30-day ones
        assertEquals("1404/01/31", ShamsiCalendar.toShamsi(2025, 4, 20));
        assertEquals("1404/02/01", ShamsiCalendar.toShamsi(2025, 4, 21));
        assertEquals("1404/06/31", ShamsiCalendar.toShamsi(2025, 9, 22));
        assertEquals("1404/07/01", ShamsiCalendar.toShamsi(2025, 9, 23));
        assertEquals("1404/07/30", ShamsiCalendar.toShamsi(2025, 10, 22));
        assertEquals("1404/08/01", ShamsiCalendar.toShamsi(2025, 10, 23));
        // Gregorian leap day and year end
        assertEquals("1402/12/10", ShamsiCalendar.toShamsi(2024, 2, 29));
        assertEquals("1403/10/11", ShamsiCalendar.toShamsi(2024, 12, 31));
        assertEquals("1403/10/12", ShamsiCalendar.toShamsi(2025, 1, 1));
    }
}
