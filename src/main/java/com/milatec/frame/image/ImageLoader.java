package com.milatec.frame.image;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads images into views through Glide, which also caches them.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * @param res shown while loading and when the load fails; 0 = none
     */
    public static void loadUrl2Image(String url, ImageView view, @DrawableRes int res) {
        DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(url).dontAnimate();
        if (res != 0) {
            request = request.placeholder(res).error(res);
        }
        request.into(view);
    }

    /**
     * @param placeholder shown until the drawable is loaded; 0 = none
     */
    public static void loadResId2Image(@DrawableRes int resId, ImageView view, @DrawableRes int placeholder) {
        DrawableRequestBuilder<Integer> request = Glide.with(view.getContext()).load(resId).dontAnimate();
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        request.into(view);
    }
}
