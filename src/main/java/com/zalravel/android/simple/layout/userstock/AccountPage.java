/*
 * Builds an account screen as a vertical stack of tappable rows above a content area that hosts a
 * paged trade table. onInit creates the asset and transfer rows, adds a margin-switch row only
 * when record.marginPermission is nonzero, and then calls loadPage(2107) to fill the space below
 * the rows. AccountPageClickListener reads the row fields and the marginMode flag to route taps.
 * When the account is switched, it calls back into createRow and loadPage, so those members must
 * stay reachable from it.
 */
package com.zalravel.android.simple.layout.userstock;

import android.app.Activity;
import android.view.Gravity;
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
    /**
     * Row height in pixels, converted from 51dp once. loadPage subtracts two or three of these
     * from the body height.
     */
    protected int rowHeight = this.record.dpToPx(51);
    /**
     * False while the normal account is shown. The click listener flips it on each margin toggle
     * and uses it to pick the transfer page.
     */
    protected boolean marginMode = false;
    protected View.OnClickListener clickListener = new AccountPageClickListener(this);

    public AccountPage(Activity activity, View v, int pageType, PageContext pageContext) {
        super(activity, v, pageContext, pageType, false);
        this.pageParams.pageType = pageType;
        onInit();
    }

    public void onInit() {
        removeAllViews();
        setOrientation(LinearLayout.VERTICAL);
        int bgColor = AppUtil2.getColor(getContext(), "tzt_htscStyleHq_grzc_bgcolor");
        // One LayoutParams object is shared by all three rows, so editing it resizes every row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GetBodyWidth(), this.rowHeight);
        this.assetRow = new LinearLayout(getContext());
        this.assetRow.setLayoutParams(params);
        this.assetRow.setBackgroundColor(bgColor);
        this.assetRow.setOrientation(LinearLayout.VERTICAL);
        this.assetRow.addView(createRow("查看个人资产"));
        this.assetRow.addView(createDivider());
        this.assetRow.setOnClickListener(this.clickListener);
        this.transferRow = new LinearLayout(getContext());
        this.transferRow.setLayoutParams(params);
        this.transferRow.setBackgroundColor(bgColor);
        this.transferRow.setOrientation(LinearLayout.VERTICAL);
        this.transferRow.addView(createRow("银证转账"));
        this.transferRow.addView(createDivider());
        this.transferRow.setOnClickListener(this.clickListener);
        // The margin row exists only when marginPermission is nonzero; otherwise marginRow stays
        // null and is skipped below. It gets no divider because it is the last row.
        if (this.record.marginPermission != 0) {
            this.marginRow = new LinearLayout(getContext());
            this.marginRow.setLayoutParams(params);
            this.marginRow.setBackgroundColor(bgColor);
            this.marginRow.setOrientation(LinearLayout.VERTICAL);
            this.marginRow.addView(createRow("切换至融资融券账户"));
            this.marginRow.setOnClickListener(this.clickListener);
        }
        addView(this.assetRow);
        addView(this.transferRow);
        if (this.marginRow != null) addView(this.marginRow);
        loadPage(2107);
    }

    protected void loadPage(int pageType) {
        // This leaves room for the rows actually shown. For example, a body height of 1000px and a
        // rowHeight of 153px give 1000 - 459 = 541 with the margin row, or 1000 - 306 = 694
        // without it.
        int contentHeight = GetBodyHeight() - this.rowHeight * 3;
        if (this.record.marginPermission == 0)
            contentHeight = GetBodyHeight() - this.rowHeight * 2;
        // On later calls the existing area is emptied and reused. The height computed above is
        // applied only when the area is first created.
        if (this.contentLayout != null) {
            this.contentLayout.removeAllViews();
        } else {
            this.contentLayout = new LinearLayout(getContext());
            this.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), contentHeight));
            addView(this.contentLayout);
        }
        AppUtil2.setParam("PARAM_TRADETABLETWICECLICK", "1");
        // A fresh table page sized to the content area is built on each call. It issues its
        // request before it is attached.
        PagedTableLayout tablePage = new PagedTableLayout(AppManager.activity, this.record.getPageFromView(this.m_pView), pageType, new PageContext(0, 0, GetBodyWidth(), contentHeight));
        if ((tablePage != null) && ((tablePage instanceof BasePage)))
            tablePage.createReq(false);
        this.contentLayout.addView(tablePage);
    }

    private View createIcon() {
        ImageView icon = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = this.record.dpToPx(20);
        icon.setLayoutParams(params);
        icon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzttradeccinfolog"));
        return icon;
    }

    protected View createRow(String text) {
        // The row and its text view share these params, with weight 1 and full parent height, so
        // the text fills the space to the right of the icon.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1.0F;
        params.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(params);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(createIcon());
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(text);
        textView.setTextSize(this.record.fontSizeA + 2);
        textView.setPadding(this.record.dpToPx(10), 0, 0, 0);
        row.addView(textView);
        return row;
    }

    /**
     * Returns a 2dp strip in the split color, placed under the asset and transfer rows.
     */
    protected View createDivider() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), this.record.dpToPx(2)));
        textView.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_htscStyleHq_split_color"));
        return textView;
    }
}
