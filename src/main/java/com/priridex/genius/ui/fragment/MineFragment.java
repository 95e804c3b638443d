/*
 * Shows the signed-in user's profile page. On each start it shows a loading state and asks
 * UserService for the user's info. applyInfo turns the returned JSON into the avatar, name,
 * counters and the state of the share-bill and bind-account buttons. The values applyInfo keeps in
 * fields (counts, ids, customer type, share state) are later copied into intents when the user
 * taps a row, so those screens see the data from the last load. Editing the profile updates the
 * page locally instead: openEditInfo sets skipRefresh so the next onStart does not reload, and
 * onActivityResult writes the returned name, description and icon straight into the views.
 */
package com.priridex.genius.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.config.ApiUrls;
import com.priridex.genius.config.PrefKeys;
import com.priridex.genius.entity.me.MyInfoData;
import com.priridex.genius.net.UserService;
import com.priridex.genius.ui.activity.genius.YieldActivity;
import com.priridex.genius.ui.activity.mine.AgreeBillActivity;
import com.priridex.genius.ui.activity.mine.BindAccountsActivity;
import com.priridex.genius.ui.activity.mine.EditInfoActivity;
import com.priridex.genius.ui.activity.mine.MyCollectionActivity;
import com.priridex.genius.ui.activity.mine.MyEventActivity;
import com.priridex.genius.ui.activity.mine.MyTopicActivity;
import com.priridex.genius.ui.activity.mine.MyTradingActivity;
import com.priridex.genius.ui.activity.mine.NewsActivity;
import com.priridex.genius.ui.activity.mine.SettingActivity;
import com.priridex.genius.ui.activity.mine.VoiceActivity;
import com.priridex.genius.ui.base.BaseFragmentProcessing;
import com.priridex.genius.util.JsonUtils;
import com.priridex.genius.util.PrefsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 我的
 * 
 */
