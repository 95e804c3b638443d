package com.zalravel.android.simple.layout.userstock;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.trade2.PagedTableLayout;

public class AccountPage extends BasePageLayout {
    protected LinearLayout assetRow;
    protected LinearLayout transferRow;
    protected LinearLayout marginRow;
    protected LinearLayout contentLayout;
    protected int rowHeight = this.record.dpToPx(51);
    protected boolean marginMode = false;
    protected View.OnClickListener clickListener = new AccountPageClickListener(this);

    public AccountPage(Activity paramActivity, View paramView, int paramInt, PageContext paramPageContext) {
        super(paramActivity, paramView, paramPageContext, paramInt, false);
        this.pageParams.pageType = paramInt;
        onInit();
    }

    public void onInit() {
        removeAllViews();
        setOrientation(1);
        int i = AppUtil2.getColor(getContext(), "tzt_htscStyleHq_grzc_bgcolor");
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(GetBodyWidth(), this.rowHeight);
        this.assetRow = new LinearLayout(getContext());
        this.assetRow.setLayoutParams(localLayoutParams);
        this.assetRow.setBackgroundColor(i);
        this.assetRow.setOrientation(1);
        this.assetRow.addView(createRow("查看个人资产"));
        this.assetRow.addView(createDivider());
        this.assetRow.setOnClickListener(this.clickListener);
        this.transferRow = new LinearLayout(getContext());
        this.transferRow.setLayoutParams(localLayoutParams);
        this.transferRow.setBackgroundColor(i);
        this.transferRow.setOrientation(1);
        this.transferRow.addView(createRow("银证转账"));
        this.transferRow.addView(createDivider());
        this.transferRow.setOnClickListener(this.clickListener);
        if (this.record.loginRetryCount != 0) {
            this.marginRow = new LinearLayout(getContext());
            this.marginRow.setLayoutParams(localLayoutParams);
            this.marginRow.setBackgroundColor(i);
            this.marginRow.setOrientation(1);
            this.marginRow.addView(createRow("切换至融资融券账户"));
            this.marginRow.setOnClickListener(this.clickListener);
        }
        addView(this.assetRow);
        addView(this.transferRow);
        if (this.marginRow != null) addView(this.marginRow);
        loadPage(2107);
    }

    protected void loadPage(int paramInt) {
        int i = GetBodyHeight() - this.rowHeight * 3;
        if (this.record.loginRetryCount == 0)
            i = GetBodyHeight() - this.rowHeight * 2;
        if (this.contentLayout != null) {
            this.contentLayout.removeAllViews();
        } else {
            this.contentLayout = new LinearLayout(getContext());
            this.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), i));
            addView(this.contentLayout);
        }
        AppUtil2.setParam("PARAM_TRADETABLETWICECLICK", "1");
        PagedTableLayout localStockTablePage = new PagedTableLayout(AppManager.activity, this.record.getPageFromView(this.m_pView), paramInt, new PageContext(0, 0, GetBodyWidth(), i));
        if ((localStockTablePage != null) && ((localStockTablePage instanceof BasePage)))
            ((BasePage) localStockTablePage).createReq(false);
        this.contentLayout.addView(localStockTablePage);
    }

    private View createIcon() {
        ImageView localImageView = new ImageView(getContext());
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        localLayoutParams.leftMargin = this.record.dpToPx(20);
        localImageView.setLayoutParams(localLayoutParams);
        localImageView.setImageResource(AppUtil2.getDrawableId(getContext(), "tzttradeccinfolog"));
        return localImageView;
    }

    protected View createRow(String paramString) {
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(GetBodyWidth(), -1);
        localLayoutParams.weight = 1.0F;
        localLayoutParams.gravity = 16;
        LinearLayout localLinearLayout = new LinearLayout(getContext());
        localLinearLayout.setOrientation(0);
        localLinearLayout.setLayoutParams(localLayoutParams);
        localLinearLayout.setGravity(16);
        localLinearLayout.addView(createIcon());
        TextView localTextView = new TextView(getContext());
        localTextView.setLayoutParams(localLayoutParams);
        localTextView.setGravity(16);
        localTextView.setText(paramString);
        localTextView.setTextSize(this.record.fontSizeA + 2);
        localTextView.setPadding(this.record.dpToPx(10), 0, 0, 0);
        localLinearLayout.addView(localTextView);
        return localLinearLayout;
    }

    protected View createDivider() {
        TextView localTextView = new TextView(getContext());
        localTextView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), this.record.dpToPx(2)));
        localTextView.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_htscStyleHq_split_color"));
        return localTextView;
    }
}
