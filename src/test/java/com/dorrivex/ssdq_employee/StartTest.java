/*
 * Tests the splash screen's choice of next screen: LoginActivity when no user is stored, and
 * MainActivity after a sign-in.
 */
package com.dorrivex.ssdq_employee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A1: the splash shows for 3 s, then sign-in (nobody stored) or the main screen (a user stored). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private String afterSplash() throws InterruptedException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Sleeps at most 200 times 10 ms of real time until the main looper has work queued.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // Runs whatever is due now without advancing the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
        // No screen may start before the 3 s delay has passed.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        // Advancing the looper clock by 3 s releases the delayed start of the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginWhenNobodyIsSignedIn() throws Exception {
        TestApp.fresh();
        assertEquals(LoginActivity.class.getName(), afterSplash());
    }

    @Test
    public void splashOpensMainWhenAUserIsStored() throws Exception {
        TestApp.signIn(TestApp.SALES);
        assertEquals(MainActivity.class.getName(), afterSplash());
    }
}
