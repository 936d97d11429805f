package com.renmeren.eyehealth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: starts the app from its launcher and prints the screen it settles on. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        AppRunner runner = new AppRunner();
        runner.start();
        System.out.println("==== screen\n" + runner.screen());
    }
}
