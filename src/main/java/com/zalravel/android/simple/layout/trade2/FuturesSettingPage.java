/*
 * Builds the futures settings page for page type 4706 from configured table groups, fills its
 * spinners from a stored settings string, and saves the user's choices back. The constructor sets
 * the title and then calls onInit, which builds the views and the toolbar and then calls
 * loadSettings. loadSettings reads the stored string, which handleSpinnerAction consults through
 * getSettingValue to preselect each spinner. Button 1104 runs confirmSettings, which collects the
 * field values, rebuilds settingString and shows a confirmation dialog. DealDialogAction writes
 * settingString to store key 38 when that dialog returns result 23.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.ConfigViewBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/************************************************************
 * 类名称：FuturesSettingPage
 * 类描述：期货设置界面壳类
 ************************************************************
 */
public class FuturesSettingPage extends BasePageLayout {
private TextView topTextView;
/**
 * createReq builds a packet only while this is empty.
 */
private String code = "";
/**
 * Last code seen. SettingTextWatcher skips a six-character text equal to it, and ClearCodeInfo
 * resets it to empty.
 */
String lastCode = "";
	/**
	 * Spinner positions set when handleSpinnerAction fills each spinner: 0 when no saved value
	 * exists, otherwise the index of the matching saved entry. Each stays -1 until its spinner is
	 * filled.
	 */
	public int directionIndex = -1;
	public int buyIndex = -1;
	public int sellIndex = -1;
	public int tishiIndex = -1;
	public int liandongIndex = -1;
	/**
	 * Rows of string columns; ClearCodeInfo empties all three.
	 */
	private LinkedList<String[]> infoList1 = new LinkedList();
	private LinkedList<String[]> infoList2 = new LinkedList();
	private LinkedList<String[]> infoList3 = new LinkedList();
	/**
	 * Pipe-delimited key=value pairs, each ending with '|'. The string is loaded from store key
	 * 38, rebuilt by confirmSettings and parsed by getSettingValue.
	 */
	public String settingString = "";

	public FuturesSettingPage(Activity activity, View contentView, int pageType,
							  PageContext pageContext) {
		super(activity, contentView, pageContext, pageType, false);
		pageParams.pageType = pageType;
		setTitle();
		onInit();
	}

	@Override
	public void setToolBar() {
		// Only page type 4706 has a toolbar config key; any other type builds with an empty key.
		String configKey = "";
		switch (pageParams.pageType) {
			case 4706:
				configKey = "tradefuturescommonyes";
				break;
		}
		ConfigViewBuilder.buildToolbar(this, configKey, 10);
	}

	@Override
	public void createReq(boolean forceRefresh) {
		RequestPacket packet = null;
		m_bHaveSending = true;
		if (code.equals("")) {
			packet = new RequestPacket(0, 1, this);
		}
		if (packet != null && packet.action > 0) {
			packet.forceRefresh = forceRefresh;
			packet.send();
		}
	}

	@Override
	public byte[] setData(RequestPacket packet) throws Exception {
		int type = packet.action;
		return null;
	}

	public byte[] executeRequest(RequestPacket packet) throws Exception {
		try {
			packet.clearParams();
		} catch (Exception e) {
			Log.e("error", Log.getStackTraceString(e));
		}
		return null;
	}

	@Override
	public synchronized void getData(RequestPacket packet) throws Exception {
		int type = packet.action;
		dealAfterGetData(packet);
		try {
			initData();
		} catch (Exception e) {
			System.out.println("initData Error");
			e.printStackTrace();
		}
	}

	@Override
	public void doDealAfterGetData(RequestPacket packet) {
	}

	@Override
	public void onbtnClicked(ButtonEvent buttonEvent) {
		switch (buttonEvent.buttonId) {
			case 1104:
				confirmSettings();
				break;
			default:
				super.onbtnClicked(buttonEvent);
				break;
		}
	}

