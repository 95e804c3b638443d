/*
 * Holds a name, an image, a child layout and an arrow view so found views can be reused.
 */
package com.zalravel.android.simple.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LayoutHolder {
    TextView nameView;
    ImageView imageView;
    LinearLayout childLayout;
    ImageView arrowView;
}
