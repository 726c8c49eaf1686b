package com.selrarex.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * The server's time in seconds since 1970 as the device's local date and minute, e.g.
     * "2026-08-01 08:00". Any other text is shown as it came.
     */
    public static String serverToClientTimeM(String serverTime) {
        try {
            long seconds = Long.parseLong(serverTime.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
        } catch (NumberFormatException | NullPointerException e) {
            return serverTime;
        }
    }
}