	/**
	 * For page type 4706, reads the eight field values and builds a readable summary that ends
	 * with a save question. It stores the seven non-code values in settingString in key=value|
	 * form. The dialog's action id is the page type, so DealDialogAction can recognise the reply.
	 * For example, direction A and buy B make settingString start with fangxiang=A|buychangwei=B|.
	 */
	public void confirmSettings() {
		String code = "";
		String direction = "";
		String buy = "";
		String sell = "";
		String price = "";
		String num = "";
		String tishi = "";
		String liandong = "";
		switch (pageParams.pageType) {
			case 4706:
				code = ConfigViewBuilder.getValue(this, "tzttradefutures_setting_code");
				direction = ConfigViewBuilder.getValue(this, "tzttradefutures_setting_fangxiang");
				buy = ConfigViewBuilder.getValue(this, "tzttradefutures_setting_buychangwei");
				sell = ConfigViewBuilder.getValue(this, "tzttradefutures_setting_sellchangwei");
				price = ConfigViewBuilder.getValue(this, "tzttradefutures_setting_price");
				num = ConfigViewBuilder.getValue(this, "tzttradefutures_setting_count");
				tishi = ConfigViewBuilder.getValue(this, "tzttradefutures_setting_tishi");
				liandong = ConfigViewBuilder.getValue(this, "tzttradefutures_setting_liandong");
				break;
		}
		String info = "默认交易代码:" + code + "\r\n默认买卖方向:" + direction + "\r\n买入默认仓位:" + buy + "\r\n卖出默认仓位:" + sell + "\r\n默认交易价格:" + price + "\r\n默认交易数量:" + num + "\r\n委托是否提示:" + tishi + "\r\n委托价格联动:" + liandong + "\r\n是否保存该设置?";
		// The code value appears in the summary but is not written into settingString.
		settingString = "fangxiang=" + direction + "|buychangwei=" + buy + "|sellchangwei=" + sell + "|pirce=" + price + "|count=" + num + "|tishi=" + tishi + "|liandong=" + liandong + "|";
		if (!AppUtil2.isEmpty(info)) {
			startDialog(pageParams.pageType, this.record.dialogTitle, info, 0);
		}
	}

	@Override
	public void DealDialogAction(int actionId, int result, String text) {
		if (actionId == 936) {
			onSelectItem(result);
		} else if (result == 23) {
			switch (actionId) {
				case 4706:
					this.record.writeStoreData(String.valueOf(38), this.settingString);
					startDialog(941, this.record.dialogTitle, "保存成功", 2);
					break;
			}
		}
	}

	public void onSelectItem(int i) {
	}

	@Override
	public void onInit() {
		removeAllViews();
		topTextView = newTopTextView(pageParams.title);
		if (!AppManager.brokerConfig.hideTopTextView) {
			addView(topTextView);
		}
		ConfigViewBuilder.buildTableGroups(this, "", pageParams.pageType, this.record);
		setToolBar();
		loadSettings();
	}

	public void loadSettings() {
		// settingString is loaded before the spinners are filled, because mode 1 of
		// handleSpinnerAction preselects each one from getSettingValue. A spinner that is not
		// found yields null, which handleSpinnerAction ignores.
		switch (pageParams.pageType) {
			case 4706:
				settingString = AppManager.readStoreData(String.valueOf(38));
				View fangxiang = findViewWithTag("tzttradefutures_setting_fangxiang");
				handleSpinnerAction(fangxiang, 1, "");
				View buyC = findViewWithTag("tzttradefutures_setting_buychangwei");
				handleSpinnerAction(buyC, 1, "");
				View sellC = findViewWithTag("tzttradefutures_setting_sellchangwei");
				handleSpinnerAction(sellC, 1, "");
				View tishi = findViewWithTag("tzttradefutures_setting_tishi");
				handleSpinnerAction(tishi, 1, "");
				View liandong = findViewWithTag("tzttradefutures_setting_liandong");
				handleSpinnerAction(liandong, 1, "");
				break;
		}
	}

	/**
	 * Finds the first occurrence of key and returns the text after key and its '=' up to the next
	 * '|'. With fangxiang=A|buychangwei=B| and key buychangwei, index is 12 and the value starts
	 * at 12+11+1=24. The next '|' after 13 is at 25, so the result is B. An absent key returns
	 * empty. A missing closing '|' makes substring throw, which also returns empty.
	 */
	public String getSettingValue(String key) {
		int index = settingString.indexOf(key);
		if (index < 0) {
			return "";
		}
		try {
			return settingString.substring(index + key.length() + 1, settingString.indexOf("|", index + 1));
		} catch (Exception e) {
			return "";
		}
	}

/////////////////////////////////////////////////////////////
// 构建的TableGroup中需要用到的Listener或者Watcher
/////////////////////////////////////////////////////////////
	public AdapterView.OnItemSelectedListener itemSelectedListener = new SettingSpinnerSelectListener(this);

	/**
	 * Click listener for the built table groups; it calls handleSpinnerAction in mode 1 on the
	 * clicked view.
	 */
	protected View.OnClickListener clickListener = new SettingClickListener(this);

	@Override
	public void SetTextChanged(tztEditText edittext) {
		SettingTextWatcher watcher = new SettingTextWatcher(FuturesSettingPage.this, edittext);
		edittext.addTextChangedListener(watcher);
	}

/////////////////////////////////////////////////////////////
// 构建的TableGroup中需要用到的Listener或者Watcher
/////////////////////////////////////////////////////////////

	@Override
	public void ClearCodeInfo() {
		infoList1.clear();
		infoList2.clear();
		infoList3.clear();
		lastCode = "";
		resetCodeState(false);
	}

