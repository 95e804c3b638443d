/*
 * Extends the quote settings page with K-line rows. The constructor points the parent's click
 * fields at this page's listeners, loads the indicator table into record.dataGrid when it is
 * absent, and seeds the ex-rights pick from record.klineFuquan. onInit builds the parent's rows
 * first, then appends the ex-rights row, the indicator and restore row and a footer of three
 * buttons, then fills the labels. Dialog replies change the picks in memory and relabel; only
 * saveSettings and the K-line restore write record. updateViews reads text views that onInit
 * creates, so it must not run before onInit.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;

/**
 * Combined settings (1968): the quote settings of LineSettingsPage, driven by this page's own
 * listeners, followed by the K-line ex-rights choice (m_nSelectIndex5), the indicator item list
 * (m_nSelectIndex6) and the K-line restore. Dialog ids: 1, 2, 3, 5 as LineSettingsPage, 11
 * ex-rights, 12 indicator item, 16 K-line restore.
 */
public class SettingsLayout extends LineSettingsPage {
    /**
     * Indexed by m_nSelectIndex5: 0 for no ex-rights, 1 for ex-rights; updateViews throws for any
     * other pick.
     */
    String[] restoreWeightOptions = {"不复权", "复权"};
    String[] settingItems;
    private TextView restoreWeightValue;
    private TextView settingItemValue;

    public SettingsLayout(Activity activity, View view, int pageType, PageContext pageContext) {
        super(activity, view, pageType, pageContext);
        refreshIntervalClick = new RefreshIntervalClickListener(this);
        fontClick = new CommonFontClickListener(this);
        lineFontClick = new RowFontClickListener(this);
        lineHeightClick = new RowHeightClickListener(this);
        toggleClick = new ToggleClickListener(this);
        // Loaded once and kept in record; the K-line restore (dialog 16) nulls it, so the next
        // construction reads the config again.
        if (record.dataGrid == null)
            record.dataGrid = AppUtil2.parseTable(AppManager.baseContext().getValue("techsetindicate", 8));
        // One label per table row, taken from its first cell; m_nSelectIndex6 indexes this array,
        // so the table needs a row for the current pick.
        settingItems = new String[record.dataGrid.length];
        for (int i = 0; i < settingItems.length; i++)
            settingItems[i] = record.dataGrid[i][0];
        m_nSelectIndex5 = record.klineFuquan;
    }

    @Override
    public void onInit() {
        super.onInit();
        LinearLayout weightLayout = newLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
        weightLayout.setOrientation(LinearLayout.VERTICAL);
        restoreWeightValue = newTextView("除复权设置", -1, record.fontSize, -1, 8);
        restoreWeightValue.setOnClickListener(new RestoreWeightClickListener(this));
        weightLayout.addView(newTextView("除复权设置", -1, record.fontSize, -1, 0));
        weightLayout.addView(restoreWeightValue);
        addView(weightLayout);
        LinearLayout itemLayout = newLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"), 0);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        settingItemValue = newTextView("选择设置项", -1, record.fontSize, -1, 8);
        settingItemValue.setOnClickListener(new SelectItemClickListener(this));
        TextView restoreLabel = newTextView("还原K线设置", -1, record.fontSize, -1, 0);
        restoreLabel.setOnClickListener(new RestoreKLineClickListener(this));
        itemLayout.addView(settingItemValue);
        itemLayout.addView(restoreLabel);
        addView(itemLayout);
        LinearLayout buttons = newLinearLayout(AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellfooter"), 2);
        buttons.addView(newButton("还原设置", -2, 0));
        // Each listener is attached by child index, so the index must follow the order in which
        // the buttons are added.
        buttons.getChildAt(0).setOnClickListener(new ResetClickListener2(this));
        buttons.addView(newButton("还原K线", -2, 0));
        buttons.getChildAt(1).setOnClickListener(new RestoreKLineDefaultClickListener(this));
        buttons.addView(newButton("返回", -2, 0));
        buttons.getChildAt(2).setOnClickListener(new BackClickListener3(this));
        addView(buttons);
        // Needs restoreWeightValue and settingItemValue from above; before onInit they are null.
        updateViews();
    }

    /** The labels follow the current picks. */
    void updateViews() {
        restoreWeightValue.setText("  " + restoreWeightOptions[m_nSelectIndex5]);
        settingItemValue.setText("  " + settingItems[m_nSelectIndex6]);
        RefreshLayout();
    }

    /** Drops the picks not yet saved: every choice goes back to what record holds. */
    void resetSettings() {
        refreshEnabled = record.autoRefreshQuotes;
        // Math.max maps a saved value missing from the options (indexOf gives -1) to the first
        // option, e.g. an interval not in refreshIntervalOptions selects option 0.
        m_nSelectIndex1 = Math.max(0, indexOf(refreshIntervalOptions, record.refreshInterval));
        m_nSelectIndex2 = Math.max(0, indexOf(fontSizeOptions, record.fontSize));
        m_nSelectIndex3 = Math.max(0, indexOf(fontSizeOptions, record.quoteFontSize));
        m_nSelectIndex4 = Math.max(0, indexOf(lineHeightOptions, record.rowHeight));
        m_nSelectIndex5 = record.klineFuquan;
        // Rebuilds the views so they show the restored picks.
        onInit();
    }

    private static int indexOf(int[] options, int value) {
        for (int i = 0; i < options.length; i++)
            if (options[i] == value)
                return i;
        return -1;
    }

    @Override
    public void DealDialogAction(int messageType, int index, String message) {
        switch (messageType) {
            case 11:
                // Only the pick changes here; record.klineFuquan gets it in saveSettings.
                m_nSelectIndex5 = index;
                updateViews();
                break;
            case 12:
                m_nSelectIndex6 = index;
                updateViews();
                break;
            case 16:
                // The K-line table reloads from the "techsetindicate" config and ex-rights is off.
                if (index == 23) {
                    record.dataGrid = null;
                    record.klineFuquan = m_nSelectIndex5 = 0;
                    // Unlike dialogs 11 and 12, the restore is written at once, not on
                    // saveSettings.
                    record.saveConfig();
                    updateViews();
                }
                break;
            default:
                super.DealDialogAction(messageType, index, message);
        }
    }

    @Override
    public void saveSettings() {
        // The ex-rights pick goes into record before the parent saves its own picks.
        record.klineFuquan = m_nSelectIndex5;
        super.saveSettings();
    }

    @Override
    public void setTitle() {
        pageParams.title = "系统设置";
        applyTitle();
    }
}
