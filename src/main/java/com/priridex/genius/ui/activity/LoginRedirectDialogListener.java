/*
 * Dialog button handler for OtherPersonActivity that opens LogActivity and finishes the current
 * screen, whichever button was pressed.
 */
package com.priridex.genius.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.priridex.genius.ui.activity.login.LogActivity;

class LoginRedirectDialogListener implements DialogInterface.OnClickListener {
    final OtherPersonActivity otherPersonActivity;

    LoginRedirectDialogListener(OtherPersonActivity activity) {
        otherPersonActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(otherPersonActivity.getApplicationContext(), LogActivity.class);
        otherPersonActivity.startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving the login screen does not
        // return here.
        otherPersonActivity.finish();
    }
}
