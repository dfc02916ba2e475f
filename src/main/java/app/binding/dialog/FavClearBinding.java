/*
 * Holds typed references to the views of the favourites-clearing layout, so callers do not repeat
 * id lookups. Both inflate overloads end in bind, which looks up seven child views by id in a
 * fixed order and passes them, with the root cast to RelativeLayout, to the constructor. Binding
 * is all-or-nothing: the first missing view aborts it with a NullPointerException, so a returned
 * binding always has every field set, and the final fields never change afterwards.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotec.androidx.videoplayer.views.SplashSubBtnTextView;
import com.megatvplussmartv.main.purple.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FavClearBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SplashSubBtnTextView textClearAllFav;

  @NonNull
  public final SplashSubBtnTextView textClearLive247Fav;

  @NonNull
  public final SplashSubBtnTextView textClearLiveFav;

  @NonNull
  public final SplashSubBtnTextView textClearMovieFav;

  @NonNull
  public final SplashSubBtnTextView textClearSeriesFav;

  @NonNull
  public final TextView textNoData;

  @NonNull
  public final SplashSubBtnTextView textSyncFav;

  /**
   * Arguments are stored by position, and six of them share the type SplashSubBtnTextView, so
   * swapping two still compiles but wires buttons to the wrong fields.
   */
  public FavClearBinding(@NonNull RelativeLayout rootView,
      @NonNull SplashSubBtnTextView textClearallfav,
      @NonNull SplashSubBtnTextView textClearlive247fav,
      @NonNull SplashSubBtnTextView textClearlivefav,
      @NonNull SplashSubBtnTextView textClearmoviefav,
      @NonNull SplashSubBtnTextView textClearseriesfav, @NonNull TextView textNoData,
      @NonNull SplashSubBtnTextView textSyncfav) {
    this.rootView = rootView;
    this.textClearAllFav = textClearallfav;
    this.textClearLive247Fav = textClearlive247fav;
    this.textClearLiveFav = textClearlivefav;
    this.textClearMovieFav = textClearmoviefav;
    this.textClearSeriesFav = textClearseriesfav;
    this.textNoData = textNoData;
    this.textSyncFav = textSyncfav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the inflater has no
   * container to build the root's layout params from.
   */
  @NonNull
  public static FavClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater but always with false, so it only supplies layout params for
   * the root, and attaching happens here through addView. parent must be non-null whenever
   * attachToParent is true, because it is dereferenced then.
   */
  @NonNull
  public static FavClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fav_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavClearBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view breaks out with its id.
    int id;
    // The block ends in a return, so the code after it runs only through a break.
    missingId: {
      id = R.id.text_clearallfav;
      SplashSubBtnTextView textClearallfav = ViewBindings.findChildViewById(rootView, id);
      if (textClearallfav == null) {
        break missingId;
      }

      id = R.id.text_clearlive247fav;
      SplashSubBtnTextView textClearlive247fav = ViewBindings.findChildViewById(rootView, id);
      if (textClearlive247fav == null) {
        break missingId;
      }

      id = R.id.text_clearlivefav;
      SplashSubBtnTextView textClearlivefav = ViewBindings.findChildViewById(rootView, id);
      if (textClearlivefav == null) {
        break missingId;
      }

      id = R.id.text_clearmoviefav;
      SplashSubBtnTextView textClearmoviefav = ViewBindings.findChildViewById(rootView, id);
      if (textClearmoviefav == null) {
        break missingId;
      }

      id = R.id.text_clearseriesfav;
      SplashSubBtnTextView textClearseriesfav = ViewBindings.findChildViewById(rootView, id);
      if (textClearseriesfav == null) {
        break missingId;
      }

      id = R.id.text_no_data;
      TextView textNoData = ViewBindings.findChildViewById(rootView, id);
      if (textNoData == null) {
        break missingId;
      }

      id = R.id.text_syncfav;
      SplashSubBtnTextView textSyncfav = ViewBindings.findChildViewById(rootView, id);
      if (textSyncfav == null) {
        break missingId;
      }

      // The lookups never check the root's own type, so this cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FavClearBinding((RelativeLayout) rootView, textClearallfav, textClearlive247fav,
          textClearlivefav, textClearmoviefav, textClearseriesfav, textNoData, textSyncfav);
    }
    // Only the first missing view is reported. For example, if text_clearallfav and
    // text_clearlive247fav are found but text_clearlivefav is not, id holds R.id.text_clearlivefav
    // here and the message ends with id/text_clearlivefav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
