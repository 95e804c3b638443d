package com.zalravel.android.simple.app;

import android.widget.TextView;

/**
 * Holds three text views for one row.
 */
class TextTripleHolder {
    TextView firstView;
    TextView secondView;
    TextView thirdView;
}
