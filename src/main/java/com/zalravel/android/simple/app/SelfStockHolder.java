package com.zalravel.android.simple.app;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one user-stock row's views: mark, name, code, price, rise price and change.
 */
class SelfStockHolder {
    ImageView markView;
    TextView nameView;
    TextView codeView;
    TextView priceView;
    TextView upPriceView;
    TextView changeView;
}
