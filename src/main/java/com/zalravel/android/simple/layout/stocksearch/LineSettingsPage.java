/*
 * Quote display settings page covering auto-refresh on or off, the refresh interval, the general
 * and quote font sizes, and the row height. Each numeric choice is held as an index into an option
 * array (m_nSelectIndex1 to 4). The constructor sets these indexes by matching the stored record
 * values. The picker dialogs opened by the click listeners change them, reporting back through
 * DealDialogAction with a message type. The auto-refresh switch is held in refreshEnabled, and
 * nothing reaches the record until saveSettings copies the selected values back, saves the config
 * and shows a confirmation.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.tztRestartActivity;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;

public class LineSettingsPage extends BasePageLayout {
    ImageView toggleImage;
    LinearLayout refreshIntervalLayout;
    /**
     * Refresh intervals in seconds, indexed by m_nSelectIndex1 and shown with a seconds suffix.
     */
    int[] refreshIntervalOptions = {5, 10, 15, 20, 25, 30, 60, 120};
    /**
     * Shared by the general font picker (m_nSelectIndex2) and the quote font picker
     * (m_nSelectIndex3).
     */
    int[] fontSizeOptions = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    /**
     * Row height choices, indexed by m_nSelectIndex4.
     */
    int[] lineHeightOptions = {20, 25, 30, 35, 40, 45, 50};
    /**
     * Colour of the value texts; updateAccentColor sets it at the end of construction according to
     * the module.
     */
    private int accentColor = AppUtil2.mainColor;
    /**
     * Each listener is created with this page during field initialisation and is attached to its
     * value view in onInit.
     */
    View.OnClickListener refreshIntervalClick = new ShowIntervalClickListener(this);
    View.OnClickListener fontClick = new FontClickListener(this);
    View.OnClickListener lineFontClick = new ChildFontClickListener(this);
    View.OnClickListener lineHeightClick = new RowHeightClickListener2(this);
    View.OnClickListener toggleClick = new ToggleClickListener2(this);
    /**
     * Working copy of record.autoRefreshQuotes until the settings are saved.
     */
    boolean refreshEnabled;
    private TextView titleText;
    private LinearLayout toggleRowLayout;
    private TextView refreshToggleLabel;
    private TextView refreshIntervalValue;
    private TextView refreshIntervalLabel;
    private LinearLayout fontLayout;
    private TextView fontLabel;
    private TextView fontValue;
    private LinearLayout lineFontLayout;
    private TextView lineFontLabel;
    private TextView lineFontValue;
    private LinearLayout lineHeightLayout;
    private TextView lineHeightLabel;
    private TextView lineHeightValue;

    /**
     * Every index starts at 0, so a record value missing from its option array shows and saves as
     * the first option; for example, a stored fontSize of 22 selects 10.
     */
    public LineSettingsPage(Activity activity, View view, int pageType, PageContext pageContext) {
        super(activity, view, pageContext, pageType, false);
        this.pageParams.priceLabel = pageType;
        this.m_nSelectIndex3 = 0;
        this.m_nSelectIndex2 = 0;
        this.m_nSelectIndex1 = 0;
        this.m_nSelectIndex4 = 0;
        for (int i = 0; i < this.refreshIntervalOptions.length; i++) {
            if (this.record.refreshInterval == this.refreshIntervalOptions[i]) {
                this.m_nSelectIndex1 = i;
                break;
            }
        }
        for (int i = 0; i < this.fontSizeOptions.length; i++) {
            if (this.record.fontSize == this.fontSizeOptions[i]) {
                this.m_nSelectIndex2 = i;
                break;
            }
        }
        // This is the same search as the loop above, applied to the quote font size.
        int j = 0;
        while (true) {
            if (j >= this.fontSizeOptions.length) {
                break;
            } else if (this.record.quoteFontSize == this.fontSizeOptions[j]) {
                this.m_nSelectIndex3 = j;
                break;
            } else {
                j++;
            }
        }
        // Both exits of this search end construction the same way: they copy autoRefreshQuotes
        // into refreshEnabled, set the title and pick the accent colour.
        for (int i = 0; i < this.lineHeightOptions.length; i++) {
            if (this.record.rowHeight == this.lineHeightOptions[i]) {
                this.m_nSelectIndex4 = i;
                this.refreshEnabled = this.record.autoRefreshQuotes;
                setTitle();
                updateAccentColor();
                return;
            }
        }
        this.refreshEnabled = this.record.autoRefreshQuotes;
        setTitle();
        updateAccentColor();
    }

    /**
     * Module 1202 shows values in the secondary colour; every other module uses the main colour.
     */
    private void updateAccentColor() {
        switch (AppManager.config.moduleId) {
            case 1202:
                this.accentColor = AppUtil2.secondaryColor;
                return;
            default:
                this.accentColor = AppUtil2.mainColor;
                return;
        }
    }

    /**
     * Picker results arrive here. Types 1, 2, 3 and 5 store the chosen index, update that row's
     * value text and then refresh the layout. Type 1015 returns without refreshing.
     */
    @Override
    public void DealDialogAction(int messageType, int index, String message) {
        if (messageType == 1) {
            this.m_nSelectIndex1 = index;
            // The text is re-read from the option array with the new index; for example, index 2
            // shows 15 with the seconds suffix.
            this.refreshIntervalValue.setText("  " + this.refreshIntervalOptions[this.m_nSelectIndex1] + "秒");
        } else if (messageType == 2) {
            this.m_nSelectIndex2 = index;
            this.fontValue.setText("  " + this.fontSizeOptions[this.m_nSelectIndex2]);
        } else if (messageType == 3) {
            this.m_nSelectIndex3 = index;
            this.lineFontValue.setText("  " + this.fontSizeOptions[this.m_nSelectIndex3]);
        } else if (messageType == 5) {
            this.m_nSelectIndex4 = index;
            this.lineHeightValue.setText("  " + this.lineHeightOptions[this.m_nSelectIndex4]);
        } else if (messageType == 1015) {
            AppManager.getInstance().syncPoolStocks();
            AppManager.getInstance().fillHomeStocks();
            if (index == 23) {
                // With applyWithoutRestart, the page container's layout is reset and the app moves
                // to the start page in place.
                if (AppManager.config.applyWithoutRestart) {
                    PageContainer container = this.record.getPageFromView(this.m_pView);
                    if (container != null) {
                        container.resetLayout();
                    }
                    ChangePage(AppUtil2.startPageId, false);
                } else {
                    // settings only take effect after a restart
                    AppManager.getInstance().saveStockCache();
                    Intent intent = new Intent(AppManager.activity, tztRestartActivity.class);
                    intent.putExtra("restarttype", "padrestart");
                    AppManager.activity.startActivity(intent);
                    // The process is killed unless skipKillProcess is set; System.exit follows
                    // either way, so execution never continues past this branch.
                    if (!AppManager.config.skipKillProcess) {
                        Process.killProcess(Process.myPid());
                    }
                    System.exit(10);
                }
            }
            return;
        }
        RefreshLayout();
    }

    /**
     * Rebuilds every view from the current indexes and refreshEnabled before issuing the request.
     */
    @Override
    public void createReq(boolean isRefresh) {
        onInit();
        createReqWithoutLink();
    }

    /**
     * Button 1104 saves the settings and 1105 goes back; any other button is handled by the base
     * class.
     */
    @Override
    public void onbtnClicked(ButtonEvent event) {
        switch (event.buttonId) {
            case 1104:
                saveSettings();
                break;
            case 1105:
                BackPage();
                break;
            default:
                super.onbtnClicked(event);
                break;
        }
    }

    /**
     * Copies the working values into the record and saves them. The interval is written to both
     * hqRefreshTime and refreshInterval; for example, m_nSelectIndex1 = 1 stores 10 in both.
     */
    public void saveSettings() {
        this.record.autoRefreshQuotes = this.refreshEnabled;
        this.record.hqRefreshTime = this.record.refreshInterval = this.refreshIntervalOptions[this.m_nSelectIndex1];
        this.record.fontSize = this.fontSizeOptions[this.m_nSelectIndex2];
        this.record.quoteFontSize = this.fontSizeOptions[this.m_nSelectIndex3];
        this.record.rowHeight = this.lineHeightOptions[this.m_nSelectIndex4];
        this.record.saveConfig();
        // The two messages differ only in whether they ask for a restart, following the same
        // applyWithoutRestart flag that DealDialogAction checks.
        if (AppManager.config.applyWithoutRestart) {
            startDialog(this.pageParams.priceLabel, "", "行情设置成功", 1);
        } else {
            startDialog(this.pageParams.priceLabel, "", "行情设置成功,请重启软件", 1);
        }
    }

    /**
     * Rebuilds the page from scratch as the title, toggle row, interval row, general font row,
     * quote font row and row height row, in that order.
     */
    @Override
    public void onInit() {
        removeAllViews();
        this.titleText = newTopTextView("行情设置");
        this.toggleRowLayout = newLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellheader"), 1);
        this.toggleRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.toggleRowLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.refreshToggleLabel = newTextView("是否定时刷新", -1, 0, -2, 0);
        // The label takes six tenths of the body width, using integer division first; for example,
        // a 480-pixel body gives 48 * 6 = 288.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams((GetBodyWidth() / 10) * 6, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.refreshToggleLabel.setLayoutParams(labelParams);
        // Labels use the record's saved fontSize, not the pending selection, so a new size shows
        // only after saving and rebuilding.
        this.refreshToggleLabel.setTextSize(this.record.fontSize);
        this.toggleImage = new ImageView(getContext());
        LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        toggleParams.weight = 1.0f;
        toggleParams.setMargins(this.m_nBorderPadding * 4, 0, 0, 0);
        this.toggleImage.setLayoutParams(toggleParams);
        // The switch image reflects refreshEnabled, and ToggleClickListener2 swaps it on each tap.
        if (!this.refreshEnabled) {
            this.toggleImage.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_toggle_off"));
        } else {
            this.toggleImage.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_toggle_on"));
        }
        this.toggleImage.setOnClickListener(this.toggleClick);
        this.toggleRowLayout.addView(this.refreshToggleLabel);
        this.toggleRowLayout.addView(this.toggleImage);
        this.refreshIntervalLayout = newLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
        this.refreshIntervalLayout.setOrientation(LinearLayout.VERTICAL);
        // Each row pairs a plain label with a clickable value text whose listener opens the picker
        // for that setting.
        this.refreshIntervalLabel = newTextView("刷新间隔", -1, this.record.fontSize, -1, 0);
        this.refreshIntervalValue = newTextView("刷新间隔", -1, this.record.fontSize, -1, 8);
        this.refreshIntervalValue.setBackgroundDrawable(AppUtil2.valueBackground);
        this.refreshIntervalValue.setText("  " + this.refreshIntervalOptions[this.m_nSelectIndex1] + "秒");
        this.refreshIntervalValue.setTextColor(this.accentColor);
        this.refreshIntervalValue.setOnClickListener(this.refreshIntervalClick);
        this.refreshIntervalLayout.addView(this.refreshIntervalLabel);
        this.refreshIntervalLayout.addView(this.refreshIntervalValue);
        this.fontLayout = newLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
        this.fontLayout.setOrientation(LinearLayout.VERTICAL);
        this.fontLabel = newTextView("通用字体设置", -1, this.record.fontSize, -1, 0);
        this.fontValue = newTextView("点击选择字体", -1, this.record.fontSize, -1, 8);
        this.fontValue.setBackgroundDrawable(AppUtil2.fontValueBackground);
        this.fontValue.setText("  " + this.fontSizeOptions[this.m_nSelectIndex2]);
        this.fontValue.setOnClickListener(this.fontClick);
        this.fontValue.setTextColor(this.accentColor);
        this.fontLayout.addView(this.fontLabel);
        this.fontLayout.addView(this.fontValue);
        this.lineFontLayout = newLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
        this.lineFontLayout.setOrientation(LinearLayout.VERTICAL);
        this.lineFontLabel = newTextView("行情字体设置", -1, this.record.fontSize, -1, 0);
        this.lineFontValue = newTextView("点击选择字体", -1, this.record.fontSize, -1, 8);
        this.lineFontValue.setBackgroundDrawable(AppUtil2.quoteFontValueBackground);
        this.lineFontValue.setTextColor(this.accentColor);
        this.lineFontValue.setText("  " + this.fontSizeOptions[this.m_nSelectIndex3]);
        this.lineFontValue.setOnClickListener(this.lineFontClick);
        this.lineFontLayout.addView(this.lineFontLabel);
        this.lineFontLayout.addView(this.lineFontValue);
        this.lineHeightLayout = newLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
        this.lineHeightLayout.setOrientation(LinearLayout.VERTICAL);
        this.lineHeightLabel = newTextView("行高设置", -1, this.record.fontSize, -1, 0);
        this.lineHeightValue = newTextView("点击选择行高", -1, this.record.fontSize, -1, 8);
        this.lineHeightValue.setBackgroundDrawable(AppUtil2.valueBackground);
        this.lineHeightValue.setText("  " + this.lineHeightOptions[this.m_nSelectIndex4]);
        this.lineHeightValue.setTextColor(this.accentColor);
        this.lineHeightValue.setOnClickListener(this.lineHeightClick);
        this.lineHeightLayout.addView(this.lineHeightLabel);
        this.lineHeightLayout.addView(this.lineHeightValue);
        addView(this.titleText);
        addView(this.toggleRowLayout);
        addView(this.refreshIntervalLayout);
        // The interval row is always added and only hidden. The toggle can then show it without
        // rebuilding.
        if (!this.refreshEnabled) {
            this.refreshIntervalLayout.setVisibility(View.GONE);
        }
        addView(this.fontLayout);
        addView(this.lineFontLayout);
        addView(this.lineHeightLayout);
        setToolBar();
    }

    /**
     * Fixes the stored title to the settings caption and displays it.
     */
    @Override
    public void setTitle() {
        this.pageParams.title = "行情设置";
        applyTitle();
    }

    /**
     * Shows pageParams.title with empty status and right-hand text.
     */
    public void applyTitle() {
        setTitle(this.pageParams.title, "", "");
    }
}
