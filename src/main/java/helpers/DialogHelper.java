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

    /**
     * Asks for the parental PIN (the one set in the settings). The right PIN closes the dialog and
     * confirms; a wrong one says so and keeps it open; cancel (or back) closes it and cancels.
     */
    public static void showParentalDialog(Context context, DialogCallbacks.ParentalCallback callback) {
        android.app.Dialog dialog = new androidx.appcompat.app.AppCompatDialog(context);
        dialog.setContentView(R.layout.dialog_parental_pin);
        android.widget.EditText pin = dialog.findViewById(R.id.et_parental_pin);
        android.view.View error = dialog.findViewById(R.id.txt_parental_error);
        dialog.findViewById(R.id.btn_parental_ok).setOnClickListener(v -> {
            String password = com.zalnotec.androidx.videoplayer.MyApplication.getInstance().getPrefManager().getPassword();
            if (pin.getText().toString().equals(password)) {
                dialog.dismiss();
                callback.onConfirm(dialog);
            } else {
                pin.setText("");
                error.setVisibility(android.view.View.VISIBLE);
            }
        });
        dialog.findViewById(R.id.btn_parental_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> callback.onCancel(dialog));
        dialog.show();
    }

    /** Asks to allow notifications; the positive button is for opening the app's settings. */
    public static void showPermissionDialog(Activity activity, DialogCallbacks.SimpleCallbacks callbacks) {
        AlertDialog[] holder = new AlertDialog[1];
        holder[0] = new AlertDialog.Builder(activity)
                .setMessage(R.string.str_permission_notification)
                .setPositiveButton(R.string.str_open_settings, (dialog, which) -> {
                    dialog.dismiss();
                    callbacks.onPositive(holder[0]);
                })
                .setNegativeButton(R.string.str_cancel, (dialog, which) -> {
                    dialog.dismiss();
                    callbacks.onNegative(holder[0]);
                })
                .show();
    }

    /** Asks to confirm a message; the callback closes the dialog. */
    public static void showConfirmation(Context context, String message, DialogCallbacks.ConfirmCallback callback) {
        AlertDialog[] holder = new AlertDialog[1];
        holder[0] = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.str_ok, null)
                .setNegativeButton(R.string.str_cancel, null)
                .create();
        holder[0].setOnShowListener(d -> {
            holder[0].getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> callback.onConfirm(holder[0]));
            holder[0].getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> callback.onCancel(holder[0]));
        });
        holder[0].show();
    }

    /** Asks a yes/no question; either answer closes the dialog. */
    public static void showYesNoDialog(Context context, String message, DialogCallbacks.YesNoCallback callback) {
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.str_yes, (d, which) -> callback.onYes(dialog[0]))
                .setNegativeButton(R.string.str_no, (d, which) -> callback.onNo(dialog[0]))
                .show();
    }

    /**
     * Offers the new version from the store (option 1) or as an APK to download (option 2); the
     * dialog closes after the choice. Cancel (or back) closes it and cancels.
     */
    public static void showUpdateDialog(Context context, DialogCallbacks.UpdateCallback callback) {
        AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setTitle(R.string.update_dialog_title)
                .setMessage(R.string.update_dialog_message)
                .setNeutralButton(R.string.update_from_store, (d, which) -> callback.onSelect(dialog[0], 1))
                .setPositiveButton(R.string.update_download_apk, (d, which) -> callback.onSelect(dialog[0], 2))
                .setNegativeButton(R.string.str_cancel, (d, which) -> d.cancel())
                .setOnCancelListener(d -> callback.onCancel(dialog[0]))
                .show();

    }
    /** The parental PIN dialog, under the names the NUL layout's rows ask for it by. */
    public static void showParentalControlDialog(Context context, DialogCallbacks.ParentalCallback callback) {
        showParentalDialog(context, callback);
    }

    public static void showPinDialog(Context context, DialogCallbacks.ParentalCallback callback) {
        showParentalDialog(context, callback);
    }

    /** Asks to confirm a deletion (titled when a title is given); OK hands the dialog to the listener, then closes it. */
    public static void showConfirmDialog(Context context, String title, DialogCallbacks.DialogActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(R.string.str_confirm_delete);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        AlertDialog[] holder = new AlertDialog[1];
        holder[0] = builder.setPositiveButton(R.string.str_ok, (dialog, which) -> {
            listener.onConfirm(holder[0]);
            dialog.dismiss();
        }).setNegativeButton(R.string.str_cancel, null).show();
    }

    /** A notice with an OK button only; OK closes it and calls back. */
    public static void showConfirmDialog(Activity activity, String message, DialogCallbacks.NoticeCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.str_ok, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onOk();
                })
                .show();
    }

    /** Asks whether to leave a screen, start it over, or stay. */
    public static void showExitConfirmation(Activity activity, DialogCallbacks.ExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.multi_exit_message)
                .setPositiveButton(R.string.multi_exit, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onExit();
                })
                .setNeutralButton(R.string.multi_restart, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onRestart();
                })
                .setNegativeButton(R.string.str_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Offers the multi-screen layouts; the one picked is kept as the saved layout and handed on. */
    public static void showLayoutDialog(Activity activity, DialogCallbacks.LayoutTypeListener listener) {
        int[] types = {com.zalnotec.androidx.videoplayer.views.FlowLayout.LAYOUT_TWO,
                com.zalnotec.androidx.videoplayer.views.FlowLayout.LAYOUT_THREE_A,
                com.zalnotec.androidx.videoplayer.views.FlowLayout.LAYOUT_THREE_B,
                com.zalnotec.androidx.videoplayer.views.FlowLayout.LAYOUT_FOUR_A,
                com.zalnotec.androidx.videoplayer.views.FlowLayout.LAYOUT_FOUR_B,
                com.zalnotec.androidx.videoplayer.views.FlowLayout.LAYOUT_SIX};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.multi_choose_layout)
                .setCancelable(false)
                .setItems(R.array.multi_layout_names, (dialog, which) -> {
                    dialog.dismiss();
                    com.zalnotec.androidx.videoplayer.MyApplication.getInstance().getPrefManager().setSavedLayoutType(types[which]);
                    listener.onLayoutTypeSelected(types[which]);
                })
                .show();
    }
}
