// Stand-in for the UMeng share SDK (com.umeng.socialize), which is not served here: only the members this app calls.
package com.umeng.socialize.bean;

/** Share targets. */
public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
