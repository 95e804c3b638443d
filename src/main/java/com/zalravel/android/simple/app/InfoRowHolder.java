package com.zalravel.android.simple.app;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one info row's views: title, time and the download mark.
 */
class InfoRowHolder {
    TextView titleView;
    TextView timeView;
    ImageView downloadView;
}
