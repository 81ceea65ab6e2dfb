package com.norbetra.arsamall;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app as a program (README's start command): the mall server replacement, then the
 * launcher activity under Robolectric through the screens a user meets on first launch.
 * It prints the screen reached and saves a screenshot of it (arsamall.screenshot, target/screen.png).
 */
public class AppRunner {

    public static void main(String[] args) {
        // Runs LaunchApp as a JUnit class, so Robolectric's runner sets up the app.
        Result result = JUnitCore.runClasses(LaunchApp.class);
        // With no other reporter, each failure's trace goes to standard output.
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        // Robolectric's threads would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
