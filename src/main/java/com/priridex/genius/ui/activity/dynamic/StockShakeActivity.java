/*
 * Screen for the shake feature. A ShakeDetector is created in onCreate, registered in onStart and
 * unregistered in onDestroy, and reports to a ShakeStartCallback. loadShakeStock fetches a stock
 * over HTTP for ShakeStockCallback. loadUserStock sends a quote request, and its reply reaches
 * getData or SetReqErrorMsg; both post to ShakeHandler, which opens the result dialog. From that
 * dialog, submitTrend posts an UP or DOWN vote, and updateVotes can refresh the shown counts from
 * a vote reply. Many BasePage and MessageSink methods here are empty or return fixed values.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.ShakeStockModel;
import com.priridex.genius.ui.base.BaseActivity;
import com.priridex.genius.util.PrefsHelper;
import com.priridex.genius.util.ShakeDetector;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.tendcloud.tenddata.TCAgent;
import com.zalravel.android.simple.account.store.MessageSink;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class StockShakeActivity extends BaseActivity implements BasePage, MessageSink {

	private TextView bearishText;
	private TextView bullishText;

	private LinearLayout backLayout;
	Vibrator vibrator;
	/**
	 * Besides onStart and onDestroy, ShakeRequestClickListener also unregisters it, which is why
	 * every use is null-checked.
	 */
	ShakeDetector shakeSensor = null;
	SoundPool soundPool;
	/**
	 * Empty until SoundLoadThread finishes; afterwards 0 maps to the shake sound and 1 to the
	 * match sound.
	 */
	HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	private HttpUtils httpUtils;
	private RelativeLayout upImageLayout;
	private RelativeLayout downImageLayout;

	/**
	 * Change text taken from the quote grid. It starts empty and keeps the last value between
	 * shakes.
	 */
	private String priceChange = "";
	/**
	 * Read by setData for the quote request's stock code and by ShakeHandler for the dialog
	 * contents.
	 */
	ShakeStockModel stockModel;
	/**
	 * When false, the dialog leaves the change view as laid out. Any quote failure clears it, and
	 * each grid row sets it again.
	 */
	private boolean changeValid = true;

	private View rightImage;

	AlertDialog resultDialog;
	MessageSink uiCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_shake);

		// The activity itself, passed to NotifyDispatcher by ShakeRequestClickListener.
		uiCallback = this;

		((TextView) findViewById(R.id.tv_title_topbar)).setText("摇一摇");
		rightImage = findViewById(R.id.imageView_right);
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setOnClickListener(new ShakeRequestClickListener(this));

		backLayout = (LinearLayout) findViewById(R.id.back_left);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(new BackClickListener(this));

		vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		upImageLayout = (RelativeLayout) findViewById(R.id.shakeImgUp);
		downImageLayout = (RelativeLayout) findViewById(R.id.shakeImgDown);

		initSound();

		// The listener is attached here, before onStart registers the detector.
		shakeSensor = new ShakeDetector(this);
		shakeSensor.setListener(new ShakeStartCallback(this));

		httpUtils = new HttpUtils();
		// A cache expiry of 0 means each shake and each vote goes to the server instead of xUtils'
		// HTTP cache. Requests time out after 30 s.
		httpUtils.configCurrentHttpCacheExpiry(0L);
		httpUtils.configTimeout(30000);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (shakeSensor != null) shakeSensor.register();
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	final void loadShakeStock() {
		RequestParams params = new RequestParams();
		showLoading();
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
		// GET carrying the stored session cookie; ShakeStockCallback receives the reply.
		httpUtils.send(HttpRequest.HttpMethod.GET, "https://api.server.example:18080/genius_api/m/gp/shake.m?", params, new ShakeStockCallback(this));
	}

	final void loadUserStock() {
		try {
			// This page is passed to the packet, and setData below supplies its parameters,
			// including stockModel's code as Grid.
			RequestPacket pack = new RequestPacket(60, 0, this);
			pack.funcName = "USERSTOCK";
			pack.compactMode = false;
			pack.send();
		}
		catch (Exception e) {
			// If sending throws, the dialog opens at once on this thread, without a change value.
			changeValid = false;
			showResultDialog(stockModel);
		}
	}

	void showResultDialog(final ShakeStockModel stockModel) {
		// show() runs before setContentView so the custom layout replaces the dialog's default
		// content.
		resultDialog = new AlertDialog.Builder(this).create();
		resultDialog.show();
		View view = getLayoutInflater().inflate(R.layout.dialog_shake_stock, null);
		resultDialog.setContentView(view);
		// All three click targets capture the stockModel passed in when the dialog is built.
		view.findViewById(R.id.layout1).setOnClickListener(new StockQuoteClickListener(this, stockModel));
		view.findViewById(R.id.rl_bullish).setOnClickListener(new StockFollowClickListener(this, stockModel));
		view.findViewById(R.id.rl_bearish).setOnClickListener(new StockUnfollowClickListener(this, stockModel));
		((TextView) view.findViewById(R.id.tv_stock_name)).setText(stockModel.getStockName());
		((TextView) view.findViewById(R.id.tv_stock_code)).setText(stockModel.getStockCode());

		TextView change = (TextView) view.findViewById(R.id.tv_stock_add);
		if (changeValid) {
			// For example, "-1.25" is shown green as is, while "1.25" is shown red as "+1.25".
			if (priceChange.contains("-")) {
				change.setText(priceChange);
				change.setTextColor(getResources().getColor(R.color.yield_green));
			}
			else {
				change.setText("+" + priceChange);
				change.setTextColor(getResources().getColor(R.color.yield_red));
			}
		}

		// The vote views are kept in fields so updateVotes can change them later; they always
		// point at the most recently shown dialog.
		bullishText = (TextView) view.findViewById(R.id.textView2);
		bullishText.setText(stockModel.getBullish());
		bearishText = (TextView) view.findViewById(R.id.textView4);
		bearishText.setText(stockModel.getBearish());
	}


	void submitTrend(boolean trend, String stockCode) {
		showLoading();
		String trendString = trend ? "UP" : "DOWN";

		RequestParams params = new RequestParams();
		params.addHeader("Cookie", PrefsHelper.getStoredCookie(this));
		params.addHeader("Content-Type", "application/json");
		try {
			// The body is JSON with stockCode and stand ("UP" for true, "DOWN" for false), encoded
			// as UTF-8.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("stockCode", stockCode);
			jsonObject.put("stand", trendString);
			params.setBodyEntity(new StringEntity(jsonObject.toString(), "utf-8"));
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}

		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.server.example:18080/genius_api/m/gp/trend.m?", params, new ShakeStockResultCallback(this));
	}

	void updateVotes(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			String code = jsonObject.optString("code");
			// Any code other than "SUCCESS" leaves the shown counts as they are.
			if (code == null || !code.equals("SUCCESS")) return;

			// A missing data object throws here; the exception is swallowed and the counts stay
			// unchanged.
			JSONObject data = jsonObject.optJSONObject("data");
			String bearish = data.optString("bearish");
			String bullish = data.optString("bullish");

			bearishText.setText(bearish);
			bullishText.setText(bullish);
		}
		catch (Exception ignored) {
		}
	}

	private void initSound() {
		// At most 2 sounds play at once, on the system stream.
		soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		new SoundLoadThread(this).start();
	}

	public void playShakeAnimation() {
		// Each half gets two translations timed by duration and start offset. The top half moves
		// up by half its height over 0–500 ms and down by the same amount over 1000–1500 ms.
		AnimationSet animationUp = new AnimationSet(true);
		TranslateAnimation shakeUpTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f);
		shakeUpTop.setDuration(500);
		TranslateAnimation shakeUpBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
		shakeUpBottom.setDuration(500);
		shakeUpBottom.setStartOffset(1000);
		animationUp.addAnimation(shakeUpTop);
		animationUp.addAnimation(shakeUpBottom);

		upImageLayout.startAnimation(animationUp);

		// The bottom half moves down over 0–500 ms and back up over 500–1500 ms.
		AnimationSet animationDown = new AnimationSet(true);
		TranslateAnimation shakeDownBottom = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
		shakeDownBottom.setDuration(500);
		TranslateAnimation shakeDownTop = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f);
		shakeDownTop.setDuration(1000);
		shakeDownTop.setStartOffset(500);
		animationDown.addAnimation(shakeDownBottom);
		animationDown.addAnimation(shakeDownTop);
		downImageLayout.startAnimation(animationDown);
	}

	public void vibrate() {
		// The pattern waits 500 ms, vibrates 200, waits 500, vibrates 200, and plays once because
		// the repeat index is -1.
		vibrator.vibrate(new long[]{500, 200, 500, 200}, -1);
	}

	/**
	 * Built during activity construction, so the handler posts to the UI thread and the dialog is
	 * shown there.
	 */
	private Handler handler = new ShakeHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Registration from onStart is undone here, not in onStop.
		if (shakeSensor != null) shakeSensor.unregister();
	}

	@Override
	public void ChangePage(int pageID, boolean save) {

	}

	@Override
	public View createPage(Activity activity, View currentPage, int currentIndex, PageContext pageContext) {
		return null;
	}

	@Override
	public void setTitle() {

	}

	@Override
	public void setToolBar(LinearLayout view, String[][] content) {

	}

	@Override
	public void setToolBar() {

	}

	@Override
	public void BackPage() {

	}

	@Override
	public void OpenMarket(int type) {

	}

	@Override
	public void DealDialogAction(int dialogId, int action, String value) {

	}

	@Override
	public void setValueFormDialog(int dialogId, String value, int index) {

	}

	@Override
	public void StartRefreshTimer(BasePage currentPage, int maxTime) {

	}

	@Override
	public void CancelRefreshTimer() {

	}

	@Override
	public int getPageType() {
		return 0;
	}

	@Override
	public void setType(int type) {

	}

	@Override
	public void ResizePage(PageContext pageContext, String ServerPort) {

	}

	@Override
	public boolean onTztPrepareOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onTztCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onTztOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void startDialog(int reqID, String title, String message, int id) {

	}

	@Override
	public void showErrorMessage(String value, int reqID) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void showMessage(String value, int messageID) {

	}

	@Override
	public void setScrollRect() {

	}

	@Override
	public void setScrollMessage(String msg) {

	}

	@Override
	public boolean isM_bHaveSending() {
		return false;
	}

	@Override
	public void setM_bHaveSending(boolean bHaveSending) {

	}

	@Override
	public void onInit() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void getData(RequestPacket data) throws Exception {
		// parseGrid turns Grid into rows. Row 0 is never read as data, so fewer than 2 rows means
		// there is no quote.
		int errCode = data.response.getInt("ErrorNo");
		String gridStr = data.response.getString("Grid");

		gridStr = data.response.getString("Grid");
		if (gridStr != null) {
			if (gridStr.equals("")) {
			}
		}
		String gid[][] = RequestPacket.parseGrid(gridStr, errCode);
		if (gid == null || gid.length < 2) {
			// no row for the stock: shown without its change, as SetReqErrorMsg does
			changeValid = false;
			handler.sendEmptyMessage(0);
			return;
		}

		// Column 2 of each data row is the change text. Each row sends one message, and
		// ShakeHandler reads priceChange when that message runs.
		for (int i = 1; i < gid.length; i++) {
			priceChange = gid[i][2];
			changeValid = true;
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onbtnClicked(ButtonEvent action) {

	}

	@Override
	public boolean onKeyDown(int keyCode) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		return false;
	}

	@Override
	public byte[] setData(RequestPacket data) throws Exception {
		try {
			// A null stockModel lands in the catch and is logged, leaving the packet with no
			// parameters.
			String userStockCode = stockModel.getStockCode();
			// Old parameters are cleared, then the stock code goes in as Grid beside fixed values.
			data.clearParams();
			data.setParam("MaxCount", "300");
			data.setParam("Grid", userStockCode);
			data.setParam("StockIndex", "1");
			data.setParam("DeviceType", "0");
			data.setParam("Lead", "1");
			data.setParam("NewMarketNo", "1");
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
		return null;
	}

	@Override
	public void sendData(boolean showProgress, boolean readCache, int source) {

	}

	@Override
	public void SetReqErrorMsg(String value, int type, RequestPacket response) {
		// not sent (no quote link yet) or failed: the stock without its change, as loadUserStock's catch
		changeValid = false;
		handler.sendEmptyMessage(0);
	}

	@Override
	public void createReq(boolean show) {

	}

	@Override
	public void createBackReq(boolean show) {

	}

	@Override
	public void repaint() {

	}

	@Override
	public View getM_pView() {
		return null;
	}

	@Override
	public void setM_pView(View view) {

	}
}
