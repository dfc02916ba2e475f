package presenters;

/** The grid cards' presenter; the NUL layout's rows ask only for its listener, which they implement. */
public final class GridItemPresenter {

    public interface Listener extends DashboardCardPresenter.CardListener {
    }

    private GridItemPresenter() {
    }
}
