/*
 * Loads images into ImageViews with Glide, and every loading method resolves the source the same
 * way. A String starting with "http" is loaded as given. Any other String is treated as a path and
 * appended to the fixed media host. Any non-String object is passed to Glide unchanged. The
 * methods differ only in the request options they add: an error drawable, blur, circle crop,
 * thumbnail, skipping the memory cache, or a fallback for the empty string. getUrl applies the
 * same prefix rule but only returns the string.
 */
package com.jalsaren.homelibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalsaren.homelibrary.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImgUtil {
    /**
     * Any failed load shows img_placeholder. The prefix test is case-sensitive and also matches
     * "https" URLs.
     */
    public static void loadImg(Context ct, Object s, ImageView photoView) {
        if (s instanceof String) {
            if (((String) s).startsWith("http")) {
                Glide.with(ct).load(s).error(R.drawable.img_placeholder).into(photoView);
            } else {
                // The path is appended as is, so it is expected to begin with "/": "/covers/a.jpg"
                // becomes the host followed by "/covers/a.jpg".
                Glide.with(ct).load("http://media.example" + s).error(R.drawable.img_placeholder).into(photoView);
            }
        } else {
            // Resource ids, Uris, Files and the like go straight to Glide; a null s also lands
            // here, because instanceof is false for null.
            Glide.with(ct).load(s).error(R.drawable.img_placeholder).into(photoView);
        }
    }

    /**
     * Blurs with the given radius on every branch and sets no error drawable, unlike loadImg.
     */
    public static void loadImgBlur(Context ct, Object s, ImageView photoView, int radius) {
        if (s instanceof String) {
            // The exact path "/default_avatar.png" is swapped for the bundled not_network_icon
            // instead of being fetched; it is still blurred.
            if (s.equals("/default_avatar.png")) {
                Glide.with(ct).load(R.mipmap.not_network_icon).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius))).into(photoView);
            } else if (((String) s).startsWith("http")) {
                Glide.with(ct).load(s).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius))).into(photoView);
            } else {
                Glide.with(ct).load("http://media.example" + s).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius))).into(photoView);
            }
        } else {
            Glide.with(ct).load(s).apply(RequestOptions.bitmapTransform(new BlurTransformation(radius))).into(photoView);
        }
    }

    /**
     * No error drawable is set here; emptyResource is used only for an empty string.
     */
    public static void loadImgWithEmpty(Context ct, Object s, ImageView photoView, int emptyResource) {
        if (s instanceof String) {
            // This test must run before the prefix test, or "" would be turned into the bare host
            // URL.
            if (((String) s).isEmpty()) {
                Glide.with(ct).load(emptyResource).into(photoView);
            } else if (((String) s).startsWith("http")) {
                Glide.with(ct).load(s).into(photoView);
            } else {
                Glide.with(ct).load("http://media.example" + s).into(photoView);
            }
        } else {
            Glide.with(ct).load(s).into(photoView);
        }
    }

    /**
     * Glide first shows a copy scaled by sizeMultiplier, e.g. 0.1f for a tenth-size preview, while
     * the full image loads.
     */
    public static void loadImgThumbnail(Context ct, Object s, ImageView photoView, float sizeMultiplier) {
        if (s instanceof String) {
            if (((String) s).startsWith("http")) {
                Glide.with(ct).load(s).thumbnail(sizeMultiplier).into(photoView);
            } else {
                Glide.with(ct).load("http://media.example" + s).thumbnail(sizeMultiplier).into(photoView);
            }
        } else {
            Glide.with(ct).load(s).thumbnail(sizeMultiplier).into(photoView);
        }
    }

    public static void loadAvatar(Context ct, Object s, ImageView photoView) {
        if (s instanceof String) {
            // As in loadImgBlur, the default avatar path maps to the local icon, here
            // circle-cropped.
            if (s.equals("/default_avatar.png")) {
                Glide.with(ct).load(R.mipmap.not_network_icon).apply(RequestOptions.circleCropTransform()).into(photoView);
            } else if (((String) s).startsWith("http")) {
                Glide.with(ct).load(s).apply(RequestOptions.circleCropTransform()).into(photoView);
            } else {
                Glide.with(ct).load("http://media.example" + s).apply(RequestOptions.circleCropTransform()).into(photoView);
            }
        } else {
            Glide.with(ct).load(s).apply(RequestOptions.circleCropTransform()).into(photoView);
        }
    }

    /**
     * Strings other than the default avatar are handed to loadAvatar, which applies the same URL
     * rule and circle crop.
     */
    public static void loadAvatarCircleCrop(Context ct, Object s, ImageView photoView) {
        if (s instanceof String) {
            if (s.equals("/default_avatar.png")) {
                Glide.with(ct).load(R.mipmap.not_network_icon).apply(RequestOptions.circleCropTransform()).into(photoView);
            }else {
                loadAvatar(ct, s, photoView);
            }
        } else {
            Glide.with(ct).load(s).apply(RequestOptions.circleCropTransform()).into(photoView);
        }
    }

    /**
     * Only the memory cache is bypassed on each call; Glide's disk cache still applies under its
     * defaults.
     */
    public static void loadImgMemoryCacheFalse(Context ct, Object s, ImageView photoView) {
        if (s instanceof String) {
            if (((String) s).startsWith("http")) {
                Glide.with(ct).load(s).apply(new RequestOptions().skipMemoryCache(true)).into(photoView);
            } else {
                Glide.with(ct).load("http://media.example" + s).apply(new RequestOptions().skipMemoryCache(true)).into(photoView);
            }
        } else {
            Glide.with(ct).load(s).apply(new RequestOptions().skipMemoryCache(true)).into(photoView);
        }
    }

    /**
     * Same resolution as loadImg, but with a caller-chosen error drawable in place of
     * img_placeholder.
     */
    public static void loadImgWithError(Context ct, Object s, ImageView photoView, int errorResource) {
        if (s instanceof String) {
            if (((String) s).startsWith("http")) {
                Glide.with(ct).load(s).error(errorResource).into(photoView);
            } else {
                Glide.with(ct).load("http://media.example" + s).error(errorResource).into(photoView);
            }
        } else {
            Glide.with(ct).load(s).error(errorResource).into(photoView);
        }
    }

    /**
     * url must be non-null, since startsWith is called on it; "/a.png" returns the host plus
     * "/a.png".
     */
    public static String getUrl(String url){
        if (!url.startsWith("http")){
            url="http://media.example"+url;
        }
        return url;
    }
}
