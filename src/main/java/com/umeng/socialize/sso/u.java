package com.umeng.socialize.sso;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Calls back into the given p only on a successful completion that carries a uid; every other
 * callback is ignored.
 */
class u implements SocializeListeners.UMAuthListener {

    final p a;

    u(p parent) {
        this.a = parent;
    }

    @Override
    public void a(com.umeng.socialize.bean.h platform) {
    }

    @Override
    public void b(com.umeng.socialize.bean.h platform) {
    }

    @Override
    public void a(Bundle values, com.umeng.socialize.bean.h platform) {

        // Only a non-empty uid counts as success; a missing or empty uid shows the toast instead
        // of calling r().
        if (!TextUtils.isEmpty(values.getString("uid"))) {
            a.r();
        } else {
            Toast.makeText(a.c, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(com.umeng.socialize.a.a_2 error, com.umeng.socialize.bean.h platform) {
    }

}
