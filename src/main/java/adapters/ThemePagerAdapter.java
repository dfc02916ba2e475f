/*
 * Supplies one fragment per ThemeModel to a ViewPager. The layoutPreviews flag, fixed at
 * construction, chooses ProductImageFragment or ProfileImageFragment, and the five-argument
 * constructor sets it to false. The same height and width go to every page's factory.
 * FragmentStatePagerAdapter may destroy page fragments while paging and call getItem again to
 * recreate them.
 */
package adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalnotec.androidx.videoplayer.fragments.ProductImageFragment;
import com.zalnotec.androidx.videoplayer.fragments.ProfileImageFragment;
import com.zalnotec.androidx.videoplayer.models.ThemeModel;

import java.util.ArrayList;

/**
 * Pages the themes, each in a page of the pager's size: the icons a sub-profile can take
 * (ProfileImageFragment), or, for the theme chooser, the dashboard layouts' previews
 * (ProductImageFragment).
 */
public class ThemePagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private final ArrayList<ThemeModel> themes;
    private final int height;
    private final int width;
    private final boolean layoutPreviews;

    public ThemePagerAdapter(FragmentManager fm, Context context, ArrayList<ThemeModel> themes, int height, int width) {
        this(fm, context, themes, height, width, false);
    }

    public ThemePagerAdapter(FragmentManager fm, Context context, ArrayList<ThemeModel> themes, int height, int width,
                             boolean layoutPreviews) {
        // With this behaviour only the page on screen reaches RESUMED, and the pages beside it
        // stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.themes = themes;
        this.height = height;
        this.width = width;
        this.layoutPreviews = layoutPreviews;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (layoutPreviews) {
            return ProductImageFragment.newInstance(themes.get(position), context, height, width);
        }
        return ProfileImageFragment.newInstance(themes.get(position), context, height, width);
    }

    @Override
    public int getCount() {
        // The count follows the list's size, so a change to the list needs notifyDataSetChanged.
        return themes.size();
    }
}
