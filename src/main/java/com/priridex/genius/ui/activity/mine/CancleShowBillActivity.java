/*
 * Asks the user to confirm turning off bill showing. ViewUtils.inject fills the annotated fields
 * and wires the click annotation after the layout is set. In onClick, back and "keep showing" only
 * finish the screen. The "don't show" button calls closeShowBill, which sends status "CLOSE" with
 * the stored cookie and hands the reply to CancelShowBillCallback.
 */
package com.priridex.genius.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.net.UserService;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 取消晒单Activity
 * 
 */
public class CancleShowBillActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.back_left)
    View backLeftView;

    @ViewInject(R.id.tv_title_topbar)
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_show_bill);
        // Injection looks up the views in the current content view, so it must come after
        // setContentView and before initViews, which uses the injected fields.
        ViewUtils.inject(this);
        initViews();
    }

    private void initViews() {
        backLeftView.setVisibility(View.VISIBLE);
        titleView.setText("取消晒单");
    }

    /**
     * The annotation routes these three ids here. bt_cancle keeps bill showing on, and bt_not_show
     * turns it off.
     */
    @OnClick({ R.id.bt_cancle, R.id.bt_not_show, R.id.back_left })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 返回
            case R.id.back_left:
                finish();
                break;
            // 取消晒单
            case R.id.bt_not_show:
                closeShowBill();
                break;
            // 保持晒单
            case R.id.bt_cancle:
                finish();
                break;
        }
    }

    /**
     * 关闭晒单
     */
    protected void closeShowBill() {
        showMessage("正在处理中...");
        // The status string "CLOSE" is the counterpart of the "OPEN" that the agreement screen
        // sends.
        UserService.setShowBillStatus(PrefsHelper.getStoredCookie(this), "CLOSE", new CancelShowBillCallback(this));
    }

}
