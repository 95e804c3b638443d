package com.zalravel.android.simple.app;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a title, an icon, a child container and an arrow view.
 */
class LayoutHolder {
    TextView titleView;
    ImageView iconView;
    LinearLayout container;
    ImageView arrowView;
}
