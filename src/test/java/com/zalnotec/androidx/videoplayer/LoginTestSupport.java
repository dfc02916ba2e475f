package com.zalnotec.androidx.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps the login tests share. */
final class LoginTestSupport {

    private LoginTestSupport() {
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("waited in vain for " + what);
    }

    /** The activity that this one starts next, checked to be of the class given. */
    static Intent started(Activity activity, Class<?> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName(), () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Starts MainActivity as the login screens do and returns the connection it goes on to load. */
    static ConnectionInfoModel openedConnection(Intent mainIntent) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        Intent fetch = StubServerRule.awaitStarted(main);
        assertEquals("com.zalnotec.androidx.videoplayer.activities.FetchDataActivity", fetch.getComponent().getClassName());
        return fetch.getParcelableExtra("connectionInfoModel");
    }

    /** Posts a url-encoded form, as the other device does to pair a code. */
    static int post(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }
}
