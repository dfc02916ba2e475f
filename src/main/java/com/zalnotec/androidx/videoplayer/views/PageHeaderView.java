/*
 * Builds the list screens' header entirely in code as a vertical stack: a header row, a sub-header
 * row and a thin divider. The constructor creates each child through the row, icon and text
 * helpers. The icon helper also appends the new button to headerLayout, so the order of creation
 * sets the left-to-right order of that row. The search button swaps the title for the search bar.
 * showSortDialog opens a separate dialog whose choices go straight to the caller's listeners.
 */
package com.zalnotec.androidx.videoplayer.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.binding.dialog.DialogSortByBinding;
import com.megatvplussmartv.main.purple.R;

/**
 * The header of the list screens: a back button, the title with a subtitle below it, a search
 * field that the search button opens in place of the title, refresh, filter (sort) and menu
 * buttons, and the sports-guide button. Screens written at different times name the same child
 * differently, so several fields hold the same view (titleText, pageTitle, textTitle and
 * titleView are one TextView).
 */
public class PageHeaderView extends LinearLayout {

    /** Called with the search text each time it changes. */
    public interface SearchListener {
        void onSearch(CharSequence text);
    }

    /** The sort option picked in the sort dialog: 0 default, 1 latest, 2 A to Z, 3 Z to A. */
    public interface SortListener {
        void onSort(Dialog dialog, int position);
    }

    /** Asked to reload the given media type. */
    public interface RefreshListener {
        void onRefresh(String type);
    }

    /** The search text field; its listener hears every change of the text. */
    public static class SearchField extends AppCompatEditText {
        /**
         * Stays null until setSearchListener is called; text changes before then reach no one.
         */
        private SearchListener searchListener;

        public SearchField(Context context) {
            super(context);
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Runs for every edit, whether typed or set from code, and passes the field's
                // current text.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (searchListener != null) {
                        searchListener.onSearch(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        public void setSearchListener(SearchListener searchListener) {
            this.searchListener = searchListener;
        }
    }

    public final LinearLayout headerLayout;
    public final LinearLayout subHeaderLayout;
    public final View divider;
    public final ImageView backButton;
    public final ImageView btnBack;
    public final ImageView headerFocusView;
    public final ImageView fallbackFocusView;
    public final TextView titleText;
    public final TextView pageTitle;
    public final TextView textTitle;
    public final TextView titleView;
    public final TextView subtitleText;
    public final TextView subtitleView;
    public final TextView textDetail;
    public final LinearLayout searchBar;
    public final SearchField searchField;
    public final ImageView searchButton;
    public final ImageView headerSearch;
    public final ImageView btnSearch;
    public final ImageView refreshButton;
    public final ImageView btnRefresh;
    public final ImageView filterButton;
    public final ImageView menuButton;
    public final TextView exploreAllButton;
    public final ProgressBar progressBar;
    public final TextView categoryRecycler;
    public final TextView seasonRecycler;
    public final LinearLayout noArrangementLayout;
    public final TextView noDataText;

    public PageHeaderView(Context context) {
        this(context, null);
    }

    public PageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The sides and top get 8dp and the bottom gets none, since the divider below adds its own
        // top margin.
        int pad = dp(8);
        setPadding(pad, pad, pad, 0);

        // headerLayout must be assigned before the first icon call, because icon adds each button
        // to it.
        headerLayout = row();
        // Created first, so it sits at the far left of the header row.
        backButton = icon(android.R.drawable.ic_menu_revert);
        btnBack = backButton;
        headerFocusView = backButton;
        fallbackFocusView = backButton;
        titleText = text(22);
        pageTitle = titleText;
        textTitle = titleText;
        titleView = titleText;
        // Zero width with weight 1 makes the title take all the width the fixed-size children
        // leave over.
        headerLayout.addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        searchBar = row();
        searchBar.setVisibility(GONE);
        searchField = new SearchField(context);
        searchField.setSingleLine(true);
        searchField.setTextColor(ContextCompat.getColor(context, R.color.colorText));
        searchField.setHintTextColor(ContextCompat.getColor(context, R.color.colorTextDim));
        searchField.setHint(R.string.header_search_hint);
        searchBar.addView(searchField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Uses the same weighted slot as the title; the shown code keeps only one of the two
        // visible, so the visible one fills the gap.
        headerLayout.addView(searchBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        exploreAllButton = text(16);
        exploreAllButton.setText(R.string.header_sports_guide);
        exploreAllButton.setFocusable(true);
        exploreAllButton.setBackgroundResource(R.drawable.bg_button);
        // Twice the usual padding sideways, e.g. 24px by 12px at density 1.5.
        exploreAllButton.setPadding(pad * 2, pad, pad * 2, pad);
        exploreAllButton.setVisibility(GONE);
        headerLayout.addView(exploreAllButton);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        // A fixed 32dp square, so the spinner does not resize the row.
        headerLayout.addView(progressBar, new LayoutParams(dp(32), dp(32)));
        // These four icons are created after the progress bar, so they line up on the right in
        // this order.
        searchButton = icon(android.R.drawable.ic_menu_search);
        headerSearch = searchButton;
        btnSearch = searchButton;
        refreshButton = icon(android.R.drawable.ic_popup_sync);
        btnRefresh = refreshButton;
        filterButton = icon(android.R.drawable.ic_menu_sort_by_size);
        menuButton = icon(android.R.drawable.ic_menu_more);
        // No screen wires refresh or menu, so neither is shown.
        refreshButton.setVisibility(GONE);
        menuButton.setVisibility(GONE);
        addView(headerLayout);

        subHeaderLayout = row();
        subtitleText = text(15);
        subtitleText.setTextColor(ContextCompat.getColor(context, R.color.colorTextDim));
        subtitleView = subtitleText;
        textDetail = subtitleText;
        subHeaderLayout.addView(subtitleText);
        // Weight 1 lets it take the rest of the sub-header row; single line with marquee
        // ellipsizing keeps long text to one line instead of wrapping.
        categoryRecycler = text(15);
        categoryRecycler.setSingleLine(true);
        categoryRecycler.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        categoryRecycler.setVisibility(GONE);
        subHeaderLayout.addView(categoryRecycler, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        seasonRecycler = text(15);
        seasonRecycler.setVisibility(GONE);
        subHeaderLayout.addView(seasonRecycler);
        noArrangementLayout = row();
        noDataText = text(15);
        noDataText.setText(R.string.bind_text_no_data);
        noDataText.setVisibility(GONE);
        noArrangementLayout.addView(noDataText);
        subHeaderLayout.addView(noArrangementLayout);
        addView(subHeaderLayout);

        divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTextDim));
        // Half a dp but at least one pixel: integer division gives 0 at density 1, which is raised
        // to 1, and gives 1 at density 3.
        LayoutParams line = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2));
        line.topMargin = pad;
        addView(divider, line);

