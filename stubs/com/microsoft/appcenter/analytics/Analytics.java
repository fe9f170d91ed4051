// Stand-in for AppCenter Analytics (com.microsoft.appcenter.analytics), which no registry here serves: events are accepted and dropped (nothing is sent or kept).
package com.microsoft.appcenter.analytics;

public class Analytics {

    private Analytics() {
    }

    /**
     * Nothing is recorded or sent here, unlike App Center Analytics, which stores each tracked
     * event and sends it once App Center was started with the Analytics service.
     */
    public static void trackEvent(String name, EventProperties properties) {
    }
}
