/*
 * Edits the push settings: the constructor copies the record's flags, count and time range into
 * fields, onInit builds rows from them, and the toggle and time listeners change the fields.
 * saveSettings writes the fields back to the record. A changed time range is also sent as request
 * 41034, and that reply stores the times and shows dialog 937. A normal createReq sends 41037,
 * whose reply loads the server's time range into the fields, and doDealAfterGetData then refreshes
 * the time text.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.ConnectionHolder;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

public class PushSettingsPage extends BasePageLayout {
	/**
	 * These fields are working copies of the record's values; clicks change only the fields, and
	 * the record is updated only by saveSettings.
	 */
	boolean acceptPush; // 是否接收推送
	boolean wifiOnly; // 是否只在wifi下接收
	boolean voiceOn; // 是否打开声音
	boolean shakeOn; // 是否打开震动
	private int maxCount; //快递上限
	/**
	 * Times are digit strings with the minutes in the last two places, so "800" is 8:00 and "2000"
	 * is 20:00 (see formatTimeRange).
	 */
	private String beginTime;
	private String endTime;
	
	TextView timeRangeView;
	TextView maxCountView;

	ImageView acceptToggle;
	ImageView wifiToggle;
	ImageView voiceToggle;
	ImageView shakeToggle;
	LinearLayout detailPanel;
	
	/**
	 * Chooses the request createReq builds; saveSettings sets it only around its own createReq
	 * call, so every other call sends 41037.
	 */
	private boolean savePending = false;

	
	
	public PushSettingsPage(Activity context, View messageView, int iType,
			PageContext _startPage) {
		super(context, messageView, _startPage, iType, false);
		pageParams.type = iType;
		if (AppManager.brokerConfig.startPageType == 1602)
			m_pBodyRect = setHaveNotToolBar(true, m_pBodyRect);

		
		record.loadPushSettings();
		acceptPush = record.autoPushMsg;
		wifiOnly = record.pushWifiOnly;
		voiceOn = record.noticeSound;
		shakeOn = record.noticeShake;
		maxCount = record.pushTimeSpan;
		beginTime = record.pushBeginTime;
		endTime = record.pushEndTime;
		
	
		// Empty times and a non-positive count fall back to 8:00, 20:00 and 3, and the record gets
		// the same defaults; nothing is saved here.
		if(AppUtil2.isEmpty(beginTime)) {
			beginTime="800";
			record.pushBeginTime = beginTime;
			
		}
		if(AppUtil2.isEmpty(endTime)) {
			endTime="2000";
			record.pushEndTime = endTime;
		}
		if(maxCount<=0) {
			maxCount =3;
			record.pushTimeSpan= maxCount;
		}
		
		setTitle();
		
	}
	
	@Override
	public void createReq(boolean isShow) {
		m_bHaveSending = true;
		RequestPacket dataPacket;
		switch (pageParams.type) {
		case 1140:
			if (savePending) {
				dataPacket = new RequestPacket(41034, 2, this);
			} else {
				onInit();
				createReqWithoutLink();
				dataPacket = new RequestPacket(41037, 2,
							this);
			}
			break;
		default:
			dataPacket = null;
			break;
		}
		if (dataPacket != null) {
			dataPacket.showProgress = isShow;
			dataPacket.send();
		}
	}

	@Override
	public byte[] setData(RequestPacket dataPacket) throws Exception {
		byte[] nSendDataLength = null;
		int nRequestType = dataPacket.requestType;
		switch (nRequestType) {
		case 41034:
			nSendDataLength = prepareTimeRequest(dataPacket);
			break;
		default:
			nSendDataLength = prepareDefaultRequest(dataPacket);
			break;
		}
		return nSendDataLength;
	}

	private byte[] prepareDefaultRequest(RequestPacket dataPacket) throws Exception {
		 
		try {
			dataPacket.clearParams();
		} catch (Exception es) {
			TztLog.errorWithTime("error", TztLog
					.stackTraceOf(es));
		}
		return null;
	}
	
	
	private byte[] prepareTimeRequest(RequestPacket dataPacket) throws Exception {
		try {
			dataPacket.clearParams();
			// The values go out in their stored digit form, for example "800" and "2000".
			dataPacket.setParam("BeginDate", beginTime);
			dataPacket.setParam("EndDate", endTime);
		} catch (Exception es) {
			TztLog.errorWithTime("error", TztLog
					.stackTraceOf(es));
		}
		return null;
	}

	@Override
	public synchronized void getData(RequestPacket dataPacket) throws Exception {
		switch(dataPacket.requestType) {
		case 41037: 
			readTimeFromResponse(dataPacket);
			break;
		case 41034: 
			showResultDialog(dataPacket);
			break;
		
		}
		dealAfterGetData(dataPacket);
		initData();
		repaint();
	}
	
	/**
	 * An empty field in the reply keeps the current value, so a reply with only one time changes
	 * only that end. The keys are read with exactly the spelling shown.
	 */
	public boolean readTimeFromResponse(RequestPacket dataPacket) throws Exception {
		String begindate = dataPacket.response
				.getString("begindate");
		if (!AppUtil2.isEmpty(begindate))
			beginTime= begindate;
		String Enddate = dataPacket.response.getString("Enddate");
		if (!AppUtil2.isEmpty(Enddate))
			endTime = Enddate;
		return true;
	}
	
	public boolean showResultDialog(RequestPacket dataPacket) throws Exception {
		String Info = dataPacket.message;
		// With an empty message there is no dialog and the record keeps its old times, so the next
		// saveSettings still finds the range changed.
		if (!AppUtil2.isEmpty(Info)) {
			startDialog(937, "", Info, 1);
			record.pushBeginTime = beginTime;
			record.pushEndTime = endTime;
			record.savePushSettings();
		}
		return true;
	}
	


	
	@Override
	public void doDealAfterGetData(RequestPacket dataPacket) {
		int requestType = dataPacket.requestType;
		switch (requestType) {
		case 931: 
			timeRangeView.setText(formatTimeRange());
			break;
	
		case 942:
			if (maxCountView != null)
				maxCountView.setText(maxCount+"");
			break;
		case 41037: 
			timeRangeView.setText(formatTimeRange());
			break;
		}
		this.RefreshLayout();
	 
	}
	
	@Override
	public void DealDialogAction(int nDialogID, int button, String result) {
		// Closing dialog 937 by any button starts or stops push according to record.autoPushMsg.
		if (nDialogID == 937) {
			if (record.autoPushMsg) {
				record.startMsgService(record
						.getPageFromView(m_pView));
			} else {
				record.stopMsgService();
			}
		}
	}
	

	 

	@Override
	public void onbtnClicked(ButtonEvent ButtonEventInfo) {
		int nID = ButtonEventInfo.id;
		switch (nID) {
		case 1104: // 保存记录
			saveSettings();
			break;
		case 1105: // 返回
			BackPage();
			break;
		default:
			super.onbtnClicked(ButtonEventInfo);
			break;
		}
	}
	
	
	
	/**
	 * The flags and count are always saved at once. The time range is checked against the record's
	 * last saved times: if it is unchanged, dialog 937 opens directly; if not, the server reply to
	 * 41034 later stores the times and opens 937.
	 */
	public void saveSettings() {
		record.autoPushMsg = acceptPush;
		record.pushWifiOnly = wifiOnly;
		record.noticeSound = voiceOn;
		record.noticeShake = shakeOn;
		record.pushTimeSpan = maxCount;
		record.savePushSettings();
		 if(beginTime.equals(record.pushBeginTime) && endTime.equals(record.pushEndTime)) {
			 startDialog(937, "", "设置成功", 1);
		 } else {
			// the time range changed, so it is sent to the server
			savePending = true;
			createReq(true);
			savePending = false;
		 }
	
	}
	
	/**
	 * A colon goes before the last two digits: "800" becomes "8:00" and "2000" becomes "20:00",
	 * giving "8:00-20:00". Strings shorter than three characters, such as "45", stay as they are.
	 */
	public String formatTimeRange() {
		String 	beginTimeTxt = beginTime;
		String 	endTimeTxt = endTime;
		if (beginTime.length()>=3)
			beginTimeTxt = beginTime.substring(0,beginTime.length()-2)+":"+ beginTime.substring(beginTime.length()-2,beginTime.length());
		if (endTime.length()>=3)
			endTimeTxt = endTime.substring(0,endTime.length()-2)+":"+ endTime.substring(endTime.length()-2,endTime.length());
		return beginTimeTxt+"-"+endTimeTxt;
	}
	
	
	/**
	 * Only values from 1 to 10 are taken. "0" or "12" keep the old count, but the display is still
	 * refreshed.
	 */
	public void setMaxCount(int nDialogID,String szValue) {
		int iCount = AppUtil2.toInt(szValue);
		if (iCount > 0 && iCount<=10)
			maxCount = iCount;
		try {
			dealAfterGetData(new RequestPacket(nDialogID, 0, null));
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog
					.stackTraceOf(e));

		}
	}

	/**
	 * The range is ordered by minutes since midnight. For 22:30 to 7:05, 1350 is not less than
	 * 425, so the ends swap and the result is begin "705", end "2230". Minutes are padded to two
	 * digits but hours are not, and equal times give the same string for both ends.
	 */
	public void setTimeRange(int nDialogID,int beginHour,int beginMin,int endHour,int endMin)
	{
		if (beginHour*60+beginMin<endHour*60+endMin) {
			beginTime = beginHour+(beginMin < 10 ? "0" : "")+beginMin;
			endTime= endHour+(endMin < 10 ? "0" : "")+endMin;
		} else {
			endTime =  beginHour+(beginMin < 10 ? "0" : "")+beginMin;
			beginTime = endHour+(endMin < 10 ? "0" : "")+endMin;
		}
		try {
			dealAfterGetData(new RequestPacket(nDialogID, 0, null));
		} catch (Exception e) {

		}
	}

	@Override
	public void onInit() {
		removeAllViews();
		TextView topTitle = newTopTextView("快递设置");
		
		
		// This one LayoutParams object is shared by all four toggles. setLayoutAlignment changes
		// it in place, so a different alignment for one toggle would move them all.
		LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(
				record
						.dpToPx(70),
				record.dpToPx(24));

		
		
		LinearLayout acceptRow = newLinearLayout(AppUtil2.getDrawableId(getContext(),
				"tzt_tablegroupcelloneline"), 0);
	
		acceptRow.setPadding(m_nBorderPadding*3, 0, 0, 0);

		acceptRow.setOrientation(LinearLayout.HORIZONTAL);	
		TextView acceptTitle = newTextView("是否接受快递", -1, record.fontSize, GetBodyWidth()/2, 0);

		
		
		acceptToggle = new ImageView(getContext());
		if(acceptPush) {
			acceptToggle.setImageResource(AppUtil2.getDrawableId(getContext(),
					"tzt_toggle_on"));
		} else {
			acceptToggle.setImageResource(AppUtil2.getDrawableId(getContext(),
					"tzt_toggle_off"));
		} 
		acceptToggle.setLayoutParams(imgLayoutParams);
		acceptToggle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// The listener gets the row as well as the page, so it can switch the row's background
		// between the single-row and header styles when the panel below appears or disappears.
		acceptToggle.setOnClickListener(new AcceptToggleListener(
				this,acceptRow));
		setLayoutAlignment(acceptTitle, 0);
		setLayoutAlignment(acceptToggle, 1);
		acceptRow.addView(acceptTitle);
		acceptRow.addView(acceptToggle);
		

		detailPanel = new LinearLayout(getContext());
		LinearLayout.LayoutParams detailLayoutParams = new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
		detailPanel.setLayoutParams(detailLayoutParams);
		detailPanel.setGravity(Gravity.CENTER);
		detailPanel.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout wifiRow = newLinearLayout(AppUtil2.getDrawableId(getContext(),
				"tzt_tablegroupcellheader"), 1);
		
		wifiRow.setPadding(m_nBorderPadding*3, m_nBorderPadding*2, 0, m_nBorderPadding*2);
		

		wifiRow.setOrientation(LinearLayout.HORIZONTAL);	
		TextView wifiTitle = newTextView("只在Wifi下接受快递", -1, record.fontSize, GetBodyWidth()/2, 0);
		
		wifiToggle = new ImageView(getContext());
		if(wifiOnly) {
			wifiToggle.setImageResource(AppUtil2.getDrawableId(getContext(),
					"tzt_toggle_on"));
		} else {
			wifiToggle.setImageResource(AppUtil2.getDrawableId(getContext(),
					"tzt_toggle_off"));
		} 
		wifiToggle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		wifiToggle.setLayoutParams(imgLayoutParams);
		wifiToggle.setOnClickListener(new WifiToggleListener(
				this));
		setLayoutAlignment(wifiTitle, 0);
		setLayoutAlignment(wifiToggle, 1);
		wifiRow.addView(wifiTitle);
		wifiRow.addView(wifiToggle);
	
		
		LinearLayout timeRow = newLinearLayout(AppUtil2.getDrawableId(getContext(),
				"tzt_tablegroupcellcenter"), 0);
	
		timeRow.setPadding(m_nBorderPadding*3, m_nBorderPadding*2,m_nBorderPadding*3, m_nBorderPadding*2);

		timeRow.setOrientation(LinearLayout.HORIZONTAL);	
		TextView timeTitle = newTextView("接收快递时间", -1, record.fontSize, GetBodyWidth()/2, 0);
		
		timeRangeView = newTextView(formatTimeRange(), -1, record.fontSize, 150, 0);
		timeRangeView.setGravity(Gravity.RIGHT);
		timeRangeView.setPadding(0, 0, record.dpToPx(20), 0);
		// Tapping the range opens dialog 931 with the current text.
		timeRangeView.setOnClickListener(new TimeClickListener(
				this));
		setLayoutAlignment(timeTitle, 0);
		setLayoutAlignment(timeRangeView, 1);
		timeRow.addView(timeTitle);
		timeRow.addView(timeRangeView);
		
		
		LinearLayout voiceRow = newLinearLayout(AppUtil2.getDrawableId(getContext(),
				"tzt_tablegroupcellcenter"), 0);

		voiceRow.setPadding(m_nBorderPadding*3, 0, 0, 0);

		voiceRow.setOrientation(LinearLayout.HORIZONTAL);	
		TextView voiceTitle = newTextView("声音提示", -1, record.fontSize, GetBodyWidth()/2, 0);
		
		voiceToggle = new ImageView(getContext());
		if(voiceOn) {
			voiceToggle.setImageResource(AppUtil2.getDrawableId(getContext(),
					"tzt_toggle_on"));
		} else {
			voiceToggle.setImageResource(AppUtil2.getDrawableId(getContext(),
					"tzt_toggle_off"));
		} 
		voiceToggle.setLayoutParams(imgLayoutParams);
		voiceToggle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		voiceToggle.setOnClickListener(new VoiceToggleListener(
				this));
		setLayoutAlignment(voiceTitle, 0);
		setLayoutAlignment(voiceToggle, 1);
		voiceRow.addView(voiceTitle);
		voiceRow.addView(voiceToggle);
		
		
		LinearLayout shakeRow = newLinearLayout(AppUtil2.getDrawableId(getContext(),
				"tzt_tablegroupcellcenter"), 0);

		shakeRow.setPadding(m_nBorderPadding*3, 0, 0, 0);

		shakeRow.setOrientation(LinearLayout.HORIZONTAL);	
		TextView shakeTitle = newTextView("震动提示", -1, record.fontSize, GetBodyWidth()/2, 0);
		
		shakeToggle = new ImageView(getContext());
		if(shakeOn) {
			shakeToggle.setImageResource(AppUtil2.getDrawableId(getContext(),
					"tzt_toggle_on"));
		} else {
			shakeToggle.setImageResource(AppUtil2.getDrawableId(getContext(),
					"tzt_toggle_off"));
		}
		shakeToggle.setLayoutParams(imgLayoutParams);
		shakeToggle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);   
		shakeToggle.setOnClickListener(new ShakeToggleListener(
				this));
		setLayoutAlignment(shakeTitle, 0);
		setLayoutAlignment(shakeToggle, 1);
		shakeRow.addView(shakeTitle);
		shakeRow.addView(shakeToggle);

		
		LinearLayout serverRow = newLinearLayout(AppUtil2.getDrawableId(getContext(),
				"tzt_tablegroupcellcenter"), 0);

		serverRow.setPadding(m_nBorderPadding*3, 0, 0, 0);

		serverRow.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView serverTitle = newTextView("快递服务器地址", -1, record.fontSize, GetBodyWidth()/2-15, 0);
		// The address stays empty when there is no current connection.
		String ip = "";
		if (ConnectionHolder.getCurrent() != null) {
			ip = ConnectionHolder.getCurrent().getServerAddress();
		}
		
		TextView serverValue = newTextView(ip, -1, record.fontSize, GetBodyWidth()/2-15, 0);
		serverValue.setGravity(Gravity.RIGHT);
		serverValue.setPadding(0, 0, record.dpToPx(20), 0);
		setLayoutAlignment(serverTitle, 0);
		setLayoutAlignment(serverValue, 1);
		serverRow.addView(serverTitle);
		serverRow.addView(serverValue);
		

		detailPanel.addView(wifiRow);
		detailPanel.addView(timeRow);
		detailPanel.addView(voiceRow);
		detailPanel.addView(shakeRow);
		detailPanel.addView(serverRow);
		


		// The top title is added only when the broker config does not hide it.
		if (!AppManager.brokerConfig.hideTopTitle) {
			addView(topTitle);
		}
		addView(acceptRow);
		addView(detailPanel);

		if(!acceptPush)
			detailPanel.setVisibility(View.GONE);

		setToolBar();	

	}
	
	
	@Override
	public void setTitle()
	{
		pageParams.title = "快递设置";
		applyTitle();
	}
	
	public void applyTitle()
	{
		setTitle(pageParams.title, "", "");
	}
	
	/**
	 * 0 aligns the view left, 1 aligns it right, and any other value centres it; all three also
	 * centre it vertically. The weight of 1 makes the title and value in a row split the free
	 * width. v must already carry LinearLayout.LayoutParams, or the cast throws.
	 */
	public void setLayoutAlignment(View v, int alignment)
	{
		if (v == null) return;
		
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
		
		lp.weight = 1;
		
		if (alignment == 0)
			lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		else if (alignment == 1)
			lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		else
			lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		
		v.setLayoutParams(lp);
	}

}
