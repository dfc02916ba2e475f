package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

/** The views of layout purchase (the purchase screen: three plan cards, restore, the loading spinner). */
public final class PurchaseBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout sixMonthCard;

    @NonNull
    public final TextView sixMonthPrice;

    @NonNull
    public final TextView sixMonthButton;

    @NonNull
    public final LinearLayout yearlyCard;

    @NonNull
    public final TextView yearlyPrice;

    @NonNull
    public final TextView yearlyButton;

    @NonNull
    public final LinearLayout lifetimeCard;

    @NonNull
    public final TextView lifetimePrice;

    @NonNull
    public final TextView lifetimeButton;

    @NonNull
    public final TextView restoreButton;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final LinearLayout contentView;

    private PurchaseBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.sixMonthCard = (LinearLayout) views[0];
        this.sixMonthPrice = (TextView) views[1];
        this.sixMonthButton = (TextView) views[2];
        this.yearlyCard = (LinearLayout) views[3];
        this.yearlyPrice = (TextView) views[4];
        this.yearlyButton = (TextView) views[5];
        this.lifetimeCard = (LinearLayout) views[6];
        this.lifetimePrice = (TextView) views[7];
        this.lifetimeButton = (TextView) views[8];
        this.restoreButton = (TextView) views[9];
        this.loadingView = (ProgressBar) views[10];
        this.contentView = (LinearLayout) views[11];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static final int[] IDS = {
            R.id.six_month_card,
            R.id.six_month_price,
            R.id.six_month_button,
            R.id.yearly_card,
            R.id.yearly_price,
            R.id.yearly_button,
            R.id.lifetime_card,
            R.id.lifetime_price,
            R.id.lifetime_button,
            R.id.restore_button,
            R.id.loading_view,
            R.id.content_view
    };

    @NonNull
    public static PurchaseBinding bind(@NonNull View rootView) {
        View[] views = new View[IDS.length];
        for (int k = 0; k < IDS.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, IDS[k]);
            if (views[k] == null) {
                String missingId = rootView.getResources().getResourceEntryName(IDS[k]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new PurchaseBinding((LinearLayout) rootView, views);
    }
}
