package com.zalravel.android.simple.config.ztscgenuiphone;

/**
 * Both callbacks are empty, so responses and errors are dropped.
 */
class StringRequestCallback extends com.lidroid.xutils.d.a.d<String> {
    final ManageStockPage page;

    StringRequestCallback(ManageStockPage manageStockPage) {
        this.page = manageStockPage;
    }

    @Override
    public void a(com.lidroid.xutils.d.e<String> response) {
    }

    @Override
    public void a(com.lidroid.xutils.c.c_2 error, String str) {
    }
}
