/*
 * Auth callback that, once authorization completes with a uid, passes the image captured at
 * construction, that uid and a new x continuation to a(...) on the owning p; start, cancel and
 * error events are ignored.
 */
package com.umeng.socialize.sso;

import android.os.Bundle;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

class w implements SocializeListeners.UMAuthListener {

    final p a;
    private final UMImage b;

    w(p parent, UMImage image) {
        this.a = parent;
        this.b = image;
    }

    @Override
    public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(Bundle values, com.umeng.socialize.bean.SHARE_MEDIA platform) {
        // A null bundle or one without the uid key does nothing, whereas a present but empty uid
        // is still forwarded.
        if (values != null && values.containsKey("uid")) {
            String uid = values.getString("uid");
            a.a(b, uid, new x(this));
        }
    }

    @Override
    public void onError(com.umeng.socialize.exception.SocializeException error, com.umeng.socialize.bean.SHARE_MEDIA platform) {
    }
}
