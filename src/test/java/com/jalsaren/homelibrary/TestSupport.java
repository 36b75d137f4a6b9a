package com.jalsaren.homelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalsaren.homelibrary.backend.Backend;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The wait that every area's tests share: the main looper runs until {@code done} holds, at most 20 s. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the main looper (moving its clock on by {@code step} each turn, or only what is due when
     * the step is zero) until {@code done}; answers arrive from the backend stand-in's threads meanwhile.
     */
    public static void await(String what, Duration step, BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (true) {
            if (step.isZero()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(step);
            }
            if (done.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what + "; backend calls: " + Backend.calls());
            }
            Thread.sleep(20);
        }
    }
}
