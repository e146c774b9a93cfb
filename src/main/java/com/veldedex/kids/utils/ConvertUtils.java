/*
 * Converts display units and dates for the UI: dp2Px scales by the screen density, and getWeek
 * maps a date to an entry of WEEKS by its day of the week.
 */
package com.veldedex.kids.utils;

import com.veldedex.kids.KidsApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ConvertUtils {

    public static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 1 dp at density 1.5 gives
     * 1.5 + 0.5 = 2.0, so 2 px.
     */
    public static int dp2Px(int dp) {
        float density = KidsApp.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The weekday ("星期一".."星期日") of a yyyy-MM-dd date, as weekly limits store it; empty if
     * the date cannot be read.
     */
    public static String getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return "";
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes WEEKS from 0 = 星期日.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
