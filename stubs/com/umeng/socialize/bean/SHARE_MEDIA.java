// Stand-in for Umeng's social SDK (share and third-party sign-in, a vendor service): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