public class MineFragment extends BaseFragmentProcessing implements View.OnClickListener {
	private ImageView iconView;
	private TextView nicknameText;
	private TextView descriptionText;
	private TextView fansCountText;
	private TextView attentionCountText;
	private TextView newsCountText;
	private TextView collectionCountText;
	private TextView tradingCountText;
	private TextView topicCountText;
	private TextView voiceCountText;
	private TextView eventCountText;
	Button showBillButton;
	private Button openAccountButton;
	private Button bindAccountButton;
	private LinearLayout tradingLayout;
	private LinearLayout topicLayout;
	private LinearLayout voiceLayout;
	private TextView rightText;
	private String userIcon;
	private String userName;
	private String userDescription;
	private String dynamicCount;// 我的动态数
	private String favoriteCount;// 收藏数
	private String subjectCount;// 主题数
	private String replyCount;// 回复数
	private String userId;
	private String showState;// 晒单状态
	/**
	 * Set only by openEditInfo and cleared by the next onStart, so exactly one reload is skipped
	 * after returning from the edit screen.
	 */
	private boolean skipRefresh = false;
	/**
	 * Compared with "FORMAL", "MOBILE" and "GUEST" to choose the button states and whether the
	 * profile can be edited.
	 */
	String customerType;// 用户类型
	/**
	 * Both rates stay empty strings until applyInfo runs, and are forwarded to the trading screen.
	 */
	String winRate = "";
	String winAbove = "";
	/**
	 * Filled by ViewUtils.inject in onCreateView, not by bindViews.
	 */
	@ViewInject(R.id.ll_show_state)
	View showStateLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, null);
		// bindViews must run before setClickListeners, which dereferences the fields it fills;
		// ViewUtils.inject then sets the annotated field and wires the ids listed on onClick.
		bindViews(view);
		setClickListeners();
		ViewUtils.inject(this, view);
		this.setMenuVisibility(true);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Every start reloads the profile unless the edit screen has just closed; in that case the
		// flag is consumed here, so the start after that reloads again.
		if (!skipRefresh) {
			loadData();
		}else{
			skipRefresh = false;
		}
	}

	private void bindViews(View view) {
		nicknameText = (TextView) view.findViewById(R.id.tv_nickname);
		descriptionText = (TextView) view.findViewById(R.id.tv_description);
		fansCountText = (TextView) view.findViewById(R.id.tv_fans_count);
		attentionCountText = (TextView) view.findViewById(R.id.tv_attention);
		newsCountText = (TextView) view.findViewById(R.id.tv_news);
		collectionCountText = (TextView) view.findViewById(R.id.tv_collection);
		tradingCountText = (TextView) view.findViewById(R.id.tv_mytrading_count);
		topicCountText = (TextView) view.findViewById(R.id.tv_mytopic_count);
		voiceCountText = (TextView) view.findViewById(R.id.tv_myvoice_count);
		eventCountText = (TextView) view.findViewById(R.id.tv_myevent_count);
		showBillButton = (Button) view.findViewById(R.id.bt_show_bill);
		openAccountButton = (Button) view.findViewById(R.id.bt_open_account);
		bindAccountButton = (Button) view.findViewById(R.id.bt_bind_account);
		tradingLayout = (LinearLayout) view.findViewById(R.id.ll_mytrading);
		topicLayout = (LinearLayout) view.findViewById(R.id.ll_mytopic);
		voiceLayout = (LinearLayout) view.findViewById(R.id.ll_myvoice);
		iconView = (ImageView) view.findViewById(R.id.riv_icon);
		TextView title = (TextView) view.findViewById(R.id.tv_title_topbar);
		rightText = (TextView) view.findViewById(R.id.tv_right);
		// The top bar's right slot is forced visible and given the settings image; tapping it
		// opens SettingActivity in onClick.
		if (!rightText.isShown()) {
			rightText.setVisibility(View.VISIBLE);
		}
		rightText.setBackgroundResource(R.drawable.set);
		title.setText(R.string.radio_group_me);
	}

	/**
	 * Does not call the superclass, so nothing is written to the bundle and the page is rebuilt
	 * from a fresh load.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 不保存Fragment状态
	}

	/**
	 * 设置监听器
	 */
	private void setClickListeners() {
		// The share-bill, open-account and settings views are absent from the onClick annotation
		// list, so their clicks reach onClick only through these calls.
		showBillButton.setOnClickListener(this);
		openAccountButton.setOnClickListener(this);
		bindAccountButton.setOnClickListener(this);
		tradingLayout.setOnClickListener(this);
		topicLayout.setOnClickListener(this);
		voiceLayout.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}

	/**
	 * Parses one profile JSON string, caches the fields later copied into intents, stores the two
	 * notification switches in preferences and fills the views.
	 */
	@SuppressLint("NewApi")
	final void applyInfo(String load) {
		MyInfoData info = JsonUtils.fromJson(load, MyInfoData.class);
		winAbove = info.getAboveRate();
		winRate = info.getYield();
		userIcon = info.getUserIcon();
		userName = info.getNickname();
		userDescription = info.getUserDes();
		customerType = info.getCustomerType();
		PrefsHelper.putValue(getActivity(), PrefKeys.INFORM_SWITCH_KEY, info.getInformSwitch());
		PrefsHelper.putValue(getActivity(), PrefKeys.GENIUS_DYNAMIC_SWITCH_KEY, info.getGeniusDynamicSwitch());
		// Each call builds a new BitmapUtils; the default head image is shown while the avatar
		// loads and if loading fails.
		BitmapUtils bm = new BitmapUtils(getActivity().getApplicationContext());
		bm.configDefaultLoadingImage(R.drawable.defaulthead);
		bm.configDefaultLoadFailedImage(R.drawable.defaulthead);
		bm.configDefaultLoadingImage(R.drawable.defaulthead);
		bm.display(iconView, userIcon);
		
		userId = info.getUserId();
		nicknameText.setText(userName);
		descriptionText.setText(userDescription);
		fansCountText.setText(info.getFansCount());
		attentionCountText.setText(info.getAttentionCount());
		dynamicCount = info.getDynamicCount();
		// A zero count becomes an empty string so the news counter shows nothing: "0" gives "" and
		// "3" stays "3". A null or non-numeric value throws inside parseInt; the exception is
		// swallowed and the value is shown unchanged.
		try {
			if (Integer.parseInt(dynamicCount) == 0) {
				dynamicCount = "";
			}
		} catch (Exception e) {
		}
		newsCountText.setText(dynamicCount);
		favoriteCount = info.getFavoriteCount();
		collectionCountText.setText(favoriteCount);
		subjectCount = info.getSubjectCount();
		topicCountText.setText(subjectCount);
		replyCount = info.getReplyCount();
		voiceCountText.setText(replyCount);
		eventCountText.setText(info.getActivityCount());

		// Formal customers can share but not bind, so the bind button is greyed and made
		// unclickable. Share state "OPEN" greys the share button and keeps its current text. Any
		// other state sets the text to 我要晒单, which handleShowBill tests to pick the share branch.
		if (("FORMAL").equals(customerType)) {
			showState = info.getShowBillStatus();
			if (("OPEN").equals(showState)) {
				showBillButton.setClickable(false);
				showBillButton.setBackground(getResources().getDrawable(R.drawable.shape_show_mybill_notclick));
			} else {
				showBillButton.setText("我要晒单");
				showBillButton.setClickable(true);
				showBillButton.setTextColor(Color.parseColor("#ffffff"));
				showBillButton.setBackground(getResources().getDrawable(R.drawable.shape_show_mybill));
			}
			bindAccountButton.setBackground(getResources().getDrawable(R.drawable.shape_show_mybill_notclick));
			bindAccountButton.setClickable(false);
		} else if (("MOBILE").equals(customerType)) {
			showState = info.getShowBillStatus();
			bindAccountButton.setBackground(getResources().getDrawable(R.drawable.shape_show_mybill));
			bindAccountButton.setTextColor(Color.parseColor("#ffffff"));
			bindAccountButton.setClickable(true);
			if (("OPEN").equals(showState)) {
				showBillButton.setClickable(false);
				showBillButton.setBackground(getResources().getDrawable(R.drawable.shape_show_mybill_notclick));
			} else {
				showBillButton.setText("我要晒单");
				showBillButton.setClickable(true);
				showBillButton.setTextColor(Color.parseColor("#ffffff"));
				showBillButton.setBackground(getResources().getDrawable(R.drawable.shape_show_mybill));
			}
		}
	}

	/**
	 * 初始化个人中心数据
	 */
	private void loadData() {
		// The request carries the stored cookie and a callback built on this fragment.
		showLoading();
		UserService.getMyInfo(PrefsHelper.getStoredCookie(getActivity()), new MineInfoCallback(this));
	}

	@Override
	@OnClick({ R.id.bt_bind_account, R.id.ll_news, R.id.ll_mytrading, R.id.ll_mytopic, R.id.ll_collection, R.id.ll_myvoice, R.id.ll_fans,
			R.id.ll_attention, R.id.ll_edit_info, R.id.ll_myevent })
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.bt_bind_account:
			startActivity(new Intent(getActivity().getApplicationContext(), BindAccountsActivity.class));
			break;
		case R.id.ll_fans:
			// Fans and attention both open YieldActivity, told apart by category 5 and 6, with the
			// count taken from the text currently displayed.
			openYieldActivity(5, fansCountText.getText().toString());
			break;
		case R.id.ll_attention:
			openYieldActivity(6, attentionCountText.getText().toString());
			break;
		case R.id.ll_news:
			openNewsActivity();
			break;
		case R.id.ll_edit_info:
			openEditInfo();
			break;
		case R.id.ll_collection:// 跳转至我的收藏
			openCollection();
			break;
		case R.id.bt_show_bill:
			handleShowBill();
			break;
		case R.id.bt_open_account:
			showOpenAccountDialog();
			break;

		case R.id.ll_mytrading:// 跳转至我的交易
			intent = new Intent(getActivity().getApplicationContext(), MyTradingActivity.class);
			// Type 1 and the two rates from the last load go to the trading screen; before any
			// load the rates are empty strings.
			intent.putExtra("type", 1);
			intent.putExtra("winrate", winRate);
			intent.putExtra("winabove", winAbove);
			startActivity(intent);
			break;
		case R.id.ll_mytopic:// 跳转至我的主题
			intent = new Intent(getActivity().getApplicationContext(), MyTopicActivity.class);
			// The topic and voice lists take the user id from stored preferences. openCollection
			// instead uses the id from the last applyInfo, which stays null until a load succeeds.
			intent.putExtra("url", "https://api.example:18080/genius_api/m/bbs/p_sbt_list.m?userId=" + PrefsHelper.getString(getActivity(), PrefKeys.USER_ID_KEY) + "&p=");
			intent.putExtra("myTopicCount", subjectCount);
			intent.putExtra("mineOrHis", true);
			startActivity(intent);
			break;

		case R.id.ll_myvoice:// 跳转至我的发言
			intent = new Intent(getActivity().getApplicationContext(), VoiceActivity.class);
			intent.putExtra("url", "https://api.example:18080/genius_api/m/bbs/p_say_list.m?userId=" + PrefsHelper.getString(getActivity(), PrefKeys.USER_ID_KEY) + "&p=");
			intent.putExtra("voiceCount", replyCount);
			intent.putExtra("mineOrHis", true);
			startActivity(intent);
			break;
		case R.id.ll_myevent:// 跳转至我的活动
			intent = new Intent(getActivity().getApplicationContext(), MyEventActivity.class);
			intent.putExtra("url", ApiUrls.POST_ACTIVITY_VISIT_LIST_URL + "?p=");
			// The event count is read back from the view, since applyInfo does not keep it in a
			// field.
			intent.putExtra("eventCount", eventCountText.getText().toString());
			intent.putExtra("userIcon", userIcon);
			intent.putExtra("mineOrHis", true);
			startActivity(intent);
			break;
		case R.id.tv_right:// 跳转至系统设置
			intent = new Intent(getActivity().getApplicationContext(), SettingActivity.class);
			// showState is set only for formal and mobile customers, so it may be null here.
			intent.putExtra("showState", showState);
			intent.putExtra("customerType", customerType);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 开户提示框
	 */
	private void showOpenAccountDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.prompt).setMessage("是否下载易开户App?").setPositiveButton("是", new DownloadAppListener(this))
				.setNegativeButton("否", new DismissDialogListener(this));
		AlertDialog dialog = builder.create();
		// Touching outside does not cancel the dialog, so it closes only through its two buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 跳转至我的动态界面
	 */
	private void openNewsActivity() {
		Intent intent = new Intent(getActivity(), NewsActivity.class);
		// Passes the adjusted count, so a zero count arrives as an empty string.
		intent.putExtra("newsCount", dynamicCount);
		startActivity(intent);
	}

	/**
	 * 跳转编辑用户信息界面
	 */
	private void openEditInfo() {
		// Guests cannot edit. The request code 101 must match the check in onActivityResult, and
		// skipRefresh keeps onStart from reloading over the edited values on return.
		if (!"GUEST".equals(customerType)) {
			Intent intent = new Intent(getActivity(), EditInfoActivity.class);
			intent.putExtra("userIcon", userIcon);
			intent.putExtra("userName", userName);
			intent.putExtra("userDes", userDescription);
			skipRefresh = true;
			startActivityForResult(intent, 101);
		}
	}

	/**
	 * 跳转至我的收藏
	 */
	private void openCollection() {
		Intent intent = new Intent(getActivity().getApplicationContext(), MyCollectionActivity.class);
		intent.putExtra("url", "https://api.example:18080/genius_api/m/fvt/list.m?userId=" + userId + "&p=");
		intent.putExtra("count", favoriteCount);
		intent.putExtra("isFromCollection", true);
		startActivity(intent);
	}

	/**
	 * 跳转至其他人物 我的粉丝 我的关注 界面
	 * 
	 * @param category
	 *            类别
	 * @param count
	 *            用户数
	 */
	private void openYieldActivity(int category, String count) {
		Intent intent = new Intent(this.getActivity().getApplicationContext(), YieldActivity.class);
		intent.putExtra("category", category);
		intent.putExtra("count", count);
		startActivity(intent);
	}

	/**
	 * 处理晒单事件
	 */
	private void handleShowBill() {
		// The branch depends on the button text set in applyInfo, not on showState. With that
		// text, formal customers go straight to the agreement screen and others are first asked to
		// bind funds. Any other text means the user is already sharing and is asked to stop.
		if ("我要晒单".equals(showBillButton.getText())) {// 晒单
			if ("FORMAL".equals(customerType)) {
				startActivity(new Intent(getActivity().getApplicationContext(), AgreeBillActivity.class));
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setTitle("提示").setMessage("晒单需要绑定资金，请确定是否继续?").setNegativeButton("取消", null)
						.setPositiveButton("绑定", new BindAccountsListener(this));
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		} else {// 取消晒单
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.prompt).setMessage("亲,真的不晒单了吗?小伙伴们就找不到你了!").setPositiveButton("确定", new MineDialogListener(this))
					.setNegativeButton("取消", null);
			AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * 请求取消晒单
	 */
	protected void requestCloseBill() {
		// Sends the status "CLOSE" with the stored cookie; the reply goes to a CancelShareCallback
		// built on this fragment.
		showMessage("正在处理中...");
		// 上传晒单状态
		UserService.setShowBillStatus(PrefsHelper.getStoredCookie(getActivity()), "CLOSE", new CancelShareCallback(MineFragment.this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code is accepted as long as data is present. Name and description are
		// overwritten with the returned extras, and the icon is reloaded only when a non-empty
		// file path comes back.
		if (requestCode == 101 && data != null) {
			userName = data.getStringExtra("userName");
			userDescription = data.getStringExtra("userDesc");
			if (!TextUtils.isEmpty(data.getStringExtra("filePath"))) {
				userIcon = data.getStringExtra("filePath");
				BitmapUtils bm = new BitmapUtils(getActivity().getApplicationContext());
				bm.configDefaultLoadingImage(R.drawable.defaulthead);
				bm.configDefaultLoadFailedImage(R.drawable.defaulthead);
				bm.configDefaultLoadingImage(R.drawable.defaulthead);
				bm.display(iconView, userIcon);
			}
			descriptionText.setText(userDescription);
			nicknameText.setText(userName);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
