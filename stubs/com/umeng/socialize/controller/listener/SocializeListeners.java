// Stand-in for Umeng's social SDK (a vendor service): the callbacks of sign-in, profile and share.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class SocializeListeners {

    /**
     * Default empty bodies let a listener leave out callbacks; Umeng's SDK declares these as plain
     * interface methods that each must be implemented.
     */
    public interface UMAuthListener {
        default void onStart(SHARE_MEDIA platform) {}
        default void onComplete(Bundle values, SHARE_MEDIA platform) {}
        default void onError(SocializeException e, SHARE_MEDIA platform) {}
        default void onCancel(SHARE_MEDIA platform) {}
    }

    public interface UMDataListener {
        void onStart();

        void onComplete(int status, Map<String, Object> info);
    }

    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int status);
    }
}
