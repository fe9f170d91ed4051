/*
 * Keeps a static count of resumed screens. The class lock guards it, so lifecycle calls from
 * several screens stay consistent, and pause never takes the count below zero.
 */
package com.jalvofen.logomaker;

/**
 * Tracks whether a screen of the app is in the foreground. Every screen reports its lifecycle
 * here: resume when it comes to the front, pause when it leaves it, destroy when it goes away.
 */
public final class LgMakerSession {
    private static int resumedScreens;

    private LgMakerSession() {
    }

    public static synchronized void resume() {
        resumedScreens++;
    }

    public static synchronized void pause() {
        if (resumedScreens > 0) {
            resumedScreens--;
        }
    }

    /** A screen is paused before it is destroyed, so nothing is left to count. */
    public static synchronized void destroy() {
    }
}
