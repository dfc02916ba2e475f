/*
 * Groups the catch-up shows passed in as arguments into days and shows each day as one page of a
 * ViewPager, with a TabLayout of day titles above it. onCreate builds two parallel lists, days and
 * pages, and onCreateView's adapter reads them by index, so onCreate must have run first. Each
 * page is a CatchupShowsFragment made from one day's string and its shows. The tab layout is also
 * handed to the hosting CatchupActivity as its catchupList. Key events go to whichever page is
 * current.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.CatchupActivity;
import com.zalnotec.androidx.videoplayer.models.CatchupShowModel;
import com.zalnotec.androidx.videoplayer.views.PageHeaderView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A channel's past shows, one page (CatchupShowsFragment) a day, the days as tabs above; it opens on
 * the latest day. With no shows, one page says so.
 */
public class CatchupViewpagerFragment extends Fragment {

    /**
     * Key under which newInstance stores the shows and onCreate reads them back.
     */
    public static final String ARG_SHOWS = "shows";

    public CatchupActivity catchupActivity;
    /**
     * Parallel to pages: days.get(i) is the day of pages.get(i). Both grow together, and after
     * onCreate each holds at least one entry.
     */
    public final List<String> days = new ArrayList<>();
    public final List<ArrayList<CatchupShowModel>> pages = new ArrayList<>();
    public PageHeaderView header;
    public TabLayout dayTabs;
    public ViewPager pager;
    private FragmentStatePagerAdapter pagerAdapter;

    public static CatchupViewpagerFragment newInstance(ArrayList<CatchupShowModel> shows) {
        CatchupViewpagerFragment fragment = new CatchupViewpagerFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_SHOWS, shows);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a CatchupActivity; any other activity makes this cast throw.
        catchupActivity = (CatchupActivity) getActivity();
        ArrayList<CatchupShowModel> shows = getArguments() == null ? null : getArguments().getParcelableArrayList(ARG_SHOWS);
        // A missing arguments bundle or a null list gives no shows, so the fallback below runs.
        for (int i = 0; shows != null && i < shows.size(); i++) {
            String start = shows.get(i).getStart();
            // The day key is the first ten characters of the start text, the part dayTitle parses
            // as yyyy-MM-dd; a null start or one shorter than ten characters gets the empty key.
            String day = start != null && start.length() >= 10 ? start.substring(0, 10) : "";
            // Only the last day is compared, so shows must arrive grouped by day: days in the
            // order A, B, A make three pages, with A's shows split over two of them.
            if (days.isEmpty() || !days.get(days.size() - 1).equals(day)) {
                days.add(day);
                pages.add(new ArrayList<>());
            }
            pages.get(pages.size() - 1).add(shows.get(i));
        }
        // With no shows, one empty page under an empty day keeps the pager from being empty, and
        // the tabs are hidden below.
        if (pages.isEmpty()) {
            days.add("");
            pages.add(new ArrayList<>());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catchup_viewpager, container, false);
        header = view.findViewById(R.id.header_view);
        dayTabs = view.findViewById(R.id.tab_catchup_days);
        pager = view.findViewById(R.id.vp_catchup_shows);
        header.textTitle.setText(getString(R.string.str_dashboard_catch_up));
        header.textDetail.setText(catchupActivity.headerDetail);
        header.btnSearch.setVisibility(View.GONE);
        // The activity gets this view's tab layout, replacing any it held from an earlier view of
        // this fragment.
        catchupActivity.catchupList = dayTabs;

        // Pages belong to the child fragment manager, so they live and die with this fragment;
        // with this behaviour only the visible page is resumed and off-screen pages stop at
        // started.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return CatchupShowsFragment.newInstance(days.get(position), pages.get(position));
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return dayTitle(days.get(position));
            }
        };
        pager.setAdapter(pagerAdapter);
        dayTabs.setupWithViewPager(pager);
        // The tabs are hidden when the first day is empty, which covers both the no-show fallback
        // and a first show whose start was too short to give a day.
        dayTabs.setVisibility(days.get(0).isEmpty() ? View.GONE : View.VISIBLE);
        // The index is never negative, because the fallback guarantees at least one page; false
        // switches without a scroll animation.
        pager.setCurrentItem(pages.size() - 1, false);
        return view;
    }

    /** "yyyy-MM-dd" as "Mon, 01 Jan". */
    public static String dayTitle(String day) {
        try {
            // Both formatters are made fresh on each call and fixed to Locale.US, so the day and
            // month names stay English whatever the device language.
            return new SimpleDateFormat("EEE, dd MMM", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day));
        } catch (ParseException e) {
            // An empty or unparsable day, such as the fallback's empty key, is shown as it stands.
            return day;
        }
    }

    /** The page shown, once it is made. */
    public CatchupShowsFragment currentPage() {
        // Before onCreateView there is no pager or adapter, so there is no page to return.
        if (pager == null || pagerAdapter == null) {
            return null;
        }
        // The adapter returns the fragment it already holds for the current index, or else makes
        // one through getItem.
        Object page = pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
        return page instanceof CatchupShowsFragment ? (CatchupShowsFragment) page : null;
    }

    /**
     * Returns false when there is no page; otherwise it returns the page's own answer.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        CatchupShowsFragment page = currentPage();
        return page != null && page.handleKeyEvent(keyCode, event);
    }
}
