/*
 * Shared helpers for the browsing tests. load inserts a portal connection, reads
 * remote_config.json from the local server into MyApplication, then runs FetchDataActivity until
 * it launches its next screen, so the database is filled before a list opens. rows and row first
 * run the looper and force a fixed-size layout, because a RecyclerView only has view holders for
 * positions that were laid out. await polls a condition while advancing the looper clock, and
 * started checks and builds whichever activity was launched.
 */
package com.zalnotec.androidx.videoplayer.browse;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.StubServerRule;
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A panel connection loaded from the stand-in the way the app loads it, and what the browsing tests share. */
public final class Panel {

    /**
     * Static helpers only; never instantiated.
     */
    private Panel() {
    }

    /**
     * The connection must be in the database before FetchDataActivity runs, since that activity
     * receives the same model through the intent.
     */
    public static ConnectionInfoModel load(StubServerRule stub) throws Exception {
        ConnectionInfoModel model = new ConnectionInfoModel();
        model.setType("portal");
        model.setDomain_url(stub.server.baseUrl());
        model.setUsername("demo");
        model.setPassword("demo123");
        model.setEpg_offset("0");
        AppDatabase.getInstance(MyApplication.getInstance()).insertConnection(model);
        // The configuration, as MainActivity loads it.
        try (java.io.InputStream in = new java.net.URL(stub.server.baseUrl() + "/remote_config.json").openStream()) {
            // The config body is decoded as UTF-8 and mapped by Gson onto RemoteConfigModel;
            // readAllBytes needs Java 9 or later.
            MyApplication.setRemoteConfig(new com.google.gson.Gson().fromJson(new String(in.readAllBytes(), "UTF-8"),
                    com.zalnotec.androidx.videoplayer.models.RemoteConfigModel.class));
        }
        Intent intent = new Intent(MyApplication.getInstance(), FetchDataActivity.class).putExtra("connectionInfoModel", model);
        // Waits only until FetchDataActivity launches another activity; that next activity is
        // never built.
        StubServerRule.awaitStarted(Robolectric.buildActivity(FetchDataActivity.class, intent).setup().get());
        return model;
    }

    /** Runs the main looper, and the clock (the player's retries wait on it), until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Bounded at 15 seconds of wall time with 20 ms sleeps between rounds. Each round also
        // moves the looper clock 100 ms ahead, so delayed posts run without real waiting.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** The texts of a list's rows (the first text of each), as laid out. */
    static List<String> rows(RecyclerView list) {
        // Layout comes first so every position can have a holder.
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Fails if a row has no holder, for example when the list is taller than the forced
            // layout.
            assertNotNull("row " + i, holder);
            texts.add(firstText(holder.itemView));
        }
        return texts;
    }

    /**
     * Unlike rows, skips positions without a holder and returns the first row whose text matches
     * exactly; the error lists every row's text.
     */
    static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && firstText(holder.itemView).equals(text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 1000 by 5000 pixel size lays out and binds every row of these short lists,
        // whatever the Robolectric screen size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
    }

    /**
     * Searches depth first and returns the first TextView even if its text is empty. It returns
     * null when there is none, which rows would then record as null.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    public static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = StubServerRule.awaitStarted(from);
        // A launch of the wrong class fails with the class actually started.
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        // Built from the launched intent so its extras reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
