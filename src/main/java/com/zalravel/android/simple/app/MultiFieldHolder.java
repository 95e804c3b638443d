/*
 * Holds a name and value TextView plus five ImageViews so found views can be reused.
 */
package com.zalravel.android.simple.app;

import android.widget.ImageView;
import android.widget.TextView;

class MultiFieldHolder {
    TextView nameView;
    TextView valueView;
    ImageView iconView;
    ImageView iconViewTwo;
    ImageView iconViewThree;
    ImageView iconViewFour;
    ImageView iconViewFive;
}
