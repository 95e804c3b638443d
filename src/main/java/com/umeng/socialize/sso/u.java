/*
 * Auth callback that acts only when authorization completes: a non-empty uid in the result bundle
 * triggers r() on the owning p, and anything else shows a short failure toast using its c as
 * context.
 */
package com.umeng.socialize.sso;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

class u implements SocializeListeners.UMAuthListener {

    final p a;

    u(p parent) {
        this.a = parent;
    }

    @Override
    public void onStart(com.umeng.socialize.bean.SHARE_MEDIA platform) {
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(Bundle values, com.umeng.socialize.bean.SHARE_MEDIA platform) {

        // A missing uid key yields null, which isEmpty treats like an empty string, so both cases
        // show the toast.
        if (!TextUtils.isEmpty(values.getString("uid"))) {
            a.r();
        } else {
            Toast.makeText(a.c, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(com.umeng.socialize.exception.SocializeException error, com.umeng.socialize.bean.SHARE_MEDIA platform) {
    }

}
