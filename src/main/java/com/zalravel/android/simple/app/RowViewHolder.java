/*
 * Holds name, value and change TextViews and an icon so found views can be reused.
 */
package com.zalravel.android.simple.app;

import android.widget.ImageView;
import android.widget.TextView;

class RowViewHolder {
    TextView nameView;
    TextView valueView;
    TextView changeView;
    ImageView iconView;
}
