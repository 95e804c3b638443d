/*
 * Shows a user's trade records and current positions as two fragments sharing one container. With
 * no "userId" extra it shows the current user's own trades; otherwise it shows that user's record.
 * The fragments are first looked up by the tags "trading" and "positions", so a recreated activity
 * reuses them. The two tab buttons swap them with hide/show transactions and recolour the buttons
 * and underlines. The share icon saves a screenshot to external storage and uploads it in a POST
 * with the stored cookie; the response is handled by TradingShareCallback. initParams must run
 * before initViews, because initViews chooses the fragments and title from userId.
 */
package com.priridex.genius.ui.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.base.BaseFragmentActivityProcessing;
import com.priridex.genius.ui.fragment.PositionsFragment;
import com.priridex.genius.ui.fragment.TradingFragment;
import com.priridex.genius.ui.widget.ShareHelper;
import com.priridex.genius.util.FileUtils;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;

public class MyTradingActivity extends BaseFragmentActivityProcessing implements View.OnClickListener {
	@ViewInject(R.id.bt_current_position)
	Button currentPositionButton;
	@ViewInject(R.id.bt_trade_record)
	Button tradeRecordButton;
	@ViewInject(R.id.line_record)
	View recordLine;
	@ViewInject(R.id.line_position)
	View positionLine;
	
	private ImageView shareButton;
	private HttpUtils httpClient;
	private TradingFragment tradingFragment;
	private PositionsFragment positionsFragment;
	ShareHelper shareDialog;
	/* 友盟 */
	UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	private String userId;
	/**
	 * Defaults for the profile text; initParams overwrites them from the intent and then restores
	 * a fallback when a value is missing.
	 */
	String nickname = "我";
	String winRate = "";
	String winAbove = "";
	int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_trading);
		ViewUtils.inject(this);
		initParams();
		initViews();
	}

	private void initParams() {
		if(getIntent()!=null){
			userId = getIntent().getStringExtra("userId");
			nickname = getIntent().getStringExtra("nickname");
			winRate = getIntent().getStringExtra("winrate");
			winAbove = getIntent().getStringExtra("winabove");
			type = getIntent().getIntExtra("type", 0);
			// getStringExtra returns null for an absent key, which would replace the field's
			// default. A missing or empty nickname therefore falls back to "我", and a missing win
			// rate or win-above value to a single space.
			if(nickname==null || nickname.equals("")){
				nickname = "我";
			}
			if(winRate==null || winRate.equals("")){
				winRate = " ";
			}
			if(winAbove==null || winAbove.equals("")){
				winAbove = " ";
			}
		}
	}
	private void initViews() {
		shareButton = (ImageView) findViewById(R.id.iv_right);
		shareButton.setImageResource(R.drawable.share);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);
		
		httpClient = new HttpUtils();
		// An expiry of 0 turns off response caching; the timeout is 30 * 1000 = 30000 ms.
		httpClient.configCurrentHttpCacheExpiry(0L);
		httpClient.configTimeout(30 * 1000);
		// Looking the fragments up by tag avoids adding duplicates when the activity is recreated
		// with its fragments restored.
		tradingFragment = (TradingFragment) getSupportFragmentManager().findFragmentByTag("trading");
		positionsFragment = (PositionsFragment) getSupportFragmentManager().findFragmentByTag("positions");
		// An empty or null userId means the current user: plain constructors and the "my trading"
		// title. Otherwise newInstance(userId) passes the other user to both fragments.
		if(TextUtils.isEmpty(userId)){
			if(tradingFragment==null) tradingFragment = new TradingFragment();
			if(positionsFragment==null) positionsFragment = new PositionsFragment();
			((TextView)findViewById(R.id.tv_title)).setText("我的交易");
		}else{
			if(tradingFragment==null) tradingFragment = TradingFragment.newInstance(userId);
			if(positionsFragment==null) positionsFragment = PositionsFragment.newInstance(userId);
			((TextView)findViewById(R.id.tv_title)).setText("TA的战绩");
		}
		// Only the trading fragment is attached at first; the positions fragment is added the
		// first time its tab is tapped.
		if(!tradingFragment.isAdded()){
			getSupportFragmentManager().beginTransaction().add(R.id.person_earnings_framelayout, tradingFragment, "trading").commit();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics sessions are recorded only on the user's own trading screen, never when
		// viewing someone else's.
		if(TextUtils.isEmpty(userId)){
			TCAgent.onResume(this);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(TextUtils.isEmpty(userId)){
			TCAgent.onPause(this);
		}
	}
	public void back(View view){
		finish();
	}
	
	/* 分享 */
	private void uploadScreenshot(String path) {
		RequestParams params = new RequestParams();
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
		// The form field name is the path with every slash removed, e.g.
		// "/storage/emulated/0/CISC//screenshare.png" becomes
		// "storageemulated0CISCscreenshare.png".
		params.addBodyParameter(path.replace("/", ""), new File(path));
		// The loading indicator is shown before the asynchronous send.
		showLoading();
		httpClient.send(HttpMethod.POST, "https://images.example:38080/image/saveImage", params, new TradingShareCallback(this));
	}
	@Override
	@OnClick({ R.id.bt_trade_record, R.id.bt_current_position, R.id.iv_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_trade_record:
			currentPositionButton.setTextColor(Color.parseColor("#7A7A7A"));
			tradeRecordButton.setTextColor(Color.parseColor("#E83845"));
			positionLine.setBackgroundColor(Color.parseColor("#EFEFEF"));
			recordLine.setBackgroundColor(Color.parseColor("#E83845"));
			// isAdded decides between showing an existing fragment and adding it the first time,
			// so a fragment is never added twice under the same tag.
			if (tradingFragment.isAdded()) {
				getSupportFragmentManager().beginTransaction().hide(positionsFragment).show(tradingFragment).commit();
			} else {
				getSupportFragmentManager().beginTransaction().hide(positionsFragment).add(R.id.person_earnings_framelayout, tradingFragment, "trading").commit();
			}
			break;
		case R.id.bt_current_position:
			currentPositionButton.setTextColor(Color.parseColor("#E83845"));
			tradeRecordButton.setTextColor(Color.parseColor("#7A7A7A"));
			positionLine.setBackgroundColor(Color.parseColor("#E83845"));
			recordLine.setBackgroundColor(Color.parseColor("#EFEFEF"));
			// The same show-or-add choice as the trade-record tab, this time for the positions
			// fragment under the "positions" tag.
			if (positionsFragment.isAdded()) {
				getSupportFragmentManager().beginTransaction().hide(tradingFragment).show(positionsFragment).commit();
			} else {
				getSupportFragmentManager().beginTransaction().hide(tradingFragment).add(R.id.person_earnings_framelayout, positionsFragment, "positions").show(positionsFragment).commit();
			}
			break;

		case R.id.iv_right:
			// Builds the external-storage root + "/CISC/" + "/screenshare.png", which gives a
			// doubled slash before the file name.
			String path = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("CISC").append(File.separator).append("/screenshare.png").toString();
			// Uploads only when the screenshot was written; if saving fails, the tap does nothing.
			if (FileUtils.saveScreenshot(this, path)) {
				uploadScreenshot(path);
			}
			break;
		}
	}
}
