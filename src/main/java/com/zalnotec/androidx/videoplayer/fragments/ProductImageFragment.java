/*
 * Shows one theme as a tile. newInstance stores a data object and a target size in fields,
 * onCreateView inflates the theme item layout, and bindViews fills it only when the data is a
 * ThemeModel. The image is sized a little under the given size and loaded by Glide from a bundled
 * asset named after the theme, with rounded corners. The applied marker shows only when the theme
 * matches the user's selected theme (custom themes on) or the remote config's default layout, and
 * is hidden when there is no remote config.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.models.ThemeModel;
import com.megatvplussmartv.main.purple.R;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class ProductImageFragment extends Fragment {
    public int height, width;
    public ImageView productImage;
    public Object content;
    public static final String TAG = "TestFragment";
    public View labelView;
    public View appliedView;
    public ConstraintLayout constraintLayout;

    /**
     * Data and size go straight into fields rather than an arguments bundle, so they exist only on
     * this instance.
     */
    public static ProductImageFragment newInstance(Object data, Context context, int height, int width) {
        Log.e(TAG, "newInstance: called");

        ProductImageFragment productImageFragment = new ProductImageFragment();
        productImageFragment.content = data;
        productImageFragment.height = height;
        productImageFragment.width = width;

        return productImageFragment;
    }

    @Override
    public void onCreate ( Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the content, height and width held
        // in fields stay set when the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        final ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.layout_themes_items, container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Runs from onCreateView after inflation; null content or content that is not a ThemeModel
     * leaves every view as the layout defines it.
     */
    public final void bindViews(final ViewGroup rootview) {
        productImage = rootview.findViewById(R.id.iv_product_image);
        labelView = rootview.findViewById(R.id.label_view);
        appliedView = rootview.findViewById(R.id.txt_applied);

        if (content != null) {
            try {
                if (content instanceof ThemeModel) {
                    ThemeModel themeModel = (ThemeModel) content;

                    RemoteConfigModel remoteConfigModel = MyApplication.getRemoteConfig();
                    if (remoteConfigModel != null) {
                        // With custom themes on, the saved theme name decides, compared ignoring
                        // case, so a saved "Dark" marks the theme named "DARK" as applied.
                        if (MyApplication.getInstance().getPrefManager().isCustomThemeEnabled()) {
                            String selectedThemeName = MyApplication.getInstance().getPrefManager().getSelectedThemeName();
                            if (selectedThemeName.equalsIgnoreCase(themeModel.getTheme_name()))
                                appliedView.setVisibility(View.VISIBLE);
                            else
                                appliedView.setVisibility(View.GONE);
                        } else {
                            // Without custom themes, the remote default layout name decides; a
                            // null name hides the marker instead of failing the comparison.
                            if (remoteConfigModel.getTheme_default_layout() != null) {
                                if (remoteConfigModel.getTheme_default_layout()
                                        .equalsIgnoreCase(themeModel.getTheme_name()))
                                    appliedView.setVisibility(View.VISIBLE);
                                else
                                    appliedView.setVisibility(View.GONE);
                            } else
                                appliedView.setVisibility(View.GONE);
                        }
                    } else
                        appliedView.setVisibility(View.GONE);

                    ViewGroup.LayoutParams params = productImage.getLayoutParams();
                    // Shrinks the image 10 px in each dimension, so a 300 x 200 slot gives a 290 x
                    // 190 image.
                    params.width = width - 10;
                    params.height = height - 10;

                    productImage.setLayoutParams(params);

                    Glide.with(requireContext())
                            .load(Uri.parse(String.format("file:///android_asset/%s.jpg",
                                    themeModel.getTheme_name().replace("NUL", "NONX"))))
                            .transform(new RoundedCorners(15))
                            .into(productImage);
                }
            } catch (Exception e) {
                // Any exception is only printed, so the steps after the failing one are skipped
                // and the fragment still shows its view.
                e.printStackTrace();
            }
        }
    }
}
