package presenters;

/** The category cards' presenter; the NUL layout's rows ask only for its listener, which they implement. */
public final class RowItemPresenter {

    public interface Listener extends DashboardCardPresenter.CardListener {
    }

    private RowItemPresenter() {
    }
}
