package com.zalnotec.androidx.videoplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The multi-screen grid: its children are the cells, placed by the current layout type. Each type
 * is a grid of columns and rows, and each cell an area of it (column, row, width, height).
 * Children beyond the layout's cells get no room.
 */
public class FlowLayout extends ViewGroup {

    public static final int LAYOUT_TWO = 1;
    public static final int LAYOUT_THREE_A = 2;
    public static final int LAYOUT_THREE_B = 3;
    public static final int LAYOUT_FOUR_A = 4;
    public static final int LAYOUT_FOUR_B = 5;
    public static final int LAYOUT_SIX = 6;

    /** Per type: columns, rows, then column, row, width, height of each cell. */
    private static final int[][] CELLS = {
            {1, 1, 0, 0, 1, 1},
            // Two side by side.
            {2, 1, 0, 0, 1, 1, 1, 0, 1, 1},
            // One tall on the left, two on the right.
            {2, 2, 0, 0, 1, 2, 1, 0, 1, 1, 1, 1, 1, 1},
            // One wide on top, two below.
            {2, 2, 0, 0, 2, 1, 0, 1, 1, 1, 1, 1, 1, 1},
            // Two by two.
            {2, 2, 0, 0, 1, 1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1},
            // One large on the left, three on the right.
            {3, 3, 0, 0, 2, 3, 2, 0, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1},
            // One large, five around it.
            {3, 3, 0, 0, 2, 2, 2, 0, 1, 1, 2, 1, 1, 1, 0, 2, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1}};

    private int currentLayoutType = LAYOUT_FOUR_A;
    private final int gap;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setCurrentLayoutType(int layoutType) {
        currentLayoutType = layoutType;
        requestLayout();
    }

    private int[] cells() {
        return currentLayoutType > 0 && currentLayoutType < CELLS.length ? CELLS[currentLayoutType] : CELLS[0];
    }

    /** The area of the child at this index: left, top, right, bottom; empty past the layout's cells. */
    private int[] area(int index, int width, int height) {
        int[] cells = cells();
        if (2 + index * 4 >= cells.length) {
            return new int[4];
        }
        int at = 2 + index * 4;
        int colWidth = width / cells[0];
        int rowHeight = height / cells[1];
        int left = cells[at] * colWidth;
        int top = cells[at + 1] * rowHeight;
        return new int[]{left + gap, top + gap, left + cells[at + 2] * colWidth - gap, top + cells[at + 3] * rowHeight - gap};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            int[] area = area(i, width, height);
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, area[2] - area[0]), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, area[3] - area[1]), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] area = area(i, r - l, b - t);
            child.layout(area[0], area[1], area[0] + child.getMeasuredWidth(), area[1] + child.getMeasuredHeight());
        }
    }
}
