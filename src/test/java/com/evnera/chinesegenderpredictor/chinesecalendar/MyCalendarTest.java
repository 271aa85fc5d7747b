/*
 * Checks MyCalendar on both sides of the 1990 lunar new year: 10 January still falls in lunar year
 * 1989, and 1 March falls in 1990.
 */
package com.evnera.chinesegenderpredictor.chinesecalendar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MyCalendarTest {
    @Test
    public void lunarYearBeginsAtChineseNewYear() {
        MyCalendar before = new MyCalendar(1990, 0, 10);
        assertEquals(1989, before.lunarYear);
        // 11 is zero-based, so this is the twelfth lunar month.
        assertEquals(11, before.lunarMonth);
        assertEquals(14, before.lunarDay);
        MyCalendar after = new MyCalendar(1990, 2, 1);
        assertEquals(1990, after.lunarYear);
        assertEquals(1, after.lunarMonth);
        assertEquals(5, after.lunarDay);
    }
}
