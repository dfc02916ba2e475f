/*
 * Lists every saved connection from the database as a clickable text row. Clicking a row logs a
 * "connection" click and hands that connection to the host activity. When the list is empty, a "no
 * connections" message is shown instead, and focus goes to the add button. Otherwise focus goes to
 * the first row. The add button asks the host activity to show the screen of login kinds.
 */
package com.zalnotec.androidx.videoplayer.fragments.logins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.PlaylistLoginActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

import java.util.List;

import analytics.EventTracker;

/** The saved connections: picking one goes on with it; "add" opens the login kinds. */
public class LoginConnectionListFragment extends Fragment {

    /**
     * Set in onCreate, before onCreateView uses it; the cast fails if the host is not a
     * PlaylistLoginActivity.
     */
    public PlaylistLoginActivity activity;

    public static LoginConnectionListFragment newInstance(String param1, String param2) {
        LoginConnectionListFragment fragment = new LoginConnectionListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (PlaylistLoginActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_connection_list, container, false);
        LinearLayout list = view.findViewById(R.id.ll_connections);
        // The list is read when the view is built, so a connection saved later appears only once
        // the view is built again.
        List<ConnectionInfoModel> connections = AppDatabase.getInstance(activity).getConnectionList();
        for (ConnectionInfoModel connection : connections) {
            // Each row is inflated with the list as its parent for layout parameters but not
            // attached yet; addView attaches it below.
            TextView item = (TextView) inflater.inflate(R.layout.item_login_connection, list, false);
            // The row text is the string resource filled with the connection's friendly name and
            // then its domain address.
            item.setText(getString(R.string.str_connection_item, connection.getFriendly_name(), connection.getDomain_url()));
            item.setOnClickListener(v -> {
                EventTracker.getInstance().logClick(this, "connection");
                activity.connectionChosen(connection);
            });
            list.addView(item);
        }
        // The empty message and the rows exclude each other: it is visible only when the list has
        // no entries.
        view.findViewById(R.id.txt_no_connections).setVisibility(connections.isEmpty() ? View.VISIBLE : View.GONE);
        View add = view.findViewById(R.id.btn_add_connection);
        // Opens the TYPE_OPTIONS screen, which lists the kinds of connection that can be added.
        add.setOnClickListener(v -> activity.showFragment(PlaylistLoginActivity.TYPE_OPTIONS));
        (connections.isEmpty() ? add : list.getChildAt(0)).requestFocus();
        return view;
    }
}
