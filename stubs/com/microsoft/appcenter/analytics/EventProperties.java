// Stand-in for AppCenter Analytics (com.microsoft.appcenter.analytics), which no registry here serves: the properties of an event.
package com.microsoft.appcenter.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventProperties {

    private final Map<String, String> properties = new LinkedHashMap<>();

    public EventProperties set(String key, String value) {
        properties.put(key, value);
        return this;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
