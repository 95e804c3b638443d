/*
 * Builds one of several Android dialogs from a dialog id, a button mode and a content string, and
 * sends the user's choice back to the view that opened it. The first constructor chooses between
 * an auto-login-time slider, a stock mood or attention view, a share-settings view and a generic
 * title, message and button view. The second chooses a margin login form, an inflated share-trade
 * form or a share form built in code. Most builders set the shared dialogWidth before calling the
 * child builders that read it, and keep input views in fields that onDialogAction reads later.
 * Callers construct the object and then call show(); with blank content no dialog is created and
 * show() does nothing.
 */
package com.zalravel.android.simple.tool.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.layout.GjscStyleHq.GjscJYBuyOrSell;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.GjscTrendView;
import com.zalravel.android.simple.layout.stocksearch.PushSettingsPage;
import com.zalravel.android.simple.tool.ClickGuard;
import com.zalravel.android.simple.tool.CanvasDrawer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TradeDialog{
	/**
	 * Stays null when a constructor returns early on blank content, which is why show() checks it
	 * before use.
	 */
	Dialog dialog;
	
	/**
	 * Selects the button layout in createButtonBar and whether createTitleView adds a close
	 * control (modes 4 and 5); mode 6 routes the second constructor to the margin login form.
	 */
	public int buttonMode;
	
	/**
	 * The view that opened the dialog; onDialogAction casts it to the page type each button id
	 * expects, so the id and the owner type must match.
	 */
	private View owner;//拥有者
	
	/**
	 * Compared against fixed ids in the constructors and in createAutoLoginTimeView; 934 makes the
	 * dialog non-cancelable in the builders that check it.
	 */
	int dialogId;
	
	/**
	 * Shared singleton read for pixel conversion, font size, the cached fallback title text and
	 * the auto-login time settings.
	 */
	AppManager config = AppManager.getInstance();
	
	/**
	 * Scale used by dipToPixel; it starts at -1, and while it stays negative dip values pass
	 * through unscaled.
	 */
	private int density = -1;
	
	/**
	 * Four fifths of the screen width, set by the outer builder; createTitleView,
	 * createContentView and createButtonBar read it, so it must be assigned before they run.
	 */
	private int dialogWidth = 0;
	
	/**
	 * Set once in onDialogAction and not cleared, so each instance acts on at most one button.
	 */
	private boolean actionDone = false;	// 标识当前Dialog动作是否完成，防止多次点击重复处理
	
	/**
	 * Input views kept in fields so onDialogAction can read the share flag and remark text after
	 * the dialog closes.
	 */
	CheckBox shareCheck;
	EditText remarkEdit;
	CheckBox addRemarkCheck;
	
	/**
	 * Filled by createSetMoodContentView only when the content has at least four fields; otherwise
	 * they stay null and onDialogAction uses empty fallbacks for case 954.
	 */
	TextView dateView;
	private TextView stockNameView;
	
	/**
	 * Shows the price part of the mood content; its tag holds the price marker field and both go
	 * into the string built for case 954.
	 */
	private EditText newPriceEdit;
	
	/**
	 * These start at 0 and are passed unchanged to setTimeRange for button id 931.
	 */
	private int orderPrice = 0;
	private int orderQty = 0;
	private int orderDirection = 0;
	private int orderType = 0;
	
	/**
	 * Created with a reference to this instance so a date picker can report the chosen date back
	 * to it.
	 */
	DatePickerDialog.OnDateSetListener dateListener = new DateSetListener(this);
	
	/**
	 * The raw key-value content of the share dialogs; for button 943 a remark is appended before
	 * it is handed to the owner.
	 */
	String orderInfo;
	


	/**
	 * Content must be non-null, since it is trimmed before any other check; blank content returns
	 * at once and leaves dialog null.
	 */
	@SuppressLint("InflateParams")
	public TradeDialog(				Context context, 
									View onwer,
									int dialoId,
									String account,
									String content,
									int buttonMode
					   ) {
		if(AppUtil2.isEmpty(content.trim())) {
			return;
		}
		
		this.owner= onwer;
		this.dialogId = dialoId;
		this.buttonMode = buttonMode;
		
		// Both the theme id and the no-title feature are applied before setContentView, which the
		// platform requires for requestWindowFeature.
		dialog = new Dialog(context, AppUtil2.getStyleId(context, "diatztdialogthemelog" ));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setOnDismissListener(new ReloadOnDismissListener(this));
		
		// Id 934 blocks both back-key and outside-touch cancel; any other id allows both.
		if (934 == dialoId)
		{
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
		}
		else
		{
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
		}
		View view = null;
		// The auto-login-time view is used only when the broker setting equals 0x0e10 and the id
		// is 4020, 2050 or 10090; otherwise 954, 955 and 956 pick their own views and every other
		// id falls back to the plain message view.
		if(AppManager.brokerConfig.row2CenterText == 0x0e10 && (dialoId == 4020 || dialoId==2050 || dialoId==10090)){
			view = createAutoLoginTimeView(context, account, content);
		}else if(954 == dialoId){
			view = createStockMoodView(context, account, content, false);
		}else if(955 == dialoId){
			view = createStockMoodView(context, account, content, true);
		}else if(956 == dialoId){
			view = createShareSettingView(context, account, content, true);
		}else{
			view = createMessageView(context, account, content);
		}
		// Each branch returns a finished layout, so the dialog gets its content only once.
		dialog.setContentView(view);	// 设置自定义内容
	}
	
	/**
	 * @param context
	 * @param owner			拥有者
	 * @param dialogId		对话框ID
	 * @param title			标题
	 * @param content		内容
	 * @param buttonMode	按钮模式[0、确定 + 取消，1、确定，2、3、确定；4、同意+不同意，5、退出帐号 + 切换帐号，6、两融登录]
	 * @param account
	 */
	public TradeDialog(		Context context, 
							View owner,
							int dialogId, 
							String title, 
							String content,
							int buttonMode,
							String account
					   ) {
		// Blank content returns before any dialog exists, just as in the first constructor;
		// content must be non-null.
		if(AppUtil2.isEmpty(content.trim())) {
			return;
		}
		
		// Mode 6 is checked before the broker setting, so it always gets the margin login form
		// whatever that setting is.
		if (buttonMode == 6)
		{
			initMarginLoginDialog(context, owner, dialogId, title, content, buttonMode, account);
			return;
		}
		
		// A broker setting of 2303 uses the inflated share-trade form; every other value falls
		// through to the share form built in code below.
		switch (AppManager.brokerConfig.row2CenterText) {
			case 2303:
				initShareTradeDialog(context, owner, dialogId, title, content, buttonMode, account);
				return;
			default:
				break;
		}
		
		
		initShareDialog(context, owner, dialogId, title, content, buttonMode, account);
	}
	
	/**
	 * 两融交易登录对话框
	 */
	@SuppressLint("InflateParams")
	public void initMarginLoginDialog(	Context context, 
									View onwer,
									int dialoId,
									String title, 
									String content,
									int buttonMode,
									String account
					   ) {
		// The owner must be a BasePageLayout, because its border padding sizes the margins and it
		// is passed to the password listener along with the account.
		this.owner= onwer;
		this.dialogId = dialoId;
		this.buttonMode = buttonMode;
		
		dialog = new Dialog(context, AppUtil2.getStyleId(context, "diatztdialogthemelog" ));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setOnDismissListener(new ResetOnDismissListener(this));
		
		if (934 == dialoId)
		{
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
		}
		else
		{
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
		}
		
		// Integer math truncates: a 1080 px wide screen gives 1080*4/5 = 864 px.
		dialogWidth =context.getResources().getDisplayMetrics().widthPixels*4/5;
		BasePageLayout basePage = (BasePageLayout)onwer;
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.setMargins(basePage.m_nBorderPadding*2, basePage.m_nBorderPadding*2, basePage.m_nBorderPadding*2, basePage.m_nBorderPadding);
		
		
		// The inflated layout must contain the close image, the password field and the login
		// button, since none of the lookups below is null-checked.
		LinearLayout seView = (LinearLayout)LayoutInflater.from(context).inflate(
				AppUtil2.getLayoutId(context, "tzt_rzrqjylogin_login"), null);
		seView.setLayoutParams(titleParams);
		
		ImageView  closeImage = (ImageView) seView.findViewById(AppUtil2.getViewId(context, "tzt_rzrqjylogin_close"));	// 关闭按钮
		remarkEdit = (EditText)seView.findViewById(AppUtil2.getViewId(context, "tzt_rzrqjylogin_editpwd"));
		Button okBtn = (Button) seView.findViewById(AppUtil2.getViewId(context, "tzt_rzrqjylogin_login"));	// 登录按钮
		
		// 关闭按钮点击事件处理
		closeImage.setOnClickListener(new CloseClickListener(this));
		
		// The password entered here is held in remarkEdit, the same field the share forms use for
		// remarks.
		okBtn.setOnClickListener(new PasswordVerifyClickListener(this, basePage, onwer, account));	// 确认按钮点击事件处理
		
		dialog.setContentView(seView);	// 设置自定义内容
	}
	
	
	/**
	 * @param context
	 * @param owner			拥有者
	 * @param dialogId		对话框ID
	 * @param title			标题
	 * @param content		内容
	 * @param buttonMode	按钮模式
	 * @param account
	 */
	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	public void initShareDialog(	Context context, 
									View onwer,
									int dialoId,
									String title, 
									String content,
									int buttonMode,
									String account
					   ) {
		// Unlike the other builders, this one creates its Dialog on AppManager.activity with theme
		// 0 and keeps a visible title, and it does not set buttonMode or dialogWidth.
		this.owner= onwer;
		this.dialogId = dialoId;
		
		// Outside-touch cancel is enabled here, and for id 934 only back-key cancel is switched
		// off at the end of this method.
		dialog = new Dialog(AppManager.activity, 0);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(title);
		
		
		dialog.setOnDismissListener(new CloseOnDismissListener(this));
		
		// getParamValue pulls named values out of this string; errorMsg fills the order-status row
		// and the two share labels build the share text.
		orderInfo = content;
		String errorMsg = AppManager.getInstance().getParamValue(orderInfo, "errorMsg");
		Date dt = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		String showTime = df.format(dt);
		
		// The current time heads the share text; with labels "A" and "B" the text reads time,
		// CRLF, "A", CRLF, "B".
		String detailsShowMsg = showTime + "\r\n" + AppManager.getInstance().getParamValue(orderInfo, "sharelable");
		String shareContent = detailsShowMsg + "\r\n" + AppManager.getInstance().getParamValue(orderInfo, "sharelable2");
		
		// The owner must be a BasePageLayout, whose border padding, font size and newTextView
		// factory lay out every row.
		BasePageLayout basePage = (BasePageLayout)onwer;
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleParams.setMargins(basePage.m_nBorderPadding*2, basePage.m_nBorderPadding*2, basePage.m_nBorderPadding*2, basePage.m_nBorderPadding);
		
		LinearLayout content_layout = new LinearLayout(context);
		content_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		content_layout.setOrientation(LinearLayout.VERTICAL);
		ScrollView scrollView = new ScrollView(context);
		LinearLayout.LayoutParams scViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
		// Weight 1 lets the scroll area take the spare height while the confirm bar below keeps
		// its own wrap-content height.
		scViewParam.weight = 1;
		scrollView.setLayoutParams(scViewParam);
		LinearLayout msgLayout = new LinearLayout(context);
		msgLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		msgLayout.setGravity(Gravity.CENTER);
		msgLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout simpleLayout = new LinearLayout(context);
		// A height of 1 px with a divider background draws a thin rule above the rows.
		simpleLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, +1));
        simpleLayout.setPadding(0, basePage.m_nBorderPadding, 0, basePage.m_nBorderPadding*2);
        simpleLayout.setBackgroundResource(AppUtil2.getDrawableId(context, "tzt_listview_divider"));
        msgLayout.addView(simpleLayout);

		LinearLayout errLeftLayout = new LinearLayout(context);
		errLeftLayout.setLayoutParams(titleParams);
		errLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
		errLeftLayout.setGravity(Gravity.LEFT);
		// Each row pairs a fixed-width accent label (70 dp here, 75 dp for the share row) with a
		// multi-line value that wraps beside it.
		TextView textV = basePage.newTextView("委托情况", -1, basePage .record.fontSize,
				AppManager.getInstance().dpToPx(70), 0);
		textV.setGravity(Gravity.LEFT);//左对齐
		textV.setTextColor(AppUtil2.accentColor);
		errLeftLayout.addView(textV);
		textV = basePage.newTextView(errorMsg, -1, basePage.record .fontSize,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		textV.setPadding(0, 0, basePage.record.dpToPx(10), 0);	// 增加右边距
		textV.setGravity(Gravity.LEFT);//左对齐
		textV.setSingleLine(false);
		errLeftLayout.addView(textV);
		msgLayout.addView(errLeftLayout);
		
		errLeftLayout = new LinearLayout(context);
		errLeftLayout.setLayoutParams(titleParams);
		errLeftLayout.setOrientation(LinearLayout.HORIZONTAL);
		errLeftLayout.setGravity(Gravity.LEFT);
		textV = basePage.newTextView("分享内容", -1, basePage .record.fontSize,
				AppManager.getInstance().dpToPx(75), 0);
		textV.setGravity(Gravity.LEFT);//左对齐
		textV.setTextColor(AppUtil2.accentColor);
		errLeftLayout.addView(textV);
		textV = basePage.newTextView(shareContent, -1, basePage.record .fontSize,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0);
		textV.setPadding(0, 0, basePage.record.dpToPx(10), 0);	// 增加右边距
		textV.setGravity(Gravity.LEFT);//左对齐
		textV.setSingleLine(false);
		errLeftLayout.addView(textV);
		msgLayout.addView(errLeftLayout);
		
		
		
		// A second 1 px rule, in the accent color, with larger top padding, separates the text
		// rows from the check boxes.
		LinearLayout normalLayout = new LinearLayout(context);
		normalLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, +1));
		normalLayout.setPadding(0, basePage.m_nBorderPadding*4, 0, basePage.m_nBorderPadding*2);
		normalLayout.setBackgroundColor(AppUtil2.accentColor);
        msgLayout.addView(normalLayout);
        
    	LinearLayout remarkLayout = new LinearLayout(context);
		remarkLayout.setLayoutParams(titleParams);
		// Starts in a hidden row; the remark check box listener receives that row so it can change
		// the row's visibility.
		remarkEdit = new EditText(context);
		remarkEdit.setLayoutParams(titleParams);
		remarkEdit.setHint("请输入备注内容");
		remarkEdit.setGravity(Gravity.LEFT);
		remarkEdit.setSingleLine(false);	//设置允许多行
		remarkEdit.setMinLines(3);
		remarkEdit.clearFocus();	//对界面上的EditText释放焦点
		remarkLayout.setVisibility(View.GONE);	// 默认是不显示备注行
		remarkLayout.addView(remarkEdit);
    	
    	normalLayout = new LinearLayout(context);
    	normalLayout.setLayoutParams(titleParams);
		normalLayout.setOrientation(LinearLayout.HORIZONTAL);
		normalLayout.setGravity(Gravity.CENTER);
		
		// The remark check box comes before the share box in the row, and both are centered.
		addRemarkCheck = new CheckBox(context);	// 是否添加备注
		addRemarkCheck.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addRemarkCheck.setSelected(false);
		addRemarkCheck.setText("添加备注");
		// Without caogenShare, remarks cannot be added or typed, and the share box below starts
		// unchecked.
		if(!AppManager.getInstance().caogenShare)
		{
			addRemarkCheck.setEnabled(false);
			remarkEdit.setEnabled(false);
		}
		// Receives remarkLayout, the hidden row that holds the remark editor.
		addRemarkCheck.setOnCheckedChangeListener(new VisibilityToggleListener(this, remarkLayout));
        
		shareCheck = new CheckBox(context);
		shareCheck.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The initial share state follows caogenShare, and onDialogAction reads it for button 943.
		shareCheck.setChecked(AppManager.getInstance().caogenShare);
		shareCheck.setText("分享 ");
		
		
		// Reacts to share changes with a reference to this instance.
		shareCheck.setOnCheckedChangeListener(new EnableToggleListener(this));
		
		normalLayout.addView(addRemarkCheck);
        normalLayout.addView(shareCheck);
        msgLayout.addView(normalLayout);
        msgLayout.addView(remarkLayout);
		
		scrollView.addView(msgLayout);
		
		content_layout.addView(scrollView);
		
		/***
		 * 2.1 创建“确定”按钮
		 * 
		 * 2.2 添加按钮到布局上
		 * **/
		LinearLayout comfirmGroup = new LinearLayout(context);
		// The bar is added after the scroll view, so it sits below the weighted scroll area.
		comfirmGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		comfirmGroup.setPadding(0, basePage.m_nBorderPadding*2, 0, basePage.m_nBorderPadding);
        comfirmGroup.setBackgroundColor(Color.GRAY);
        comfirmGroup.setGravity(Gravity.CENTER);
		Button button = new Button(context);
		button.setText("确定");
		button.setLayoutParams(new LinearLayout.LayoutParams(
				AppManager.getInstance().dpToPx(150), 
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Gets the owner so the remark and order text can be submitted to it.
		button.setOnClickListener(new SubmitWithRemarkClickListener(this, onwer));
		comfirmGroup.addView(button);
		
		content_layout.addView(comfirmGroup);
    	dialog.setContentView(content_layout);

		// Applied after the content is set; outside-touch cancel stays enabled from the start of
		// the method.
		if (934 == dialoId)
		{
			dialog.setCancelable(false);
		}
	}

	/**
	 * Builds the share form from an inflated layout instead of code; the text views and submit
	 * button are null-checked, but the cancel button must exist.
	 */
	@SuppressLint("InflateParams")
	public void initShareTradeDialog(	Context context, 
									View onwer,
									int dialoId,
									String title, 
									String content,
									int buttonMode,
									String account
					   ) {
		this.owner= onwer;
		this.dialogId = dialoId;
		
		dialog = new Dialog(context, AppUtil2.getStyleId(context, "diatztdialogthemelog" ));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setOnDismissListener(new RefreshOnDismissListener(this));
		
		if (934 == dialoId)
		{
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
		}
		else
		{
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
		}
		
		View view;
		
		// Same parsing as initShareDialog: errorMsg fills the status text, and the time plus two
		// share labels fill the share text.
		orderInfo = content;
		String errorMsg = AppManager.getInstance().getParamValue(orderInfo, "errorMsg");
		Date dt = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		String showTime = df.format(dt);
		
		String detailsShowMsg = showTime + "\r\n" + AppManager.getInstance().getParamValue(orderInfo, "sharelable");
		String shareContent = detailsShowMsg + "\r\n" + AppManager.getInstance().getParamValue(orderInfo, "sharelable2");
		
		
		
		// Sets the inflated view to four fifths of the screen with 20-unit bottom, left and right
		// margins, converted by dipToPixel.
		dialogWidth = context.getResources().getDisplayMetrics().widthPixels*4/5;
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		view = (LinearLayout) LayoutInflater.from(context).inflate(AppUtil2.getLayoutId(context, "tzt_sharetrade_layout"), null);
		titleParams.bottomMargin = dipToPixel(20);
		titleParams.leftMargin = dipToPixel(20);
		titleParams.rightMargin = dipToPixel(20);
		view.setLayoutParams(titleParams);
        
        LinearLayout content_layout = new LinearLayout(context);
        content_layout.setOrientation(LinearLayout.VERTICAL);
        content_layout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.FILL_PARENT));
        content_layout.setGravity(Gravity.CENTER);
        
        content_layout.setBackgroundResource(AppUtil2.getDrawableId(context, "wane_shape"));
        content_layout.addView(view);
		
		/******设置提示信息*****/
		TextView contractInfo = (TextView) view.findViewById(
				AppUtil2.getViewId(context, "tzt_contractinfo"));
		// The status text is set only when the inflated layout has that view.
		if(contractInfo != null){
			contractInfo.setText(errorMsg);
		}
		
		/******设置分享信息*******/
		TextView shareContentV = (TextView) view.findViewById(
				AppUtil2.getViewId(context, "tzt_sharecontent"));
		if(shareContentV != null){
			shareContentV.setText(shareContent);
		}
		
		// Looked up here so onDialogAction can test it for button 943.
		shareCheck = (CheckBox) view.findViewById(AppUtil2.getViewId(context, "tzt_CanShare"));
		
		/******设置 取消 按钮*****/
		Button closeImage = (Button) view.findViewById(AppUtil2.getViewId(
				context, "tztCancelImage"));
		// The cancel button must exist in the layout; it gets a query listener bound to this
		// instance.
		closeImage.setOnClickListener(new QueryClickListener(this));
		
		Button submitBtn = (Button)view.findViewById(AppUtil2.getViewId(
				context, "tzt_sharebtn"));
		// The submit button is optional; when present it gets a listener that also holds the
		// owner.
		if(submitBtn != null){
			submitBtn.setOnClickListener(new SubmitClickListener(this, onwer));
		}
		dialog.setContentView(content_layout);
		
		// Id 934 is made non-cancelable again after the content is set; the start of the method
		// has already blocked outside touch for it.
		if (934 == dialoId)
		{
			dialog.setCancelable(false);
		}
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private View createStockMoodView(Context context, String account, String content,
			Boolean setMood) {
		// A true flag builds the attention-stock view with no button bar; false builds the mood
		// editor with a top spacer, divider and button bar.
		dialogWidth =context.getResources().getDisplayMetrics().widthPixels*4/5;
		LinearLayout dialog_layout = new LinearLayout(context);
		dialog_layout.setOrientation(LinearLayout.VERTICAL);
		dialog_layout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.FILL_PARENT));
		dialog_layout.setGravity(Gravity.CENTER);
		dialog_layout.setBackgroundResource(AppUtil2.getDrawableId(context, "wane_shape"));
		
		// An empty title text falls back to the cached value in config.
		if(account == null || account.length()<=0){
			account = config.cachedPassword;
		}
		
		if(!setMood){
			LinearLayout topNullView = new LinearLayout(context);
			topNullView.setLayoutParams(new LinearLayout.LayoutParams(
					dialogWidth, config.dpToPx(10)));
			topNullView.setGravity(Gravity.CENTER);
			topNullView.setOrientation(LinearLayout.HORIZONTAL);
			dialog_layout.addView(topNullView);
		}
		if(setMood){
			View dialogTitle = createAttentionStockView(context, account, content);	// 关注股票内容
			dialog_layout.addView(dialogTitle);
		}else{
			View dialogTitle = createSetMoodContentView(context, account, content);	// 设置股心内容
			dialog_layout.addView(dialogTitle);
		}
		
		
		if(!setMood){
			ImageView line = null;
			line = new ImageView(context);
			line.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth*9/10, 
						config.dpToPx(1)));	// 分隔线
			line.setBackgroundColor(0xFFE9E9E9);
			dialog_layout.addView(line);
			
			// With a button bar, outside touches no longer close the dialog, so a choice must come
			// from a button or the back key; with no bar (button mode outside 0–5) outside touch
			// closes it.
			View myDialogBtn = createButtonBar(context);
			if(myDialogBtn != null){
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(false);
				
				dialog_layout.addView(myDialogBtn);
			}else{
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
			}
		}
		return dialog_layout;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private View createShareSettingView(Context context, String account, String content,
			Boolean withAutoTime) {
		// Only the share-settings layout is added; the third flag is not read here.
		dialogWidth =context.getResources().getDisplayMetrics().widthPixels*4/5;
		LinearLayout dialog_layout = new LinearLayout(context);
		dialog_layout.setOrientation(LinearLayout.VERTICAL);
		dialog_layout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.FILL_PARENT));
		dialog_layout.setGravity(Gravity.CENTER);
		dialog_layout.setBackgroundResource(AppUtil2.getDrawableId(context, "wane_shape"));
		
		// An empty title text falls back to the cached value in config, as in the other builders.
		if(account == null || account.length()<=0){
			account = config.cachedPassword;
		}
		
		
		View dialogTitle = createSetShareContentView(context, account, content);	// 设置分享
		dialog_layout.addView(dialogTitle);
		
		return dialog_layout;
	}
	

	/**
	 * Safe to call when content was blank, because dialog is then null and nothing is shown.
	 */
	public void show(){
		if(dialog != null){
			dialog.show();	// 显示对话框
		}
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private View createMessageView(Context context, String account, String content) {
		// Builds the generic dialog from top to bottom: title, 1 dp divider at nine tenths width,
		// message body, then the optional button bar.
		dialogWidth =context.getResources().getDisplayMetrics().widthPixels*4/5;
		LinearLayout dialog_layout = new LinearLayout(context);
		dialog_layout.setOrientation(LinearLayout.VERTICAL);
		dialog_layout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.FILL_PARENT));
		dialog_layout.setGravity(Gravity.CENTER);
		dialog_layout.setBackgroundResource(AppUtil2.getDrawableId(context, "wane_shape"));	// 背景
		
		// An empty title text falls back to the cached value in config.
		if(account == null || account.length()<=0){
			account = config.cachedPassword;
		}
		
		// The title row also gets a close control when buttonMode is 4 or 5.
		View dialogTitle = createTitleView(context, account);	// 自定义标题
		dialog_layout.addView(dialogTitle);
		
		ImageView line = new ImageView(context);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(dialogWidth*9/10, config.dpToPx(1)); 
		line.setLayoutParams(lineParams);	// 分隔线
		line.setBackgroundColor(AppUtil2.getColor(context, "tzt_tztdialog_split_color"));
		
		dialog_layout.addView(line);
		
		View dialogContent = createContentView(context, content);	// 自定义内容
		dialog_layout.addView(dialogContent);
		
		
		// A null bar means the button mode has no buttons, so outside touch is left able to close
		// the dialog.
		View myDialogBtn = createButtonBar(context);
		if(myDialogBtn != null){
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			
			dialog_layout.addView(myDialogBtn);
		}else{
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
		}
		return dialog_layout;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private View createAutoLoginTimeView(Context context, String account, String content) {
		// Lays out the title row inline so its TextView can be highlighted here and then updated
		// by the slider listener.
		dialogWidth =context.getResources().getDisplayMetrics().widthPixels*4/5;
		LinearLayout dialog_layout = new LinearLayout(context);
		dialog_layout.setOrientation(LinearLayout.VERTICAL);
		dialog_layout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.FILL_PARENT));
		dialog_layout.setGravity(Gravity.CENTER);
		dialog_layout.setBackgroundResource(AppUtil2.getDrawableId(context, "wane_shape"));	// 背景
		
		if(account == null || account.length()<=0){
			account = config.cachedPassword;
		}
		
		LinearLayout dialogTitle = new LinearLayout(context);
		dialogTitle.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, 
				config.dpToPx(60)));
		dialogTitle.setGravity(Gravity.CENTER);
		dialogTitle.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView textV = new TextView(context);
		// The title leaves 50 dp of the width unused, matching the row width in createTitleView.
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(dialogWidth-config.dpToPx(50), 
				LinearLayout.LayoutParams.FILL_PARENT);
		
		textParams.setMargins(0, config.dpToPx(15), 0, config.dpToPx(15));
		textV.setLayoutParams(textParams);
		textV.setText(account);
		textV.setTextColor(Color.BLACK);
		textV.setTextSize(config.fontSizeA+4);
		textV.setSingleLine();
		textV.setGravity(Gravity.CENTER);
		dialogTitle.addView(textV);
		
		dialog_layout.addView(dialogTitle);
		
		// Defaults to "30" unless the matching feature flag is on and the stored time is not
		// empty; id 4020 reads the margin setting and every other id the normal one.
		String autoTime = "30";
		
		if (dialogId == 4020)
		{
			if (config.doRzrqAutoLoginTime
					&& !AppUtil2.isEmpty(config.autoRzrqLoginTime))
			{
				autoTime = config.autoRzrqLoginTime;
			}
		}else {
			if (config.doAutoLoginTime
					&& !AppUtil2.isEmpty(config.autoLoginTime)) {
				autoTime = config.autoLoginTime;
			}
		}
		
		
		// Colors the first occurrence of the time inside the title text: for "登录30分钟" with time
		// "30", indexOf gives 2 and the span covers 2 to 4.
		SpannableString spanString = new SpannableString(account);  
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtil2.highlightColor);  
		spanString.setSpan(colorSpan, account.indexOf(autoTime), account.indexOf(autoTime)+autoTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
        textV.setText(spanString);  
		
		// Replaces every occurrence of the time with "xx" to form a template ("登录xx分钟") that the
		// slider listener receives.
		String oldAccount = account.replace(autoTime, "xx");
		
		ImageView line = new ImageView(context);
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(dialogWidth*9/10, config.dpToPx(1)); 
		line.setLayoutParams(lineParams);	// 分隔线
		line.setBackgroundColor(AppUtil2.getColor(context, "tzt_tztdialog_split_color"));
		
		dialog_layout.addView(line);
		// The template goes into the helper's content parameter and the dialog content into its
		// currentTime parameter, so the helper shows the content as the message text.
		View dialogContent = createAutoTimeContentView(context, textV, oldAccount, content, autoTime);	// 自定义内容
		dialog_layout.addView(dialogContent);
		
		View myDialogBtn = createButtonBar(context);
		if(myDialogBtn != null){
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			
			dialog_layout.addView(myDialogBtn);
		}else{
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
		}
		return dialog_layout;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private View createTitleView(Context context, String title){	// 标题的布局
		// Width is dialogWidth minus 50 dp for the text, which leaves room for the 40 dp close
		// control plus its 10 dp right margin in modes 4 and 5.
		LinearLayout dialogTitle = new LinearLayout(context);
		dialogTitle.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, 
				config.dpToPx(60)));
		dialogTitle.setGravity(Gravity.CENTER);
		dialogTitle.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView textV = new TextView(context);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(dialogWidth-config.dpToPx(50), 
				LinearLayout.LayoutParams.FILL_PARENT);
		
		textParams.setMargins(0, config.dpToPx(15), 0, config.dpToPx(15));
		textV.setLayoutParams(textParams);
		textV.setText(title);
		textV.setTextColor(Color.BLACK);
		textV.setTextSize(config.fontSizeA+4);
		textV.setSingleLine();
		textV.setGravity(Gravity.CENTER);
		dialogTitle.addView(textV);
		
		// Only modes 4 and 5 get a close control; its listener dismisses through this instance.
		switch (buttonMode)
		{
			case 4:
			case 5:
			{
				TextView closeImage = new TextView(context);
				LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(config.dpToPx(40), config.dpToPx(40));
				imgParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				imgParams.rightMargin = config.dpToPx(10);
				closeImage.setLayoutParams(imgParams);
				
				
				closeImage.setBackgroundResource(AppUtil2.getDrawableId(context, "tztwidgetdialogclose"));
								
				closeImage.setGravity(Gravity.CENTER);
				closeImage.setOnClickListener(new DismissClickListener(this));
				dialogTitle.addView(closeImage);
			}
				break;
			default:
	            break;
		}
		
		return dialogTitle;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private View createContentView(Context context, String content){	// 内容的布局
		
		// A null or empty message becomes "", so the measuring and marker searches below work on a
		// valid string.
		if(content == null || content.length()<=0){
			content = "";
		}
		
		LinearLayout dialogContent = new LinearLayout(context);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		contentParams.bottomMargin = dipToPixel(2);
		dialogContent.setLayoutParams(contentParams);
		dialogContent.setMinimumHeight(config.dpToPx(50));
		dialogContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		ScrollView scrollViewShow = null;
		// Messages longer than 250 characters are put in a square ScrollView, dialogWidth on each
		// side, so very long text scrolls instead of stretching the dialog.
		if(content.length()>250){
			scrollViewShow = new ScrollView(context);
			LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(dialogWidth, 
					dialogWidth);
			
			scrollViewShow.setLayoutParams(scrollParams);
		}
		
		TextView textV = new TextView(context);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.FILL_PARENT);
		
		textV.setLayoutParams(textParams);
		
		// Text that contains CRLF after its first character, or that measures wider than the
		// dialog, is aligned top-left; shorter single-line text is centered.
		int width = CanvasDrawer.measureTextWidthAtSize(content, config.fontSizeA);
		if(content.indexOf("\r\n") > 0 || width > dialogWidth)
		{
			textV.setGravity(Gravity.LEFT | Gravity.TOP);
		}
		else
		{
			textV.setGravity(Gravity.CENTER);
		}
		
		// One segment can be wrapped as CRLF "($" ... "$)" CRLF to color it; the -2 on end makes
		// up for the two "($" characters removed before it. For "AB\r\n($XY$)\r\nC", start is
		// 2+2=4 and end is 8-2=6, so in "AB\r\nXY\r\nC" the span 4..6 colors "XY".
		int start = content.indexOf("\r\n($") < 0 ? -1 : content.indexOf("\r\n($")+2;
    	int end = content.indexOf("$)\r\n") - 2;

    	// A missing start or end marker takes this branch, since start is then -1 or end
    	// becomes -3.
    	if (start < 0 || end < 0) //没有开始，没有结束
    	{
    		textV.setText(content);
    	}
    	else
    	{
    		// Every "($" and "$)" pair is removed, but only the first marked segment is colored.
    		SpannableString spanString = new SpannableString(content.replace("($", "").replace("$)", ""));  
    		ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppUtil2.accentColor);  
    		spanString.setSpan(colorSpan, start,  end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  
            textV.setText(spanString);  
    	}
		
		textV.setTextColor(AppUtil2.getColor(context, "tzt_tztdialog_color"));
		textV.setTextSize(config.fontSizeA);
		// Padding is a tenth of the width on the sides and a twentieth at the top and bottom: 86
		// and 43 px for an 864 px dialog.
		textV.setPadding(dialogWidth/10, dialogWidth/20, dialogWidth/10, dialogWidth/20);
		textV.setLineSpacing(config.dpToPx(2), 1.0f);
		
		if(scrollViewShow != null){
			scrollViewShow.addView(textV);
			dialogContent.addView(scrollViewShow);
		}else{
			dialogContent.addView(textV);
		}
		
		return dialogContent;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private View createAutoTimeContentView(Context context, TextView titleTextV, String content, String currentTime, String autoTime){	// 内容的布局
		
		// Here currentTime holds the dialog message and content holds the "xx" title template
		// passed by createAutoLoginTimeView.
		if(currentTime == null || currentTime.length()<=0){
			currentTime = "";
		}
		
		LinearLayout dialogContent = new LinearLayout(context);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		contentParams.bottomMargin = dipToPixel(2);
		dialogContent.setLayoutParams(contentParams);
		dialogContent.setMinimumHeight(config.dpToPx(50));
		dialogContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		ScrollView scrollViewShow = null;
		// Uses the same 250-character scroll rule as createContentView, but wraps the whole
		// inflated slider row.
		if(currentTime.length()>250){
			scrollViewShow = new ScrollView(context);
			LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(dialogWidth, 
					dialogWidth);
			
			scrollViewShow.setLayoutParams(scrollParams);
		}
		
		LinearLayout lengthItemV = (LinearLayout) LayoutInflater.from(context).inflate(
				AppUtil2.getLayoutId(context, "tzt_tradeautologintime_layout"), null);
		LinearLayout.LayoutParams lengthItemVParam = new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.FILL_PARENT);
		lengthItemV.setLayoutParams(lengthItemVParam);
		
		// The inflated row must contain both the label and the seek bar, since neither lookup is
		// null-checked.
		TextView textV = (TextView)lengthItemV.findViewById(AppUtil2.getViewId(context, "tzt_tradeautologintime_lable"));
		
		
		int width = CanvasDrawer.measureTextWidthAtSize(currentTime, config.fontSizeA);
		if(currentTime.indexOf("\r\n") > 0 || width > dialogWidth)
		{
			textV.setGravity(Gravity.LEFT | Gravity.TOP);
		}
		else
		{
			textV.setGravity(Gravity.CENTER);
		}
		textV.setText(currentTime);
		textV.setTextColor(AppUtil2.getColor(context, "tzt_tztdialog_color"));
		textV.setTextSize(config.fontSizeA);
		textV.setPadding(dialogWidth/10, dialogWidth/20, dialogWidth/10, dialogWidth/20);
		textV.setLineSpacing(config.dpToPx(2), 1.0f);
		
		SeekBar seekbar = (SeekBar)lengthItemV.findViewById(AppUtil2.getViewId(context, "tzt_tradeautologintime_seekbar"));
		
		// The slider starts at the numeric value of the chosen time string, e.g. "30" gives
		// progress 30.
		seekbar.setProgress(AppUtil2.toInt(autoTime));
		
		// The listener gets the "xx" template and the title view, so moving the slider can rewrite
		// the title text.
		seekbar.setOnSeekBarChangeListener(new ProgressTextListener(this, content, titleTextV));
		
		if(scrollViewShow != null){
			scrollViewShow.addView(lengthItemV);
			dialogContent.addView(scrollViewShow);
		}else{
			dialogContent.addView(lengthItemV);
		}
		
		return dialogContent;
	}
	
	@SuppressLint("InflateParams")
	private View createSetMoodContentView(Context context, String title, String content){	// 设置股心内容的布局
		// A null or empty string becomes "", which splits into a single item and so skips the
		// field filling below.
		String moodInfo = content == null || content.length()<=0 ? "" : content;
		
		LinearLayout dialogContent = new LinearLayout(context);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		contentParams.bottomMargin = dipToPixel(2);
		contentParams.leftMargin = dipToPixel(2);
		contentParams.rightMargin = dipToPixel(2);
		dialogContent.setLayoutParams(contentParams);
		dialogContent.setMinimumHeight(config.dpToPx(50));
		dialogContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		LinearLayout moodLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				AppUtil2.getLayoutId(context, "tzt_setstockmood_layout"), null);
		moodLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.FILL_PARENT));
		
		// 格式：代码|名称|价格标识|价格|日期(yyyyMMdd)
		String[] items = moodInfo.trim().split("\\|");
		// Fields are filled only with four or more pipe-separated items; with fewer, the inflated
		// layout is shown blank and the stock, price and date fields stay null.
		if(items != null && items.length >= 4){
			// The name is shown and the code is stored as the tag, so onDialogAction can rebuild
			// code and name for case 954.
			stockNameView = (TextView) moodLayout.findViewById(AppUtil2.getViewId(context, "tztstockname"));
			if(stockNameView != null){
				stockNameView.setText(items[1]);
				stockNameView.setTag(items[0]);
			}
			
			// The price goes into the editable text and its marker field into the tag.
			newPriceEdit = (EditText) moodLayout.findViewById(AppUtil2.getViewId(context, "tztstocknewprice"));
			if(newPriceEdit != null){
				newPriceEdit.setText(items[3]);
				newPriceEdit.setTag(items[2]);
			}
			
			// The picker starts at today and moves to the fifth item when it parses as yyyyMMdd.
			Calendar calendar = Calendar.getInstance();
			if(items.length >= 5 && !AppUtil2.isEmpty(items[4])){
				try {
					calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(items[4]));
				} catch (Exception e) {
					// 日期无法解析时使用当前日期
				}
			}
			
			// The date view must exist in the layout; its click listener receives the same
			// Calendar used for the initial value.
			dateView = (TextView) moodLayout.findViewById(AppUtil2.getViewId(context, "tzt_Date"));
			dateView.setOnClickListener(new DatePickerClickListener(this, calendar));
			dateView.setBackgroundResource(AppUtil2.getDrawableId(context, "tzt_spinnerup_1"));
			// Calendar.MONTH is zero-based, hence the +1; month index 2 and day 7 add 3*100+7 =
			// 307 to year*10000, giving an eight-digit yyyyMMdd number.
			long date = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
					+ calendar.get(Calendar.DAY_OF_MONTH);
			dateView.setText(String.valueOf(date));
		}
		
		dialogContent.addView(moodLayout);
		return dialogContent;
	}
	
	@SuppressLint("InflateParams")
	private View createAttentionStockView(Context context, String title, String content){	// 关注股票内容的布局
		// A null or empty string becomes "", which splits into one item and leaves the layout
		// unfilled.
		String stockInfo = content == null || content.length()<=0 ? "" : content;
		
		LinearLayout dialogContent = new LinearLayout(context);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		contentParams.bottomMargin = dipToPixel(2);
		dialogContent.setLayoutParams(contentParams);
		dialogContent.setMinimumHeight(config.dpToPx(50));
		dialogContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		LinearLayout attentionLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				AppUtil2.getLayoutId(context, "tzt_attentionstock_layout"), null);
		attentionLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.FILL_PARENT));
		
		String[] items = stockInfo.trim().split("\\|");
		// With four or more items, the fourth item names the drawable for the image and the third
		// holds the message; fewer items skip all of this, including the button wiring.
		if(items != null && items.length >= 4){
			ImageView stockImage = (ImageView) attentionLayout.findViewById(AppUtil2.getViewId(context, "tztStockImage"));
			if(stockImage != null){
				stockImage.setBackgroundResource(AppUtil2.getDrawableId(context, items[3]));
			}
			
			// A message with a CRLF shows its first line as a visible greeting and its second as
			// the body; without one, the greeting is hidden and the whole third item is the body.
			String[] msgLines = items[2].split("\r\n");
			if(msgLines != null && msgLines.length >= 2){
				TextView congratulateV = (TextView) attentionLayout.findViewById(AppUtil2.getViewId(context, "tzt_congratulate"));
				if(congratulateV != null){
					congratulateV.setVisibility(View.VISIBLE);
					congratulateV.setText(msgLines[0]);
				}
				TextView msgV = (TextView) attentionLayout.findViewById(AppUtil2.getViewId(context, "tzt_msg"));
				if(msgV != null){
					msgV.setText(msgLines[1]);
				}
			}else{
				TextView congratulateV = (TextView) attentionLayout.findViewById(AppUtil2.getViewId(context, "tzt_congratulate"));
				if(congratulateV != null){
					congratulateV.setVisibility(View.GONE);
				}
				TextView msgV = (TextView) attentionLayout.findViewById(AppUtil2.getViewId(context, "tzt_msg"));
				if(msgV != null){
					msgV.setText(items[2]);
				}
			}
			
			((Button) attentionLayout.findViewById(AppUtil2.getViewId(context, "tzt_rangecount")))
					.setOnClickListener(new CancelClickListener(this));
			((Button) attentionLayout.findViewById(AppUtil2.getViewId(context, "tzt_editattentionstock")))
					.setOnClickListener(new ModifyClickListener(this));
			((Button) attentionLayout.findViewById(AppUtil2.getViewId(context, "tzt_cancelattention")))
					.setOnClickListener(new DeleteClickListener(this));
			((Button) attentionLayout.findViewById(AppUtil2.getViewId(context, "tztCancelImage")))
					.setOnClickListener(new CloseClickListener(this));
		}
		
		// The inflated layout is added even when the content was too short to fill it.
		dialogContent.addView(attentionLayout);
		return dialogContent;
	}
	
	@SuppressLint("InflateParams")
	private View createSetShareContentView(Context context, String title, String content){	// 设置分享内容的布局
		// A null or empty string becomes "" before it is shown as the contract text.
		if(content == null || content.length()<=0){
			content = "";
		}
		
		LinearLayout dialogContent = new LinearLayout(context);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		contentParams.bottomMargin = dipToPixel(2);
		dialogContent.setLayoutParams(contentParams);
		dialogContent.setMinimumHeight(config.dpToPx(50));
		dialogContent.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		// The inflated layout must contain the cancel, close-image and set buttons, since their
		// lookups are not null-checked.
		LinearLayout shareLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				AppUtil2.getLayoutId(context, "tzt_setshare_layout"), null);
		shareLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.FILL_PARENT));
		
		TextView contractInfo = (TextView) shareLayout.findViewById(AppUtil2.getViewId(context, "tzt_contractinfo"));
		if(contractInfo != null){
			contractInfo.setText(content);
		}
		
		((Button) shareLayout.findViewById(AppUtil2.getViewId(context, "tzt_cancelbtn")))
				.setOnClickListener(new DismissClickListener(this));
		((Button) shareLayout.findViewById(AppUtil2.getViewId(context, "tztCancelImage")))
				.setOnClickListener(new CloseClickListener(this));
		((Button) shareLayout.findViewById(AppUtil2.getViewId(context, "tzt_setbtn")))
				.setOnClickListener(new GuardedBackClickListener(this));
		
		// Only the inflated share-settings layout is returned; the title text is not used here.
		dialogContent.addView(shareLayout);
		return dialogContent;
	}
	
	/**
	 * 底部按钮
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private View createButtonBar(Context context){
		// Returns a centered horizontal row of up to two buttons, or null when buttonMode has no
		// button set, which callers use to decide outside-touch cancel.
		LinearLayout buttonGroup = new LinearLayout(context);
		buttonGroup.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, 
				LinearLayout.LayoutParams.WRAP_CONTENT));
		buttonGroup.setGravity(Gravity.CENTER);
		buttonGroup.setOrientation(LinearLayout.HORIZONTAL);
		buttonGroup.setPadding(0, 0, 0, dipToPixel(34));
		
		/**
		 * 1.1 创建“确定”按钮
		 * **/
		String positionBtn = "";
		// The configured PARAM_DialogBUTTONS string can override labels: key "1" gives the
		// positive label and key "0" the negative one; defaults below apply only where these are
		// empty.
		String negativeBtn = "";
		String configParam = AppUtil2.getParam("PARAM_DialogBUTTONS", true);
		if (!AppUtil2.isEmpty(configParam))
		{
			positionBtn = AppManager .getInstance().getParamValue(configParam, "1");
			negativeBtn = AppManager .getInstance().getParamValue(configParam, "0");
		}
		
		// Modes 0, 4 and 5 give two buttons, mode 1 only a positive one, modes 2 and 3 only a
		// negative "确定", and any other mode no bar.
		switch (buttonMode) {
			case 0:
				if(AppUtil2.isEmpty(positionBtn))
					positionBtn = "确定";
				if(AppUtil2.isEmpty(negativeBtn))
					negativeBtn = "取消";
				break;
			case 1:
				if(AppUtil2.isEmpty(positionBtn))
					positionBtn = "确定";
				break;
			case 2:
			case 3:
				if(AppUtil2.isEmpty(negativeBtn))
					negativeBtn = "确定";
				break;
			case 4:
				if(AppUtil2.isEmpty(positionBtn))
					positionBtn = "同意";
				if(AppUtil2.isEmpty(negativeBtn))
					negativeBtn = "不同意";
				break;
			case 5:
				if(AppUtil2.isEmpty(positionBtn))
					positionBtn = "退出帐号";
				if(AppUtil2.isEmpty(negativeBtn))
					negativeBtn = "切换帐号";
				break;
			// The null return tells the caller not to add a bar.
			default:
				return null;
		}
		
		int myMargin = dipToPixel(10);
		
		// Each button takes half the width less 28 dp and one margin: with dialogWidth 864,
		// dpToPx(56)=168 and a margin of 10, that is 432-84-10 = 338 px, so two buttons with 10 px
		// on every side fit in 716 px.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((dialogWidth/2) - (config.dpToPx(56) / 2) - myMargin, 
				config.dpToPx(40));
		buttonParams.bottomMargin = myMargin;
		buttonParams.topMargin = myMargin;
		buttonParams.leftMargin = myMargin;
		buttonParams.rightMargin = myMargin;
		
		ClickGuard positionButton = null;
		// Both buttons share buttonParams, so they have the same size and margins.
		if(positionBtn != null && positionBtn.length() > 0){
			positionButton = createButton(context, buttonParams, AppUtil2.getDrawableId(context, "tzt_customdialog_confirm_btnbg"), 
					null, 
					null, 
					positionBtn);
			positionButton.setTextColor(AppUtil2.getColor(context, "tzt_buttonbar_dialog_confirm_color"));
			positionButton.setOnClickListener(new ConfirmClickListener(this));
		}
		
		ClickGuard negativeButton = null;
		// When this is the only button it takes the confirm background and text color, so a single
		// button looks like a primary action.
		if(negativeBtn != null && negativeBtn.length() > 0){
			int buttonType = 0;	// 普通按钮样式
			
			if(positionButton == null){
				buttonType = 1;	// 只有一个按钮时使用确定按钮样式
			}else{
				buttonType = 0;
			}
			
			negativeButton = createButton(context, buttonParams, 
									buttonType == 1 ? AppUtil2.getDrawableId(context, "tzt_customdialog_confirm_btnbg")
											: AppUtil2.getDrawableId(context, "tzt_customdialog_cancel_btnbg"), 
									null,
									null,
									negativeBtn);
			negativeButton.setTextColor(buttonType == 1 ? AppUtil2.getColor(context, "tzt_buttonbar_dialog_confirm_color")
							: AppUtil2.getColor(context, "tzt_buttonbar_dialog_normal_color"));
			// The two buttons get separate listener types, each bound to this instance.
			negativeButton.setOnClickListener(new GuardedConfirmClickListener(this));
		}
		
		// The broker setting only changes the order in which the buttons are added; a missing
		// button is skipped either way.
		if (AppManager.brokerConfig.isNegativeButtonFirst())
		{
			if(negativeButton != null){
				buttonGroup.addView(negativeButton);
			}
			if(positionButton != null){
				buttonGroup.addView(positionButton);
			}
		}
		else
		{
			if(positionButton != null){
				buttonGroup.addView(positionButton);
			}
			if(negativeButton != null){
				buttonGroup.addView(negativeButton);
			}
		}
		
		return buttonGroup;
	}
	/**
	 * 创建按钮
	 * 
	 * @param context 上下文
	 * @param layoutParams 按钮布局信息
	 * @param bgColor 按钮背景资源
	 * @param position 按钮自定义事件监听器
	 * @param neutral 按钮自定义事件监听器
	 * @param buttonKey 按钮文字
	 * 
	 * @return 按钮控件
	 */
	public ClickGuard createButton(Context context, LinearLayout.LayoutParams layoutParams, int bgColor, 
	        DialogInterface.OnClickListener position, DialogInterface.OnClickListener neutral, String buttonKey){
		// Only the layout, background, text and font size are applied; the two DialogInterface
		// listener arguments are not used here.
		ClickGuard buttonV = new ClickGuard(context);
		buttonV.setLayoutParams(layoutParams);
		// A resource id of zero or less leaves the button's default background.
		if(bgColor > 0){
			buttonV.setBackgroundResource(bgColor);
		}
		
		buttonV.setText(buttonKey);
		buttonV.setTextSize(config.fontSizeA);
		
		return buttonV;
	}
	


	/**
	 * dip转换pi
	 * @param dip
	 * @return
	 */
	private int dipToPixel(int dip){
		// Integer scaling by density/160: density 320 turns 20 into 40; a negative density returns
		// dip as given.
		return density>=0 ? ((density * dip) / 160) : dip;
	}
	
	/**
	 * 返回界面实例
	 * @return
	 */
	public Dialog getDialog(){
		// Null when the constructor returned early on blank content.
		return dialog;
	}
	
	/**
	 * 响应取消/确定按钮
	 * @param buttonType
	 * @param actionType
	 */
	protected void onDialogAction(int buttonType, int actionType){
		// The first call marks the action as done, then dismisses the dialog before dispatching,
		// so repeated clicks and dismissal side effects cannot run the dispatch twice.
		if(!actionDone){
			actionDone = true;  // 标志Dialog已经处理完毕，后续的操作不再进行处理
			
			if(dialog != null)
				dialog.dismiss();	// 关闭对话框
			
			// actionType 0 dispatches on the button id; any other type goes to the lifecycle and
			// cancel branch below.
			if(actionType == 0){
				switch (buttonType) {
					// Ids 931 and 942 require the owner to be a PushSettingsPage; 942 passes the
					// remark text only when remarkEdit exists.
					case 931:
						((PushSettingsPage)owner).setTimeRange(buttonType, orderPrice, orderQty, orderDirection, orderType);
						break;
					case 942:
						if(remarkEdit != null){
							String rangeDes = remarkEdit.getText().toString();
							((PushSettingsPage)owner).setMaxCount(buttonType, rangeDes);
						}
						
						break;
					// The remark is appended straight onto orderInfo as "remark=" plus the text,
					// and the owner must be a TradeOrderPage2.
					case 943:
						if (shareCheck.isChecked())
						{
							orderInfo += "remark=" + (remarkEdit != null ? remarkEdit.getText() : "");
							((com.zalravel.android.simple.layout.trade2.TradeOrderPage2)owner).requestBankTransfer(buttonType, true, orderInfo);
						}
						break;
					// Rebuilds the mood fields as a pipe-separated string in the order code, name,
					// price marker, price, date, with empty slots for views that are null.
					case 954:
						// 走势tab上的
						if(owner != null && owner instanceof GjscTrendView){
							String detailMood = "";
							if(stockNameView != null){
		    					detailMood += stockNameView.getTag() + "|";
		    					detailMood += stockNameView.getText().toString().trim() + "|";
	    					}
	    					else {
	    						detailMood += "|||";
							}
							if(newPriceEdit != null){
		    					detailMood += newPriceEdit.getTag() + "|";
		    					detailMood += newPriceEdit.getText().toString().trim() + "|";
	    					}
	    					else {
	    						detailMood += "|";
							}
	    					
	    					if(dateView != null){
	    						detailMood += dateView.getText();
	    					}
	    					else {
	    						detailMood += "";
							}
	    					
	    					if(owner != null && owner instanceof GjscTrendView){
	    						((GjscTrendView)owner).onStockChanged(detailMood);
	    					}
						}
						
						break;
					// Only a GjscJYBuyOrSell owner is released; other owners are ignored for this
					// id.
					case 956:
						if(owner != null && owner instanceof GjscJYBuyOrSell){
							((GjscJYBuyOrSell)owner).release();
						}
						break;
					// Unknown ids go to a BasePage or PageContainer owner with code 23; any other
					// owner type gets nothing.
					default:
						if (owner instanceof BasePage) {
							((BasePage)owner).DealDialogAction(buttonType, 
									23, "");
						}
						else if(owner instanceof PageContainer)
						{
							((PageContainer)owner).onDialogResult(buttonType, 23, "");
						}
						break;
				}
			}
			else{
				// Types 3, 4 and 5 forward pause, stop and destroy to a GjscTrendView owner; any
				// other type is passed to a PageView, BasePageLayout or PageContainer owner with
				// code 4.
				if(actionType == 3){
					if(owner != null && owner instanceof GjscTrendView){
						((GjscTrendView)owner).onPause();
					}
				}
				else if(actionType == 4){
					if(owner != null && owner instanceof GjscTrendView){
						((GjscTrendView)owner).onStop();
					}
				}
				else if(actionType == 5){
					if (owner != null && owner instanceof GjscTrendView) {
						((GjscTrendView) owner).onDestroy();
					}
				}
				
				else if(owner instanceof PageView){	
					((PageView)owner).DealDialogAction(buttonType, 
							4, "");
				}
				else if (owner instanceof BasePageLayout)
				{
					((BasePageLayout) owner).DealDialogAction(buttonType,
							4, "");
				}
				else if(owner instanceof PageContainer){
					((PageContainer)owner).onDialogResult(buttonType, 4, "");
				}
			}
		}
	}
}
