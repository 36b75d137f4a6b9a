/* Stand-in for the Umeng share SDK (not served here): the share targets the app names. */
package com.umeng.socialize.bean;

/** The platforms the app shares to or logs in with. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
