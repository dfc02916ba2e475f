package presenters;

/** The dashboards' rows: flat cards, no shadow, no dimming of the rows out of focus. */
public class CardPresenter extends CardRowPresenter {

    @Override
    public void setup() {
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
        setKeepChildForeground(true);
    }
}
