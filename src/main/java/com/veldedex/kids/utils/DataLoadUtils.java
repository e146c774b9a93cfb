package com.veldedex.kids.utils;

public class DataLoadUtils {

    /**
     * The white-listed packages as a comma-separated list of quoted names, ready for NOT IN (...);
     * set by the settings sync, empty when there are none.
     */
    public static String sqlBmd = "";
}
