/*
 * Builds and shows the app's pop-up dialogs, one kind per constructor: a plain message whose
 * buttons depend on a mode code, a share confirmation, a stock alert, an item list, a single
 * choice, or a numeric or time-range input. Each constructor records the anchor view and dialog id
 * before showing its dialog. Most constructors first offer the request to the broker config's
 * action handler and stop if it accepts. The button listeners are created per instance around this
 * object, and onButtonClick sends the result by dialog id to the anchor, cast to the page type
 * that id expects. showList, updatePage and clearPages page through parallel title and message
 * vectors in one alert dialog.
 */
package com.zalravel.android.simple.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageHost;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.layout.stocksearch.PushSettingsPage;
import com.zalravel.android.simple.layout.trade2.TradeOrderPage2;
import com.zalravel.android.simple.tool.TztLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

@SuppressLint("NewApi")
public class InfoDialog {

	/**
	 * The MODE values are the exitNo codes that the message constructor switches on to choose its
	 * button set.
	 */
	public final static int MODE_0 = 0;
	public final static int MODE_1 = 1;
	public final static int MODE_2 = 2;
	public final static int MODE_3 = 3;
	public final static int MODE_4 = 4;
	public final static int MODE_5 = 5;
	public final static int MODE_6 = 6;
	public final static int MODE_7 = 7;

	public final static int KIND_0 = 0;
	public final static int KIND_1 = 1;
	public final static int KIND_2 = 2;
	public final static int KIND_3 = 3;
	public final static int KIND_4 = 4;
	public final static int KIND_5 = 5;

	/**
	 * These are parallel vectors: index i of messages and titles is page i+1 in showList. In the
	 * shown code, remarks is only ever cleared.
	 */
	Vector<String> messages;
	Vector<String> remarks;
	Vector<String> titles;
	/**
	 * This is a 1-based index into messages and titles, so updatePage reads elementAt(pageIndex -
	 * 1). clearPages sets it to -1 when there are no pages.
	 */
	int pageIndex;

	public int mode;
	public String title;
	public String text;
	public int kind;
	/** What a page posts for its handler to show later: dialog id, button mode, text. */
	public int pageId, pageType, type, style;
	public String message, key, detail;

	TextView titleView;
	TextView statusView;
	EditText editInput;

	/**
	 * The time-range dialog (id 931) parses these from "H:MM-H:MM" text, shows them through
	 * formatTime, and passes them to setTimeRange on confirm.
	 */
	int startHour = 0;
	int startMinute = 0;
	int endHour = 0;
	int endMinute = 0;
	/**
	 * This flag is set by the first onButtonClick call, so each instance reacts to only one button
	 * press.
	 */
	boolean handled = false;

	/**
	 * Each listener is built once per instance with a reference to this object, so every
	 * constructor can attach the same listener objects to its buttons.
	 */
	private DialogInterface.OnClickListener prevListener = new PrevClickListener(this);
	private DialogInterface.OnClickListener nextListener = new DialogHideListener(this);
	private DialogInterface.OnClickListener closeListener = new DialogShowListener(this);
	private DialogInterface.OnClickListener confirmListener = new ConfirmClickListener(this);
	private DialogInterface.OnClickListener followListener = new FollowClickListener(this);
	private DialogInterface.OnClickListener cancelListener = new CancelClickListener(this);
	private DialogInterface.OnClickListener dismissListener = new DismissClickListener(this);

	/**
	 * This is the view that receives the result. onButtonClick casts it to BasePage,
	 * PushSettingsPage, TradeOrderPage2, PageView, BasePageLayout or PageContainer, depending on
	 * dialogId.
	 */
	View anchorView;
	/**
	 * The dialog id selects both the layout variant in some constructors and the result route in
	 * onButtonClick.
	 */
	int dialogId;
	Dialog dialog;
	String shareText;
	/**
	 * Several constructors share this field: it holds the price, remark, count or interval input.
	 * onButtonClick reads it for ids 929, 942 and 943.
	 */
	EditText remarkInput;
	AlertDialog alertDialog;
	CheckBox commentCheck;
	CheckBox shareCheck;
	public String stockCode;
	/**
	 * When this is non-null, updatePage writes page text into it rather than calling setMessage on
	 * the alert dialog.
	 */
	private TextView contentView;
	TextView startTimeView;
	TextView endTimeView;

	public InfoDialog() {

	}

