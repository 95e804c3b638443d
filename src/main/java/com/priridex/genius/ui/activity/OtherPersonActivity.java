/*
 * Shows another user's profile page for the userId passed in the intent. onCreate sends one GET
 * request whose callback receives this activity, and showInfo fills the header, counters, yield
 * texts and progress ring from the returned DataModelMyInfo. Three tab buttons switch between a
 * monthly-yield, a trading and a positions fragment that share one container; they are hidden and
 * shown rather than replaced. Other rows open list screens for the same userId. relationType is
 * shared state: showInfo sets it, updateRelationButton renders it, and onShowBillClick uses it to
 * decide whether to post a follow request or ask a temporary user to log in.
 */
package com.priridex.genius.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.entity.DataModelMyInfo;
import com.priridex.genius.ui.activity.genius.YieldActivity;
import com.priridex.genius.ui.activity.mine.MyEventActivity;
import com.priridex.genius.ui.activity.mine.MyTopicActivity;
import com.priridex.genius.ui.activity.mine.MyTradingActivity;
import com.priridex.genius.ui.activity.mine.VoiceActivity;
import com.priridex.genius.ui.base.BaseFragmentActivityProcessing;
import com.priridex.genius.ui.fragment.MonthYieldCountFragment;
import com.priridex.genius.ui.fragment.PositionsFragment;
import com.priridex.genius.ui.fragment.TradingFragment;
import com.priridex.genius.ui.widget.PagerSlidingTabStrip;
import com.priridex.genius.ui.widget.RoundImageView;
import com.priridex.genius.ui.widget.RoundProgressBar;
import com.priridex.genius.util.DimensionUtils;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 他人的个人主页
 */
