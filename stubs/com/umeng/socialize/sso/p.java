// Stand-in for Umeng's social SDK: its QQ sign-in handler under the shrunk name its listeners u and w call.
// Nothing in the app creates it; it holds only what u and w use.
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.media.UMImage;

class p extends UMSsoHandler {
    Context c;

    void r() {
    }

    void a(UMImage image, String uid, x listener) {
    }
}
