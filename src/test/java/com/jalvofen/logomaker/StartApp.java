/*
 * A command-line entry that runs the single HomeActivityTest method homeShowsBothPagesAndCreate
 * through JUnitCore. It prints each failure's stack trace and exits with 0 on success and 1 on
 * failure.
 */
package com.jalvofen.logomaker;

import com.jalvofen.logomaker.activitys.HomeActivityTest;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: starts the stub server and HomeActivity under Robolectric (the host
 * here) and prints what the home screen shows.
 */
public class StartApp {
    public static void main(String[] args) {
        // Request.method picks one test method, so the rest of HomeActivityTest does not run.
        Result r = new JUnitCore().run(Request.method(HomeActivityTest.class, "homeShowsBothPagesAndCreate"));
        for (Failure f : r.getFailures()) {
            System.out.println("FAILURE: " + f.getTrace());
        }
        // Robolectric's main thread, Volley and Glide leave non-daemon threads running.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
