/*
 * Holds five TextView references so views found once can be reused without repeated lookups.
 */
package com.zalravel.android.simple.app;

import android.widget.TextView;

class FiveTextHolder {
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
}