        backButton.setOnClickListener(v -> {
            // The context may be a wrapper rather than an Activity; in that case the click does
            // nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        searchButton.setOnClickListener(v -> {
            // Hides the title through titleView, which is the same TextView as titleText, so the
            // search bar's weighted slot takes its place; requestFocus then moves D-pad focus into
            // the field.
            titleView.setVisibility(GONE);
            searchBar.setVisibility(VISIBLE);
            searchField.requestFocus();
        });
    }

    /** Shows the button that opens the sports guide. */
    public void showSportGuide() {
        exploreAllButton.setVisibility(VISIBLE);
    }

    /**
     * Opens the sort dialog for type: a sort option goes to onSort, OK (refresh) to onRefresh
     * with type, Cancel (reset) to onReset. The dialog closes after each.
     */
    public void showSortDialog(String type, View anchor, SortListener onSort, Runnable onReset,
                               RefreshListener onRefresh, Activity activity) {
        Dialog dialog = new AppCompatDialog(activity);
        DialogSortByBinding binding = DialogSortByBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The array order sets the position each option reports: llDefault 0, llLatest 1, llAz 2,
        // llZa 3, matching SortListener.
        View[] options = {binding.llDefault, binding.llLatest, binding.llAz, binding.llZa};
        for (int i = 0; i < options.length; i++) {
            // Copied into a final local so each lambda keeps its own index rather than sharing the
            // loop variable.
            final int position = i;
            options[i].setOnClickListener(v -> {
                // The listener receives the dialog while it is still showing; the dialog is
                // dismissed right after the call returns.
                onSort.onSort(dialog, position);
                dialog.dismiss();
            });
        }
        binding.btnOk.setText(R.string.header_refresh);
        binding.btnOk.setOnClickListener(v -> {
            onRefresh.onRefresh(type);
            dialog.dismiss();
        });
        binding.btnCancel.setText(R.string.header_reset);
        binding.btnCancel.setOnClickListener(v -> {
            onReset.run();
            dialog.dismiss();
        });
        // Runs however the dialog closes, including by the back key, and returns focus to the view
        // that opened it.
        dialog.setOnDismissListener(d -> anchor.requestFocus());
        dialog.show();
        // Called after show, so the window exists and D-pad focus starts on the default option.
        binding.llDefault.requestFocus();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    /**
     * Besides building the button, adds it to headerLayout as a 40dp square with a 4dp left gap;
     * callers must not add it a second time.
     */
    private ImageView icon(int drawable) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(drawable);
        view.setFocusable(true);
        view.setBackgroundResource(R.drawable.bg_button);
        int pad = dp(8);
        view.setPadding(pad, pad, pad, pad);
        LayoutParams params = new LayoutParams(dp(40), dp(40));
        params.leftMargin = dp(4);
        headerLayout.addView(view, params);
        return view;
    }

    /**
     * The default colour is set here, and callers such as the subtitle override it afterwards.
     */
    private TextView text(int sp) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
        return view;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 8dp at density 1.5 gives 12px, and 1dp
     * at 0.75 gives 1px because 0.75 rounds up.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
