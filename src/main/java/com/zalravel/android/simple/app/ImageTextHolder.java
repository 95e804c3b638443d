/*
 * Holds an icon ImageView and a value TextView so found views can be reused.
 */
package com.zalravel.android.simple.app;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
    ImageView iconView;
    TextView valueView;
}
