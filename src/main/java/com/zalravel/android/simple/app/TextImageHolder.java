/*
 * Holds an ImageView and a TextView so found views can be reused.
 */
package com.zalravel.android.simple.app;

import android.widget.ImageView;
import android.widget.TextView;

class TextImageHolder {
    ImageView imageView;
    TextView text;
}