	private void resetCodeState(boolean reset) {
	}

	@Override
	public void setTitle() {
		switch (pageParams.pageType) {
			case 4706:
				pageParams.title = "期货设置";
				break;
		}
		refreshTitle();
	}

	public void refreshTitle() {
		setTitle(pageParams.title, "", "");
	}

	/**
	 * Shows a list dialog of column colIndex from each row, with action 936 so the pick returns
	 * through DealDialogAction to onSelectItem. A null title shows only the prefix, and null or
	 * empty options show nothing. Each row needs more than colIndex entries.
	 */
	protected void showChoiceDialog(String title, LinkedList<String[]> options, int colIndex) {
		if (title == null) {
			title = "";
		}
		if (options == null || options.size() <= 0) {
			return;
		}

		String[] items = new String[options.size()];
		for (int i = 0; i < options.size(); i++) {
			items[i] = options.get(i)[colIndex];
		}
		new InfoDialog(AppManager.activity, this, 936, "选择" + title, items);
		resetDialog();
	}

	/**
	 * Dispatches on the view's tag. Mode 1 refills a spinner: the config string is split on '|',
	 * the text before each entry's first ',' becomes a label, and the entry equal in full to the
	 * saved setting is selected. For config X,1|Y,2 the labels are X and Y; a saved Y,2 selects 1,
	 * and no saved value selects 0. Mode 2 writes str into the field through
	 * ConfigViewBuilder.setValue. Null views and empty tags are ignored.
	 */
	public void handleSpinnerAction(View view, int i, String str) {
		int position;
		if (view != null) {
			String tag = (String) view.getTag();
			if (!AppUtil2.isEmpty(tag)) {
				if (tag.equals("tzttradefutures_setting_fangxiang")) {
					if (i == 1) {
						List<String> list = new ArrayList();
						int savedIndex = 0;
						String configValue = ConfigViewBuilder.getConfigValue("tzttradefutures_setting_fangxiang");
						String[] b = AppUtil2.split(configValue, "|");
						if (b != null && b.length > 0) {
							// i is reused as the loop counter. The mode branch has already been
							// chosen, so the change does not affect which branch runs.
							for (i = 0; i < b.length; i++) {
								String[] b2 = AppUtil2.split(b[i], ",");
								list.add(b2[0]);
								if (b[i].equals(getSettingValue("fangxiang"))) {
									savedIndex = i;
								}
							}
						}
						if (view instanceof Spinner) {
							Spinner spinner = (Spinner) view;
							ArrayAdapter arrayAdapter = new ArrayAdapter(AppManager.activity, AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"), list);
							arrayAdapter.setDropDownViewResource(17367049);
							try {
								if (AppUtil2.isEmpty(getSettingValue("fangxiang"))) {
									position = 0;
								} else {
									position = savedIndex;
								}
							} catch (Exception e) {
								position = 0;
							}
							// The chosen position is stored in directionIndex before the adapter
							// is installed, and setSelection then animates to it.
							directionIndex = position;
							spinner.setAdapter(arrayAdapter);
							spinner.setSelection(directionIndex, true);
						}
					} else if (i == 2) {
						ConfigViewBuilder.setValue(FuturesSettingPage.this, tag, str);
					}
				} else if (tag.equals("tzttradefutures_setting_buychangwei")) {
					if (i == 1) {
						List<String> list2 = new ArrayList();
						int savedIndex = 0;
						String configValue2 = ConfigViewBuilder.getConfigValue("tzttradefutures_setting_sellchangwei_value");
						String[] b3 = AppUtil2.split(configValue2, "|");
						if (b3 != null && b3.length > 0) {
							for (i = 0; i < b3.length; i++) {
								String[] b4 = AppUtil2.split(b3[i], ",");
								list2.add(b4[0]);
								if (b3[i].equals(getSettingValue("buychangwei"))) {
									savedIndex = i;
								}
							}
						}
						if (view instanceof Spinner) {
							Spinner spinner2 = (Spinner) view;
							ArrayAdapter arrayAdapter2 = new ArrayAdapter(AppManager.activity, AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"), list2);
							arrayAdapter2.setDropDownViewResource(17367049);
							try {
								if (AppUtil2.isEmpty(getSettingValue("buychangwei"))) {
									position = 0;
								} else {
									position = savedIndex;
								}
							} catch (Exception e) {
								position = 0;
							}
							buyIndex = position;
							spinner2.setAdapter(arrayAdapter2);
							spinner2.setSelection(buyIndex, true);
						}
					} else if (i == 2) {
						ConfigViewBuilder.setValue(FuturesSettingPage.this, tag, str);
					}
				} else if (tag.equals("tzttradefutures_setting_sellchangwei")) {
					if (i == 1) {
						List<String> list3 = new ArrayList();
						int savedIndex = 0;
						String configValue3 = ConfigViewBuilder.getConfigValue("tzttradefutures_setting_sellchangwei_value");
						String[] b5 = AppUtil2.split(configValue3, "|");
						if (b5 != null && b5.length > 0) {
							for (i = 0; i < b5.length; i++) {
								String[] b6 = AppUtil2.split(b5[i], ",");
								list3.add(b6[0]);
								if (b5[i].equals(getSettingValue("sellchangwei"))) {
									savedIndex = i;
								}
							}
						}
						if (view instanceof Spinner) {
							Spinner spinner3 = (Spinner) view;
							ArrayAdapter arrayAdapter3 = new ArrayAdapter(AppManager.activity, AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"), list3);
							arrayAdapter3.setDropDownViewResource(17367049);
							try {
								if (AppUtil2.isEmpty(getSettingValue("sellchangwei"))) {
									position = 0;
								} else {
									position = savedIndex;
								}
							} catch (Exception e) {
								position = 0;
							}
							sellIndex = position;
							spinner3.setAdapter(arrayAdapter3);
							spinner3.setSelection(sellIndex, true);
						}
					} else if (i == 2) {
						ConfigViewBuilder.setValue(FuturesSettingPage.this, tag, str);
					}
				} else if (tag.equals("tzttradefutures_setting_tishi")) {
					if (i == 1) {
						List<String> list4 = new ArrayList();
						int savedIndex = 0;
						String configValue4 = ConfigViewBuilder.getConfigValue("tzttradefutures_setting_liandong_value");
						String[] b7 = AppUtil2.split(configValue4, "|");
						if (b7 != null && b7.length > 0) {
							for (i = 0; i < b7.length; i++) {
								String[] b8 = AppUtil2.split(b7[i], ",");
								list4.add(b8[0]);
								if (b7[i].equals(getSettingValue("tishi"))) {
									savedIndex = i;
								}
							}
						}
						if (view instanceof Spinner) {
							Spinner spinner4 = (Spinner) view;
							ArrayAdapter arrayAdapter4 = new ArrayAdapter(AppManager.activity, AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"), list4);
							arrayAdapter4.setDropDownViewResource(17367049);
							try {
								if (AppUtil2.isEmpty(getSettingValue("tishi"))) {
									position = 0;
								} else {
									position = savedIndex;
								}
							} catch (Exception e) {
								position = 0;
							}
							tishiIndex = position;
							spinner4.setAdapter(arrayAdapter4);
							spinner4.setSelection(tishiIndex, true);
						}
					} else if (i == 2) {
						ConfigViewBuilder.setValue(FuturesSettingPage.this, tag, str);
					}
				} else if (tag.equals("tzttradefutures_setting_liandong")) {
					if (i == 1) {
						List<String> list5 = new ArrayList();
						int savedIndex = 0;
						String configValue5 = ConfigViewBuilder.getConfigValue("tzttradefutures_setting_liandong_value");
						String[] b9 = AppUtil2.split(configValue5, "|");
						if (b9 != null && b9.length > 0) {
							for (i = 0; i < b9.length; i++) {
								String[] b10 = AppUtil2.split(b9[i], ",");
								list5.add(b10[0]);
								if (b9[i].equals(getSettingValue("liandong"))) {
									savedIndex = i;
								}
							}
						}
						if (view instanceof Spinner) {
							Spinner spinner5 = (Spinner) view;
							ArrayAdapter arrayAdapter5 = new ArrayAdapter(AppManager.activity, AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"), list5);
							arrayAdapter5.setDropDownViewResource(17367049);
							try {
								if (AppUtil2.isEmpty(getSettingValue("liandong"))) {
									position = 0;
								} else {
									position = savedIndex;
								}
							} catch (Exception e) {
								position = 0;
							}
							liandongIndex = position;
							spinner5.setAdapter(arrayAdapter5);
							spinner5.setSelection(liandongIndex, true);
						}
					} else if (i == 2) {
						ConfigViewBuilder.setValue(FuturesSettingPage.this, tag, str);
					}
				} else if (tag.equals("tzttradefutures_setting_code")) {
					// Code and price fields have nothing to fill in mode 1; only mode 2 writes
					// their value.
					if (i == 1) {
						return;
					}
					if (i == 2) {
						ConfigViewBuilder.setValue(FuturesSettingPage.this, tag, str);
					}
				} else if (tag.equals("tzttradefutures_setting_price")) {
					if (i == 1) {
						return;
					}
					if (i == 2) {
						ConfigViewBuilder.setValue(FuturesSettingPage.this, tag, str);
					}
				} else if (tag.equals("tzttradefutures_setting_count") && i != 1 && i == 2) {
					ConfigViewBuilder.setValue(FuturesSettingPage.this, tag, str);
				}
			}
		}
	}


}
