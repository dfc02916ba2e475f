/*
 * Robolectric tests of the screen that shows universal search, history and favourites, chosen by
 * the "media_type" extra. open builds that screen for one mode, and shown waits until its list
 * holds an exact number of rows and returns their texts. The history and favourites test first
 * plays a channel and marks a movie through the real screens, then opens fresh list screens that
 * read what those screens stored.
 */
package com.zalnotec.androidx.videoplayer.browse;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.StubServerRule;
import com.zalnotec.androidx.videoplayer.activities.LiveTVActivity;
import com.zalnotec.androidx.videoplayer.activities.MovieSeriesDetailActivity;
import com.zalnotec.androidx.videoplayer.activities.UniversalSearchHistoryLiveActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.views.PageHeaderView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Rule
    public StubServerRule stub = new StubServerRule();
    private ConnectionInfoModel connection;

    @Before
    public void load() throws Exception {
        connection = Panel.load(stub);
    }

    /**
     * The media types used here are "universal_search", "universal_history" and
     * "universal_favourite".
     */
    private UniversalSearchHistoryLiveActivity open(String mediaType) {
        Intent intent = new Intent(MyApplication.getInstance(), UniversalSearchHistoryLiveActivity.class)
                .putExtra("connectionInfoModel", connection).putExtra("media_type", mediaType);
        return Robolectric.buildActivity(UniversalSearchHistoryLiveActivity.class, intent).setup().get();
    }

    /**
     * Returns the row texts only after the list holds exactly count items; a different final count
     * makes the wait run out.
     */
    private static List<String> shown(UniversalSearchHistoryLiveActivity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_list);
        Panel.await(() -> list.getAdapter().getItemCount() == count);
        return Panel.rows(list);
    }

    @Test
    public void searchFindsByPartOfTheNameAcrossKindsAndEmptySearchShowsAll() throws Exception {
        UniversalSearchHistoryLiveActivity search = open("universal_search");
        PageHeaderView header = search.findViewById(R.id.header_view);
        // Upper-case "HAR" matches both "Harbour" names, so search ignores case and matches on
        // part of a name.
        header.searchField.setText("HAR");
        assertEquals(List.of("Harbour Heist", "Harbour Police"), shown(search, 2));
        header.searchField.setText("");
        // Clearing the search brings back the full list of 18 items on the stub.
        shown(search, 18);
        // Clicking a live channel result opens the live screen in that channel's group.
        Panel.row(search.findViewById(R.id.recycler_list), "World News 24").performClick();
        Intent played = StubServerRule.awaitStarted(search);
        assertEquals(LiveTVActivity.class.getName(), played.getComponent().getClassName());
        assertEquals("News", played.getStringExtra("currentlySelectedGroupName"));
    }

    @Test
    public void historyAndFavouritesListWhatWasWatchedAndMarked() throws Exception {
        Intent live = new Intent(MyApplication.getInstance(), LiveTVActivity.class).putExtra("media_type", "live")
                .putExtra("connectionInfoModel", connection).putExtra("currentlySelectedGroupName", "Kids");
        LiveTVActivity channel = Robolectric.buildActivity(LiveTVActivity.class, live).setup().get();
        // Waiting for the player means the channel has been opened and played, which is what puts
        // it in the history.
        Panel.await(() -> channel.player != null);

        Intent detail = new Intent(MyApplication.getInstance(), MovieSeriesDetailActivity.class).putExtra("connectionInfoModel", connection)
                .putExtra("media_model", AppDatabase.getInstance(channel).getMovie(connection.getUid(), "205"));
        MovieSeriesDetailActivity movie = Robolectric.buildActivity(MovieSeriesDetailActivity.class, detail).setup().get();
        TextView favourite = movie.findViewById(R.id.btn_detail_favourite);
        favourite.performClick();
        // The button text flips after the click, which shows the movie was marked.
        assertEquals("Remove from favourites", favourite.getText().toString());

        // The first channel of "Kids" is number 6.
        assertEquals("6  Cartoon Time", ((TextView) channel.findViewById(R.id.txt_channel_name)).getText().toString());
        // History lists the channel by name only, without its number.
        assertEquals(List.of("Cartoon Time"), shown(open("universal_history"), 1));
        assertEquals(List.of("Rivers of Ice"), shown(open("universal_favourite"), 1));
    }
}
