package com.evnera.chinesegenderpredictor.chinesecalendar;

import com.ibm.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * A Gregorian date (month zero-based, as in Calendar) in the Chinese lunar calendar. lunarYear is
 * the Gregorian year in which that lunar year began, lunarMonth is zero-based and lunarDay is the
 * day of the lunar month.
 */
public class MyCalendar {
    public int lunarYear, lunarMonth, lunarDay;

    public MyCalendar(int year, int month, int day) {
        ChineseCalendar chinese = new ChineseCalendar(new GregorianCalendar(year, month, day).getTime());
        // Each era is a 60-year cycle; cycle 1 year 1 is 2637 years before the Gregorian year 1.
        lunarYear = (chinese.get(ChineseCalendar.ERA) - 1) * 60 + chinese.get(ChineseCalendar.YEAR) - 2637;
        lunarMonth = chinese.get(ChineseCalendar.MONTH);
        lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
    }
}
