package com.zalnotec.androidx.videoplayer.dashboard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.StubServerRule;
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity;
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Loads the stand-in panel's account as FetchDataActivity does, and opens the dashboard it starts. */
public class DashboardRule extends StubServerRule {

    /** Sets the remote configuration (JSON; {{base}} is the stand-in's address). */
    public void config(String json) {
        MyApplication.setRemoteConfig(new Gson().fromJson(json.replace("{{base}}", server.baseUrl()), RemoteConfigModel.class));
    }

    /** The Intent FetchDataActivity starts the dashboard with, after loading the panel account demo. */
    public Intent loadPanel() throws InterruptedException {
        ConnectionInfoModel model = new ConnectionInfoModel();
        model.setFriendly_name("Stand-in panel");
        model.setType("portal");
        model.setDomain_url(server.baseUrl() + "/");
        model.setUsername("demo");
        model.setPassword("demo123");
        model.setEpg_offset("0");
        AppDatabase.getInstance(MyApplication.getInstance()).insertConnection(model);
        Intent intent = new Intent(MyApplication.getInstance(), FetchDataActivity.class).putExtra("connectionInfoModel", model);
        return awaitStarted(Robolectric.buildActivity(FetchDataActivity.class, intent).setup().get());
    }

    public ActivityController<DashBoardActivity> open(Intent intent) {
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work lands there). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
