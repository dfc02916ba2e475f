package com.zalnotec.androidx.videoplayer.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.megatvplussmartv.main.purple.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PageHeaderViewTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final PageHeaderView header = new PageHeaderView(activity);
    private final List<String> calls = new ArrayList<>();

    private void pick(int id) {
        header.showSortDialog("movie", header.filterButton, (d, position) -> calls.add("sort " + position),
                () -> calls.add("reset"), type -> calls.add("refresh " + type), activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sortDialogHandsEachChoiceToItsCallbackAndCloses() {
        pick(R.id.ll_default);
        pick(R.id.ll_za);
        pick(R.id.btn_ok);
        pick(R.id.btn_cancel);
        assertEquals(Arrays.asList("sort 0", "sort 3", "refresh movie", "reset"), calls);
    }

    @Test
    public void searchButtonSwapsTheTitleForTheSearchFieldWhichReportsItsText() {
        header.searchField.setSearchListener(text -> calls.add(text.toString()));
        header.searchButton.performClick();
        assertEquals(View.VISIBLE, header.searchBar.getVisibility());
        assertEquals(View.GONE, header.titleView.getVisibility());
        header.searchField.setText("news");
        assertEquals(Arrays.asList("news"), calls);
    }
}
