package helpers;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.megatvplussmartv.main.purple.R;

/** The app's dialogs. */
public class DialogHelper {

    /** Asks whether to leave the app; yes stops the VPN service when one runs and closes the screens. */
    public static void showExitDialog(Context context, Object vpnService) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.str_exit_message)
                .setPositiveButton(R.string.str_yes, (dialog, which) -> {
                    dialog.dismiss();
                    if (vpnService instanceof Service) {
                        ((Service) vpnService).stopSelf();
                    }
                    if (context instanceof Activity) {
                        ((Activity) context).finishAffinity();
                    }
                })
                .setNegativeButton(R.string.str_no, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
