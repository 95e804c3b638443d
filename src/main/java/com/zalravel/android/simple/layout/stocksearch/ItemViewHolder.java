/*
 * Holds one search result row's icon and its name, code and market text views.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    ImageView icon;
    TextView nameText;
    TextView codeText;
    TextView marketText;
}
