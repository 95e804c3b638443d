/*
 * Click handler for the comment button in StockInfoPage's bottom bar. A temporary user only gets a
 * short toast and nothing opens; anyone else gets CommentActivity started for the stock currently
 * shown.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.priridex.genius.ui.activity.CommentActivity;
import com.priridex.genius.util.PrefsHelper;

class CommentClickListener implements View.OnClickListener {
    CommentClickListener(StockInfoPage stockInfoPage) {
        this.owner = stockInfoPage;
    }

    final StockInfoPage owner;

    @Override
    public void onClick(View v) {
        if (PrefsHelper.isTempUser(owner.getContext())) {
            Toast.makeText(owner.getContext(), "你还未登录!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(owner.getContext(), CommentActivity.class);
            // The flag and parentId extras are fixed values, so stockCode is the only extra that
            // differs between clicks.
            intent.putExtra("flag", 6);
            intent.putExtra("stockCode", owner.getCurrStockStruct().code); // the stock on show
            intent.putExtra("parentId", 0);
            owner.getContext().startActivity(intent);
        }
    }
}
