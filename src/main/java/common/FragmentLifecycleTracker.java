/*
 * Holds one set of fragment lifecycle callbacks behind a single shared instance; getCallbacks
 * returns that same object for a FragmentManager to register. Attach and detach events go only to
 * the debug log. Each fragment view creation is reported to EventTracker under the fragment
 * class's simple name.
 */
package common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.EventTracker;

/** Logs which fragments the dashboards show, for the event tracking. */
public final class FragmentLifecycleTracker {

    private static final String TAG = "FragmentLifecycle";
    public static final FragmentLifecycleTracker instance = new FragmentLifecycleTracker();

    /**
     * Anonymous fragment classes have an empty simple name, so their events carry an empty label.
     */
    private final FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
            Log.d(TAG, "attached " + f.getClass().getSimpleName());
        }

        @Override
        public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull android.view.View v, @Nullable Bundle savedInstanceState) {
            EventTracker.getInstance().logEvent("FRAGMENT SHOWN ", f.getClass().getSimpleName());
        }

        @Override
        public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
            Log.d(TAG, "detached " + f.getClass().getSimpleName());
        }
    };

    /**
     * Private, so the shared instance stays the only object of this class.
     */
    private FragmentLifecycleTracker() {
    }

    public FragmentManager.FragmentLifecycleCallbacks getCallbacks() {
        return callbacks;
    }
}
