/*
 * Puts profile values into views: a gender icon, a nickname with a phone fallback, a circular
 * avatar and a description. It also builds a share listener that reports success or failure in a
 * toast. The methods are independent and keep no state.
 */
package com.jalsaren.homelibrary.my;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalsaren.homelibrary.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SetMessage {

    //设置性别图片
    public void setsex(String ssex, ImageView sex) {
        // Only the exact string "0" picks R.mipmap.nan; every other value, including an empty one,
        // picks nv; a null ssex throws.
        if (ssex.equals("0")) {
            sex.setImageResource(R.mipmap.nan);
        } else {
            sex.setImageResource(R.mipmap.nv);
        }
    }

    //设置昵称
    public void setnickname(String snickname, TextView nickname, String sphone) {
        // snickname must be non-null because equals runs first; an empty nickname shows the phone
        // number instead.
        if (snickname.equals("") || TextUtils.isEmpty(snickname)) {
            nickname.setText(sphone);
        } else {
            nickname.setText(snickname);
        }
    }

    //设置头像
    public void setavatar_img(String avatar_img, ImageView iv_headimage, Context context) {
        // Any path other than exactly "/default_avatar.png" is loaded as given; both branches crop
        // the image into a circle.
        if (!avatar_img.equals("/default_avatar.png")) {
            Glide.with(context).load(avatar_img).apply(RequestOptions.circleCropTransform()).into(iv_headimage);
        } else {
            Glide.with(context).load(R.mipmap.not_network_icon).apply(RequestOptions.circleCropTransform()).into(iv_headimage);
        }
    }

    //设置个人简介
    public void setPerson_desc(String person_desc, TextView gerenjiaj) {
        // A null or empty description leaves the view's current text in place.
        if (!TextUtils.isEmpty(person_desc)) {
            gerenjiaj.setText(person_desc);
        }
    }

    public UMShareListener umshare(final Context context) {
        // onResult and onError each show a long toast, and the error toast appends the throwable's
        // message; onStart and onCancel do nothing.
        UMShareListener umShareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(context, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            /**
             * @descrption 分享取消的回调
             * @param platform 平台类型
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        };
        return umShareListener;
    }
}
