package login;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.CustomLoginActivity;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

/**
 * Asks once whether to log in to the app's user account (the configuration's user_logging), which
 * keeps favourites and history in the cloud. Either answer is remembered.
 */
public class LoginPrompt {

    public void show(Activity activity, ConnectionInfoModel connection) {
        MyApplication.getInstance().getPrefManager().setLoginPromptShown(true);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.str_login_prompt_title)
                .setMessage(R.string.str_login_prompt_text)
                .setPositiveButton(R.string.str_login_prompt_login, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, CustomLoginActivity.class);
                    intent.putExtra("connectionInfoModel", connection);
                    activity.startActivity(intent);
                })
                .setNegativeButton(R.string.str_login_prompt_later, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
