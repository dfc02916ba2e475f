package adapters;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;

import java.util.List;

/** The rows of a dashboard home, found by their titles. */
public class HomeRowsAdapter extends ArrayObjectAdapter {

    public HomeRowsAdapter(Presenter presenter) {
        super(presenter);
    }

    public void setRows(List<ListRow> rows) {
        clear();
        addAll(0, rows);
    }

    /** Puts rows in place of the first count rows. */
    public void replaceRows(List<ListRow> rows, int count) {
        removeItems(0, Math.min(count, size()));
        addAll(0, rows);
    }

    /** The index of the row with this title, or -1. */
    public int indexOfRow(String name) {
        for (int i = 0; i < size(); i++) {
            Object row = get(i);
            if (row instanceof ListRow && ((ListRow) row).getHeaderItem() != null
                    && name.equals(((ListRow) row).getHeaderItem().getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The index of an item within its row, or -1. */
    public int getDataPosition(Object item, Row row) {
        if (row instanceof ListRow) {
            ObjectAdapter items = ((ListRow) row).getAdapter();
            if (items instanceof ArrayObjectAdapter) {
                return ((ArrayObjectAdapter) items).indexOf(item);
            }
        }
        return -1;
    }

    /** The same, under the names the NUL layout's rows call them by. */
    public void addRows(List<ListRow> rows, int position) {
        addAll(position, rows);
    }

    public void updateRows(List<ListRow> rows, int position) {
        addAll(position, rows);
    }

    public int indexOfHeader(String name) {
        return indexOfRow(name);
    }

    public int indexOfItem(Object item, Row row) {
        return getDataPosition(item, row);
    }
}
