package ui;

import android.app.Activity;
import android.content.Intent;

import com.zalnotec.androidx.videoplayer.MainActivity;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;

/**
 * After a logout or a switch of account from the dashboard's header: the login is no longer done,
 * and the app starts again at its first step, which is the login.
 */
public final class HeaderMenuHelper {

    private HeaderMenuHelper() {
    }

    public static void show(Activity activity, ConnectionInfoModel connection, RemoteConfigModel config) {
        if (activity == null) {
            return;
        }
        MyApplication.getInstance().getPrefManager().setLoginCompleted(false);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
