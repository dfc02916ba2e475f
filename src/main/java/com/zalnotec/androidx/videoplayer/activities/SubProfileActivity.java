package com.zalnotec.androidx.videoplayer.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.AddSubProfileFragment;
import com.zalnotec.androidx.videoplayer.fragments.EditSubProfileFragment;
import com.zalnotec.androidx.videoplayer.fragments.SubProfileListFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

import app.binding.dialog.ActivitySettingsFragmentBinding;
import base.BaseActivity;

/**
 * The sub-profiles of a connection: their list (page 2), the form that adds one (page 0) and the
 * one that edits one (page 1). Opened with the connection in use ("connectionInfoModel"); when that
 * is itself a sub-profile, its parent's sub-profiles are shown.
 */
public class SubProfileActivity extends BaseActivity {

    public static final int PAGE_ADD = 0;
    public static final int PAGE_EDIT = 1;
    public static final int PAGE_LIST = 2;

    /** The connection the sub-profiles belong to (they copy its account). */
    public ConnectionInfoModel parentProfile;
    /** The account whose sub-profiles are listed: the parent connection as well. */
    public ConnectionInfoModel userSession;
    private ActivitySettingsFragmentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        for (View unused : new View[]{binding.headerView.searchButton, binding.headerView.filterButton}) {
            unused.setVisibility(View.GONE);
        }
        ConnectionInfoModel current = getIntent().getParcelableExtra("connectionInfoModel");
        parentProfile = current;
        if (current != null && current.getParent_profile_id() > 0) {
            ConnectionInfoModel parent = AppDatabase.getInstance(this).getProfileById(current.getParent_profile_id());
            if (parent != null) {
                parentProfile = parent;
            }
        }
        userSession = parentProfile;
        if (parentProfile == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            navigateTo(PAGE_LIST, null);
        }
    }

    /** Shows a page: PAGE_ADD, PAGE_EDIT (arg is the sub-profile to edit) or PAGE_LIST. */
    public void navigateTo(int page, Object arg) {
        Fragment fragment;
        if (page == PAGE_ADD) {
            fragment = AddSubProfileFragment.newInstance(parentProfile);
            binding.headerView.titleText.setText(R.string.bind_btn_add_profile);
        } else if (page == PAGE_EDIT && arg instanceof ConnectionInfoModel) {
            fragment = EditSubProfileFragment.newInstance((ConnectionInfoModel) arg);
            binding.headerView.titleText.setText(((ConnectionInfoModel) arg).getSub_profile_name());
        } else {
            fragment = new SubProfileListFragment();
            binding.headerView.titleText.setText(R.string.settings_sub_profiles);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (!(getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SubProfileListFragment)) {
            navigateTo(PAGE_LIST, null);
            return;
        }
        super.onBackPressed();
    }
}