public class OtherPersonActivity extends BaseFragmentActivityProcessing
		implements View.OnClickListener {

	/**
	 * Set from the "userId" intent extra in initData and read by every request, fragment and
	 * intent built here, so initData must run before any of them.
	 */
	private String userId;

	@ViewInject(R.id.tv_week)
	private TextView weekYieldText;
	@ViewInject(R.id.tv_month)
	private TextView monthYieldText;
	@ViewInject(R.id.roundProgressBar)
	private RoundProgressBar progressBar;
	@ViewInject(R.id.bt_current_position)
	Button currentPositionButton;
	@ViewInject(R.id.bt_trade_record)
	Button tradeRecordButton;
	@ViewInject(R.id.bt_yield_count)
	Button yieldCountButton;

	@ViewInject(R.id.line_yield)
	View yieldLine;
	@ViewInject(R.id.line_record)
	View recordLine;
	@ViewInject(R.id.line_position)
	View positionLine;
	@ViewInject(R.id.riv_icon)
	private RoundImageView iconView;
	@ViewInject(R.id.tv_nickname)
	private TextView nicknameText;
	@ViewInject(R.id.tv_description)
	private TextView descriptionText;
	@ViewInject(R.id.tv_person_relation)
	private TextView relationText;
	@ViewInject(R.id.iv_person_relation)
	private ImageView relationIcon;

	@ViewInject(R.id.person_tv_showbill)
	private TextView showBillText;
	@ViewInject(R.id.tv_fans_count)
	private TextView fansCountText;
	@ViewInject(R.id.tv_attention_count)
	private TextView attentionCountText;
	@ViewInject(R.id.tv_yield_count)
	private TextView yieldCountText;
	@ViewInject(R.id.tv_position_count)
	private TextView positionCountText;
	@ViewInject(R.id.tv_win_rate)
	private TextView winRateText;
	@ViewInject(R.id.tv_niu)
	private TextView niuText;
	@ViewInject(R.id.tv_trade_per_month)
	private TextView tradePerMonthText;

	@ViewInject(R.id.viewpager_tabs)
	private PagerSlidingTabStrip tabStrip;
	@ViewInject(R.id.viewpager)
	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;

	@ViewInject(R.id.tv_title_topbar)
	private TextView titleText;
	@ViewInject(R.id.back_left)
	private View backButton;
	@ViewInject(R.id.tv_topic_count)
	private TextView topicCountText;
	/**
	 * Stored by showInfo so that openTopicList can pass it on; stays 0 until the profile arrives.
	 */
	private int topicCount;
	
	@ViewInject(R.id.tv_voice_count)
	private TextView voiceCountText;
	/**
	 * Stored by showInfo for openVoiceList; stays 0 until the profile arrives.
	 */
	private int replyCount;
	@ViewInject(R.id.tv_event_count)
	private TextView eventCountText;

	private HttpUtils httpUtils;
	private BitmapUtils bitmapUtils;

	private MonthYieldCountFragment monthYieldFragment;
	private TradingFragment tradingFragment;
	private PositionsFragment positionsFragment;

	/**
	 * Kept exactly as the server sent it, without the prefix that showInfo adds for display, and
	 * forwarded to the event list.
	 */
	private String userIcon;
	/**
	 * These start as empty strings, so openTradeList sends "" rather than null if it is tapped
	 * before the profile loads; showInfo fills winRate from getYield(), not from getWinRate().
	 */
	private String nickname = "";
	private String winRate = "";
	private String aboveRate = "";

	/**
	 * Null until showInfo runs; null, empty and "ABORT" all count as not following.
	 */
	String relationType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otherperson);
		ViewUtils.inject(this);

		// initData has to come first because loadPersonInfo needs httpUtils and userId and
		// initFragments needs userId; initFragments must come before the onClick call, which hides
		// and shows those fragments.
		initData();
		loadPersonInfo();
		initFragments();
		onClick(currentPositionButton); // opens on the positions tab, as MyTradingActivity on its trades
	}

	/**
	 * These three instances are kept so the tab buttons in onClick hide and show the same
	 * fragments rather than rebuilding them. Each is attached on its button's first click (the
	 * positions' from onCreate).
	 */
	private void initFragments() {
		FragmentManager fm = getSupportFragmentManager();
		// Looking fragments up by the same tags that onClick uses when adding them lets a
		// recreated activity reuse the fragments the manager restored instead of stacking
		// duplicates in the container.
		Fragment restored = fm.findFragmentByTag("monthYield");
		monthYieldFragment = restored != null ? (MonthYieldCountFragment) restored
				: MonthYieldCountFragment.newInstance(userId);
		restored = fm.findFragmentByTag("trading");
		tradingFragment = restored != null ? (TradingFragment) restored
				: TradingFragment.newInstance(userId);
		restored = fm.findFragmentByTag("positions");
		positionsFragment = restored != null ? (PositionsFragment) restored
				: PositionsFragment.newInstance(userId);
	}

	private void initData() {
		titleText.setText("TA的主页");
		backButton.setVisibility(View.VISIBLE);

		userId = getIntent().getStringExtra("userId");

		httpUtils = new HttpUtils();
		// A cache expiry of 0 makes each request go to the network; the timeout is 30 seconds.
		httpUtils.configCurrentHttpCacheExpiry(0l);
		httpUtils.configTimeout(30 * 1000);
		bitmapUtils = new BitmapUtils(getApplicationContext());
		// RGB_565 uses half the memory per pixel of ARGB_8888; the default head image is shown
		// both while an icon loads and when it fails.
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bitmapUtils.configDefaultLoadingImage(R.drawable.defaulthead);
	}

	private void setupTabs() {
		tabStrip.setIndicatorColor(getResources().getColor(R.color.yield_rise));
		tabStrip.setTextColor(getResources().getColor(R.color.yield_rise));
		tabStrip.setTextSize(DimensionUtils.dipToPx(this, 14.0F));

		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// 设置ViewPager页面之间的间距
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);

		tabStrip.setViewPager(viewPager);
	}

	public void loadPersonInfo() {
		RequestParams params = new RequestParams();
		// userId is appended to the query as is, without encoding; the cookie stored under
		// cookieKey is sent as the Cookie header.
		String url = "https://app.example:18080/genius_api/m/ta/ta_info.m?userId=" + userId;
		params.addHeader("Cookie", PrefsHelper.getString(getApplicationContext(),
				PrefKeys.cookieKey));
		params.addHeader("Content-Type", "application/json");
		// The request is asynchronous, so this returns before any data exists; the response goes
		// to OtherPersonInfoCallback, which is given this activity.
		httpUtils.send(HttpMethod.GET, url, params, new OtherPersonInfoCallback(this));
	}

	/**
	 * Package-private, so classes in this package can call it with the parsed profile; it fills
	 * every header view and the progress ring from one DataModelMyInfo.
	 */
	void showInfo(DataModelMyInfo info) {
		winRate = info.getYield();
		aboveRate = info.getAboveRate();

		userIcon = info.getUserIcon();
		// An icon value that starts with http in any letter case is loaded as is; any other value
		// is treated as a path under the API root, so "img/a.png" is loaded from the root followed
		// by that path.
		if (userIcon.toLowerCase().startsWith("http")) {
			bitmapUtils.display(iconView, userIcon);
		} else {
			bitmapUtils.display(iconView, "https://app.example:18080/genius_api/" + userIcon);
		}
		nickname = info.getNickname();
		nicknameText.setText(nickname);
		descriptionText.setText(info.getUserDes());

		relationType = info.getRelationType();
		updateRelationButton();

		// Concatenating with "" gives a String, so setText(CharSequence) is used whatever type the
		// getters return.
		fansCountText.setText(info.getFansCount() + "");
		attentionCountText.setText(info.getAttentionCount() + "");

		yieldCountText.setText(info.getYield());
		positionCountText.setText(info.getPosition());
		winRateText.setText(info.getWinRate());
		tradePerMonthText.setText(info.getTradePerMonth());

		topicCount = info.getSubjectCount();
		replyCount = info.getReplyCount();
		topicCountText.setText(topicCount + "");
		voiceCountText.setText(replyCount + "");
		eventCountText.setText(info.getActivityCount() + "");
		
		StringBuffer weekBuffer = new StringBuffer();
		weekBuffer.append("周收益:");
		// Any "-" in the weekly value, as in "-2.1%", selects the first color, and every other
		// value, including an empty one, gets the second; the value goes into the HTML unescaped.
		if (info.getYieldWeek().contains("-")) {
			weekBuffer.append("<font color='#17c7b9'><b>"
					+ info.getYieldWeek() + "</b></font>");
		} else {
			weekBuffer.append("<font color='#e83846'><b>"
					+ info.getYieldWeek() + "</b></font>");
		}
		weekYieldText.setText(Html.fromHtml(weekBuffer.toString()));

		StringBuffer monthBuffer = new StringBuffer();
		monthBuffer.append("月收益:");
		// The monthly value follows the same sign rule as the weekly one.
		if (info.getYieldMonth().contains("-")) {
			monthBuffer.append("<font color='#17c7b9'><b>"
					+ info.getYieldMonth() + "</b></font>");
		} else {
			monthBuffer.append("<font color='#e83846'><b>"
					+ info.getYieldMonth() + "</b></font>");
		}
		monthYieldText.setText(Html.fromHtml(monthBuffer.toString()));

		// aboveRate is inserted into the HTML as received, and the same text is then parsed for
		// the ring below.
		niuText.setText(Html.fromHtml("<font color='#e83846'><b>" + aboveRate
				+ "</b></font>" + "牛人"));

		// aboveRate must contain "%": "85.6%" gives the substring "85.6", then 85.6f, then
		// progress 85 after truncation. Without "%", indexOf returns -1 and substring throws; an
		// unparsable number also throws; in both cases the ring falls back to 70.
		try {
			float rate = new Float(aboveRate.substring(0,
					aboveRate.indexOf("%")));
			progressBar.setProgress((int) rate);
		} catch (Exception e) {
			progressBar.setProgress(70);
		}
	}

	/**
	 * NOTICE shows the followed icon and text and BOTH shows the mutual ones; null, empty and
	 * ABORT show the follow prompt. Any other value changes neither view, so whatever was shown
	 * before stays.
	 */
	final void updateRelationButton() {
		if (!TextUtils.isEmpty(relationType)
				&& !relationType.equals("ABORT")) {
			if (relationType.equals("NOTICE")) {
				relationIcon.setImageResource(R.drawable.added_white);
				relationText.setText("已关注");
			} else if (relationType.equals("BOTH")) {
				relationIcon.setImageResource(R.drawable.addeach_white);
				relationText.setText("相互关注");
			}
		} else {
			relationText.setText("关注");
			relationIcon.setImageResource(R.drawable.add_white);
		}
	}

	/**
	 * Receives the bound clicks and also the direct call from onCreate. Each of the three tab
	 * cases highlights its button and underline, greys the other two, hides the other two
	 * fragments and shows its own.
	 */
	@OnClick({ 2131493187, 2131493163, 2131493167, 2131493169, 2131492986,
			2131493000, 2131493002, R.id.ll_event })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_yield_count:
			currentPositionButton.setTextColor(Color.parseColor("#7A7A7A"));
			tradeRecordButton.setTextColor(Color.parseColor("#7A7A7A"));
			yieldCountButton.setTextColor(Color.parseColor("#E83845"));

			positionLine.setBackgroundColor(Color.parseColor("#EFEFEF"));
			recordLine.setBackgroundColor(Color.parseColor("#EFEFEF"));
			yieldLine.setBackgroundColor(Color.parseColor("#E83845"));

			// On first selection the fragment is added to person_earnings_framelayout under the
			// tag that initFragments looks for; later selections only toggle visibility, so each
			// fragment keeps its loaded state.
			if (monthYieldFragment.isAdded()) {
				getSupportFragmentManager()
						.beginTransaction()
						.hide(tradingFragment)
						.hide(positionsFragment)
						.show(monthYieldFragment)
						.commit();
			} else {
				getSupportFragmentManager()
						.beginTransaction()
						.hide(tradingFragment)
						.hide(positionsFragment)
						.add(R.id.person_earnings_framelayout, monthYieldFragment, "monthYield")
						.show(monthYieldFragment).commit();
			}
			break;
		case R.id.bt_trade_record:
			currentPositionButton.setTextColor(Color.parseColor("#7A7A7A"));
			tradeRecordButton.setTextColor(Color.parseColor("#E83845"));
			yieldCountButton.setTextColor(Color.parseColor("#7A7A7A"));

			positionLine.setBackgroundColor(Color.parseColor("#EFEFEF"));
			recordLine.setBackgroundColor(Color.parseColor("#E83845"));
			yieldLine.setBackgroundColor(Color.parseColor("#EFEFEF"));

			if (tradingFragment.isAdded()) {
				getSupportFragmentManager()
						.beginTransaction()
						.hide(monthYieldFragment)
						.hide(positionsFragment)
						.show(tradingFragment)
						.commit();
			} else {
				getSupportFragmentManager()
						.beginTransaction()
						.hide(monthYieldFragment)
						.hide(positionsFragment)
						.add(R.id.person_earnings_framelayout, tradingFragment, "trading")
						.show(tradingFragment).commit();
			}
			break;
		case R.id.bt_current_position:
			currentPositionButton.setTextColor(Color.parseColor("#E83845"));
			tradeRecordButton.setTextColor(Color.parseColor("#7A7A7A"));
			yieldCountButton.setTextColor(Color.parseColor("#7A7A7A"));

			positionLine.setBackgroundColor(Color.parseColor("#E83845"));
			recordLine.setBackgroundColor(Color.parseColor("#EFEFEF"));
			yieldLine.setBackgroundColor(Color.parseColor("#EFEFEF"));

			if (positionsFragment.isAdded()) {
				getSupportFragmentManager()
						.beginTransaction()
						.hide(tradingFragment)
						.hide(monthYieldFragment)
						.show(positionsFragment)
						.commit();
			} else {
				getSupportFragmentManager()
						.beginTransaction()
						.hide(tradingFragment)
						.hide(monthYieldFragment)
						.add(R.id.person_earnings_framelayout, positionsFragment, "positions")
						.show(positionsFragment).commit();
			}
			break;
		// The remaining cases open separate screens scoped to the viewed user, or leave.
		case R.id.ll_his_trade:
			openTradeList();
			break;
		case R.id.ll_topic:
			openTopicList();
			break;
		case R.id.ll_voice:
			openVoiceList();
			break;
		case R.id.ll_event:
			openEventList();
			break;
		case R.id.person_tv_showbill:
			onShowBillClick();
			break;
		case R.id.ll_fans:
			// The fans and attention rows share one screen and differ by category, 3 or 4, passing
			// the count as the text currently displayed.
			openYieldList(3, fansCountText.getText().toString());
			break;
		case R.id.ll_attention:
			openYieldList(4, attentionCountText.getText().toString());
			break;
		case R.id.back_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The url ends with an empty p= parameter; replyCount is sent as a String, and mineOrHis is
	 * false, as in the event and topic lists.
	 */
	private void openVoiceList() {
		Intent intent = new Intent(getApplicationContext(), VoiceActivity.class);
		intent.putExtra("url", "https://app.example:18080/genius_api/m/bbs/p_say_list.m?userId=" + userId + "&p=");
		intent.putExtra("voiceCount", replyCount + "");
		intent.putExtra("mineOrHis", false);
		startActivity(intent);
	}

	private void openEventList() {
		Intent intent = new Intent(getApplicationContext(), MyEventActivity.class);
		intent.putExtra("url", ApiUrls.POST_ACTIVITY_VISIT_LIST_URL + "?userId=" + userId + "&p=");
		// The event count is read back from the displayed text, whereas the topic and voice counts
		// come from the stored ints.
		intent.putExtra("eventCount", eventCountText.getText().toString());
		intent.putExtra("userIcon", userIcon);
		intent.putExtra("mineOrHis", false);
		startActivity(intent);
	}

	private void openTopicList() {
		Intent intent = new Intent(getApplicationContext(), MyTopicActivity.class);
		intent.putExtra("url", "https://app.example:18080/genius_api/m/bbs/p_sbt_list.m?userId=" + userId + "&p=");
		intent.putExtra("myTopicCount", topicCount + "");
		intent.putExtra("mineOrHis", false);
		startActivity(intent);
	}

	/**
	 * Passes type 0 together with the values saved by showInfo; before the profile loads, those
	 * are empty strings and userId alone identifies the user.
	 */
	private void openTradeList() {
		Intent intent = new Intent(getApplicationContext(), MyTradingActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("nickname", nickname);
		intent.putExtra("winrate", winRate);
		intent.putExtra("winabove", aboveRate);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}

	/**
	 * Shared by the fans row (category 3) and the attention row (category 4).
	 */
	private void openYieldList(int category, String count) {
		Intent intent = new Intent(getApplicationContext(), YieldActivity.class);
		intent.putExtra("category", category);
		intent.putExtra("count", count);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}

	/**
	 * Acts only while the viewer does not follow this user, meaning relationType is null, empty or
	 * ABORT. A temporary user gets the login prompt and anyone else gets the follow request; when
	 * already following, the click does nothing.
	 */
	private void onShowBillClick() {
		if (TextUtils.isEmpty(relationType)
				|| relationType.equals("ABORT")) {
			if (PrefsHelper.isTempUser(this)) {
				showLoginDialog();
			} else {
				requestAttention();
			}
		}
	}

	/**
	 * POSTs a JSON body holding noticedUserId and the current relationType, and the reply goes to
	 * OtherPersonActionCallback. If building the body throws, the exception is only printed and
	 * the request is still sent without a body.
	 */
	private void requestAttention() {
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Cookie", PrefsHelper.getString(getApplicationContext(),
				PrefKeys.cookieKey));
		try {
			JSONObject json = new JSONObject();
			json.put("noticedUserId", userId);
			json.put("relationType", relationType);
			params.setBodyEntity(new StringEntity(json.toString(), "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpUtils.send(HttpMethod.POST, "https://app.example:18080/genius_api/m/u/attention.m",
				params, new OtherPersonActionCallback(this));

	}

	/**
	 * Cancel only closes the dialog; confirm is handled by LoginRedirectDialogListener, which
	 * receives this activity.
	 */
	private void showLoginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("亲，您还没登陆。立即去登录？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new LoginRedirectDialogListener(this));
		builder.create().show();
	}

	private class TabPagerAdapter extends FragmentStatePagerAdapter {

		private String[] titles = new String[] { "收益统计", "交易记录", "当前持仓" };

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = MonthYieldCountFragment.newInstance(userId);
				break;
			case 1:
				fragment = TradingFragment.newInstance(userId);
				break;
			case 2:
				fragment = PositionsFragment.newInstance(userId);
				break;
			default:
				break;
			}

			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}
	}

}
