// Stand-in for AppCenter Analytics (com.microsoft.appcenter.analytics), which no registry here serves: events are recorded in memory (nothing is sent).
package com.microsoft.appcenter.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Analytics {

    /** One tracked event: its name and a copy of its properties. */
    public static final class Event {
        public final String name;
        public final Map<String, String> properties;

        Event(String name, Map<String, String> properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    /** Every event tracked so far, oldest first. */
    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    private Analytics() {
    }

    public static void trackEvent(String name, EventProperties properties) {
        events.add(new Event(name, properties == null
                ? new LinkedHashMap<>() : new LinkedHashMap<>(properties.getProperties())));
    }
}
