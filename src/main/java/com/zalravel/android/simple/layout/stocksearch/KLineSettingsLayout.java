/*
 * Builds a page of K-line chart settings: an ex-rights choice, a picker over setting rows, and up
 * to four numeric fields for the picked row. initData takes the rows from the record, or parses
 * them from config when absent, into settingsData. In each row, column 0 names the row and columns
 * 2 to 5 hold parameter values; a value starting with "-1" means no field. onInit rebuilds every
 * view from m_nSelectIndex1 and m_nSelectIndex2, and dialogs report back through DealDialogAction,
 * which updates those indexes. validateParams writes the field text into settingsData, and
 * saveSettings copies the choices into the record and persists them.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.tztEditText;

import java.util.ArrayList;

/**
 *  K线设置页面 
 */
public class KLineSettingsLayout extends BasePageLayout {

	/**
	 * Order matters: initData must fill settingsData and paramNames before onInit reads them to
	 * build the views.
	 */
	public KLineSettingsLayout(Activity activity, View view, int pageId,
			PageContext rect) {
		super(activity, view, rect, pageId, false);
		pageParams.pageId = pageId;
		initData();
		setTitle();
		onInit();
	}

	@Override
	public void setTitle() {
		pageParams.title = "K线设置";
		setTitle(pageParams.title, "", "");

	}

	@Override
	public void initData() {
		// The table is parsed only once; later calls reuse the record's grid, including values
		// edited earlier.
		if(record.dataGrid  == null)
			record.dataGrid = AppUtil2.parseTable(AppManager.baseContext().getValue("techsetindicate", 8));

		// clone copies only the outer array, so the row arrays are shared with record.dataGrid
		// and a cell written here also changes the record's row.
		settingsData = record.dataGrid.clone();
		// Column 0 of each row is the name offered in the setting picker.
		paramNames = new String[settingsData.length];
		for(int i = 0 ; i < settingsData.length; i++)
			paramNames[i] = settingsData[i][0];
		m_nSelectIndex1 = record.klineFuquan;
		// The picker always restarts at the first row, while the ex-rights choice comes from the
		// saved record.
		m_nSelectIndex2 = 0;
	}

	@Override
	public void createReq(boolean bReqRight) {
		createReqWithoutLink();
	} 

