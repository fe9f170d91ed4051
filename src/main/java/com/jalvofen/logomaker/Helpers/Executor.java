/*
 * Lets ad-flow callbacks implement only execute while still fitting the Excutor type, whose excute
 * forwards to execute.
 */
package com.jalvofen.logomaker.Helpers;

import com.jalvofen.logomaker.Interface.Excutor;

/**
 * Callback the ad helpers run once an ad flow ends. It is the same role as Interface.Excutor (the
 * permission callback), so it extends it: an Executor can be passed wherever an Excutor is asked for.
 */
public interface Executor extends Excutor {
    void execute();

    @Override
    default void excute() {
        execute();
    }
}
