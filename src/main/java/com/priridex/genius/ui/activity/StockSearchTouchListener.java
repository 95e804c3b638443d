package com.priridex.genius.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Opens the stock search helper on touch without raising the soft keyboard.
 */
class StockSearchTouchListener implements View.OnTouchListener {
    final StockActivity stockActivity;

    StockSearchTouchListener(StockActivity activity) {
        stockActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        stockActivity.keywordEdit.setFocusable(true);
        stockActivity.keywordEdit.setFocusableInTouchMode(true);
        stockActivity.keywordEdit.requestFocus();

        int inputType = stockActivity.keywordEdit.getInputType();
        //reset the input type, so that will not call-up soft keyboard
        stockActivity.keywordEdit.setInputType(0);

        stockActivity.stockSearchHelper.show();

        //below restore the original input type else cannot call-up soft keyboard later on
        stockActivity.keywordEdit.setInputType(inputType);
        int iL = stockActivity.keywordEdit.getText().length();
        // Puts the cursor at the end of the current text.
        stockActivity.keywordEdit.setSelection(iL);
        // Returning false lets the view handle the touch normally.
        return false;
    }
}
