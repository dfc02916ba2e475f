package helpers;

import android.app.Dialog;

import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;

/** The callbacks of the app's dialogs and pickers. */
public class DialogCallbacks {

    /** A category picked in a category list that was opened as a picker. */
    public interface CategoryListener {
        void onCategorySelected(String categoryName);
    }

    /** A channel picker (multi-screen): a group is picked, then a channel of it. */
    public interface ChannelSelectListener extends CategoryListener {
        void onChannelSelected(LiveChannelWithEpgModel channel);

        void onGroupSelected(String groupName);

        @Override
        default void onCategorySelected(String categoryName) {
            onGroupSelected(categoryName);
        }
    }

    /** The parental PIN dialog: confirmed with the right PIN, or cancelled. */
    public interface ParentalCallback {
        void onCancel(Dialog dialog);

        void onConfirm(Dialog dialog);
    }

    /** A yes/no dialog (the notification permission): positive or negative. */
    public interface SimpleCallbacks {
        void onPositive(Dialog dialog);

        void onNegative(Dialog dialog);
    }

    /** A confirmation (log out, leave for the device settings): confirmed or cancelled. */
    public interface ConfirmCallback {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    /** A download or a wait that the user can cancel. */
    public interface CancelCallback {
        void onCancel();
    }

    /** A yes/no question. */
    public interface YesNoCallback {
        void onYes(Dialog dialog);

        void onNo(Dialog dialog);
    }

    /** The update dialog: where to get the new version (1 the store, 2 the APK), or cancelled. */
    public interface UpdateCallback {
        void onSelect(Dialog dialog, int selectedOption);

        void onCancel(Dialog dialog);
    }

    /** A length of time in milliseconds as hours and minutes ("1h 05m", "45m"); nothing left is "0m". */
    public static String formatDuration(long millis) {
        long minutes = Math.max(0, millis) / 60000L;
        return minutes >= 60 ? String.format(java.util.Locale.US, "%dh %02dm", minutes / 60, minutes % 60)
                : String.format(java.util.Locale.US, "%dm", minutes);
    }

    /** A label as shown in the preview: trimmed, empty for none. */
    public static String formatLabel(String text) {
        return text == null ? "" : text.trim();
    }

    /** A dialog that asks to confirm an action. */
    public interface DialogActionListener {
        void onConfirm(Dialog dialog);
    }

    /** A notice that is only acknowledged (OK). */
    public interface NoticeCallback {
        void onOk();
    }

    /** The exit dialog of a screen that can also start over. */
    public interface ExitCallback {
        void onExit();

        void onRestart();
    }

    /** A layout picked in the layout dialog (one of FlowLayout's LAYOUT_* values). */
    public interface LayoutTypeListener {
        void onLayoutTypeSelected(int layoutType);
    }
}
