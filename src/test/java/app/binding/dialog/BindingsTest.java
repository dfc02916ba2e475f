/*
 * Checks the generated view-binding classes under Robolectric. Every binding class found beside
 * ActivityMainBinding is inflated by reflection, and each of its public view fields is matched
 * against the view tree by id. A second test removes a required view from two layouts and checks
 * that bind throws with a message naming the missing id.
 */
package app.binding.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.megatvplussmartv.main.purple.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Inflation goes through the app theme so that layouts reading theme attributes can inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyBindingInflatesItsLayoutWithEachFieldOnTheViewOfItsId() throws Exception {
        // Lists the directory that holds ActivityMainBinding's compiled class, which works only
        // while the test classes sit on disk rather than in a jar.
        File dir = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI()).getParentFile();
        String[] names = dir.list((d, name) -> name.endsWith("Binding.class"));
        // Sorting gives a fixed order, so the same binding is reported first on every run.
        Arrays.sort(names);
        assertEquals(62, names.length); // the first commit's 61 and the dashboard's MenuFragmentBinding
        for (String name : names) {
            Class<?> type = Class.forName("app.binding.dialog." + name.replace(".class", ""));
            // Each binding's static inflate(LayoutInflater) is invoked with no parent.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = binding.getRoot();
            Set<Integer> ids = new HashSet<>();
            for (Field field : type.getFields()) {
                // Static members and the rootView field are skipped, so only the named view fields
                // are checked.
                if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("rootView")) {
                    continue;
                }
                View view = (View) field.get(binding);
                String what = type.getSimpleName() + "." + field.getName();
                assertTrue(what, field.getType().isInstance(view));
                // A field that holds the root itself needs no id lookup.
                if (view == root) {
                    continue;
                }
                assertNotEquals(what, View.NO_ID, view.getId());
                assertSame(what, view, root.findViewById(view.getId()));
                // Set.add returns false when a second view has the same id, so no two fields may
                // share an id.
                assertTrue(what + " shares an id", ids.add(view.getId()));
            }
        }
    }

    @Test
    public void bindingATreeWithoutARequiredViewNamesIt() {
        View dialog = inflater.inflate(R.layout.dialog_delete_alert, null, false);
        // Detaching the required header makes bind fail at that view.
        View header = dialog.findViewById(R.id.header_simple_recording);
        ((ViewGroup) header.getParent()).removeView(header);
        assertMissing("header_simple_recording", () -> DialogDeleteAlertBinding.bind(dialog));

        View report = inflater.inflate(R.layout.dialog_reportissue, null, false);
        View ok = report.findViewById(com.fof.android.vlcplayer.R.id.btn_ok);
        ((ViewGroup) ok.getParent()).removeView(ok);
        assertMissing("btn_ok", () -> ReportIssueDialogBinding.bind(report));
    }

    private static void assertMissing(String id, Runnable bind) {
        try {
            // fail throws an AssertionError, which this catch does not take, so a bind that
            // succeeds still fails the test.
            bind.run();
            fail("bound without " + id);
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.megatvplussmartv.main.purple:id/" + id, e.getMessage());
        }
    }
}
