package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalnotec.androidx.videoplayer.fragments.l19.L19HomeFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

/**
 * The three pages of the L19 dashboard: 0 search, 1 home (the preview over the rows), 2 settings.
 * Search and settings open their own screens from the header icons, so their pages stay empty.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {

    private final ConnectionInfoModel connectionInfoModel;

    public DashboardPagerAdapter(FragmentManager fragmentManager, ConnectionInfoModel connectionInfoModel) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.connectionInfoModel = connectionInfoModel;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return L19HomeFragment.newInstance(connectionInfoModel);
        }
        return new Fragment();
    }

    @Override
    public int getCount() {
        return 3;
    }
}
