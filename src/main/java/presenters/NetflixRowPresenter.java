package presenters;

/** The rows of the NUL layout and of its series details: a row of cards under its title, the rows out of focus dimmed. */
public class NetflixRowPresenter extends CardRowPresenter {

    @Override
    public void setup() {
        setShadowEnabled(false);
        setSelectEffectEnabled(true);
        setKeepChildForeground(true);
    }
}
