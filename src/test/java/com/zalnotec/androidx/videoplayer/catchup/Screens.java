package com.zalnotec.androidx.videoplayer.catchup;

import static org.junit.Assert.assertEquals;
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

/** The stand-in panel's account "demo", loaded as the app loads it, and the screen helpers these tests share. */
final class Screens {

    private Screens() {
    }

    static ConnectionInfoModel loadPanel(StubServerRule stub) throws Exception {
        ConnectionInfoModel model = new ConnectionInfoModel();
        model.setType("portal");
        model.setDomain_url(stub.server.baseUrl());
        model.setUsername("demo");
        model.setPassword("demo123");
        model.setEpg_offset("0");
        AppDatabase.getInstance(MyApplication.getInstance()).insertConnection(model);
        Intent intent = new Intent(MyApplication.getInstance(), FetchDataActivity.class).putExtra("connectionInfoModel", model);
        StubServerRule.awaitStarted(Robolectric.buildActivity(FetchDataActivity.class, intent).setup().get());
        return model;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** The rows of a list, as laid out: each row's texts, joined by " | ". */
    static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(String.join(" | ", texts(list.findViewHolderForAdapterPosition(i).itemView, new ArrayList<>())));
        }
        return rows;
    }

    static View row(RecyclerView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(text)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows);
    }

    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = StubServerRule.awaitStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
