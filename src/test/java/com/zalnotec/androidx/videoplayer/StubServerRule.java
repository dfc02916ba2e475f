package com.zalnotec.androidx.videoplayer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/** Starts the stand-in server for a test and points the app's settings at it. */
public class StubServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        MyApplication.getInstance().getPrefManager().setRemoteConfigUrl(server.baseUrl() + "/remote_config.json");
        MyApplication.getInstance().getPrefManager().setQrImageUrl(server.baseUrl() + "/v1/create-qr-code/");
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the activity has started another one, and returns its Intent. */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        fail("nothing was started by " + activity);
        return null;
    }
}
