// Stand-in for Umeng's social SDK (a vendor service): the image that goes with a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
