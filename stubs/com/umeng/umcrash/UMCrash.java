// Stand-in for Umeng's crash SDK UMCrash (com.umeng.umsdk:apm, not served here): records each
// custom error log it is sent, in memory; nothing is uploaded.
package com.umeng.umcrash;

import java.util.ArrayList;
import java.util.List;

public final class UMCrash {
    /** One custom log: the error and the type it was filed under. */
    public static final class CustomLog {
        public final Throwable error;
        public final String type;

        CustomLog(Throwable error, String type) {
            this.error = error;
            this.type = type;
        }
    }

    private static final List<CustomLog> LOGS = new ArrayList<>();

    private UMCrash() {
    }

    public static void generateCustomLog(Throwable error, String type) {
        synchronized (LOGS) {
            LOGS.add(new CustomLog(error, type));
        }
    }

    public static List<CustomLog> getRecordedLogs() {
        synchronized (LOGS) {
            return new ArrayList<>(LOGS);
        }
    }
}
