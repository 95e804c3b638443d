/*
 * Writes the order page's stored volume into its volume field; the field must already exist, since
 * it is not checked for null.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

class UpdateTextRunnable implements Runnable {

    final GjscJYBuyOrSell sell;

    UpdateTextRunnable(GjscJYBuyOrSell sell) {
        this.sell = sell;
    }

    @Override
    public void run() {

        sell.volumeEdit.setText(sell.volume);

    }
}
