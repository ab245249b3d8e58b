/*
 * Joins a list of string pieces into one string, in list order.
 */
package com.telbenex.batterytool3.zhenduan;

import java.util.List;

public class ArrayToStringUtils {

    /** The pieces joined in order (the hex chunks of one frame received in several notifications). */
    public static String getCharlistString(List<String> list) {
        // A null list gives null, and an empty list gives the empty string.
        if (list == null) return null;
        StringBuilder sb = new StringBuilder();
        for (String s : list) sb.append(s);
        return sb.toString();
    }
}
