package com.example.dell.gardeshgari.utils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Converts Gregorian dates to the Persian (Solar Hijri, Jalali) calendar.
 */
public class ShamsiCalendar {

    /** Days before the first of each Gregorian month in a common year. */
    private static final int[] GREGORIAN_DAYS_BEFORE_MONTH = {
            0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334
    };

    private ShamsiCalendar() {
    }

    /**
     * Returns today's date in the local time zone as a Persian date, formatted "yyyy/MM/dd" with
     * Latin digits, for example "1405/01/01" on 2026-03-21.
     */
    public static String getCurrentShamsidate() {
        Calendar now = Calendar.getInstance();
        return toShamsi(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Converts a Gregorian date (month 1..12) to a Persian date formatted "yyyy/MM/dd".
     * Counts the days since a fixed epoch and splits them into 33-year cycles, 4-year groups and
     * years; the first six Persian months have 31 days, the next five 30 and Esfand 29 or 30.
     */
    static String toShamsi(int gYear, int gMonth, int gDay) {
        // A leap day in February only counts once the date is past February.
        int leapYear = (gMonth > 2) ? (gYear + 1) : gYear;
        long days = 355666 + 365L * gYear + (leapYear + 3) / 4 - (leapYear + 99) / 100
                + (leapYear + 399) / 400 + gDay + GREGORIAN_DAYS_BEFORE_MONTH[gMonth - 1];

        long year = -1595 + 33 * (days / 12053);
        days %= 12053;
        year += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            year += (days - 1) / 365;
            days = (days - 1) % 365;
        }

        long month;
        long day;
        if (days < 186) {
            month = 1 + days / 31;
            day = 1 + days % 31;
        } else {
            month = 7 + (days - 186) / 30;
            day = 1 + (days - 186) % 30;
        }
        return String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
    }
}
