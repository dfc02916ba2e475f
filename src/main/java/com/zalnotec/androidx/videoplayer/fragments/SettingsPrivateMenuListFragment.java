/*
 * Shows the private menu entries stored in the app database in a grid and opens the matching app
 * when one is tapped. MenuLoadTask hides the grid and error text and shows a progress bar, then
 * reads the menus in the background. When it finishes, showMenus either shows the error text for
 * an empty result or fills the grid. A tap first tries the entry's app package. If that throws,
 * the fragment starts an APK download on devices that report the Fire TV feature, and on other
 * devices it opens the entry's URL with ACTION_VIEW. The download helper is stored in a field so
 * that permission results reaching the fragment can be passed on to it.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.libsdk.networking.AsyncTask2;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.PrivateMenuModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;

import java.util.List;

import helpers.DateFormatHelper;
import helpers.ApkDownloadHelper;
import helpers.DialogCallbacks;

import adapters.privatemenu.MenuAdapter;

import androidx.annotation.RequiresApi;
import androidx.annotation.NonNull;

public class SettingsPrivateMenuListFragment extends Fragment {

    // the fragment initialization parameters
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";


    public String param1;
    public String param2;
    public VerticalGridView gridView;
    public ProgressBar progressBar;
    public TextView errorText;
    public SettingsFragmentActivity activity;
    public ApkDownloadHelper apkDownloader;
    /**
     * A system feature name passed to PackageManager.hasSystemFeature to pick the download
     * fallback over opening a URL.
     */
    public static final String FIRE_TV_FEATURE = "amazon.hardware.fire_tv";

    public static SettingsFragmentActivity getHostActivity(SettingsPrivateMenuListFragment settingsPrivateMenuListFragment) {
        return settingsPrivateMenuListFragment.activity;
    }

    public static VerticalGridView getGridView(SettingsPrivateMenuListFragment settingsPrivateMenuListFragment) {
        return settingsPrivateMenuListFragment.gridView;
    }

    public static TextView getErrorText(SettingsPrivateMenuListFragment settingsPrivateMenuListFragment) {
        return settingsPrivateMenuListFragment.errorText;
    }

    public static ProgressBar getProgressBar(SettingsPrivateMenuListFragment settingsPrivateMenuListFragment) {
        return settingsPrivateMenuListFragment.progressBar;
    }

    /**
     * Static wrappers let the anonymous and inner classes reach private members through an
     * explicit fragment reference.
     */
    public static void displayMenus(SettingsPrivateMenuListFragment settingsPrivateMenuListFragment, List list) {
        settingsPrivateMenuListFragment.showMenus(list);
    }

    public static void startApkDownload(SettingsPrivateMenuListFragment settingsPrivateMenuListFragment, String url) {
        settingsPrivateMenuListFragment.downloadApk(url);
    }

    public SettingsPrivateMenuListFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingsPrivateMenuListFragment.
     */
    public static SettingsPrivateMenuListFragment newInstance(String param1, String param2) {
        SettingsPrivateMenuListFragment fragment = new SettingsPrivateMenuListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here, before onCreateView, because the load task, the adapter and
        // isBrowserAvailable all use this activity. The cast requires the host to be a
        // SettingsFragmentActivity.
        activity=(SettingsFragmentActivity) getActivity();
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings_private_menu, container, false);
        initViews(view);
        // Runs on each view creation, so the menus are read again from the database every time the
        // view is rebuilt.
        loadMenus();

        return view;
    }

    private void initViews(View view) {
        gridView =  view.findViewById(R.id.recycler_app_list);
        progressBar = view.findViewById(R.id.progressBar);
        errorText = view.findViewById(R.id.text_error);
    }

    private void loadMenus(){
        // The browser check below affects nothing. Its result is only written to the log.
        new MenuLoadTask().execute();
        // Test browser URL
        UtilMethods.log("isBrowser_Available", String.valueOf(isBrowserAvailable()));
    }

    /**
     * Returns true when at least one installed activity resolves a VIEW intent for a bare https
     * URI. It needs activity to be set, so it must not run before onCreate.
     */
    public final boolean isBrowserAvailable() {
        String url = "https://";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        return intent.resolveActivity(activity.getPackageManager()) != null;
    }
    @SuppressLint("StaticFieldLeak")
    private class MenuLoadTask extends AsyncTask2<Void, Void> {

            /**
             * Stays null unless doInBackground assigns it. showMenus treats null the same as an
             * empty list.
             */
            List<PrivateMenuModel> menus = null;
        public MenuLoadTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hides both result views during loading, so a second load never shows a stale grid or
            // error message alongside the progress bar.
            getGridView(SettingsPrivateMenuListFragment.this).setVisibility(View.GONE);
            getErrorText(SettingsPrivateMenuListFragment.this).setVisibility(View.GONE);
            getProgressBar(SettingsPrivateMenuListFragment.this).setVisibility(View.VISIBLE);
            // The progress bar takes focus so that focus has a visible target while the grid is
            // gone.
            getProgressBar(SettingsPrivateMenuListFragment.this).requestFocus();
        }

        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public Void doInBackground(Void... voids) {
            menus= AppDatabase.getInstance(getHostActivity(SettingsPrivateMenuListFragment.this)).getPrivateMenus();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The progress bar is hidden before showMenus decides between the grid and the error
            // text.
            getProgressBar(SettingsPrivateMenuListFragment.this).setVisibility(View.GONE);
            displayMenus(SettingsPrivateMenuListFragment.this, menus);
        }

    }

    private void showMenus(final List<PrivateMenuModel> menuList) {
        // A null or empty result shows only the error text and skips building the adapter.
        if (menuList == null || menuList.size() <= 0) {
            getGridView(this).setVisibility(View.GONE);
            getErrorText(this).setVisibility(View.VISIBLE);
            return;
        }
        getGridView(this).setVisibility(View.VISIBLE);
        MenuAdapter adapter=new MenuAdapter(getHostActivity(this), menuList, new MenuAdapter.MenuListener() {
            @Override
            public void onBind(MenuAdapter.MenuViewHolder holder,int pos) {

            }

            @Override
            public void onItemClick(MenuAdapter.MenuViewHolder holder,int pos) {
                // The position indexes the same list passed to the adapter, so both have the same
                // order.
                PrivateMenuModel model=menuList.get(pos);

                // Any exception thrown while getting or starting the app's launch intent sends
                // control to the fallback below.
                try {
                    Intent intent = getHostActivity(SettingsPrivateMenuListFragment.this).getPackageManager().getLaunchIntentForPackage(model.getAddition_app_pkg());
                    getHostActivity(SettingsPrivateMenuListFragment.this).startActivity(intent);

                } catch (Exception e) {
                    PackageManager packageManager = getHostActivity(SettingsPrivateMenuListFragment.this).getPackageManager();
                    // On devices reporting the Fire TV feature, the entry's URL is downloaded
                    // through the APK helper and no viewer activity is started.
                    if (packageManager.hasSystemFeature(FIRE_TV_FEATURE)) {
                        /* It's a Fire TV */
                        startApkDownload(SettingsPrivateMenuListFragment.this, model.getAddition_app_url());

                    } else{
                        try {
                            // Other devices open the URL with a VIEW intent. If no activity
                            // accepts it, the inner catch shows a toast instead.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getAddition_app_url()));
                            getHostActivity(SettingsPrivateMenuListFragment.this).startActivity(intent);

                        } catch (Exception e2) {
                            Toast.makeText(getHostActivity(SettingsPrivateMenuListFragment.this), "You don't have any browser to open web page", Toast.LENGTH_SHORT).show();
                        }

                    }
                }

            }

        });

        // Both branches use six columns. Tablets set the count directly on the grid, and other
        // devices get a GridLayoutManager with six spans.
        if(DateFormatHelper.isTablet(activity))
            gridView.setNumColumns(6);
        else
        gridView.setLayoutManager(new GridLayoutManager(getHostActivity(this),6));

        gridView.setAdapter(adapter);
    }

    private void downloadApk(String url) {

        // Each call replaces the stored helper, so only the newest download receives forwarded
        // permission results. The cancel callback does nothing.
        apkDownloader = new ApkDownloadHelper(activity,
                url,
                false,null,0,
                new DialogCallbacks.CancelCallback() {
                    @Override
                    public void onCancel() {
                    }
                },false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are forwarded only when a download has been started. Otherwise the base class
        // handling is all that runs.
        if (apkDownloader != null) {
            apkDownloader.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }
}
