/*
 * A Robolectric test of the programme guide: the group list in "epg" mode opens a group in
 * LiveTVActivity, which shows a grid with one row of programmes per channel. The test checks the
 * channel order, that a channel with no guide has no programmes, which titles start the first
 * channel's row, that the selected programme of a channel is one of its expected titles, and that
 * clicking it plays that channel. title reads a programme cell's first text line.
 */
package com.zalnotec.androidx.videoplayer.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.recyclerview.widget.RecyclerView;

import com.egeniq.androidtvprogramguide.row.ProgramGuideRowGridView;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.StubServerRule;
import com.zalnotec.androidx.videoplayer.browse.Panel;
import com.zalnotec.androidx.videoplayer.activities.CategoryListActivity;
import com.zalnotec.androidx.videoplayer.activities.LiveTVActivity;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * A cell's text may span several lines, with the title first; findViewHolderForAdapterPosition
     * returns null for a position that has no bound view.
     */
    private static String title(RecyclerView row, int position) {
        return ((TextView) row.findViewHolderForAdapterPosition(position).itemView).getText().toString().split("\n")[0];
    }

    @Test
    public void aGroupOpenedInTheGuideShowsItsChannelsProgrammesAndAProgrammePlaysItsChannel() throws Exception {
        ConnectionInfoModel connection = Panel.load(stub);
        Intent intent = new Intent(MyApplication.getInstance(), CategoryListActivity.class)
                .putExtra("connectionInfoModel", connection).putExtra("media_type", "epg");
        CategoryListActivity groups = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        RecyclerView groupList = groups.findViewById(R.id.live_category_recycler);
        // In "epg" mode the group list shows four groups, against two in catch-up mode.
        Panel.await(() -> groupList.getAdapter() != null && groupList.getAdapter().getItemCount() == 4);
        Screens.row(groupList, "News").performClick();
        LiveTVActivity live = Panel.started(groups, LiveTVActivity.class);
        assertEquals("epg", live.mediaType);

        Panel.await(() -> live.findViewById(R.id.programguide_grid) != null);
        RecyclerView guide = live.findViewById(R.id.programguide_grid);
        // The "News" group has three channels.
        Panel.await(() -> guide.getAdapter().getItemCount() == 3);
        Screens.rows(guide);
        List<String> channels = new ArrayList<>();
        List<ProgramGuideRowGridView> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each guide row holds the channel's name view and a horizontal grid of its
            // programmes.
            channels.add(((TextView) guide.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.programguide_channel_name)).getText().toString());
            rows.add(guide.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.row));
        }
        assertEquals(List.of("World News 24", "City News", "Business Today"), channels);

        // Today's programmes of each channel (a channel with no guide has none), the one on now selected.
        assertEquals(0, rows.get(2).getAdapter().getItemCount());
        RecyclerView news = rows.get(0);
        // The first channel's row holds at least 36 programmes.
        assertTrue(news.getAdapter().getItemCount() >= 36);
        Set<String> titles = new LinkedHashSet<>();
        for (int i = 0; i < 3; i++) {
            // Maps each of the first three attached cells back to its adapter position before
            // reading its title.
            int at = rows.get(0).getChildAdapterPosition(news.getChildAt(i));
            titles.add(title(news, at));
        }
        // The titles are compared as sets, so their order is not checked.
        assertEquals(Set.of("News at the Hour", "World Report", "Weather"), titles);

        RecyclerView city = rows.get(1);
        // Which City News programme is selected depends on the current time, so the check accepts
        // any of its three titles and reports the actual one on failure.
        String now = title(city, ((ProgramGuideRowGridView) city).getSelectedPosition());
        assertTrue(now, List.of("City Live", "Traffic and Weather", "Talk of the Town").contains(now));
        // Clicking the selected programme plays its channel in the live player.
        city.findViewHolderForAdapterPosition(((ProgramGuideRowGridView) city).getSelectedPosition()).itemView.performClick();
        // The wait ends only when the player's current item is stream 102.
        Panel.await(() -> live.player != null && live.player.getCurrentMediaItem() != null
                && live.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/102.ts"));
        MediaItem item = live.player.getCurrentMediaItem();
        assertEquals(stub.server.baseUrl() + "/live/demo/demo123/102.ts", item.localConfiguration.uri.toString());
        // The channel label shows number 2 and the name, two spaces apart.
        assertEquals("2  City News", ((TextView) live.findViewById(R.id.txt_channel_name)).getText().toString());
    }
}
