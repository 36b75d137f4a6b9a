/* Stand-in for the Tuya DecryptImageView (not served here): a Fresco SimpleDraweeView that also takes "<url>" plus the key of an encrypted alarm picture; the stand-in's pictures are not encrypted, so the URL is loaded as is. */
package com.tuya.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class DecryptImageView extends SimpleDraweeView {
    public DecryptImageView(Context context) {
        super(context);
    }

    public DecryptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecryptImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Loads url; key would decrypt it, but the stand-in's pictures are not encrypted. */
    public void setImageURI(String url, byte[] key) {
        setImageURI(url == null ? null : Uri.parse(url), null);
    }
}
