/*
 * Builds a trading order screen: a left input column (stock code, price-type picker, price and
 * quantity rows with arrow images, limit-up and limit-down values, three position radios, tool
 * bar) beside a right column of five sell and five buy price levels. The constructor derives sizes
 * from the body height and width and clears two row flags for styles 3600 and 1400. onInit clears
 * the view tree, adds the inherited rows, then calls buildInputPanel and buildPriceTable and puts
 * both columns in one horizontal row. When showLabelRow is false, a web page fills the lower half.
 * Tool bar buttons come from setToolBar(String[][]), which fills the toolBarLayout field that
 * buildInputPanel reads.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.trade.MarginOrderPage;
import com.zalravel.android.simple.layout.web.WebPageView2;
import com.zalravel.android.simple.tool.ClickGuard;

import config.ConfigStatus;

public class TradePanel extends MarginOrderPage {

    public LinearLayout sideLayout;

    /**
     * Right-hand depth column; buildPriceTable makes a new one on every call, and onInit then adds
     * it to the main row.
     */
    public LinearLayout priceTableLayout;

    /**
     * The three position radios share one RadioGroup and radioCheckListener and carry the tags
     * "1", "2" and "3". They are created in buildInputPanel, so they are null until it runs.
     */
    private RadioButton fullRadio;

    private RadioButton halfRadio;

    private RadioButton thirdRadio;

    /**
     * Set only by setToolBar(String[][]). onInit does not reset it, so it keeps the layout from
     * the last call that built one.
     */
    private LinearLayout toolBarLayout;

    /**
     * Left input column, replaced by each buildInputPanel call; onInit must call that method
     * before adding this to the main row.
     */
    private LinearLayout inputLayout;

    /**
     * Height of one input row, from half the body height split into six. For example, a 1200 px
     * body gives 1200 / 2 / 6 = 100. The same value sizes the arrow images, the edit rows and the
     * tool bar.
     */
    private int buttonHeight = 0;

    /**
     * Evaluated once, after the superclass constructor returns and before the constructor body
     * runs; it is not updated on rotation.
     */
    public boolean isMarketLayout = isLandscape();

    /**
     * Two thirds of the body width less three border paddings; for example, 900 px and padding 5
     * give 600 - 15 = 585.
     */
    private int columnWidth = 0;

    /**
     * Half of body height plus one row, lifted by 1.2 rows on page 4005. With body 1200 and row
     * 100: (1200 + 100) / 2 = 650, or 650 - 120 = 530 on 4005.
     */
    private int topOffset = 0;

    /**
     * Cleared for styles 3600 and 1400; when false, onInit appends the web page below the main
     * row.
     */
    private boolean showLabelRow = true;

    /**
     * Cleared only for style 3600. When false, the radio row is left out, the category block loses
     * one row of height, and the limit row wraps its content.
     */
    private boolean showVolumeRow = true;

    /**
     * A single listener instance is shared by all three radios, so it receives every check change
     * in the group.
     */
    CompoundButton.OnCheckedChangeListener radioCheckListener = new HoldRadioCheckListener(this);

    public TradePanel(Activity activity, View parent, int nID, PageContext context) {
        super(activity, parent, nID, context);
        // The divisions are integer and floor at each step: a 1210 px body gives 605 and then 100.
        this.buttonHeight = this.GetBodyHeight() / 2 / 6;
        this.columnWidth = this.GetBodyWidth() * 2 / 3 - this.m_nBorderPadding * 3;
        this.topOffset = (this.GetBodyHeight() + this.buttonHeight) / 2 - (pageParams.pageId == 4005 ? this.buttonHeight * 6 / 5 : 0);
        // Both flags start true. Style 3600 clears both; style 1400 clears only the label row, so
        // it keeps the radio row but still gets the web page.
        if (AppManager.config.styleId == 3600) {
            this.showLabelRow = false;
            this.showVolumeRow = false;
        }
        if (AppManager.config.styleId == 1400) {
            this.showLabelRow = false;
        }
    }

    /**
     * Rebuilds the screen from scratch in a fixed order: inherited title, contract, stock and
     * quote rows, tool bar, tip area, enhanced-broker styling, then the two-column main row and
     * the optional web page. Widgets from any earlier call are replaced. The step order matters
     * because later steps style or read views that earlier steps create.
     */
    @Override
    public void onInit() {
        int topBgColor = AppUtil2.getColor(getContext(), "tzt_traderzrq_tophalflayout_bgcolor");
        int bottomBgColor = AppUtil2.getColor(getContext(), "tzt_traderzrq_bottomhalflayout_bgcolor");
        // Enhanced brokers on skin type 0 take the bottom-half colour for the whole panel.
        if (record.isEnhancedBroker() && ConfigStatus.getSkinType() == 0) {
            this.setBackgroundColor(bottomBgColor);
        }
        // onInit rebuilds the whole panel, so children left from an earlier call are removed first
        // and do not appear twice. The price-type row of that call still sits in its old input
        // column, and buildInputPanel makes a new one.
        this.removeAllViews();
        priceTypeLayout = null;

        // The title row is added only when the config does not hide titles.
        if (AppManager.config.hideTitle) {
        } else {
            titleView = this.newTopTextView(pageParams.title);
            this.addView(titleView);
        }
        // Only pages 4005 and 4006 get the contract rows. Both use the same label text, and
        // updateContract is called with nulls and zeros to seed the row.
        if (this.showContract) {
            if (pageParams.pageId == 4005) {
                initContractRow();
                initContractInfo();
                contractLabel.setText("合约编号");
                this.updateContract(null, null, 0, 0L);
            } else if (pageParams.pageId == 4006) {
                initContractRow();
                initContractInfo();
                contractLabel.setText("合约编号");
                this.updateContract(null, null, 0, 0L);
            }
        }
        // The three create calls come before the add calls, which share one label layout (wrap
        // content) and one content layout (fill width, weight 2).
        createStockViews();
        createQuoteViews();
        createAccountViews();
        LinearLayout.LayoutParams layoutLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutContentParams.weight = 2;
        this.addStockRows(layoutLabelParams, layoutContentParams);
        this.addQuoteRows(layoutLabelParams, layoutContentParams);
        LinearLayout.LayoutParams layoutPpParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutPpParams.weight = 1;
        // priceTypeLayout was cleared above, so this branch runs only if one of the calls since
        // then built a new one. The top-half colour strip is then added right after it.
        if (priceTypeLayout != null) {
            this.addView(priceTypeLayout);
            LinearLayout topHalfLayout = this.newColorLayout(topBgColor);
            this.addView(topHalfLayout);
        }
        LinearLayout tipLayout = null;

        // The layout is looked up by the tag that setToolBar(String[][]) gives its bar. Because
        // all children were removed at the start, the lookup finds only a bar that has been placed
        // in this panel since then.
        this.setToolBar();

        LinearLayout toolBarLayoutV = (LinearLayout) this.findViewWithTag("tzttradetoolbarlayout");
        if (toolBarLayoutV != null) {
            toolBarLayoutV.setBackgroundResource(AppUtil2.getDrawableId(AppManager.activity, "tzt_tablegroupcellcenternoline"));
            toolBarLayoutV.setPadding(toolBarLayoutV.getPaddingLeft(), 0, toolBarLayoutV.getPaddingRight(), 0);
        }

        // The footer drawable is used with a zero top padding so the tip area joins the rows above
        // it; addTipLayout then takes the built layout.
        tipLayout = this.newLinearLayout(AppUtil2.getDrawableId(AppManager.activity, "tzt_tablegroupcellfooternoline"), 2);
        tipLayout.setOrientation(LinearLayout.VERTICAL);
        tipLayout.setPadding(0, 0, 0, tipLayout.getPaddingBottom());
        this.addTipLayout(tipLayout);

        if (isTipHidden()) {
            tipView.setVisibility(View.GONE);
        }

        // In portrait the hint views and the four arrow images are hidden with INVISIBLE rather
        // than GONE, so they keep their space and the rows keep their widths. Each is null-checked
        // because the field may not be set at this point.
        if (!isLandscape()) {
            if (leftHintView != null) {
                leftHintView.setVisibility(View.INVISIBLE);
            }
            if (rightHintView != null) {
                rightHintView.setVisibility(View.INVISIBLE);
            }
            if (priceUpButton != null) {
                priceUpButton.setVisibility(View.INVISIBLE);
            }
            if (priceDownButton != null) {
                priceDownButton.setVisibility(View.INVISIBLE);
            }
            if (amountUpButton != null) {
                amountUpButton.setVisibility(View.INVISIBLE);
            }
            if (amountDownButton != null) {
                amountDownButton.setVisibility(View.INVISIBLE);
            }
        }

        // Enhanced-broker styling uses 10 dp side padding and half that below the tool bar, and
        // raises the info fonts by 2. For example, fontSize 14 becomes 16.
        if (record.isEnhancedBroker()) {
            int padding = record.dpToPx(10);
            int paddingRight = record.dpToPx(10);
            int infoFontsize = record.fontSize + 2;

            tipLayout.setBackgroundColor(bottomBgColor);
            if (toolBarLayoutV != null) {
                toolBarLayoutV.setBackgroundColor(topBgColor);
                toolBarLayoutV.setPadding(padding, toolBarLayoutV.getPaddingTop(), paddingRight, padding / 2);
            }
            headerLayout.setPadding(padding, record.dpToPx(5), paddingRight, headerLayout.getPaddingBottom());
            // The contract views exist only when showContract is set, so each access to them is
            // guarded by that flag.
            if (showContract) {
                contractValueLayout.setPadding(padding, record.dpToPx(5), paddingRight, contractValueLayout.getPaddingBottom());
                contractLabelLayout.setPadding(padding, record.dpToPx(5), paddingRight, contractLabelLayout.getPaddingBottom());
            }
            if (priceTypeLayout != null) {
                priceTypeLayout.setPadding(padding, priceTypeLayout.getPaddingTop(), paddingRight, priceTypeLayout.getPaddingBottom());
            }
            infoLayout.setPadding(padding, infoLayout.getPaddingTop(), paddingRight, infoLayout.getPaddingBottom());

            if (showContract) {
                contractValue.setTextSize(infoFontsize);
                contractLabel.setTextSize(infoFontsize);
            }
            secondInfoLabel.setTextSize(infoFontsize);
            secondInfoValue.setTextSize(infoFontsize);
            firstInfoLabel.setTextSize(infoFontsize);
            firstInfoValue.setTextSize(infoFontsize);
            fourthInfoLabel.setTextSize(infoFontsize);
            fourthInfoValue.setTextSize(infoFontsize);
            thirdInfoLabel.setTextSize(infoFontsize);
            thirdInfoValue.setTextSize(infoFontsize);
            limitDownLabel.setTextSize(infoFontsize);
            limitDownValue.setTextSize(infoFontsize);
            limitUpLabel.setTextSize(infoFontsize);
            limitUpValue.setTextSize(infoFontsize);
        }

        // The panel stacks its rows vertically, centred horizontally, with no padding of its own.
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setPadding(0, 0, 0, 0);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundColor(AppUtil2.backgroundColor);

        // The input column is built before the price table, and both before mainLayout adds them.
        // priceTypeView, styled below, is the one buildInputPanel has just created.
        this.buildInputPanel();
        this.buildPriceTable();
        LinearLayout mainLayout = new LinearLayout(this.getContext());
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);
        mainLayout.setBackgroundColor(AppUtil2.backgroundColor);
        // The main row takes half of body height plus one row: (1200 + 100) / 2 = 650 px.
        // addWebPage uses (1200 - 100) / 2 = 550, so the two together fill the 1200 px body.
        if (AppManager.config.styleId == 1400) {
            mainLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, (this.GetBodyHeight() + buttonHeight) / 2));
        } else {
            mainLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, (this.GetBodyHeight() + buttonHeight) / 2));
        }
        mainLayout.setPadding(this.m_nBorderPadding, this.m_nBorderPadding, this.m_nBorderPadding, this.m_nBorderPadding);
        mainLayout.addView(inputLayout);
        mainLayout.addView(priceTableLayout);
        priceTypeView.setHintTextColor(0xffdddddd);
        priceTypeView.setTextColor(0xffffffff);
        this.addView(mainLayout);
        // PageView's stock fields are static and shared by all pages; clearing them here starts
        // this screen with no selected stock.
        PageView.stockCode = "";
        PageView.stockName = "";
        PageView.stockType = 0;
        AppUtil2.getParam("PARAM_STOCKCODE", true);

        if (!showLabelRow) {
            this.addWebPage();
        }
    }

    /**
     * Builds a ten-row depth table: sell levels 5 down to 1, a 1 dp divider, then buy levels 1 to
     * 5. Each row holds a level label, a price and a volume, both showing "--" until filled. Every
     * price cell is passed to addPriceView, which does not happen for the labels or volumes.
     */
    private void buildPriceTable() {
        // The division happens in int before the float cast: 900 / 7 = 128, times 3 = 384, minus 3
        // paddings of 5 gives 369.
        float priceViewwidth = (float) (this.GetBodyWidth() / 7 * 3) - this.m_nBorderPadding * 3;
        LinearLayout.LayoutParams layout = new LayoutParams((int) priceViewwidth, LayoutParams.FILL_PARENT);
        // The outer column's 1 dp padding lets its own colour show around the inner layout, which
        // forms a thin frame.
        int padding = record.dpToPx(1);

        priceTableLayout = new LinearLayout(this.getContext());
        priceTableLayout.setLayoutParams(layout);
        priceTableLayout.setOrientation(LinearLayout.VERTICAL);
        priceTableLayout.setGravity(Gravity.CENTER);
        if (AppManager.config.styleId == 1400) {
            priceTableLayout.setBackgroundColor(0xff232323);
        } else {
            priceTableLayout.setBackgroundColor(0xffcccccc);
        }
        priceTableLayout.setPadding(padding, padding, padding, padding);

        LinearLayout priceLayout = new LinearLayout(this.getContext());
        priceLayout.setLayoutParams(new LayoutParams(priceTableLayout.getWidth() - padding * 2, LayoutParams.FILL_PARENT));
        priceLayout.setOrientation(LinearLayout.VERTICAL);
        priceLayout.setBackgroundColor(AppUtil2.backgroundColor);
        priceLayout.setPadding(this.m_nBorderPadding, 0, this.m_nBorderPadding, 0);

        // There are three column widths: 30 dp for the label, 55 dp for the price, and what is
        // left for the volume. The 85 dp removed in layoutNum is 30 + 55. For example, with 2x
        // density and padding 5: 384 - 170 - 20 = 194 px.
        LinearLayout.LayoutParams layoutPaction = new LinearLayout.LayoutParams(record.dpToPx(30), LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutText = new LinearLayout.LayoutParams(record.dpToPx(55), LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutNum = new LinearLayout.LayoutParams((int) (this.GetBodyWidth() / 7 * 3 - record.dpToPx(85) - this.m_nBorderPadding * 4), LayoutParams.WRAP_CONTENT);
        // All ten level rows share these params, with zero height and weight 1, so they split the
        // column height equally. The divider keeps its fixed 1 dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
        layoutParams.weight = 1;
        LinearLayout layoutSell5 = new LinearLayout(this.getContext());
        layoutSell5.setLayoutParams(layoutParams);
        layoutSell5.setGravity(Gravity.CENTER);
        layoutSell5.setOrientation(LinearLayout.HORIZONTAL);
        {
            TextView textPaction = this.newTextView("卖5", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            textPaction.setLayoutParams(layoutPaction);
            textPaction.setGravity(Gravity.LEFT);

            sellPrice5 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            sellPrice5.setLayoutParams(layoutText);
            addPriceView(sellPrice5);

            sellVolume5 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            sellVolume5.setLayoutParams(layoutNum);
            sellVolume5.setGravity(Gravity.RIGHT);
            layoutSell5.addView(textPaction);
            layoutSell5.addView(sellPrice5);
            layoutSell5.addView(sellVolume5);
        }
        LinearLayout layoutSell4 = new LinearLayout(this.getContext());
        layoutSell4.setLayoutParams(layoutParams);
        layoutSell4.setGravity(Gravity.CENTER);
        layoutSell4.setOrientation(LinearLayout.HORIZONTAL);
        {
            TextView textPaction = this.newTextView("卖4", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            textPaction.setLayoutParams(layoutPaction);
            textPaction.setGravity(Gravity.LEFT);

            sellPrice4 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            sellPrice4.setLayoutParams(layoutText);
            addPriceView(sellPrice4);

            sellVolume4 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            sellVolume4.setLayoutParams(layoutNum);
            sellVolume4.setGravity(Gravity.RIGHT);
            layoutSell4.addView(textPaction);
            layoutSell4.addView(sellPrice4);
            layoutSell4.addView(sellVolume4);
        }
        LinearLayout layoutSell3 = new LinearLayout(this.getContext());
        layoutSell3.setLayoutParams(layoutParams);
        layoutSell3.setGravity(Gravity.CENTER);
        layoutSell3.setOrientation(LinearLayout.HORIZONTAL);
        {
            TextView textPaction = this.newTextView("卖3", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            textPaction.setLayoutParams(layoutPaction);
            textPaction.setGravity(Gravity.LEFT);

            sellPrice3 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            sellPrice3.setLayoutParams(layoutText);
            addPriceView(sellPrice3);

            sellVolume3 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            sellVolume3.setLayoutParams(layoutNum);
            sellVolume3.setGravity(Gravity.RIGHT);
            layoutSell3.addView(textPaction);
            layoutSell3.addView(sellPrice3);
            layoutSell3.addView(sellVolume3);
        }
        LinearLayout layoutSell2 = new LinearLayout(this.getContext());
        layoutSell2.setLayoutParams(layoutParams);
        layoutSell2.setOrientation(LinearLayout.HORIZONTAL);
        layoutSell2.setGravity(Gravity.CENTER);
        {
            TextView textPaction = this.newTextView("卖2", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            textPaction.setLayoutParams(layoutPaction);
            textPaction.setGravity(Gravity.LEFT);

            sellPrice2 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            sellPrice2.setLayoutParams(layoutText);
            addPriceView(sellPrice2);

            sellVolume2 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            sellVolume2.setLayoutParams(layoutNum);
            sellVolume2.setGravity(Gravity.RIGHT);
            layoutSell2.addView(textPaction);
            layoutSell2.addView(sellPrice2);
            layoutSell2.addView(sellVolume2);
        }

        LinearLayout layoutSell1 = new LinearLayout(this.getContext());
        layoutSell1.setLayoutParams(layoutParams);
        layoutSell1.setGravity(Gravity.CENTER);
        layoutSell1.setOrientation(LinearLayout.HORIZONTAL);
        {
            TextView textPaction = this.newTextView("卖1", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            textPaction.setLayoutParams(layoutPaction);
            textPaction.setGravity(Gravity.LEFT);

            sellPrice1 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            sellPrice1.setLayoutParams(layoutText);
            addPriceView(sellPrice1);

            sellVolume1 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            sellVolume1.setLayoutParams(layoutNum);
            sellVolume1.setGravity(Gravity.RIGHT);
            layoutSell1.addView(textPaction);
            layoutSell1.addView(sellPrice1);
            layoutSell1.addView(sellVolume1);
        }
        // Sell rows are added from 5 to 1 and buy rows from 1 to 5, so the two level-1 rows meet
        // at the divider.
        priceLayout.addView(layoutSell5);
        priceLayout.addView(layoutSell4);
        priceLayout.addView(layoutSell3);
        priceLayout.addView(layoutSell2);
        priceLayout.addView(layoutSell1);
        {
            // A 1 dp dark strip between the sell block and the buy block.
            LinearLayout horLayout = new LinearLayout(this.getContext());
            horLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, record.dpToPx(1)));
            horLayout.setBackgroundColor(0xff232323);
            priceLayout.addView(horLayout);
        }
        LinearLayout layoutBuy1 = new LinearLayout(this.getContext());
        layoutBuy1.setLayoutParams(layoutParams);
        layoutBuy1.setGravity(Gravity.CENTER);
        layoutBuy1.setOrientation(LinearLayout.HORIZONTAL);
        {
            TextView textPaction = this.newTextView("买1", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            textPaction.setLayoutParams(layoutPaction);
            textPaction.setGravity(Gravity.LEFT);

            buyPrice1 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            buyPrice1.setLayoutParams(layoutText);
            addPriceView(buyPrice1);

            buyVolume1 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            buyVolume1.setLayoutParams(layoutNum);
            buyVolume1.setGravity(Gravity.RIGHT);
            layoutBuy1.addView(textPaction);
            layoutBuy1.addView(buyPrice1);
            layoutBuy1.addView(buyVolume1);
        }
        LinearLayout layoutBuy2 = new LinearLayout(this.getContext());
        layoutBuy2.setLayoutParams(layoutParams);
        layoutBuy2.setGravity(Gravity.CENTER);
        layoutBuy2.setOrientation(LinearLayout.HORIZONTAL);
        {
            TextView textPaction = this.newTextView("买2", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            textPaction.setLayoutParams(layoutPaction);
            textPaction.setGravity(Gravity.LEFT);

            buyPrice2 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            buyPrice2.setLayoutParams(layoutText);
            addPriceView(buyPrice2);

            buyVolume2 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            buyVolume2.setLayoutParams(layoutNum);
            buyVolume2.setGravity(Gravity.RIGHT);
            layoutBuy2.addView(textPaction);
            layoutBuy2.addView(buyPrice2);
            layoutBuy2.addView(buyVolume2);
        }
        LinearLayout layoutBuy3 = new LinearLayout(this.getContext());
        layoutBuy3.setLayoutParams(layoutParams);
        layoutBuy3.setGravity(Gravity.CENTER);
        layoutBuy3.setOrientation(LinearLayout.HORIZONTAL);
        {
            TextView textPaction = this.newTextView("买3", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            textPaction.setLayoutParams(layoutPaction);
            textPaction.setGravity(Gravity.LEFT);

            buyPrice3 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            buyPrice3.setLayoutParams(layoutText);
            addPriceView(buyPrice3);

            buyVolume3 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            buyVolume3.setLayoutParams(layoutNum);
            buyVolume3.setGravity(Gravity.RIGHT);
            layoutBuy3.addView(textPaction);
            layoutBuy3.addView(buyPrice3);
            layoutBuy3.addView(buyVolume3);
        }
        LinearLayout layoutBuy4 = new LinearLayout(this.getContext());
        layoutBuy4.setLayoutParams(layoutParams);
        layoutBuy4.setGravity(Gravity.CENTER);
        layoutBuy4.setOrientation(LinearLayout.HORIZONTAL);
        {
            TextView textPaction = this.newTextView("买4", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            textPaction.setLayoutParams(layoutPaction);
            textPaction.setGravity(Gravity.LEFT);

            buyPrice4 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            buyPrice4.setLayoutParams(layoutText);
            addPriceView(buyPrice4);

            buyVolume4 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            buyVolume4.setLayoutParams(layoutNum);
            buyVolume4.setGravity(Gravity.RIGHT);
            layoutBuy4.addView(textPaction);
            layoutBuy4.addView(buyPrice4);
            layoutBuy4.addView(buyVolume4);
        }
        LinearLayout layoutBuy5 = new LinearLayout(this.getContext());
        layoutBuy5.setLayoutParams(layoutParams);
        layoutBuy5.setGravity(Gravity.CENTER);
        layoutBuy5.setOrientation(LinearLayout.HORIZONTAL);
        {
            TextView textPaction = this.newTextView("买5", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            textPaction.setLayoutParams(layoutPaction);
            textPaction.setGravity(Gravity.LEFT);

            buyPrice5 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            buyPrice5.setLayoutParams(layoutText);
            addPriceView(buyPrice5);

            buyVolume5 = this.newTextView("--", 0xffffffff, record.smallFontSize, 0, 0, AppUtil2.textColor);
            buyVolume5.setLayoutParams(layoutNum);
            buyVolume5.setGravity(Gravity.RIGHT);
            layoutBuy5.addView(textPaction);
            layoutBuy5.addView(buyPrice5);
            layoutBuy5.addView(buyVolume5);
        }

        priceLayout.addView(layoutBuy1);
        priceLayout.addView(layoutBuy2);
        priceLayout.addView(layoutBuy3);
        priceLayout.addView(layoutBuy4);
        priceLayout.addView(layoutBuy5);
        priceTableLayout.addView(priceLayout);
    }

    /**
     * Builds the left column: a top row with the stock code edit and name, then a category block
     * with up to five rows (price type, price, limit values, quantity, position radios), then the
     * tool bar if one exists. It sets the fields the rest of the class uses: stockCodeEdit,
     * priceTypeLayout, priceTypeView, priceEdit, quantityEdit, the arrow images, the limit values
     * and the radios.
     */
    public void buildInputPanel() {
        // The input column takes 4/7 of the body width: 900 * 4 / 7 = 514 px, while the price
        // table takes the rest after padding.
        float inputViewwidth = (float) (this.GetBodyWidth() * 4 / 7);
        LinearLayout.LayoutParams layout = new LayoutParams((int) inputViewwidth, LayoutParams.FILL_PARENT);
        layout.rightMargin = this.m_nBorderPadding;
        inputLayout = new LinearLayout(this.getContext());
        inputLayout.setOrientation(LinearLayout.VERTICAL);
        inputLayout.setLayoutParams(layout);
        inputLayout.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.TOP);
        inputLayout.setBackgroundColor(AppUtil2.backgroundColor);

        // Shared by the price and quantity edits. Zero width with weight 1 makes each edit fill
        // the space between its two arrow images.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, buttonHeight);
        layoutParams.setMargins(this.m_nBorderPadding, 0, this.m_nBorderPadding, 0);
        layoutParams.weight = 1;
        LinearLayout topLayout = new LinearLayout(this.getContext());
        topLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLayout.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.TOP);
        topLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, buttonHeight));
        {
            stockCodeEdit = new tztEditText(this.getContext(), this);
            stockCodeEdit.setGravity(Gravity.CENTER);
            stockCodeEdit.setTextSize(record.fontSize);
            stockCodeEdit.bindKeyboard(this, stockCodeEdit);
            stockCodeEdit.setHint("证券代码");
            stockCodeEdit.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(), "bg_border"));
            this.setViewBorderStyle(stockCodeEdit);
            // The code field is prefilled only when defaultStockCode is non-empty.
            if (!AppUtil2.isEmpty(defaultStockCode)) {
                stockCodeEdit.setText(defaultStockCode);
            }
            stockCodeEdit.setOnTouchListener(new StockCodeTouchListener(this));
            this.SetFocusChanged(stockCodeEdit);
            this.SetTextChanged(stockCodeEdit);
            LayoutParams param = new LayoutParams(LayoutParams.FILL_PARENT, buttonHeight);
            stockCodeEdit.setLayoutParams(param);
            if (AppManager.config.styleId == 1400) {
                stockCodeEdit.setTextColor(0xffffffff);
            }
            stockCodeEdit.setTextColor(0xffffffff);
            topLayout.addView(stockCodeEdit);
        }
        {
            stockNameView = new TextView(this.getContext());
            stockNameView.setId(stockNameView.hashCode());
            stockNameView.setLayoutParams(new LayoutParams(stockNameWidth, LayoutParams.WRAP_CONTENT));
            stockNameView.setTextSize(record.smallFontSize);
            stockNameView.setHintTextColor(0xffdddddd);
            topLayout.addView(stockNameView);
        }
        this.setEditDialogBackground("tzt_edittext_dlgbg");

        {
            LinearLayout catLayout = new LinearLayout(this.getContext());
            catLayout.setOrientation(LinearLayout.VERTICAL);
            catLayout.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.TOP);
            // The block starts at four rows. Pages 2151 and 2152 add one, and a hidden radio row
            // removes one. With buttonHeight 100 that gives 400, 500 on those pages, 300 for style
            // 3600, or 400 when both apply.
            int catHeight = buttonHeight * 4;
            if ((pageParams.pageId == 2151) || (pageParams.pageId == 2152)) {
                catHeight += buttonHeight;
            }
            if (!this.showVolumeRow) {
                catHeight -= buttonHeight;
            }
            LayoutParams catLayoutX = new LayoutParams(LayoutParams.FILL_PARENT, catHeight);
            catLayoutX.setMargins(0, this.m_nBorderPadding, 0, 0);
            catLayout.setLayoutParams(catLayoutX);
            {
                LinearLayout.LayoutParams layoutLeftParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                layoutLeftParams.weight = 1;
                priceTypeLayout = new LinearLayout(this.getContext());
                priceTypeLayout.setOrientation(LinearLayout.HORIZONTAL);
                priceTypeLayout.setGravity(Gravity.CENTER_VERTICAL);
                priceTypeLayout.setLayoutParams(layoutLeftParams);
                priceTypeLayout.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(), "bg_border"));
                // Price-type lists are read for two keys, both with argument 4, and passed through
                // normalize before use.
                hzPriceTypes = AppUtil2.normalize(AppManager.baseContext().getValue("tztstockpricetypehz", 4));
                szPriceTypes = AppUtil2.normalize(AppManager.baseContext().getValue("tztstockpricetypesz", 4));
                priceTypeView = newTextView("委托方式", Color.WHITE, record.fontSize, -1, 8);
                priceTypeView.setHint("委托方式");
                priceTypeView.setGravity(Gravity.CENTER);
                // The label width is the column width less one square image and two paddings: 514
                // - 100 - 10 = 404 px.
                priceTypeView.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth() * 4 / 7 - buttonHeight - m_nBorderPadding * 2, buttonHeight));
                ImageView img = new ImageView(this.getContext());
                img.setLayoutParams(new LinearLayout.LayoutParams(buttonHeight, buttonHeight));
                img.setImageResource(AppUtil2.getDrawableId(this.getContext(), "tzt_jyaccount_sel"));
                priceTypeLayout.addView(priceTypeView);
                priceTypeLayout.addView(img);
                // The click listener sits on the whole row, so a tap on the label or the image
                // both reach it.
                priceTypeLayout.setOnClickListener(priceTypeClickListener);
                {
                    LinearLayout priceLayout = new LinearLayout(this.getContext());
                    priceLayout.setOrientation(LinearLayout.HORIZONTAL);
                    priceLayout.setGravity(Gravity.CENTER_VERTICAL);
                    priceLayout.setLayoutParams(layoutLeftParams);
                    priceLayout.setPadding(0, 10, 0, 0);
                    {
                        // The image name takes the suffix from getBtnResource; for example, page
                        // 4001 gives "tzt_arrowdown1", and an unlisted page gives the base name.
                        priceDownButton = this.newImage(AppUtil2.getDrawableId(this.getContext(), "tzt_arrowdown" + getBtnResource()), buttonHeight, buttonHeight);
                        priceDownButton.setOnClickListener(new PrevClickListener(this));
                        priceEdit = new tztEditText(this.getContext(), this);
                        priceEdit.setGravity(Gravity.CENTER);
                        priceEdit.setTextSize(record.fontSize);
                        priceEdit.setHint("委托价格");
                        priceEdit.setLayoutParams(layoutParams);
                        priceEdit.bindKeyboard(this, priceEdit);
                        priceEdit.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "bg_border"));
                        this.setViewBorderStyle(priceEdit);
                        priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        this.SetFocusChanged(priceEdit);
                        // The price is prefilled only when PARAM_STOCKPRICE holds a non-empty
                        // value.
                        String val = AppUtil2.getParam("PARAM_STOCKPRICE", true);
                        if ((val != null) && (val.length() > 0)) {
                            priceEdit.setText(val);
                        }
                        priceUpButton = this.newImage(AppUtil2.getDrawableId(this.getContext(), "tzt_arrowup" + getBtnResource()), buttonHeight, buttonHeight);
                        priceUpButton.setOnClickListener(new NextClickListener(this));
                        priceLayout.addView(priceDownButton);
                        priceLayout.addView(priceEdit);
                        priceLayout.addView(priceUpButton);
                    }
                    LinearLayout zdlayout = new LinearLayout(this.getContext());
                    // Without the weighted params, zdlayout gets the default params from addView
                    // and takes its content height instead of an equal share.
                    if (this.showVolumeRow) {
                        zdlayout.setLayoutParams(layoutLeftParams);
                    }
                    zdlayout.setOrientation(LinearLayout.HORIZONTAL);
                    zdlayout.setGravity(Gravity.CENTER_VERTICAL);
                    {
                        LinearLayout.LayoutParams layoutValue = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                        layoutValue.weight = 1;
                        LinearLayout dllayout = new LinearLayout(this.getContext());
                        dllayout.setLayoutParams(layoutValue);
                        dllayout.setOrientation(LinearLayout.HORIZONTAL);
                        dllayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        {
                            // These are the limit-up and limit-down rows. Each value has a minimum
                            // width of 1.5 rows (150 px for a 100 px row), so the row keeps its
                            // shape while a value is "--".
                            TextView zdt = this.newTextView("涨停", 0xffffffff, record.fontSize, buttonHeight, 0, AppUtil2.textColor);
                            limitUpValue = this.newTextView("--", 0xffffffff, record.fontSize, LinearLayout.LayoutParams.WRAP_CONTENT, 0, AppUtil2.textColor);
                            limitUpValue.setMinimumWidth(buttonHeight * 3 / 2);
                            addPriceView(limitUpValue);
                            dllayout.addView(zdt);
                            dllayout.addView(limitUpValue);
                        }
                        LinearLayout zslayout = new LinearLayout(this.getContext());
                        zslayout.setLayoutParams(layoutValue);
                        zslayout.setOrientation(LinearLayout.HORIZONTAL);
                        zslayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        {
                            TextView zdt = this.newTextView("跌停", 0xffffffff, record.fontSize, buttonHeight, 0, AppUtil2.textColor);
                            limitDownValue = this.newTextView("--", 0xffffffff, record.fontSize, LinearLayout.LayoutParams.WRAP_CONTENT, 0, AppUtil2.textColor);
                            limitDownValue.setMinimumWidth(buttonHeight * 3 / 2);
                            addPriceView(limitDownValue);
                            zslayout.addView(zdt);
                            zslayout.addView(limitDownValue);
                        }
                        zdlayout.addView(dllayout);
                        zdlayout.addView(zslayout);
                    }
                    LinearLayout numLayout = new LinearLayout(this.getContext());
                    numLayout.setGravity(Gravity.CENTER_VERTICAL);
                    numLayout.setOrientation(LinearLayout.HORIZONTAL);
                    numLayout.setLayoutParams(layoutLeftParams);
                    {
                        amountDownButton = this.newImage(AppUtil2.getDrawableId(this.getContext(), "tzt_arrowdown" + getBtnResource()), buttonHeight, buttonHeight);
                        amountDownButton.setOnClickListener(new SearchClickListener(this));
                        quantityEdit = new tztEditText(this.getContext(), this);
                        quantityEdit.setGravity(Gravity.CENTER);
                        quantityEdit.setHint("委托数量");
                        quantityEdit.setTextSize(record.smallFontSize);
                        quantityEdit.bindKeyboard(this, quantityEdit);
                        quantityEdit.setLayoutParams(layoutParams);
                        this.setViewBorderStyle(quantityEdit);
                        quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        this.SetTextChanged(quantityEdit);
                        // quantity is set along with the field so that both start from the count
                        // passed in.
                        String count = AppUtil2.getParam("PARAM_STOCKCOUNT", true);
                        if ((count != null) && (count.length() > 0)) {
                            quantity = count;
                            quantityEdit.setText(count);
                        }
                        amountUpButton = this.newImage(AppUtil2.getDrawableId(this.getContext(), "tzt_arrowup" + getBtnResource()), buttonHeight, buttonHeight);
                        amountUpButton.setOnClickListener(new ConfirmClickListener(this));
                        numLayout.addView(amountDownButton);
                        numLayout.addView(quantityEdit);
                        numLayout.addView(amountUpButton);
                    }
                    LinearLayout bwLayout = new LinearLayout(getContext());
                    bwLayout.setGravity(Gravity.CENTER);
                    bwLayout.setLayoutParams(layoutLeftParams);
                    bwLayout.setPadding(m_nBorderPadding, 0, 0, 0);
                    {
                        RadioGroup bwRadio = new RadioGroup(getContext());
                        bwRadio.setOrientation(RadioGroup.HORIZONTAL);
                        bwRadio.setGravity(Gravity.CENTER);
                        bwRadio.setLayoutParams(layoutLeftParams);
                        // Each radio gets a third of the column less two paddings: 514 / 3 = 171,
                        // minus 10 gives 161 px, with weight 1 to share any slack.
                        LinearLayout.LayoutParams layoutRadio = new LinearLayout.LayoutParams((int) inputViewwidth / 3 - m_nBorderPadding * 2, LayoutParams.WRAP_CONTENT);
                        layoutRadio.weight = 1;
                        fullRadio = new RadioButton(getContext());
                        fullRadio.setLayoutParams(layoutRadio);
                        fullRadio.setText("全仓");
                        fullRadio.setTextColor(AppUtil2.textColor);
                        fullRadio.setButtonDrawable(AppUtil2.getDrawableId(getContext(), "tzt_trade_hold_radio"));
                        // The tags "1", "2" and "3" are what tell the shared listener which radio
                        // fired.
                        fullRadio.setTag("1");
                        fullRadio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        fullRadio.setPadding(20, 0, m_nBorderPadding * 2, 0);
                        fullRadio.setOnCheckedChangeListener(radioCheckListener);
                        halfRadio = new RadioButton(getContext());
                        halfRadio.setLayoutParams(layoutRadio);
                        halfRadio.setText("1/2");
                        halfRadio.setTag("2");
                        halfRadio.setTextColor(AppUtil2.textColor);
                        halfRadio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        halfRadio.setPadding(20, 0, m_nBorderPadding * 2, 0);
                        halfRadio.setButtonDrawable(AppUtil2.getDrawableId(getContext(), "tzt_trade_hold_radio"));
                        halfRadio.setOnCheckedChangeListener(radioCheckListener);
                        thirdRadio = new RadioButton(getContext());
                        thirdRadio.setLayoutParams(layoutRadio);
                        thirdRadio.setText("1/3");
                        thirdRadio.setTag("3");
                        thirdRadio.setTextColor(AppUtil2.textColor);
                        thirdRadio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        thirdRadio.setPadding(20, 0, m_nBorderPadding * 2, 0);
                        thirdRadio.setButtonDrawable(AppUtil2.getDrawableId(getContext(), "tzt_trade_hold_radio"));
                        thirdRadio.setOnCheckedChangeListener(radioCheckListener);
                        bwRadio.addView(fullRadio);
                        bwRadio.addView(halfRadio);
                        bwRadio.addView(thirdRadio);
                        bwLayout.addView(bwRadio);
                    }
                    catLayout.addView(priceTypeLayout);
                    catLayout.addView(priceLayout);
                    catLayout.addView(zdlayout);
                    catLayout.addView(numLayout);
                    // The radio row is added only when showVolumeRow is true. The height cut above
                    // matches its absence.
                    if (showVolumeRow) {
                        catLayout.addView(bwLayout);
                    }
                }
            }
            // toolBarLayout is only created by setToolBar(String[][]) when it is given a non-empty
            // array. The addView below is skipped when that has not happened.
            this.setToolBar();

            inputLayout.addView(topLayout);
            inputLayout.addView(catLayout);
            if (toolBarLayout != null) {
                inputLayout.addView(toolBarLayout);
            }
            // Style 1400 uses white hints on the three edits and a lighter hint on the price-type
            // label.
            if (AppManager.config.styleId == 1400) {
                stockCodeEdit.setHintTextColor(0xffffffff);
                priceEdit.setHintTextColor(0xffffffff);
                quantityEdit.setHintTextColor(0xffffffff);
                priceTypeView.setHintTextColor(0xffdddddd);
                priceTypeView.setTextColor(0xffffffff);
            }
        }
    }

    /**
     * Gives buttons and tztEditText fields the shared border drawable; other views are left as
     * they are. Edits also get a FocusBorderListener. A view holds one focus listener, so a later
     * setOnFocusChangeListener on the same view replaces it.
     */
    private void setViewBorderStyle(View v) {
        if (v instanceof Button) {
            ((Button) v).setBackgroundResource(AppUtil2.getDrawableId(getContext(), "bg_border"));
        } else if (v instanceof tztEditText) {
            v.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "bg_border"));
            v.setOnFocusChangeListener(new FocusBorderListener(this));
        }
    }

    /**
     * Maps the page id to a drawable-name suffix: 4001, 4005 and 4022 give "1"; 4002, 4006 and
     * 4023 give "0"; 4003 gives "3"; 4004 gives "2"; any other page gives "", which leaves the
     * base name unchanged.
     */
    public String getBtnResource() {
        String resource = "";
        switch (pageParams.pageId) {
            case 4001:
            case 4005:
            case 4022:
                resource = "1";
                break;
            case 4002:
            case 4006:
            case 4023:
                resource = "0";
                break;
            case 4003:
                resource = "3";
                break;
            case 4004:
                resource = "2";
                break;
            default:
                break;
        }
        return resource;
    }

    /**
     * Adds a web page view below the main row. Its height is (body - one row) / 2, which fills the
     * space the main row leaves. The URL is looked up by funApi from the base context and stored
     * in PARAM_HTTPServer before the view is created and its request is made.
     */
    private void addWebPage() {
        PageContext context = new PageContext(this.m_pBodyRect.x, 0, this.m_pBodyRect.width, (this.GetBodyHeight() - this.buttonHeight) / 2);
        String webModelId = "0";
        String funApi = "tztjyrzrqmychicang";
        // When the trade params for this page have a non-empty first entry, both the module id and
        // the lookup key are taken from them. Because the second entry is also read, the array
        // must then hold at least two items.
        String tradeParams[] = record.getTradeParams(pageParams.pageId);
        if ((tradeParams != null) && (!AppUtil2.isEmpty(tradeParams[0]))) {
            webModelId = tradeParams[0];
            funApi = tradeParams[1];
        }
        if (!AppUtil2.isEmpty(webModelId)) {
            String strWebUrl = AppManager.baseContext().getValue(funApi, 1);
            // the module id is appended only when the URL already carries a query
            strWebUrl += (strWebUrl.indexOf("?") < 0 ? "" : webModelId);
            AppUtil2.setParam("PARAM_HTTPServer", strWebUrl);
        }
        // The web view is created with page id 3004 and the rectangle computed above, then added
        // last so it sits under the main row.
        WebPageView2 fjpj = new HoldLayout(this, AppManager.activity, m_pView, 3004, context);
        fjpj.createReq(true);
        fjpj.setBackgroundColor(AppUtil2.backgroundColor);
        this.addView(fjpj);
    }

    /**
     * Builds a new tool bar only when the array is non-null and non-empty; otherwise the previous
     * toolBarLayout stays. Each row needs at least a name and a tag, and shorter or null rows are
     * skipped. Because the index still advances on a skipped row, skipping row 0 means no button
     * gets the wide weight or the first-button flag.
     */
    public void setToolBar(String toolBarName[][]) {
        if ((toolBarName != null) && (toolBarName.length > 0)) {
            toolBarLayout = new LinearLayout(this.getContext());
            // The bar is 20 px taller than a row, while each button is 4 dp taller than a row.
            LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, buttonHeight + 20);
            toolBarLayout.setLayoutParams(layParams);
            toolBarLayout.setOrientation(LinearLayout.HORIZONTAL);
            toolBarLayout.setGravity(Gravity.TOP);
            toolBarLayout.setTag("tzttradetoolbarlayout");

            ClickGuard btn = null;
            for (int i = 0; i < toolBarName.length; i++) {
                String name[] = toolBarName[i];
                if ((name == null) || (name.length < 2)) {
                    continue;
                }
                String buttonName = name[0];
                // An empty name becomes "" and the button is made INVISIBLE further down, so it
                // still takes its place in the bar.
                if (AppUtil2.isEmpty(buttonName)) {
                    buttonName = "";
                }
                if (toolBarName.length == 1) {

                }
                // Only the button at index 0 is created with the flag set.
                final boolean sFlag = i == 0;
                btn = new ClickGuard(getContext(), sFlag);
                btn.setText(buttonName);
                btn.setTextColor(Color.WHITE);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, buttonHeight + record.dpToPx(4));
                btn.setTextSize(record.fontSize + 2);
                btn.setGravity(Gravity.CENTER);
                param.setMargins((i == 0) ? 0 : m_nBorderPadding, 0, 0, 0);
                // Only the first button gets a share of the width. Later ones wrap their content
                // and have weight 0.
                if (i == 0) {
                    param.weight = 3;
                } else {
                    param.width = LayoutParams.WRAP_CONTENT;
                    param.weight = 0;
                }
                String resource = "";
                // Page 4003 maps to suffix "3" in getBtnResource, so the default branch would give
                // it the sell background; the explicit case gives it buy. The other pages use buy
                // only when the suffix is "1" (4001, 4005, 4022).
                switch (pageParams.pageId) {
                    case 4003:
                        resource = "tzt_tradebtnbg_buy";
                        break;
                    case 4004:
                        resource = "tzt_tradebtnbg_sell";
                        break;
                    default:
                        resource = getBtnResource().equals("1") ? "tzt_tradebtnbg_buy" : "tzt_tradebtnbg_sell";
                        break;
                }
                btn.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(), resource));
                if (AppUtil2.isEmpty(buttonName)) {
                    btn.setVisibility(View.INVISIBLE);
                }
                btn.setLayoutParams(param);
                // A missing tag becomes "0". The same string is also parsed by toInt to set the
                // button's view id.
                String tag = name[1];
                if (AppUtil2.isEmpty(tag)) {
                    tag = "0";
                }
                btn.setTag(tag);
                btn.setId(AppUtil2.toInt(tag));
                // Each button gets its own listener, built with this panel and the button itself.
                btn.setOnClickListener(new TagClickListener2(this, btn));
                toolBarLayout.addView(btn);
            }
        }
    }

}
