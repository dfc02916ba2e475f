/*
 * Lists the plugin records stored in the app database and turns a tap on one into an uninstall or
 * install request for the host. onCreate caches the host activity and request tag. onCreateView
 * finds the RecyclerView and starts a background load that replaces the plugins list, and when
 * that finishes, showPlugins binds the list to a new adapter. The install listener, uninstall
 * listener and required package name sit in static fields, so every instance shares them and the
 * latest newInstance call decides their values. Taps are checked against the installed packages on
 * the device before either listener is called.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.libsdk.networking.AsyncTask2;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.plugins.PluginsModel;
import com.megatvplussmartv.main.purple.R;

import java.util.ArrayList;
import java.util.List;

import listeners.PluginListener;

import helpers.DateFormatHelper;

import adapters.PluginsAdapter;

public class SettingsPluginFragment extends Fragment implements View.OnClickListener {

    public static final String TAG="SettingsPluginFragment";
    // the fragment initialization parameters
    public static final String ARG_REQ_TAG = "req_tag";

    public String reqTag;
    public SettingsFragmentActivity activity;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public PluginsAdapter adapter;
    /**
     * Replaced as a whole by the background load. The click handler indexes into this field by
     * adapter position, which matches the adapter only because showPlugins hands this same list to
     * the adapter.
     */
    public List<PluginsModel> plugins =new ArrayList<>();
    /**
     * Static, and kept outside the arguments Bundle, so unlike the request tag these values are
     * not part of the saved fragment arguments.
     */
    public static UninstallListener uninstallListener;
    public static InstallListener installListener ;
    public static String requiredPackage ;
    public static PluginListener pluginListener;


    public static UninstallListener getUninstallListener() {
        return uninstallListener;
    }

    /**
     * Returns a raw List, so callers must cast each element, as the click handler does with
     * PluginsModel.
     */
    public static List getPlugins(SettingsPluginFragment settingsPluginFragment) {
        return settingsPluginFragment.plugins;
    }

    public static InstallListener getInstallListener() {
        return installListener;
    }

    public static SettingsFragmentActivity getHostActivity(SettingsPluginFragment settingsPluginFragment) {
        return settingsPluginFragment.activity;
    }

    public static void setPlugins(SettingsPluginFragment settingsPluginFragment, List list) {
        settingsPluginFragment.plugins = list;
    }

    public interface InstallListener {
        public void install(int type, String pkg, String downloadUrl);
    }

    public interface UninstallListener {
        public void uninstall(String pkg);

    }

    public SettingsPluginFragment() {
        // Required empty public constructor
    }

    /**
     * Only reqTag goes into the arguments Bundle. The listeners and required package are written
     * through the instance reference into the static fields, overwriting whatever an earlier call
     * stored.
     */
    public static SettingsPluginFragment newInstance(String reqTag,
                                                     InstallListener installListener,
                                                     UninstallListener uninstallListener,
                                                     String requiredPackage) {
        SettingsPluginFragment fragment = new SettingsPluginFragment();
        fragment.installListener = installListener;
        fragment.uninstallListener = uninstallListener;
        fragment.requiredPackage= requiredPackage;
        Bundle args = new Bundle();
        args.putString(ARG_REQ_TAG, reqTag);
        fragment.setArguments(args);

        return fragment;
    }

    @SuppressLint("StaticFieldLeak")
    private void loadPlugins(){


        // The background step only fills plugins. Building views waits for onPostExecute, which
        // calls showPlugins through onPluginsLoaded.
        new AsyncTask2<Void, Void>() {


            @Override
            public void onPostExecute(Void data) {
                super.onPostExecute(data);
                onPluginsLoaded(SettingsPluginFragment.this);
            }


            @Override
            public Void doInBackground(Void... voids) {
                // Uses the activity cached in onCreate as the context for the database instance.
                // The query result replaces the plugins field, so the list is not appended to.
                plugins =  AppDatabase.getInstance(getHostActivity(SettingsPluginFragment.this)).getAllPlugins();
                Log.e(TAG,"doInBackground: pluginsModelArrayList:" + getPlugins(SettingsPluginFragment.this).size());
                return null;
            }
        }.execute();

    }

    public static void onPluginsLoaded(SettingsPluginFragment settingsPluginFragment){
        settingsPluginFragment.showPlugins();
    }

    private void initViews(View view){
        recyclerView=view.findViewById(R.id.rv_plugin);

        // Built here but attached in showPlugins, after the data has arrived.
        layoutManager = new LinearLayoutManager(activity);
    }


    @Override
    public void onClick(View v)
    {
        // No view id has its own case, so every click reaches default and does nothing.
        switch (v.getId())
        {
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a SettingsFragmentActivity. It runs before
        // onCreateView, so initViews and the adapter receive this activity.
        activity=(SettingsFragmentActivity) getActivity();
        if (getArguments() != null)
            reqTag = getArguments().getString(ARG_REQ_TAG);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plugins, container, false);
        initViews(view);

        // Runs on every view creation, so returning to the fragment reloads the plugins from the
        // database.
        loadPlugins();

        return view;
    }


    public final void showPlugins(){

        // Shows the hint only for a non-null, non-empty package name, and shows it again on each
        // showPlugins call.
        if(requiredPackage!=null && !requiredPackage.equals("")){
            Toast.makeText(activity, "Please install "+requiredPackage, Toast.LENGTH_SHORT).show();
        }

        // A fresh adapter is built on every call and bound to the current plugins list.
        adapter = new PluginsAdapter(activity, plugins, new PluginsAdapter.PluginListener() {
            @Override
            public void onBind(RecyclerView.ViewHolder viewHolder, int position) {



            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                // The position is treated as an index into the plugins field, so the adapter's
                // items must stay in the same order as that list.
                PluginsModel model = (PluginsModel) getPlugins(SettingsPluginFragment.this).get(position);
                String pkg = model.getPkg_name();
                // Skips all handling once the fragment is no longer attached to a context.
                if (getContext()!=null){
                    // If the package is already on the device, the tap is passed to the uninstall
                    // listener, when one is set.
                    if (DateFormatHelper.isPackageInstalled(getHostActivity(SettingsPluginFragment.this), pkg)) {


                        if (getUninstallListener()!=null) getUninstallListener().uninstall(pkg);


                    } else if (DateFormatHelper.isPackageInstalled(getHostActivity(SettingsPluginFragment.this), pkg)==false){
                        // Chooses a type code from which URLs are non-empty. Example: apk "a" with
                        // play store "b" gives install(2, pkg, "a"); apk only gives 1 with the apk
                        // URL; play store only gives 3 with the play store URL. An empty package
                        // name, or both URLs empty, shows the error toast instead.
                        if (pkg!=null && ! pkg.equals("") && ! model.getApk_url().equals("") && ! model.getPlaystore_url().equals("")){
                            if (getInstallListener()!=null) getInstallListener().install(2, pkg, model.getApk_url());
                        }else if (pkg!=null && ! pkg.equals("") && ! model.getApk_url().equals("")){
                            if (getInstallListener()!=null) getInstallListener().install(1, pkg, model.getApk_url());
                        }else if (pkg!=null && ! pkg.equals("") && ! model.getPlaystore_url().equals("")){
                            if (getInstallListener()!=null) getInstallListener().install(3, pkg, model.getPlaystore_url());
                        } else {
                            Toast.makeText(getHostActivity(SettingsPluginFragment.this), "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                        }

                    }
                }




            }
        });

        // The layout manager is attached after the adapter. notifyDataSetChanged then makes the
        // new adapter draw the list.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
    }
}
