// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk, refused by the registry): records
// each event it is sent, with a copy of its parameters, in memory; nothing leaves the process.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    /** One event as it was sent. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> params;

        Event(String id, Map<String, Object> params) {
            this.id = id;
            this.params = params;
        }

        @Override
        public String toString() {
            return id + params;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();

    private MobclickAgent() {
    }

    /** The map is copied: callers recycle theirs right after the call. */
    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Map<String, Object> copy = params == null
                ? Collections.emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(params));
        synchronized (EVENTS) {
            EVENTS.add(new Event(eventId, copy));
        }
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getRecordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static void clearRecordedEvents() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }
}
