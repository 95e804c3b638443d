package com.zalravel.android.simple.app;

import android.widget.TextView;

/**
 * Holds five text views for one row.
 */
class FiveTextHolder {
    TextView firstView;
    TextView secondView;
    TextView thirdView;
    TextView fourthView;
    TextView fifthView;
}