	/**
	 * Builds a custom Dialog with a stock code row, an editable price row and an OK button whose
	 * listener receives this object and the anchor. The mode argument is not read. If errorMsg is
	 * null, trim() throws, and the catch block logs it.
	 */
	public InfoDialog(Context context, View anchor, int mode, int errorCode,
			String errorMsg, int exitCode) {

		try {
			// Blank text means there is nothing to show, so no dialog is built and the fields stay
			// unset.
			if (AppUtil2.isEmpty(errorMsg.trim())) {
				return;
			}
			anchorView = anchor;
			dialogId = errorCode;
			// If a configured action handler returns true, it has shown the dialog itself, so the
			// built-in layout is skipped.
			if (AppManager.brokerConfig.getActionHandler() != null
					&& AppManager.brokerConfig.getActionHandler().showDialog(context, anchor, errorCode, "",
							errorMsg, exitCode)) {
				return;
			}
			dialog = new Dialog(AppManager.activity, 0);

			dialog.setCanceledOnTouchOutside(true);
			dialog.setTitle("aa");
			shareText = errorMsg;
			AppManager.getInstance().getParamValue(shareText, "errorMsg");
			// The anchor must be a BasePageLayout because its padding, text height and newTextView
			// factory drive the layout. Any other view throws ClassCastException, which the catch
			// block logs.
			BasePageLayout pageLayout = (BasePageLayout) anchor;
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// rowParams is one object shared by several child views, so changing it changes the
			// margins of all of them.
			rowParams.setMargins(pageLayout.m_nBorderPadding * 2,
					pageLayout.m_nBorderPadding * 2,
					pageLayout.m_nBorderPadding * 2,
					pageLayout.m_nBorderPadding);
			LinearLayout layoutParent = new LinearLayout(context);
			layoutParent.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			layoutParent.setOrientation(LinearLayout.VERTICAL);
			ScrollView scrollView = new ScrollView(context);
			LinearLayout.LayoutParams parentdParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			// With weight 1, the scroll area takes the height left over after the button bar, so
			// the OK button stays on screen when the content is long.
			parentdParam.weight = 1;
			scrollView.setLayoutParams(parentdParam);

			LinearLayout layout = new LinearLayout(context);
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			layout.setGravity(Gravity.CENTER);
			layout.setOrientation(LinearLayout.VERTICAL);
			// 分隔线
			LinearLayout divider = new LinearLayout(context);
			divider.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
			divider.setPadding(0, pageLayout.m_nBorderPadding, 0,
					pageLayout.m_nBorderPadding * 2);
			divider.setBackgroundResource(AppUtil2.getDrawableId(
					AppManager.activity, "tzt_listview_divider"));
			layout.addView(divider);
			LinearLayout codeRow = new LinearLayout(context);

			codeRow.setLayoutParams(rowParams);
			codeRow.setOrientation(LinearLayout.HORIZONTAL);
			codeRow.setGravity(Gravity.LEFT);
			TextView textView = pageLayout.newTextView("股票代码：",
					LinearLayout.LayoutParams.MATCH_PARENT,
					pageLayout.record.textHeight, AppManager.getInstance().dpToPx(70),
					Color.TRANSPARENT);
			textView.setGravity(Gravity.LEFT);
			textView.setTextColor(Color.BLACK);
			codeRow.addView(textView);
			textView = pageLayout.newTextView("600000",
					LinearLayout.LayoutParams.MATCH_PARENT,
					pageLayout.record.textHeight,
					LinearLayout.LayoutParams.WRAP_CONTENT, Color.TRANSPARENT);
			textView.setPadding(0, 0, pageLayout.record.dpToPx(10), 0);
			textView.setGravity(Gravity.LEFT);
			textView.setSingleLine(false);
			codeRow.addView(textView);
			layout.addView(codeRow);
			LinearLayout priceRow = new LinearLayout(context);

			priceRow.setLayoutParams(rowParams);
			priceRow.setOrientation(LinearLayout.HORIZONTAL);
			priceRow.setGravity(Gravity.LEFT);
			textView = pageLayout.newTextView("关注价格：",
					LinearLayout.LayoutParams.MATCH_PARENT,
					pageLayout.record.textHeight, AppManager.getInstance().dpToPx(70),
					Color.TRANSPARENT);
			textView.setGravity(Gravity.LEFT);
			textView.setTextColor(Color.BLACK);
			priceRow.addView(textView);
			remarkInput = new EditText(context);
			remarkInput.setLayoutParams(rowParams);
			remarkInput.setGravity(Gravity.LEFT);
			remarkInput.setText("6.99");
			priceRow.addView(remarkInput);
			layout.addView(priceRow);
			scrollView.addView(layout);
			layoutParent.addView(scrollView);
			// 底部菜单
			LinearLayout btnLinearLayout = new LinearLayout(context);

			btnLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			btnLinearLayout.setPadding(0, pageLayout.m_nBorderPadding * 2, 0,
					pageLayout.m_nBorderPadding);
			btnLinearLayout.setBackgroundColor(Color.GRAY);
			btnLinearLayout.setGravity(Gravity.CENTER);

			Button okButton = new Button(context);
			okButton.setText("确定");
			okButton.setLayoutParams(new LinearLayout.LayoutParams(
					AppManager.getInstance().dpToPx(150),
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// The price confirm listener gets both this object and the anchor, so it can read
			// remarkInput and report back to the page.
			okButton.setOnClickListener(new PriceConfirmListener(this, anchor));
			btnLinearLayout.addView(okButton);

			layoutParent.addView(btnLinearLayout);
			dialog.setContentView(layoutParent);
			dialog.show();

		} catch (Exception ex) {
			TztLog
					.errorWithTime("error", TztLog
							.stackTraceOf(ex));
		}
	}

	/**
	 * Shows a standard AlertDialog with the given title and message. exitNo picks one of the MODE
	 * button sets; any other value leaves the dialog with no buttons.
	 */
	public InfoDialog(Context context, View anchor, int errorNo,
			String errorTitle, String errorMsg, int exitNo) {
		try {
			if (AppUtil2.isEmpty(errorMsg.trim())) {
				return;
			}
			anchorView = anchor;

			// Unlike the other constructors, dialogId is assigned only after this check, so a
			// dialog accepted by the handler keeps dialogId 0.
			if (AppManager.brokerConfig.getActionHandler() != null && AppManager.brokerConfig.getActionHandler().showDialog(context, anchor, errorNo, errorTitle, errorMsg, exitNo)) {
				return;
			}
			dialogId = errorNo;
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// A blank title falls back to AppManager's cachedPassword value. A null title throws
			// on trim() and is logged by the catch block.
			builder.setTitle(AppUtil2.isEmpty(errorTitle
					.trim()) ? AppManager.getInstance().cachedPassword
					: errorTitle);
			builder.setMessage(errorMsg);
			// The positive buttons call confirmListener, while the neutral "cancel/back/close"
			// style buttons call cancelListener.
			switch (exitNo) {
			case MODE_0:
				builder.setPositiveButton("确定", confirmListener);
				builder.setNeutralButton("取消", cancelListener);
				break;
			case MODE_1:
				builder.setPositiveButton("确定", confirmListener);
				break;
			case MODE_2:
				builder.setNeutralButton("返回", cancelListener);
				break;
			case MODE_3:
				builder.setNeutralButton("关闭", cancelListener);
				break;
			case MODE_4:
				builder.setPositiveButton("同意", confirmListener);
				builder.setNeutralButton("不同意", cancelListener);
				break;
			// The builder keeps only the last positive button set. For versionId 1300, 1202, 3300
			// or 2500, the "注销账户" button is therefore replaced by "确定", wired to cancelListener.
			case MODE_5:
				builder.setPositiveButton("注销账户", confirmListener);
				if(AppManager.brokerConfig.versionId==1300||AppManager.brokerConfig.versionId==1202){
					builder.setPositiveButton("确定", cancelListener);
				}else if(AppManager.brokerConfig.versionId==3300||AppManager.brokerConfig.versionId==2500){
					builder.setPositiveButton("确定", cancelListener);
				}if((AppManager.brokerConfig.versionId==1600||AppManager.brokerConfig.versionId==1602)&&!AppManager.brokerConfig.singleAccount){
					builder.setNeutralButton("切换账户", cancelListener);
				}
				builder.setNegativeButton("取消", dismissListener);
				break;
			default:
				break;
			}
			alertDialog = builder.create();
			// Dialog id 934 cannot be dismissed with the back key. The same rule appears in every
			// constructor that knows its id.
			if (errorNo == 934) {
				alertDialog.setCancelable(false);
			}
			alertDialog.show();

			// The dismiss listener for id 1158 is attached after show(), so it fires for any later
			// dismissal of this alert.
			if (errorNo == 1158) {
				alertDialog.setOnDismissListener(new DialogDismissListener(this));
			}
		} catch (Exception ex) {
			TztLog
					.errorWithTime("error", TztLog
							.stackTraceOf(ex));
		}
	}

	/**
	 * Builds the share-confirmation dialog. It shows the order text taken from the "errorMsg"
	 * parameter of errorMsg, plus share content, a share checkbox, an optional remark box and an
	 * OK button. errorMsg is kept in shareText, and the onButtonClick branch for id 943 appends
	 * the remark to it.
	 */
	public InfoDialog(Context context, View anchor, int errorNo,
			String errorTitle, String errorMsg, int exitNo,
			String shareCmdparams) {
		try {
			if (AppUtil2.isEmpty(errorMsg.trim())) {
				return;
			}
			anchorView = anchor;
			dialogId = errorNo;
			if (AppManager.brokerConfig.getActionHandler() != null && AppManager.brokerConfig.getActionHandler().showDialog(context, anchor, errorNo, errorTitle, errorMsg, exitNo, shareCmdparams)) {
				return;
			}
			dialog = new Dialog(AppManager.activity, 0);

			dialog.setCanceledOnTouchOutside(true);
			dialog.setTitle(errorTitle);
			shareText = errorMsg;
			// getParamValue looks up named values inside the raw message string; the dialog never
			// shows the raw string itself.
			final String errorMsg2 = AppManager.getInstance().getParamValue(
					shareText, "errorMsg");
			// The share content is three lines joined with "\r\n": the current time in the
			// "yyyy年MM月dd日 HH:mm" pattern, then the "sharelable" value, then the "sharelable2"
			// value.
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			String shareContent = sdf.format(date);
			shareContent = shareContent
					+ "\r\n"
					+ AppManager.getInstance().getParamValue(shareText,
							"sharelable");
			shareContent = shareContent
					+ "\r\n"
					+ AppManager.getInstance().getParamValue(shareText,
							"sharelable2");
			BasePageLayout pageLayout = (BasePageLayout) anchor;
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rowParams.setMargins(pageLayout.m_nBorderPadding * 2,
					pageLayout.m_nBorderPadding * 2,
					pageLayout.m_nBorderPadding * 2,
					pageLayout.m_nBorderPadding);
			LinearLayout layoutParent = new LinearLayout(context);
			layoutParent.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			layoutParent.setOrientation(LinearLayout.VERTICAL);
			ScrollView scrollView = new ScrollView(context);
			LinearLayout.LayoutParams parentdParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			parentdParam.weight = 1;
			scrollView.setLayoutParams(parentdParam);

			LinearLayout layout = new LinearLayout(context);
			layout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			layout.setGravity(Gravity.CENTER);
			layout.setOrientation(LinearLayout.VERTICAL);
			// 分隔线
			LinearLayout divider = new LinearLayout(context);
			divider.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
			divider.setPadding(0, pageLayout.m_nBorderPadding, 0,
					pageLayout.m_nBorderPadding * 2);
			divider.setBackgroundResource(AppUtil2.getDrawableId(
					AppManager.activity, "tzt_listview_divider"));
			layout.addView(divider);
			LinearLayout orderRow = new LinearLayout(context);

			orderRow.setLayoutParams(rowParams);
			orderRow.setOrientation(LinearLayout.HORIZONTAL);
			orderRow.setGravity(Gravity.LEFT);
			TextView textView = pageLayout.newTextView("委托情况",
					LinearLayout.LayoutParams.MATCH_PARENT,
					pageLayout.record.textHeight, AppManager.getInstance().dpToPx(70),
					Color.TRANSPARENT);
			textView.setGravity(Gravity.LEFT);
			textView.setTextColor(AppUtil2.lineColor);
			orderRow.addView(textView);
			textView = pageLayout.newTextView(errorMsg2,
					LinearLayout.LayoutParams.MATCH_PARENT,
					pageLayout.record.textHeight,
					LinearLayout.LayoutParams.WRAP_CONTENT, Color.TRANSPARENT);
			textView.setPadding(0, 0, pageLayout.record.dpToPx(10), 0);
			textView.setGravity(Gravity.LEFT);
			textView.setSingleLine(false);
			orderRow.addView(textView);
			layout.addView(orderRow);
			LinearLayout shareRow = new LinearLayout(context);

			shareRow.setLayoutParams(rowParams);
			shareRow.setOrientation(LinearLayout.HORIZONTAL);
			shareRow.setGravity(Gravity.LEFT);

			textView = pageLayout.newTextView("分享内容",
					LinearLayout.LayoutParams.MATCH_PARENT,
					pageLayout.record.textHeight, AppManager.getInstance().dpToPx(75),
					Color.TRANSPARENT);
			textView.setGravity(Gravity.LEFT);
			textView.setTextColor(AppUtil2.lineColor);
			shareRow.addView(textView);
			textView = pageLayout.newTextView(shareContent,
					LinearLayout.LayoutParams.MATCH_PARENT,
					pageLayout.record.textHeight,
					LinearLayout.LayoutParams.WRAP_CONTENT, Color.TRANSPARENT);
			textView.setPadding(0, 0, pageLayout.record.dpToPx(10), 0);
			textView.setGravity(Gravity.LEFT);
			textView.setSingleLine(false);
			shareRow.addView(textView);
			layout.addView(shareRow);

			LinearLayout separator = new LinearLayout(context);

			separator.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
			separator.setPadding(0, pageLayout.m_nBorderPadding * 4, 0,
					pageLayout.m_nBorderPadding * 2);
			separator.setBackgroundColor(AppUtil2.lineColor);
			layout.addView(separator);

			LinearLayout remarkRow = new LinearLayout(context);
			remarkRow.setLayoutParams(rowParams);
			// 备注输入框
			remarkInput = new EditText(context);
			remarkInput.setLayoutParams(rowParams);
			remarkInput.setHint("请输入备注内容");
			remarkInput.setGravity(Gravity.LEFT);
			remarkInput.setSingleLine(false);
			remarkInput.setMinLines(3);
			remarkInput.clearFocus();
			// The remark row starts hidden. It is handed to the RemarkCheckListener of the "添加备注"
			// checkbox, so that checkbox controls the row.
			remarkRow.setVisibility(View.GONE);
			remarkRow.addView(remarkInput);
			LinearLayout checkRow = new LinearLayout(context);

			checkRow.setLayoutParams(rowParams);
			checkRow.setOrientation(LinearLayout.HORIZONTAL);
			checkRow.setGravity(Gravity.CENTER);

			commentCheck = new CheckBox(context);

			commentCheck.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			commentCheck.setSelected(false);
			commentCheck.setText("添加备注");
			// When caogenShare is off, the remark checkbox and input are disabled, so the user
			// cannot add a remark.
			if (!AppManager.getInstance().caogenShare) {
				commentCheck.setEnabled(false);
				remarkInput.setEnabled(false);
			}
			commentCheck
					.setOnCheckedChangeListener(new RemarkCheckListener(this, remarkRow));

			shareCheck = new CheckBox(context);

			shareCheck.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			// The share checkbox starts from the stored caogenShare setting, and the log line
			// records the value it was given.
			shareCheck.setChecked(AppManager.getInstance().caogenShare);
			TztLog.errorWithTime("SaveShareSetting", "MyDialog:m_bCaoGenShare="
					+ AppManager.getInstance().caogenShare);
			shareCheck.setText("分享 ");

			shareCheck
					.setOnCheckedChangeListener(new ShareCheckListener(this));
			checkRow.addView(shareCheck);
			checkRow.addView(commentCheck);

			layout.addView(checkRow);

			layout.addView(remarkRow);

			scrollView.addView(layout);

			layoutParent.addView(scrollView);
			// 底部菜单
			LinearLayout btnLinearLayout = new LinearLayout(context);

			btnLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			btnLinearLayout.setPadding(0, pageLayout.m_nBorderPadding * 2, 0,
					pageLayout.m_nBorderPadding);
			btnLinearLayout.setBackgroundColor(Color.GRAY);
			btnLinearLayout.setGravity(Gravity.CENTER);

			Button okButton = new Button(context);
			okButton.setText("确定");
			okButton.setLayoutParams(new LinearLayout.LayoutParams(
					AppManager.getInstance().dpToPx(150),
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// The OK button gets a share confirm listener holding this object and the anchor,
			// rather than using an AlertDialog button callback.
			okButton.setOnClickListener(new ShareConfirmListener(this, anchor));
			btnLinearLayout.addView(okButton);

			layoutParent.addView(btnLinearLayout);

			dialog.setContentView(layoutParent);
			// setCancelable is called before show(), so the back key cannot close a 934 dialog
			// from the moment it appears.
			if (errorNo == 934) {
				dialog.setCancelable(false);
			}
			dialog.show();
		} catch (Exception ex) {
			TztLog
					.errorWithTime("error", TztLog
							.stackTraceOf(ex));
		}
	}

	/**
	 * Shows an alert message in an 18sp scrolling TextView and stores parameters as stockCode,
	 * which the 932 and 944 branches of onButtonClick later open. There is no try block here, so
	 * exceptions reach the caller.
	 */
	public InfoDialog(Context context, View anchor, int errorNo,
			String errorTitle, String errorMsg, String parameters) {
		if (AppUtil2.isEmpty(errorMsg.trim())) {
			return;
		}
		anchorView = anchor;
		dialogId = errorNo;
		stockCode = parameters;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(0);
		// The default title depends on the id: 932 gets "预警", 944 gets "炒跟", and any other id gets
		// AppManager's cachedPassword.
		if (AppUtil2.isEmpty(errorTitle)) {
			if (errorNo == 932) {
				errorTitle = "预警";
			} else if (errorNo == 944) {
				errorTitle = "炒跟";
			} else {
				errorTitle = AppManager.getInstance().cachedPassword;
			}
		}
		builder.setTitle(errorTitle);
		// For 932, the positive "进入个股" button goes through confirmListener. For 944, positive "跟"
		// uses followListener and neutral "进入个股" uses confirmListener. Every id also gets a
		// negative "关闭" button.
		if (errorNo == 932) {
			builder.setPositiveButton("进入个股", confirmListener);
		} else if (errorNo == 944) {
			builder.setPositiveButton("跟", followListener);
			builder.setNeutralButton("进入个股", confirmListener);
		}
		builder.setNegativeButton("关闭", cancelListener);
		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// Assigning the contentView field here means a later updatePage call on this instance
		// writes into this TextView.
		contentView = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(params);
		contentView.setTextSize(18);
		contentView.setText(errorMsg);
		contentView.setTextColor(AppUtil2.textColor);
		contentView.setPadding(15, 10, 15, 10);
		scrollView.addView(contentView);
		alertDialog = builder.create();
		// setView is applied to the created dialog, after builder.create(), and before show().
		alertDialog.setView(scrollView);
		if (errorNo == 934) {
			alertDialog.setCancelable(false);
		}
		alertDialog.show();
	}

	/**
	 * Shows a list dialog of the given strings, with clicks going to ItemClickListener. A null or
	 * empty array returns before any field is set.
	 */
	public InfoDialog(Context context, View anchor, int errorNo,
			String errorTitle, String[] errorMsg) {
		if (errorMsg == null)
		{
			return;
		}
		if (errorMsg.length <= 0)
		{
			return;
		}
		anchorView = anchor;
		dialogId = errorNo;

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// ItemClickListener receives this object, so the index of the picked row can reach the
		// dialog's own handling.
		builder.setItems(errorMsg, new ItemClickListener(this));

		builder.setTitle(errorTitle);

		// The dialog returned by create() is discarded. builder.show() builds a new dialog from
		// the builder state, so the setCancelable call that follows still applies to the one that
		// is shown.
		builder.create();
		if (dialogId == 934) {
			builder.setCancelable(false);
		}

		builder.show();

	}

	/**
	 * Shows a radio-button list with the row at index selected pre-checked, plus a neutral cancel
	 * button. Picks go to ChoiceClickListener.
	 */
	public InfoDialog(Context context, View anchor, int errorNo,
			String errorTitle, String[] errorMsg, int selected) {
		if (errorMsg == null)
		{
			return;
		}
		if (errorMsg.length <= 0)
		{
			return;
		}
		anchorView = anchor;
		dialogId = errorNo;

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// This is passed straight to the framework as the initial checked item. A value of -1
		// leaves no row checked.
		builder.setSingleChoiceItems(errorMsg, selected,
				new ChoiceClickListener(this));

		builder.setTitle(errorTitle);
		builder.setNeutralButton("取消", cancelListener);
		builder.create();
		if (dialogId == 934) {
			builder.setCancelable(false);
		}
		builder.show();

	}

	/**
	 * Shows an input dialog with OK and Cancel buttons whose content depends on DialogId. 929
	 * shows a numeric field, 942 a numeric push-interval field, and 931 a start/end time pair. Any
	 * other id shows an empty body. isDay is not read.
	 */
	public InfoDialog(Context context, View anchor, boolean isDay,
			int DialogId, String errorTitle, String errorMsg) {
		try {
			anchorView = anchor;
			dialogId = DialogId;

			AlertDialog.Builder builder = new AlertDialog.Builder(context);

			builder
					.setTitle(AppUtil2.isEmpty(errorTitle.trim()) ? "请输入"
							: errorTitle);
			LinearLayout vLayout = new LinearLayout(context);
			vLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			vLayout.setGravity(Gravity.CENTER);
			vLayout.setPadding(5, 0, 5, 0);
			vLayout.setOrientation(LinearLayout.VERTICAL);
			// The 929 input is prefilled with errorMsg and limited to digits. CountTextWatcher
			// receives this object so it can react to edits.
			if (dialogId == 929) {
				remarkInput = new EditText(context);
				remarkInput.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				remarkInput.setText(errorMsg);
				remarkInput.setGravity(Gravity.LEFT);
				// Both numeric fields show the digit keyboard. onButtonClick passes their text to
				// the page as a string.
				remarkInput.setInputType(InputType.TYPE_CLASS_NUMBER);
				remarkInput.addTextChangedListener(new CountTextWatcher(this));
				vLayout.addView(remarkInput);
			} else if (dialogId == 942) {
				remarkInput = new EditText(context);
				remarkInput.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

				remarkInput.setHint("推送间隔(分钟)");
				remarkInput.setText(errorMsg);
				remarkInput.setGravity(Gravity.LEFT);
				remarkInput.setInputType(InputType.TYPE_CLASS_NUMBER);
				// The interval watcher also gets the context and the anchor.
				remarkInput.addTextChangedListener(new IntervalTextWatcher(this, context,
						anchor));
				vLayout.addView(remarkInput);
			} else if (dialogId == 931) { // 定时时间段
				// errorMsg is split at the first "-". If there is no "-", or it is the first
				// character, both halves stay empty and all four times remain 0, which is shown as
				// "00:00".
				int nSpNumPos;
				nSpNumPos = errorMsg.indexOf("-");
				String pushTimeSp[] = { "", "" };
				if (nSpNumPos > 0) {
					pushTimeSp[0] = errorMsg.substring(0, nSpNumPos);
					pushTimeSp[1] = errorMsg.substring(nSpNumPos + 1, errorMsg
							.length());
				}
				// Each half is parsed as hour = everything before the last three characters, and
				// minute = the last two characters. For "09:30-15:00", the halves are "09:30" and
				// "15:00", giving startHour 9, startMinute 30, endHour 15 and endMinute 0. "9:30"
				// also works: the hour comes from "9".
				if (pushTimeSp[0].length() >= 3) {
					String s = pushTimeSp[0].substring(0, pushTimeSp[0]
							.length()
							- 3);
					startHour = AppUtil2.toInt(s);
					s = pushTimeSp[0].substring(pushTimeSp[0].length() - 3 + 1,
							pushTimeSp[0].length());
					startMinute = AppUtil2.toInt(s);
				}
				if (pushTimeSp[1].length() >= 3) {
					String s = pushTimeSp[1].substring(0, pushTimeSp[1]
							.length()
							- 3);
					endHour = AppUtil2.toInt(s);
					s = pushTimeSp[1].substring(pushTimeSp[1].length() - 3 + 1,
							pushTimeSp[1].length());
					endMinute = AppUtil2.toInt(s);
				}
				// Both time columns use the same 120dp width, so the labels line up above their
				// time fields.
				int nWidth = AppManager.getInstance().dpToPx(120);

				BasePageLayout pageLayout = (BasePageLayout) anchor;
				LinearLayout labelRow = new LinearLayout(context);
				labelRow.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				labelRow.setOrientation(LinearLayout.HORIZONTAL);
				labelRow.setGravity(Gravity.CENTER);
				TextView textView = pageLayout.newTextView("起始时间",
						LinearLayout.LayoutParams.MATCH_PARENT,
						pageLayout.record.textHeight, nWidth, Color.TRANSPARENT);
				textView.setGravity(Gravity.LEFT);
				labelRow.addView(textView);
				textView = pageLayout.newTextView("结束时间",
						LinearLayout.LayoutParams.MATCH_PARENT,
						pageLayout.record.textHeight, nWidth, Color.TRANSPARENT);
				textView.setGravity(Gravity.LEFT);
				labelRow.addView(textView);
				vLayout.addView(labelRow);
				LinearLayout timeRow = new LinearLayout(context);
				timeRow.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				timeRow.setOrientation(LinearLayout.HORIZONTAL);
				timeRow.setGravity(Gravity.CENTER);

				startTimeView = pageLayout.newTextView("",
						LinearLayout.LayoutParams.MATCH_PARENT,
						pageLayout.record.textHeight, nWidth,
						pageLayout.record.textHeight);
				startTimeView
						.setBackgroundDrawable(AppUtil2.inputBackground);
				startTimeView.setGravity(Gravity.LEFT);
				// Each time field shows the parsed value in HH:mm form. Its click listener
				// receives this object, so it can read and change the fields that hold the time.
				startTimeView.setText(formatTime(startHour, startMinute));
				startTimeView.setOnClickListener(new StartTimeClickListener(this));
				timeRow.addView(startTimeView);
				endTimeView = pageLayout.newTextView("",
						LinearLayout.LayoutParams.MATCH_PARENT,
						pageLayout.record.textHeight, nWidth,
						pageLayout.record.textHeight);
				endTimeView
						.setBackgroundDrawable(AppUtil2.inputBackground);
				endTimeView.setGravity(Gravity.LEFT);
				endTimeView.setText(formatTime(endHour, endMinute));
				endTimeView.setOnClickListener(new EndTimeClickListener(this));
				timeRow.addView(endTimeView);
				vLayout.addView(timeRow);
			}
			builder.setView(vLayout);
			builder.setPositiveButton("确定", confirmListener);
			builder.setNeutralButton("取消", cancelListener);
			builder.create();
			// Dialogs 934 and 929 ignore the back key. setCancelable is called on the builder
			// before show(), which is what creates the dialog that is displayed.
			if (dialogId == 934
					|| dialogId == 929) {
				builder.setCancelable(false);
			}
			builder.show();

		} catch (Exception ex) {
			TztLog
					.errorWithTime("error", TztLog
							.stackTraceOf(ex));
		}
	}

	// 格式化为 HH:mm
	public String formatTime(int hour, int minute) {
		// Each part below 10 gets a leading zero: (9, 5) becomes "09:05" and (12, 30) becomes
		// "12:30". Values of 10 or more are written as they are, so 100 hours becomes "100".
		String vTime = "";
		vTime += hour < 10 ? "0" : "";
		vTime += hour;
		vTime += ":";
		vTime += minute < 10 ? "0" : "";
		vTime += minute;
		return vTime;

	}

	/**
	 * Redraws the current page. The title is the page title plus "(index/total)", so page 2 of 5
	 * shows "t(2/5)". It requires alertDialog to be set and pageIndex to be between 1 and
	 * titles.size(), with messages at least that long.
	 */
	final void updatePage() {
		alertDialog.setTitle(titles.elementAt(pageIndex - 1) + "("
				+ pageIndex + "/" + titles.size() + ")");
		// Dialogs built without a TextView get the text through setMessage. showList always
		// creates contentView first, so its dialogs use the TextView.
		if (contentView == null)
			alertDialog.setMessage(messages.elementAt(pageIndex - 1));
		else
			contentView.setText(messages.elementAt(pageIndex - 1));
	}

	/**
	 * Opens the paging dialog with Previous, Next and Close buttons. The messages and titles
	 * vectors must be filled before this call.
	 */
	public void showList(Context context) {
		// Paging starts at the last message. With 3 messages, the dialog first shows page 3 titled
		// "t(3/3)". An empty vector returns without showing anything.
		pageIndex = messages.size();
		if (pageIndex <= 0) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(0);
		builder.setNeutralButton("关闭", closeListener);
		builder.setPositiveButton("上一条", prevListener);
		builder.setNegativeButton("下一条", nextListener);
		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// contentView is assigned before updatePage runs, so the first page's text goes into this
		// scrolling TextView.
		contentView = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentView.setLayoutParams(params);
		contentView.setTextSize(18);
		contentView.setTextColor(AppUtil2.textColor);
		contentView.setPadding(15, 10, 15, 10);
		contentView.setOnClickListener(new ContentClickListener(this));
		scrollView.addView(contentView);
		alertDialog = builder.create();
		alertDialog.setView(scrollView);
		// updatePage needs alertDialog, which is created just above, so it must run after
		// create().
		updatePage();
		alertDialog.show();
	}

	/**
	 * Empties all three vectors together and sets pageIndex to -1. updatePage cannot run again
	 * until pages are added back and pageIndex is reset.
	 */
	final void clearPages() {
		messages.removeAllElements();
		titles.removeAllElements();
		remarks.removeAllElements();
		pageIndex = -1;
	}

	/**
	 * Forwards action to the anchor with this dialog's id and an empty string, but only when the
	 * anchor is a BasePage; any other anchor ignores it.
	 */
	protected void notifyAction(int action) {
		if (anchorView instanceof BasePage) {
			((BasePage) anchorView).DealDialogAction(dialogId, action, "");
		}
	}

	/**
	 * 处理按钮的事件
	 * 
	 * @param which
	 */
	protected void onButtonClick(DialogInterface dialog, int which) {
		// The guard means only the first button press on this instance is handled. This includes
		// presses that take the early returns below.
		if (handled) {
			return;
		}
		handled = true;
		// which 0 is the confirm route, whose handling depends on dialogId. which 1 is handled
		// only for 944. Every other value sends action 4 to a PageView or BasePageLayout anchor.
		if (which == 0) {
			switch (dialogId) {
			// The typed value goes to the page with action code 23. The anchor must be a BasePage.
			case 929:
				if (remarkInput != null) {
					String value = remarkInput.getText().toString();
					((BasePage) anchorView)
							.setValueFormDialog(dialogId, value, 23);
				}
				break;
			// Passes the four time fields, as parsed or later changed, to the anchor, which must
			// be a PushSettingsPage.
			case 931:
				((PushSettingsPage) anchorView).setTimeRange(dialogId, startHour,
						startMinute, endHour, endMinute);
				break;
			case 932:
			case 944: {
				// An empty stockCode returns here without opening a page. Because handled is
				// already true, this instance ignores later presses.
				String stockCode = this.stockCode;
				if (AppUtil2.isEmpty(stockCode)) {
					return;
				}
				// The global current-stock fields are cleared before openStockPage calls
				// setCurrentStock with the new code.
				PageView.stockType = 0;
				PageView.stockCode = "";
				PageView.stockName = "";
				openStockPage(stockCode);
				if (dialog != null) {
					try {
						// Sets the private mShowing field of the dialog's superclass to true
						// through reflection before dismiss(). If the field cannot be found or
						// set, the error is logged and dismiss() still runs.
						Field field = dialog.getClass().getSuperclass()
								.getDeclaredField("mShowing");
						field.setAccessible(true);
						// 设置mShowing值，欺骗android系统
						field.set(dialog, true);
					} catch (Exception e) {
						TztLog
								.errorWithTime("error", TztLog
										.stackTraceOf(e));
					}
					dialog.dismiss();
				}
				break;
			}
			case 942:
				if (remarkInput != null) {
					String value = remarkInput.getText().toString();
					((PushSettingsPage) anchorView).setMaxCount(dialogId, value);
				}
				break;
			// 确认后附带备注分享
			case 943:
				// The remark is appended to shareText only when the share box is checked. The
				// result is sent through requestBankTransfer on the anchor, which must be a
				// TradeOrderPage2. An unchecked box does nothing.
				if (shareCheck.isChecked()) {
					shareText += "remark=" + remarkInput.getText();
					((TradeOrderPage2) anchorView).requestBankTransfer(dialogId,
							true, shareText);
				}
				break;
			// Ids without their own case send action 23 to a BasePage anchor, or a dialog result
			// to a PageContainer anchor. Any other anchor gets nothing.
			default:
				if (anchorView instanceof BasePage) {
					((BasePage) anchorView)
							.DealDialogAction(dialogId, 23, "");
				} else if (anchorView instanceof PageContainer) {
					((PageContainer) anchorView)
							.onDialogResult(dialogId, 23, "");
				}
				break;
			}
		} else if (dialogId == 944 && which == 1) {
			String stockCode = this.stockCode;
			if (AppUtil2.isEmpty(stockCode)) {
				return;
			}
			PageView.stockType = 0;
			PageView.stockCode = "";
			PageView.stockName = "";
			openStockInfo(stockCode);
		} else {
			// Action 4 goes to a PageView or BasePageLayout anchor. Other anchors ignore the
			// press.
			if (anchorView instanceof PageView) {
				((PageView) anchorView).DealDialogAction(dialogId, 4, "");
			} else if (anchorView instanceof BasePageLayout) {
				((BasePageLayout) anchorView).DealDialogAction(dialogId, 4, "");
			}
		}
	}

	/**
	 * Makes code the current stock and opens the stock page. An empty code, or one that
	 * AppUtil2.isValidCode rejects, does nothing.
	 */
	protected void openStockPage(String code) {
		if (AppUtil2.isEmpty(code) || !AppUtil2.isValidCode(code)) {
			return;
		}
		// The current stock is set even when the anchor is not a BasePage, in which case no page
		// change follows.
		PageView.setCurrentStock(code, "", 0);
		if (anchorView instanceof BasePage) {
			// With directPageChange, the page switches to 1600 directly. Otherwise the host of the
			// anchor's view shows the stock page.
			if (AppManager.brokerConfig.directPageChange) {
				((BasePage) anchorView).ChangePage(1600, true);
			} else {
				AppManager.getInstance().getHost(
						((BasePage) anchorView).getM_pView()).showStockPage();
			}
		}
	}

	/**
	 * Opens page 2103 for code, passing the code through the shared "PARAM_STOCKCODE" parameter
	 * rather than as the current stock.
	 */
	protected void openStockInfo(String code) {
		if (AppUtil2.isEmpty(code) || !AppUtil2.isValidCode(code)) {
			return;
		}
		// The parameter is written before navigation so that it is already set when page 2103
		// opens.
		AppUtil2.setParam("PARAM_STOCKCODE", code);
		if (anchorView instanceof BasePage) {
			if (AppManager.brokerConfig.directPageChange) {
				((BasePage) anchorView).ChangePage(2103, true);
			} else {
				AppManager.getInstance().getHost(
						((BasePage) anchorView).getM_pView()).openPage(2103);
			}
		}
	}

}
