/*
 * Lists the device's other launchable apps in a six-column grid and starts the one clicked.
 * loadApps queries the package manager off the main thread for launcher and TV-launcher
 * activities. It keeps one entry per package, leaves out this app and sorts the list by label.
 * onPostExecute hides the spinner and passes the list to showApps, which shows either the error
 * text or a MenuAdapter grid whose clicks launch the package.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;

import com.libsdk.networking.AsyncTask2;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.PrivateMenuModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapters.privatemenu.MenuAdapter;

/** The app list: the device's other launchable apps as tiles; a tile opens its app. */
public class SettingsAppListFragment extends Fragment {

    private VerticalGridView gridView;
    private ProgressBar progressBar;
    private TextView errorText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_private_menu, container, false);
        gridView = view.findViewById(R.id.recycler_app_list);
        progressBar = view.findViewById(R.id.progressBar);
        errorText = view.findViewById(R.id.text_error);
        loadApps();
        return view;
    }

    @SuppressLint("StaticFieldLeak")
    private void loadApps() {
        // The package manager and own package name are read here on the main thread while the
        // fragment is attached, so the background work never calls requireContext.
        PackageManager pm = requireContext().getPackageManager();
        String own = requireContext().getPackageName();
        progressBar.setVisibility(View.VISIBLE);
        new AsyncTask2<Void, List<PrivateMenuModel>>() {
            @Override
            public List<PrivateMenuModel> doInBackground(Void... voids) {
                List<PrivateMenuModel> apps = new ArrayList<>();
                List<String> seen = new ArrayList<>();
                // Phone launcher entries are collected first, then TV launcher ones; a package
                // found in both gets one tile, named by its first match.
                for (String category : new String[]{Intent.CATEGORY_LAUNCHER, Intent.CATEGORY_LEANBACK_LAUNCHER}) {
                    Intent probe = new Intent(Intent.ACTION_MAIN).addCategory(category);
                    for (ResolveInfo info : pm.queryIntentActivities(probe, 0)) {
                        String pkg = info.activityInfo.packageName;
                        // seen holds package names rather than activities, so an app with several
                        // launcher activities still gets one tile.
                        if (!pkg.equals(own) && !seen.contains(pkg)) {
                            seen.add(pkg);
                            PrivateMenuModel app = new PrivateMenuModel();
                            app.setAddition_app_name(String.valueOf(info.loadLabel(pm)));
                            app.setAddition_app_pkg(pkg);
                            apps.add(app);
                        }
                    }
                }
                // The sort ignores case, so "apple" comes before "Browser".
                Collections.sort(apps, (a, b) -> a.getAddition_app_name().compareToIgnoreCase(b.getAddition_app_name()));
                return apps;
            }

            @Override
            public void onPostExecute(List<PrivateMenuModel> apps) {
                // The fragment may leave its activity while the query runs; its views and
                // requireContext must not be used then.
                if (!isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // A null result is treated as an empty list, which shows the error text.
                showApps(apps == null ? new ArrayList<>() : apps);
            }
        }.execute();
    }

    private void showApps(List<PrivateMenuModel> apps) {
        // The spinner is already hidden and the grid keeps its layout state; only the error text
        // is made visible.
        if (apps.isEmpty()) {
            errorText.setVisibility(View.VISIBLE);
            return;
        }
        gridView.setVisibility(View.VISIBLE);
        gridView.setNumColumns(6);
        gridView.setAdapter(new MenuAdapter(requireContext(), apps, new MenuAdapter.MenuListener() {
            @Override
            public void onBind(MenuAdapter.MenuViewHolder holder, int position) {
            }

            @Override
            public void onItemClick(MenuAdapter.MenuViewHolder holder, int position) {
                // position indexes the same sorted list the adapter shows. The ordinary launch
                // intent is tried first, then the TV launcher one; a package that offers neither
                // starts nothing.
                Intent launch = requireContext().getPackageManager().getLaunchIntentForPackage(apps.get(position).getAddition_app_pkg());
                if (launch == null) {
                    launch = requireContext().getPackageManager().getLeanbackLaunchIntentForPackage(apps.get(position).getAddition_app_pkg());
                }
                if (launch != null) {
                    startActivity(launch);
                }
            }
        }));
        // Focus moves to the grid so D-pad navigation starts on the tiles.
        gridView.requestFocus();
    }
}
