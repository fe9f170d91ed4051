// Stand-in for AppCenter Analytics (com.microsoft.appcenter.analytics), which no registry here serves: the properties of an event (not kept, as events are not).
package com.microsoft.appcenter.analytics;

public class EventProperties {

    /**
     * The key and value are discarded here, unlike App Center's EventProperties, which keeps each
     * property so that trackEvent sends it with the event.
     */
    public EventProperties set(String key, String value) {
        return this;
    }
}
