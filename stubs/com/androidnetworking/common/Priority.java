// Stand-in for the Fast Android Networking library's request priority (the library is not served
// here). The stand-in runs each download on its own thread, so the priority only names the thread.
package com.androidnetworking.common;

public enum Priority {
    /**
     * Only MEDIUM exists here; the library's enum also has LOW, HIGH and IMMEDIATE.
     */
    MEDIUM
}
