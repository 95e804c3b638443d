/*
 * Dialog button listener that places a phone call: on click it builds an
 * android.intent.action.CALL intent with a tel: URI of the stored number and starts it from the
 * owning WebUrlHandler's context. The number goes into the URI as given.
 */
package com.zalravel.android.simple.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener implements DialogInterface.OnClickListener {
    final WebUrlHandler owner;
    private final String phoneNumber;

    DialPhoneListener(WebUrlHandler owner, String phoneNumber) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phoneNumber));
        this.owner.getContext().startActivity(i);
    }
}
