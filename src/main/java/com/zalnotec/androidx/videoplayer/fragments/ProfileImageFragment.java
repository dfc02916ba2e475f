/*
 * Shows one profile thumbnail as a tile. newInstance stores a data object and a target size in
 * fields, and onCreateView inflates the profile item layout and binds it. When the data is a
 * ThemeModel, the image is sized under the given size and Glide loads the model's thumbnail into
 * it.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.zalnotec.androidx.videoplayer.models.ThemeModel;
import com.megatvplussmartv.main.purple.R;

public final class ProfileImageFragment extends Fragment {
    public int height, width;
    public ImageView productImage;
    public Object content;
    public static final String TAG = "TestFragment";
    public View labelView;
    public View appliedView;
    public ConstraintLayout constraintLayout;

    public static ProfileImageFragment newInstance(Object data, Context context, int height, int width) {
        Log.e(TAG, "newInstance: called");

        ProfileImageFragment fragment = new ProfileImageFragment();
        fragment.content = data;
        fragment.height = height;
        fragment.width = width;

        return fragment;
    }

    @Override
    public void onCreate ( Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        final ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.layout_profile_items, container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Unlike the theme tile, this sets no applied marker and no rounded corners; null or
     * non-ThemeModel content leaves the views as inflated.
     */
    private void bindViews(final ViewGroup rootview) {
        productImage = rootview.findViewById(R.id.iv_product_image);
        labelView = rootview.findViewById(R.id.label_view);
        appliedView = rootview.findViewById(R.id.txt_applied);


        if (content != null) {
            try {
                if (content instanceof ThemeModel) {
                    ThemeModel themeModel = (ThemeModel) content;

                    ViewGroup.LayoutParams params = productImage.getLayoutParams();
                    // Shrinks the image 60 px in each dimension, so a 300 x 200 slot gives a 240 x
                    // 140 image.
                    params.width = width - 60;
                    params.height = height - 60;

                    productImage.setLayoutParams(params);

                    // Glide loads whatever getTheme_thumb returns directly, with no asset path
                    // built from the name.
                    Glide.with(requireContext())
                            .load(themeModel.getTheme_thumb())
                            .into(productImage);
                }
            } catch (Exception e) {
                // Any exception, such as a failed layout lookup, is only printed, and the view is
                // still returned.
                e.printStackTrace();
            }
        }
    }
}
