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
    public void a(com.umeng.socialize.bean.h platform) {
    }

    @Override
    public void b(com.umeng.socialize.bean.h platform) {
    }

    @Override
    public void a(Bundle values, com.umeng.socialize.bean.h platform) {
        // A null bundle or one without a uid key is ignored silently; otherwise the uid and the
        // stored image go to a.a.
        if (values != null && values.containsKey("uid")) {
            String uid = values.getString("uid");
            a.a(b, uid, new x(this));
        }
    }

    @Override
    public void a(com.umeng.socialize.a.a_2 error, com.umeng.socialize.bean.h platform) {
    }
}
