/*
 * Wraps the purchase screen layout so callers reach its logo, header, loading spinner, restore row
 * and the lifetime, six-month and yearly plan rows through typed final fields instead of repeated
 * lookups. Callers either inflate the layout, which hands the new tree to bind, or pass an
 * existing tree straight to bind. bind looks up every child by id in a fixed order and builds the
 * object only when all nineteen are found, so every field is non-null once construction succeeds.
 * getRoot returns the outermost ConstraintLayout of that tree.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

public final class FragmentPurchaseBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the passed root to ConstraintLayout, so a layout
   * whose top element is another type fails with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogoTop;

  @NonNull
  public final AppCompatTextView chooseYour;

  @NonNull
  public final ConstraintLayout clPlansDetails;

  @NonNull
  public final ProgressBar contentLoading;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final LinearLayoutCompat llLifeTime;

  @NonNull
  public final LinearLayout llRestore;

  @NonNull
  public final LinearLayoutCompat llSixMonth;

  @NonNull
  public final LinearLayoutCompat llYearly;

  @NonNull
  public final AppCompatTextView txtGetStartedLifeTime;

  @NonNull
  public final AppCompatTextView txtGetStartedSixMonthly;

  @NonNull
  public final AppCompatTextView txtGetStartedYearly;

  @NonNull
  public final AppCompatTextView txtLifeTime;

  @NonNull
  public final AppCompatTextView txtLifeTimePrice;

  @NonNull
  public final AppCompatTextView txtRestorePurchase;

  @NonNull
  public final AppCompatTextView txtSixMonth;

  @NonNull
  public final AppCompatTextView txtSixMonthPrice;

  @NonNull
  public final AppCompatTextView txtYearly;

  @NonNull
  public final AppCompatTextView txtYearlyPrice;

  /**
   * Stores the views exactly as given and does no lookup or null check of its own; bind is the
   * path that guarantees each argument is present, so a direct caller carries that duty itself.
   */
  public FragmentPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogoTop,
      @NonNull AppCompatTextView chooseYour, @NonNull ConstraintLayout clPlansDetails,
      @NonNull ProgressBar contentLoading, @NonNull FrameLayout flHeader,
      @NonNull LinearLayoutCompat llLifeTime, @NonNull LinearLayout llRestore,
      @NonNull LinearLayoutCompat llSixMonth, @NonNull LinearLayoutCompat llYearly,
      @NonNull AppCompatTextView txtGetStartedLifeTime,
      @NonNull AppCompatTextView txtGetStartedSixMonthly,
      @NonNull AppCompatTextView txtGetStartedYearly, @NonNull AppCompatTextView txtLifeTime,
      @NonNull AppCompatTextView txtLifeTimePrice,
      @NonNull AppCompatTextView txtRestorePurchase, @NonNull AppCompatTextView txtSixMonth,
      @NonNull AppCompatTextView txtSixMonthPrice, @NonNull AppCompatTextView txtYearly,
      @NonNull AppCompatTextView txtYearlyPrice) {
    this.rootView = rootView;
    this.appLogoTop = appLogoTop;
    this.chooseYour = chooseYour;
    this.clPlansDetails = clPlansDetails;
    this.contentLoading = contentLoading;
    this.flHeader = flHeader;
    this.llLifeTime = llLifeTime;
    this.llRestore = llRestore;
    this.llSixMonth = llSixMonth;
    this.llYearly = llYearly;
    this.txtGetStartedLifeTime = txtGetStartedLifeTime;
    this.txtGetStartedSixMonthly = txtGetStartedSixMonthly;
    this.txtGetStartedYearly = txtGetStartedYearly;
    this.txtLifeTime = txtLifeTime;
    this.txtLifeTimePrice = txtLifeTimePrice;
    this.txtRestorePurchase = txtRestorePurchase;
    this.txtSixMonth = txtSixMonth;
    this.txtSixMonthPrice = txtSixMonthPrice;
    this.txtYearly = txtYearly;
    this.txtYearlyPrice = txtYearlyPrice;
  }

  /**
   * Satisfies ViewBinding by returning the same root that bind cast, typed as ConstraintLayout so
   * callers need no cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards, so root
    // stays the layout's own top view; passing true to LayoutInflater would return the parent
    // instead and bind would search the wrong tree. The parent is still passed so layout params
    // are built for it.
    View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each lookup assigns id before searching, so after any break the code below the block reports
    // the exact absent view; for example, if txtSixMonth is missing, id holds R.id.txtSixMonth and
    // the lookups after it never run.
    missingId: {
      id = R.id.app_logo_top;
      // Searches only the descendants of rootView, not rootView itself, and yields null when no
      // view has the id, which is what each check below tests.
      ImageView appLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (appLogoTop == null) {
        break missingId;
      }

      id = R.id.choose_your;
      AppCompatTextView chooseYour = ViewBindings.findChildViewById(rootView, id);
      if (chooseYour == null) {
        break missingId;
      }

      id = R.id.clPlansDetails;
      ConstraintLayout clPlansDetails = ViewBindings.findChildViewById(rootView, id);
      if (clPlansDetails == null) {
        break missingId;
      }

      id = R.id.contentLoading;
      ProgressBar contentLoading = ViewBindings.findChildViewById(rootView, id);
      if (contentLoading == null) {
        break missingId;
      }

      id = R.id.flHeader;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.llLifeTime;
      LinearLayoutCompat llLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (llLifeTime == null) {
        break missingId;
      }

      id = R.id.llRestore;
      LinearLayout llRestore = ViewBindings.findChildViewById(rootView, id);
      if (llRestore == null) {
        break missingId;
      }

      id = R.id.llSixMonth;
      LinearLayoutCompat llSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (llSixMonth == null) {
        break missingId;
      }

      id = R.id.llYearly;
      LinearLayoutCompat llYearly = ViewBindings.findChildViewById(rootView, id);
      if (llYearly == null) {
        break missingId;
      }

      id = R.id.txtGetStartedLifeTime;
      AppCompatTextView txtGetStartedLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (txtGetStartedLifeTime == null) {
        break missingId;
      }

      id = R.id.txtGetStartedSixMonthly;
      AppCompatTextView txtGetStartedSixMonthly = ViewBindings.findChildViewById(rootView, id);
      if (txtGetStartedSixMonthly == null) {
        break missingId;
      }

      id = R.id.txtGetStartedYearly;
      AppCompatTextView txtGetStartedYearly = ViewBindings.findChildViewById(rootView, id);
      if (txtGetStartedYearly == null) {
        break missingId;
      }

      id = R.id.txtLifeTime;
      AppCompatTextView txtLifeTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLifeTime == null) {
        break missingId;
      }

      id = R.id.txtLifeTimePrice;
      AppCompatTextView txtLifeTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtLifeTimePrice == null) {
        break missingId;
      }

      id = R.id.txtRestorePurchase;
      AppCompatTextView txtRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (txtRestorePurchase == null) {
        break missingId;
      }

      id = R.id.txtSixMonth;
      AppCompatTextView txtSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtSixMonth == null) {
        break missingId;
      }

      id = R.id.txtSixMonthPrice;
      AppCompatTextView txtSixMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtSixMonthPrice == null) {
        break missingId;
      }

      id = R.id.txtYearly;
      AppCompatTextView txtYearly = ViewBindings.findChildViewById(rootView, id);
      if (txtYearly == null) {
        break missingId;
      }

      id = R.id.txtYearlyPrice;
      AppCompatTextView txtYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtYearlyPrice == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root cast happens only here, so a
      // mismatched root type surfaces after every child was found.
      return new FragmentPurchaseBinding((ConstraintLayout) rootView, appLogoTop, chooseYour,
          clPlansDetails, contentLoading, flHeader, llLifeTime, llRestore, llSixMonth, llYearly,
          txtGetStartedLifeTime, txtGetStartedSixMonthly, txtGetStartedYearly, txtLifeTime,
          txtLifeTimePrice, txtRestorePurchase, txtSixMonth, txtSixMonthPrice, txtYearly,
          txtYearlyPrice);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a layout change
    // that drops or renames a view shows up in the message by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
