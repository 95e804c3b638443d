/*
 * Holds three TextView references so found views can be reused.
 */
package com.zalravel.android.simple.app;

import android.widget.TextView;

class TextTripleHolder {
    TextView text1;
    TextView text2;
    TextView text3;
}