	@Override
	public void onInit() {
		// Clearing every view first lets DealDialogAction and resetSettings call onInit again to
		// rebuild the page for a new selection.
		removeAllViewsInLayout();
		titleView = newTopTextView("K线设置");
		addView(titleView);
		exRightsLayout = newLinearLayout(
				AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellheader"),
				VERTICAL);
		exRightsLayout.setOrientation(LinearLayout.VERTICAL);
		exRightsLabel = newTextView("除复权设置", -1,
				record.textSize, -1,
				0);
		exRightsValue = newTextView("除复权设置", -1,
				record.textSize, -1,
				8);
		exRightsValue.setBackgroundDrawable(AppUtil2.topCellBackground);
		// exRightsOptions has two entries, so m_nSelectIndex1 must be 0 or 1, or this throws
		// ArrayIndexOutOfBoundsException.
		exRightsValue.setText("  " + exRightsOptions[m_nSelectIndex1]);
		exRightsValue.setOnClickListener(exRightsListener);
		exRightsLayout.addView(exRightsLabel);
		exRightsLayout.addView(exRightsValue);
		addView(exRightsLayout);

		paramLayout = newLinearLayout(
				AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"),
				HORIZONTAL);
		paramLayout.setOrientation(LinearLayout.VERTICAL);
		paramLabel = newTextView("参数设置", -1,
				record.textSize, -1,
				0);
		paramValue = newTextView("选择设置项", -1,
				record.textSize, -1,
				8);
		paramValue.setBackgroundDrawable(AppUtil2.centerCellBackground);
		paramValue.setPadding(0, 8, 0, 8);
		paramValue.setText("  " + paramNames[m_nSelectIndex2]);
		paramValue.setOnClickListener(paramListener);
		paramLayout.addView(paramLabel);
		paramLayout.addView(paramValue);
		addView(paramLayout);

		// A column whose value starts with "-1" gets no field: a row whose columns 2 to 4 are
		// "12", "26", "-1" shows parameters 1 and 2 prefilled with 12 and 26, and no third field.
		if(!settingsData[m_nSelectIndex2][2].startsWith("-1")){
			param1Layout = newLinearLayout(
					AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"),
					HORIZONTAL);
			param1Layout.setOrientation(LinearLayout.VERTICAL);
			param1Label = newTextView("参数1", -1,
					record.textSize, -1,
					0);
			param1Edit = newEditText( "请输入参数值", LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			// The number input type only shapes the keyboard; range checks happen in
			// validateParams.
			param1Edit.setInputType(InputType.TYPE_CLASS_NUMBER);
			param1Edit.setText(settingsData[m_nSelectIndex2][2]);
			param1Layout.addView(param1Label);
			param1Layout.addView(param1Edit);
			addView(param1Layout);
		}

		if( !settingsData[m_nSelectIndex2][3].startsWith("-1")){
			param2Layout = newLinearLayout(
					AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"),
					HORIZONTAL);
			param2Layout.setOrientation(LinearLayout.VERTICAL);
			param2Label = newTextView("参数2", -1,
					record.textSize, -1,
					0);
			param2Edit = newEditText( "请输入参数值", LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			param2Edit.setInputType(InputType.TYPE_CLASS_NUMBER);
			param2Edit.setText(settingsData[m_nSelectIndex2][3]);
			param2Layout.addView(param2Label);
			param2Layout.addView(param2Edit);
			addView(param2Layout);
		}

		if( !settingsData[m_nSelectIndex2][4].startsWith("-1")) {
			param3Layout = newLinearLayout(
					AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"),
					HORIZONTAL);
			param3Layout.setOrientation(LinearLayout.VERTICAL);
			param3Label = newTextView("参数3", -1,
					record.textSize, -1,
					0);
			param3Edit = newEditText( "请输入参数值", LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			param3Edit.setInputType(InputType.TYPE_CLASS_NUMBER);
			param3Edit.setText(settingsData[m_nSelectIndex2][4]);
			param3Layout.addView(param3Label);
			param3Layout.addView(param3Edit);
			addView(param3Layout);
		}
		// Only column 5 may be absent; columns 2 to 4 must exist in every row or the indexing
		// above throws.
		if( settingsData[m_nSelectIndex2].length > 5 && !settingsData[m_nSelectIndex2][5].startsWith("-1")){
			param4Layout = newLinearLayout(
					AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"),
					HORIZONTAL);
			param4Layout.setOrientation(LinearLayout.VERTICAL);
			param4Label = newTextView("参数4", -1,
					record.textSize, -1,
					0);
			param4Edit = newEditText( "请输入参数值", LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			param4Edit.setInputType(InputType.TYPE_CLASS_NUMBER);
			param4Edit.setText(settingsData[m_nSelectIndex2][5]);
			param4Layout.addView(param4Label);
			param4Layout.addView(param4Edit);
			addView(param4Layout);
		}
		// With navigation shown, reset gets its own row and the footer's second button is back;
		// otherwise the footer's second button does the reset instead.
		if(AppManager.brokerConfig.showNavigation) {
			resetLayout = newLinearLayout(
					AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellcenter"),
					HORIZONTAL);
			resetLayout.setOrientation(LinearLayout.VERTICAL);
			resetButton = newButton(" 还原设置 ", LayoutParams.WRAP_CONTENT,
					0);
			resetButton.setOnClickListener(new ResetClickListener(this));
			resetLayout.addView(resetButton);
			addView(resetLayout);
		}
		m_btnConfimBackLayout = newLinearLayout(
				AppUtil2.getDrawableId(getContext(), "tzt_tablegroupcellfooter"),
				2);
		m_btnConfim = newButton( "确定",
				LayoutParams.WRAP_CONTENT, 0);
		LayoutParams params = getButtonlayoutParams(m_btnConfim,
				2, 0);
		m_btnConfim.setLayoutParams(params);
		
		m_btnConfim.setOnClickListener(new ConfirmClickListener(this));

		m_btnConfimBackLayout.addView(m_btnConfim);
		if(AppManager.brokerConfig.showNavigation) {
			m_btnBack = newButton("返回",
					LayoutParams.WRAP_CONTENT, 0);
			params = getButtonlayoutParams(m_btnBack, 2, 1);
			m_btnBack.setLayoutParams(params);
			m_btnBack.setOnClickListener(new BackClickListener(this));

		}else{
			m_btnBack = newButton(" 还原设置 ",
					LayoutParams.WRAP_CONTENT, 0);
			params = getButtonlayoutParams(m_btnBack, 2, 1);
			m_btnBack.setLayoutParams(params);
			m_btnBack.setOnClickListener(new ResetFallbackListener(this));
		}
		m_btnConfimBackLayout.addView(m_btnBack);
		addView(m_btnConfimBackLayout);


	}

	@Override
	public void DealDialogAction(int nBtnId, int nId, String strInput) {
		// nBtnId tells which dialog answered: 1 the ex-rights pick, 2 the row pick, 3 to 5 the
		// parameter error dialogs, 6 the reset confirmation.
		switch (nBtnId) {
		case 1:
			// Only the label changes here; the choice reaches record.klineFuquan only when
			// saveSettings runs.
			m_nSelectIndex1 = nId;
			exRightsValue.setText("  " + exRightsOptions[m_nSelectIndex1]);
			break;
		case 2:
			// Switching rows first validates and stores the current row's fields; on failure the
			// old row stays selected.
			if(validateParams()){
				m_nSelectIndex2 = nId;
				onInit();
				RefreshLayout();
			}

			break;
		case 3:
			param1Edit.setFocusable(true);
			break;
		case 4:
			param2Edit.setFocusable(true);
			break;
		case 5:
			param3Edit.setFocusable(true);
			break;
		case 6:
			// reset confirmation dialog
			if(nId == 23)
				resetSettings();
			break;
		default:
			break;
		}
	}

	/**
	 * Clearing dataGrid and saving before initData makes the table reload from config rather
	 * than reuse edited rows.
	 */
	private void resetSettings(){
		record.dataGrid = null;
		record.klineFuquan = 0;
		record.saveConfig();
		initData();
		// onInit must follow initData so the rebuilt views read the reloaded rows and the reset
		// selection indexes.
		onInit();
	}

	final void saveSettings() {
		// Validation also writes the visible fields into settingsData, so nothing is saved if any
		// field fails.
		if(validateParams()){
			record.klineFuquan = m_nSelectIndex1 ;
			try{
				// Column 2 of rows 0 and 1 feeds firstTechParam and secondTechParam; a parse
				// failure or a missing row leaves the old value.
				record.firstTechParam = AppUtil2.toInt(record.dataGrid[0][2]);
			}catch (Exception e) {}
			try{
				record.secondTechParam = AppUtil2.toInt(record.dataGrid[1][2]);
			}catch (Exception e) {}
			// Copies the row references back into record.dataGrid before it is persisted.
			System.arraycopy(settingsData, 0, record.dataGrid, 0, settingsData.length);
			record.saveConfig();
			startDialog(10, record.dialogTitle, "操作成功!", 1);
		}
	}


	 TextView titleView;
	 String[] exRightsOptions = { "不复权", "复权" };
	 TextView exRightsLabel;

	 TextView exRightsValue;
	 /**
	  * Field initializers run before the constructor body, so these listeners exist when the
	  * constructor's onInit call attaches them.
	  */
	 View.OnClickListener exRightsListener = new ExRightsClickListener(this);
	 private LinearLayout exRightsLayout;
	 String[] paramNames;
	 private LinearLayout paramLayout;
	  TextView paramLabel;
	  TextView paramValue;
	 View.OnClickListener paramListener = new ParamClickListener(this);
	 private LinearLayout param1Layout;
	  TextView param1Label;
	  tztEditText param1Edit;
	  private LinearLayout param2Layout;
	  TextView param2Label;
	  tztEditText param2Edit;
	  private LinearLayout param3Layout;
	  TextView param3Label;
	  tztEditText param3Edit;
	  private LinearLayout param4Layout;
	  TextView param4Label;
	  tztEditText param4Edit;
	  TextView hintView;
	  RadioGroup radioGroup;
	  CheckBox checkBox;
	  ArrayList<String> names;
	 private LinearLayout resetLayout;
	 Button resetButton;
	 /**
	  * Indexed by m_nSelectIndex2, with parameter text in columns 2 to 5.
	  */
	 String[][] settingsData;


	/**
	 * Writes the text of each shown field into the selected row and persists the record; it
	 * returns false at the first invalid field, after opening an error dialog with that field's
	 * id.
	 */
	public boolean validateParams() {
		String str = param1Edit.getText().toString();
		// Rows 0 and 1 only need a non-empty first parameter; other rows need every shown field
		// between 1 and 99, so "0" or "100" fails.
		if(m_nSelectIndex2 < 2){
			if(str.length() == 0){
				startDialog(3, record.dialogTitle, "参数1输入错误，必须为大于0的整数!",
						3);
				return false;
			}
			settingsData[m_nSelectIndex2][2] = str; 

		}else{
			if(!settingsData[m_nSelectIndex2][2].startsWith("-1")){
				// The || check stops at an empty string, so toInt only sees non-empty text.
				if(str.length() == 0 || AppUtil2.toInt(str) <= 0 || AppUtil2.toInt(str) >= 100) {
					startDialog(3, record.dialogTitle, "参数1输入错误，必须为大于0且小于100的整数!",
							3);
					return false;
				}
				settingsData[m_nSelectIndex2][2] = str;
			}
			if(!settingsData[m_nSelectIndex2][3].startsWith("-1")){
				str = param2Edit.getText().toString();
				if(str.length() == 0 || AppUtil2.toInt(str) <= 0 || AppUtil2.toInt(str) >= 100) {
					startDialog(4, record.dialogTitle, "参数2输入错误，必须为大于0且小于100的整数!",
							3);
					return false;
				}
				settingsData[m_nSelectIndex2][3] = str;
			}
			if(!settingsData[m_nSelectIndex2][4].startsWith("-1")) {
				str = param3Edit.getText().toString();
				if(str.length() == 0 || AppUtil2.toInt(str) <= 0 || AppUtil2.toInt(str) >= 100) {
					startDialog(5, record.dialogTitle, "参数3输入错误，必须为大于0且小于100的整数!",
							3);
					return false;
				}
				settingsData[m_nSelectIndex2][4] = str;
			}
			if( settingsData[m_nSelectIndex2].length > 5)
				if(!settingsData[m_nSelectIndex2][5].startsWith("-1")) {
					str = param4Edit.getText().toString();
					if(str.length() == 0 || AppUtil2.toInt(str) <= 0 || AppUtil2.toInt(str) >= 100) {
						startDialog(5, record.dialogTitle, "参数4输入错误，必须为大于0且小于100的整数!",
								3);
						return false;
					}
					settingsData[m_nSelectIndex2][5] = str;
				}
		}
		// The record is saved even when a row switch triggered validation, so edits persist before
		// confirm is pressed.
		record.saveConfig();
		return true;
	}
}
