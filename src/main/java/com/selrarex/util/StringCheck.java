/*
 * Null, "" and whitespace-only text such as "  " all count as empty.
 */
package com.selrarex.util;

public class StringCheck {
    public static boolean isEmptyString(String string) {
        return string == null || string.trim().length() == 0;
    }
}
