// Stand-in for Umeng's social SDK (share and third-party sign-in, vendor services that are not rebuilt).
// Signing in with a platform always succeeds for the device's one account there; its profile carries a
// nickname and that uid. A share is recorded and reported done. No platform app is involved, so there is
// no SSO result to hand back (getSsoHandler gives null).
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
    public static final List<String> SHARED = new ArrayList<String>();
    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;
    private UMImage shareImage;

    public static class SocializeConfig {
        public UMSsoHandler getSsoHandler(int requestCode) {
            return null;
        }
    }

    public SocializeConfig getConfig() {
        return config;
    }

    private static String uid(SHARE_MEDIA platform) {
        return platform.name().toLowerCase() + "-device-account";
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        Bundle values = new Bundle();
        values.putString("uid", uid(platform));
        values.putString("openid", uid(platform));
        values.putString("access_token", "token-" + uid(platform));
        listener.onComplete(values, platform);
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("uid", uid(platform));
        info.put("openid", uid(platform));
        info.put(platform == SHARE_MEDIA.WEIXIN ? "nickname" : "screen_name", platform.name().toLowerCase() + "用户");
        info.put(platform == SHARE_MEDIA.WEIXIN ? "headimgurl" : "profile_image_url", "");
        listener.onComplete(200, info);
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMImage image) {
        shareImage = image;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        SHARED.add(platform + ": " + shareContent + (shareImage == null ? "" : " " + shareImage.url));
        listener.onComplete(platform, 200);
    }
}
