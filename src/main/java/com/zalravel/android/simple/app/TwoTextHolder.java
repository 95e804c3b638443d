/*
 * Holds a name and a value TextView so found views can be reused.
 */
package com.zalravel.android.simple.app;

import android.widget.TextView;

class TwoTextHolder {
    TextView nameView;
    TextView valueView;
}
