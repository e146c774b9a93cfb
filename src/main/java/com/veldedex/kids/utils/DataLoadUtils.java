/*
 * Turns the stored white list into one SQL fragment held in a static field, so queries can exclude
 * white-listed packages without reading the table each time.
 */
package com.veldedex.kids.utils;

import com.veldedex.kids.entity.WhiteListInfo;

import common.data.db.session.DatabaseProvider;

public class DataLoadUtils {

    /**
     * The white-listed packages as a comma-separated list of quoted names, ready for NOT IN (...);
     * built by loadWhiteList, empty when there are none.
     */
    public static String sqlBmd = "";

    /**
     * Builds sqlBmd from the stored white list; runs after each settings sync and when the app starts.
     */
    public static void loadWhiteList() {
        StringBuilder bmd = new StringBuilder();
        for (WhiteListInfo info : DatabaseProvider.getInstance().whiteListInfoDao.loadAll()) {
            // The comma is added only before the second and later names, e.g. packages a and b
            // give 'a','b'.
            if (bmd.length() > 0) bmd.append(',');
            bmd.append('\'').append(info.getPackageName()).append('\'');
        }
        // sqlBmd is replaced only after the whole list is built, so readers never see a half-built
        // string.
        sqlBmd = bmd.toString();
    }
}
