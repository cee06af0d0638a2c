package com.lanrarex.jxsmx.util;

public class StringUtils {
    /**
     * Return whether string is null or whitespace.
     * <p>e.g. isSpace(null) = true</p>
     * <p>e.g. isSpace("") = true</p>
     * <p>e.g. isSpace("  ") = true</p>
     * <p>e.g. isSpace("abc") = false</p>
     *
     * @param s The string.
     * @return <code>true</code>: yes<br>
     * <code>false</code>: no
     */
    public static boolean isSpace(String s) {
        return (s == null || s.trim().length() == 0);
    }
}
