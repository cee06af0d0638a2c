package com.lanrarex.jxsmx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the tests and the start share: the API server stand-in in this JVM (the proxy properties
 * point every host at it) and a main looper that runs until the app's replies have landed.
 */
final class Host {

    static void startServer() {
        StubServer.start(Integer.getInteger("http.proxyPort"), new File(System.getProperty("stub.data")));
    }

    /** Runs the main looper for the given milliseconds of both the app's clock and real time. */
    static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        fail("condition not met in time");
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
