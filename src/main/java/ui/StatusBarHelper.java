package ui;

import android.app.Activity;
import android.graphics.Color;

/** Makes the status bar transparent over a full-screen activity. */
public class StatusBarHelper {

    public static void setup(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
