// Stand-in for the share SDK's com.umeng.socialize.bean.SHARE_MEDIA: the share targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
