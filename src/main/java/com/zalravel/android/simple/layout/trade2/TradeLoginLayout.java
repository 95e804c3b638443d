/*
 * Builds and drives the trading login screen. onInit lays out the account header, the
 * trade-password field, an optional row for a second password with a type spinner, and the confirm
 * and back buttons. A confirm tap reaches submit through LoginClickListener. submit checks the
 * input, copies the passwords into AppManager.cacheManager and calls createReq with loadStep 1,
 * which sends request 100. With loadStep 0, createReq rebuilds the view instead. m_bHaveSending,
 * which createReq sets, makes submit ignore later taps.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.trade.TradeLayoutBase;
import com.zalravel.android.simple.tool.tztSpinner;

public class TradeLoginLayout extends TradeLayoutBase {
	protected int selectedIndex=-1;
	
	public TradeLoginLayout(Activity context, View view, int nID, PageContext pageContext) {
		super(context, view,nID, pageContext);
		confirmListener=new LoginClickListener(this);
	}
	public void submit(View v,boolean bKeyMode){
		// Once createReq has set m_bHaveSending, every further submit returns here.
		if (m_bHaveSending)
			return;
		
		String value1 = this.passwordEdit.getText().toString();
		String value2;
		// secondPasswordEdit is built only for the client types handled in onInit; otherwise the
		// second password is empty and is never checked.
		if(secondPasswordEdit==null)
			value2="";
		else
			value2=secondPasswordEdit.getText().toString();
		
		if (value1.equals("")){
			startDialog(941, "", "交易密码不能为空", 1);
			return;
		}
		
		if(secondPasswordEdit!=null && value2.equals("")){
			// The message names the password type chosen in the spinner, read from m_bSelected,
			// which PasswordTypeSelectedListener sets.
			startDialog(941, "", (m_bSelected?"动态口令":"通讯密码")+"不能为空", 1);
			return;
		}
		
		AppManager.cacheManager.password = value1;
		AppManager.cacheManager.comPassword = value2;
		
		// For the first type the cache is only flagged to use the communication password already
		// held in comPassword; for the second type the same text is also stored as dtPassword.
		if(secondPasswordEdit!=null){
			if (!m_bSelected) { // 通讯密码
				AppManager.cacheManager.useCommPassword = true;
			} else { //动态口令
				AppManager.cacheManager.dtPassword = value2;
			}
		}
		
		record.hideKeyboard();
		// loadStep 1 makes createReq send request 100 instead of rebuilding the view.
		loadStep = 1;
		createReq(bKeyMode);
	}
	
	@Override
	public void setTitle(){
		if(AppManager.config.showTitle == true){
			pageState.title = "交易登录";
			updateTitleBar();
		}
	}

	@Override
	public void onInit() {
		mScrollView = null;
		mScrollLayout = null;
		bHaveScoll = true;
		
		if (AppManager.config.showTitle == false) {
			PopTitleSplitLayout = newPopTitleSplit();
		}
		
		headerLayout = newLinearLayout(AppUtil2.getResourceId(getContext(),"tzt_tablegroupcellheader"), 1);
		
		titleView = newTextView(AppManager.cacheManager.account, -1, record.fontSizeA, -1, 8);
		titleView.setTextColor(AppUtil2.colorNormal);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		headerLayout.addView(titleView);
		
		centerLayout = newLinearLayout(AppUtil2.getResourceId(getContext(),"tzt_tablegroupcellcenter"), 0);
		
		passwordEdit = newEditText("请输入交易密码",-1, -2 );
		passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
		centerLayout.addView(passwordEdit);
		
		String title="登录";
		if(AppManager.config.clientType==2700 || AppManager.config.clientType ==2702){
			title="立即"+title;
		}
		m_btnConfimBackLayout=newLinearLayout(AppUtil2.getResourceId(getContext(),"tzt_tablegroupcellfooter"),2);
		m_btnConfim=newButton(title, record.dpToPx(80), 0);
		m_btnConfim.setTextColor(AppUtil2.colorButton);
		m_btnConfim.setOnClickListener(confirmListener);
		
		// Only these three client types get the password-type spinner and the second password
		// field; for any other type neither is created here.
		if(AppManager.config.clientType==2100 || AppManager.config.clientType == 2101 || AppManager.config.clientType==2103){
			// Layout style 2 passes 0 in place of the cell background resource id.
			spinnerLayout=newLinearLayout(AppManager.config.layoutStyle==2?0:AppUtil2.getResourceId(getContext(),"tzt_tablegroupcellcenter"), 0);
			
			tztSpinner spinner=newSpinner("");
			spinner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			ArrayAdapter<String> adapter=new ArrayAdapter<String>(getContext(), AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"));
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			adapter.add("通讯密码");
			adapter.add("动态口令");
			spinner.setAdapter(adapter);
			// The order of the entries matters: PasswordTypeSelectedListener treats position 0 as
			// the communication password and any other position as the dynamic token.
			spinner.setSelection(0);
			spinner.setOnItemSelectedListener(new PasswordTypeSelectedListener(this));
			
			// 动态口令、通讯密码
			secondPasswordEdit = newEditText("请输入通讯密码",-1, -2 );
			
			secondPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
			SetDefalutKeyMode(true, secondPasswordEdit);
			
			spinnerLayout.addView(spinner);
			spinnerLayout.addView(secondPasswordEdit);
			
			if(AppManager.config.clientType==2103){
				spinnerLayout.setBackgroundColor(Color.WHITE);
			}
		}

		m_btnBack = newButton("返回", record.dpToPx(80), record.dpToPx(40));
		m_btnBack.setTextColor(AppUtil2.colorButton);
		m_btnBack.setOnClickListener(backListener);
		
		m_btnConfimBackLayout.addView(m_btnConfim);
		m_btnConfimBackLayout.addView(m_btnBack);
		
		addView(headerLayout);
		addView(centerLayout);
		if(spinnerLayout!=null)
			addView(spinnerLayout);
		addView(m_btnConfimBackLayout);
		
		if (AppManager.config.showTitle == false) {
			// Without a title bar, a hidden progress indicator is added last, sized to the page's
			// content height.
			ProgressLayout = newLinearLayout(-1, 0);
			ProgressBar bar = new ProgressBar(getContext());
			bar.setMinimumWidth(record.getPageFromView(m_pView).contentHeight);
			bar.setMinimumHeight(record.getPageFromView(m_pView).contentHeight);
			ProgressLayout.addView(bar);
			addView(ProgressLayout);
			ProgressLayout.setVisibility(View.GONE);
		}
	}
	
	public EditText getPasswordEditText(){
		return this.passwordEdit;
	}
	
	@Override
	public void createReq(boolean bKeyMode) {
		// When tryOpenPage handles the page, nothing is sent and m_bHaveSending is left unchanged.
		if (record.tryOpenPage(pageState.pageId, bKeyMode, record.getPageFromView(m_pView))) {
			return;
		}
		m_bHaveSending = true;

		RequestPacket rp = null;
		// loadStep 0 rebuilds the layout and calls createReqWithoutLink without building a packet.
		// loadStep 1 sends function 100 with this page as its handler, and compactMode carries the
		// key mode.
		switch (loadStep) {
		case 0:
			onInit();
			createReqWithoutLink();
			break;

		case 1:
			rp=new RequestPacket(100, 1, this,0);
			break;
		}
		if (rp != null) {
			rp.compactMode=bKeyMode;
			rp.send();
		}
	}
}
