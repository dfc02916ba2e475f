package presenters;

import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.ListRowPresenter;

/** The presenter of a dashboard's rows: a row of cards under its title. */
public abstract class CardRowPresenter extends ListRowPresenter {

    protected CardRowPresenter() {
        super(FocusHighlight.ZOOM_FACTOR_SMALL, false);
    }

    /** Sets the rows' look before the first row is shown. */
    public abstract void setup();

    /** The same as setup, under the names the NUL layout's rows call it by before each load. */
    public void prepare() {
        setup();
    }

    public void clear() {
        setup();
    }
}
