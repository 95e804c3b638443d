/*
 * Builds a stock-app title bar and keeps it in step with the page shown below it. onInit creates
 * every bar view, sized from drawable art and the container's header height, and addBarViews
 * places them in a horizontal barLayout. setTitle splits a newline-separated title into name, code
 * and up to two extra lines, then triggers doDealAfterGetData. That method fills either the single
 * or the two-line title, sets the arrow buttons' visibility and calls layoutByPageType, which
 * shows or hides each bar view by page type and app type. The navigation helpers act on the
 * container's current page, unwrapping a PullScrollView first. The static widths and titleColor
 * are shared by all instances and written by the constructor, onInit and sizeButtons, so onInit
 * must run before anything that touches the views.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.page2.TechCanvas;
import com.zalravel.android.simple.layout.trade2.DetailPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.stocksearch.SwitchablePage;
import com.zalravel.android.simple.layout.stocksearch.TechCyclePanel;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.page.MultiPageView;
import com.zalravel.android.simple.page.StockNavPage;

import java.util.LinkedList;

/**
 * Vertical LinearLayout whose only child after onInit is barLayout; the navigation methods reach
 * the page below through m_pView, which they cast to PageContainer.
 */
public class TitleLayout extends BasePageLayout {

	protected int state = 0;

	/**
	 * The pageType argument goes into pageParams; the pageType field is overwritten later by
	 * doDealAfterGetData with the current page's type.
	 */
	public TitleLayout(Activity context, View view, int pageType, PageContext bounds) {
		super(context, view, bounds, pageType, false);
		setOrientation(LinearLayout.VERTICAL);
		pageParams.pageType = pageType;

		// titleColor is static, so the most recently constructed layout's color applies to the
		// views every instance creates afterwards.
		titleColor = AppUtil2.getColor(getContext(),"tzt_titlelayout_title_color");
		trendBgColor = AppUtil2.getColor(getContext(),"tzt_TitleLayout_trendtitle_bgcolor");

	}

	/**
	 * Order matters: onInit creates the views that setTitle's refresh writes to, so it must run
	 * before setTitle.
	 */
	@Override
	public void createReq(boolean isBackPress) {
		onInit();
		createReqWithoutLink();
		setTitle("", record.stockTitle, "");
	}

	/**
	 * Filled by setTitle from its arguments or from the lines of sNameText; doDealAfterGetData
	 * reads nameText, codeText and the two extras.
	 */
	public String titleText;
	public String nameText;
	public String codeText;
	public String extraText1;
	public String extraText2;

	@Override
	public void setTitle(String sTitleText, String sNameText, String sCodeText) {
		// Clearing first keeps extras from an earlier four-line title from surviving into a
		// shorter one.
		clearTitles();
		titleText = sTitleText;
		nameText = sNameText;
		codeText = sCodeText;
		TztLog.errorWithTime("canTradeFlag", "====setTitle");
		// Only a newline after the first character triggers splitting, so a name with no newline,
		// or one starting with a newline, is kept whole and sCodeText is used as the code.
		int i = sNameText.indexOf("\n");
		// Example: "ABC\n600000\nX" gives nameText "ABC", codeText "600000" and extraText1 "X",
		// with extraText2 left empty.
		if (i > 0) {
			nameText = sNameText.substring(0, i);
			String temp = sNameText.substring(i + 1, sNameText.length());

			int j = temp.indexOf("\n");
			// With no further newline (j < 0), the whole remainder becomes the code.
			codeText = temp.substring(0, j < 0 ? temp.length() : j);

			if (j > 0) {
				String extraText = temp.substring(j + 1, temp.length());
				int k = extraText.indexOf("\n");

				extraText1 = extraText.substring(0, k < 0 ? extraText.length() : k);
				if (k > 0) {
					extraText = extraText.substring(k + 1, extraText.length());
					k = extraText.indexOf("\n");

					extraText2 = extraText.substring(0, k < 0 ? extraText.length() : k);
				}

			}
		}
		// An empty packet drives the same refresh path as a data reply, so the title views update
		// without a request; any exception is logged, not thrown to the caller.
		try {
			dealAfterGetData(new RequestPacket());
		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}
	}

	@Override
	public void doDealAfterGetData(RequestPacket packet) {
		// Refreshes the pageType field from the container's current page (0 if none), which drives
		// the layout and arrow choices below.
		pageType = getMainPageType();
		// Page type 10422 replaces whatever name was passed with the fixed text 全部预警.
		if (pageType == 10422) {
			nameText = "全部预警";
		}
		// No code means a one-line title: singleTitleView is shown 2 sizes larger and bold, and
		// the two-line textLayout is removed from layout.
		if (AppUtil2.isEmpty(codeText)) {
			singleTitleView.setTextSize(record.titleTextSize + 2);
			singleTitleView.setText(nameText);
			singleTitleView.getPaint().setFakeBoldText(true);
			singleTitleView.setVisibility(View.VISIBLE);
			textLayout.setVisibility(View.GONE);
		} else {
			TztLog.errorWithTime("canTradeFlag", "TitleLayout.doDealAfterGetData");
			textLayout.setVisibility(View.VISIBLE);
			singleTitleView.setVisibility(View.GONE);
			mainTitleView.setText(nameText);
			mainTitleView.setTextSize(record.titleTextSize);
			subTitleView.setTextSize(record.subTitleTextSize);
			subTitleView.setText(codeText);
			hkSubTitleView.setTextSize(record.subTitleTextSize - 2);
			hkSubTitleView.setText(extraText1);
			// Empty extras become INVISIBLE rather than GONE, so the sub-title row keeps its
			// spacing.
			hkSubTitleView.setVisibility(AppUtil2.isEmpty(extraText1) ? View.INVISIBLE : View.VISIBLE);
			hkExtraTitleView.setTextSize(record.subTitleTextSize - 2);
			hkExtraTitleView.setText(extraText2);
			hkExtraTitleView.setVisibility(!AppUtil2.isEmpty(extraText2) ? View.VISIBLE : View.INVISIBLE);
		}
		// Runs before the arrow logic so that its visibility settings are the last ones applied to
		// the arrows.
		layoutByPageType(pageType);
		// The current page may be wrapped in a PullScrollView; its content is the page to test.
		View pView = ((PageContainer) m_pView).currentView;
		if (pView instanceof PullScrollView) {
			pView = ((PullScrollView) pView).content;
		}
		// the arrows stay visible on pages that can switch between stocks
		if (!(pView instanceof MultiPageView)
				&& (!record.isMarketCodeE(PageView.stockType)
						|| !(pView instanceof TechCanvas) && !(pView instanceof TechCyclePanel))
				&& !(pView instanceof StockNavPage)
				&& (!(pView instanceof SwitchablePage) || pageType == 1018) && pageType != 1600 && pageType != 1601
				&& pageType != 2115 && pageType != 4042 && pageType != 17996) {
			// When the edit-stock image is showing on a phone layout with nobody logged in, the
			// arrows are removed from layout to give the bar room; otherwise they keep their space
			// but are hidden.
			if (editStockView != null && editStockView.getVisibility() == View.VISIBLE && !AppManager.isPadLayout()
					&& !AppManager.isLoggedIn()) {
				setViewToGone(rightArrowButton);
				setViewToGone(leftArrowButton);
			} else {
				setViewToInVisible(rightArrowButton);
				setViewToInVisible(leftArrowButton);
			}
		} else {
			setViewToVisible(rightArrowButton);
			setViewToVisible(leftArrowButton);
		}
		// Applies the new visibilities and texts to the layout.
		RefreshLayout();
	}

	/**
	 * Empty strings, not null, so isEmpty checks and setText calls later are well defined.
	 */
	public void clearTitles() {
		titleText = "";
		nameText = "";
		codeText = "";
		extraText1 = "";
		extraText2 = "";
	}

	public int pageType;

	public boolean isAnimating;
	/** Set by PageSideTouchListener: the touch fell on the right half of the title. */
	public boolean titleChanged;

	public static int titleColor;
	/**
	 * Label of the back button; layoutByPageType restores it or blanks it depending on app type.
	 */
	public static String backText = " 返回";
	public static int logoWidth;
	public static int searchWidth;
	public static int arrowWidth;

	
	/**
	 * Starts at 61dp but onInit overwrites it with the mean of logoWidth and searchWidth.
	 */
	public static int midWidth = AppManager.getInstance().dpToPx(61);
	
	public Button searchButton;// 搜索按钮
	public Button backButton;// 返回按钮
	public Button editButton;// 编辑按钮，如用户自选股编辑按钮
	public Button rightArrowButton;
	public Button leftArrowButton;
	public Button issuedButton;
	public Button openAccountButton;
	public ImageView logoView;// logo 窗口
	public ImageView imageTitleView;// 全屏下中间窗口，显示图片，
	public ImageView editStockView;// 编辑股票代码的图片按钮
	// 标题栏
	public LinearLayout barLayout;// 标题栏上的控件布局窗口
	// 股票详细界面标题
	public LinearLayout centerLayout;// 中间窗口
	public LinearLayout textLayout;// 中间文件显示窗口，包含主标题和第二标题窗口
	public LinearLayout subTitleLayout;// 第二标题窗口,放在textLayout中
	public TextView singleTitleView;// 单个标题框
	public TextView mainTitleView;// 股票名称窗口
	public TextView subTitleView;// 股票代码窗口
	public TextView hkSubTitleView;//第二行额外行标题
	public TextView hkExtraTitleView;
	public Animation slideAnimation;// 动画效果
	public TextView hintText;// 标题栏提示文本

	public int subTitleColorIndex = 0;// 标题文本颜色

	/**
	 * Bar height in pixels: 40 when there is no container, otherwise the container header height
	 * minus barOffset.
	 */
	public int barHeight = 0;
	public int barOffset = 0;

	@Override
	public void resetFont() {
		// The +2 matches the single-title size set in doDealAfterGetData, so a font change keeps
		// both in agreement.
		singleTitleView.setTextSize(record.titleTextSize + 2);
		if (backButton != null)
			backButton.setTextSize(record.titleTextSize);
		if (issuedButton != null)
			issuedButton.setTextSize(record.titleTextSize);
	}

	@Override
	public void onInit() {// 初始化窗口，并产生随屏幕大小变化的Layout
		// Drops any earlier bar so a repeated onInit rebuilds from scratch instead of stacking
		// bars.
		removeAllViews();
		// 标题栏
		barHeight = 40;
		if (m_pView != null)
			barHeight = ((PageContainer) m_pView).headerBounds.height() - barOffset;
		BitmapHolder holderTemp = new BitmapHolder(getContext(), AppUtil2.getDrawableId(
				getContext(), "tzt_rightarrow"));
		// Arrow width keeps the drawable's aspect ratio at a 40dp height, e.g. 40dp = 80px and a
		// 30x60 bitmap give 80*30/60 = 40px.
		if (holderTemp != null)
			arrowWidth = record.dpToPx(40) * holderTemp.getBitmapWidth()
					/ holderTemp.getBitmapHeight();
		else
			arrowWidth = record.dpToPx(25);

		// Must precede the midWidth line, which reads the logoWidth and searchWidth this call
		// sets.
		sizeButtons(getContext(), barHeight);

		// Example: logoWidth 120 and searchWidth 80 give midWidth 100, the width reserved on each
		// side of the center.
		midWidth = (logoWidth + searchWidth) / 2;
		LayoutParams button_params = new LayoutParams(logoWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		barLayout = new LinearLayout(getContext());
		barLayout.setLayoutParams(new LayoutParams(m_pBodyRect.width(), barHeight));
		barLayout.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
				"tzt_titlebarbg"));
		barLayout.setOrientation(LinearLayout.HORIZONTAL);

		barLayout.setGravity(Gravity.CENTER);
		searchButton = new Button(getContext());
		LayoutParams tabBack_param = new LayoutParams(searchWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		searchButton.setLayoutParams(tabBack_param);
		searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
				"tzt_titlesearch"));
		searchButton.setGravity(Gravity.CENTER);
		searchButton.setOnClickListener(clickListener);
		searchButton.setTextColor(titleColor);

		openAccountButton = new Button(getContext());
		// One and a quarter search slots wide, e.g. 80 + 80/4 = 100px.
		openAccountButton.setLayoutParams(new LayoutParams(searchWidth + searchWidth
				/ 4, ViewGroup.LayoutParams.WRAP_CONTENT));
		openAccountButton.setOnClickListener(clickListener);

		openAccountButton.setTextColor(titleColor);
		openAccountButton.setTextSize(record.titleTextSize);
		
		rightArrowButton = new Button(getContext());
		// The same LayoutParams object is reused for leftArrowButton, so both arrows share one
		// size.
		LayoutParams rightButton_param = new LayoutParams(arrowWidth,
				record.dpToPx(40));

		rightArrowButton.setLayoutParams(rightButton_param);
		rightArrowButton.setGravity(Gravity.CENTER);
		rightArrowButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
				"tzt_rightarrow"));
		rightArrowButton.setOnClickListener(clickListener);

		leftArrowButton = new Button(getContext());
		leftArrowButton.setLayoutParams(rightButton_param);
		leftArrowButton.setGravity(Gravity.CENTER);
		leftArrowButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
				"tzt_leftarrow"));
		leftArrowButton.setOnClickListener(clickListener);

		// Width left for the title after both side slots and both arrows; see calcCenterWidth.
		int width = calcCenterWidth(midWidth);

		centerLayout = new LinearLayout(getContext());
		centerLayout.setLayoutParams(new LayoutParams(width, barHeight));
		centerLayout.setOrientation(LinearLayout.HORIZONTAL);
		centerLayout.setGravity(Gravity.CENTER);

		textLayout = new LinearLayout(centerLayout.getContext());
		textLayout.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textLayout.setOrientation(LinearLayout.VERTICAL);
		textLayout.setGravity(Gravity.CENTER);
		
		mainTitleView = newTextView("", -1, -1, -1, 3);
		mainTitleView.setPadding(0, 0, 0, 0);
		mainTitleView
				.setTextColor(titleColor);
		mainTitleView.setSingleLine();
		mainTitleView.setGravity(Gravity.CENTER | Gravity.BOTTOM);

		mainTitleView.setEllipsize(TextUtils.TruncateAt.END);
		mainTitleView.getPaint().setFakeBoldText(true);
		
		subTitleLayout = new LinearLayout(centerLayout.getContext());
		subTitleLayout.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		subTitleLayout.setOrientation(LinearLayout.HORIZONTAL);
		subTitleLayout.setGravity(Gravity.CENTER);
		subTitleView = newTextView("", -1, -1, -1, 3);
		subTitleView.setPadding(0, 0, 0, 0);
		// One LayoutParams instance is set on subTitleView and both hk views, so its left margin
		// applies to all three.
		LayoutParams minParam = new LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		
		minParam.setMargins(m_nBorderPadding, 0, 0,
				0);
		subTitleView.setLayoutParams(minParam);
		subTitleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		subTitleView
				.setTextColor(AppUtil2.getColor(getContext(),
						"tzt_titlelayout_title_botom_color"));
		subTitleView.setSingleLine();
		// Starts hidden; doDealAfterGetData decides what the sub-title row shows.
		subTitleView.setVisibility(View.INVISIBLE);
		
		hkSubTitleView = newTextView("", -1, -1, -1, 3);
		hkSubTitleView.setPadding(m_nBorderPadding, 0, 0, 0);
		hkSubTitleView.setLayoutParams(minParam);
		hkSubTitleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		hkSubTitleView.setSingleLine();
		hkSubTitleView
				.setTextColor(AppUtil2.getColor(getContext(),
						"tzt_titlelayout_title_botomhk_color"));
		hkSubTitleView.setTextSize(record.subTitleTextSize - 2);
		hkSubTitleView.getPaint().setFakeBoldText(true);
		hkSubTitleView.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_hkstock_kemaimai_titlebg"));
		hkSubTitleView.setVisibility(View.INVISIBLE);
		
		hkExtraTitleView = newTextView("", -1, -1, -1, 3);
		hkExtraTitleView.setPadding(m_nBorderPadding, 0, 0, 0);
		hkExtraTitleView.setLayoutParams(minParam);
		hkExtraTitleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		hkExtraTitleView.setSingleLine();
		hkExtraTitleView
				.setTextColor(AppUtil2.getColor(getContext(),
						"tzt_titlelayout_title_botomhk_color"));
		hkExtraTitleView.setTextSize(record.subTitleTextSize - 2);
		hkExtraTitleView.getPaint().setFakeBoldText(true);
		hkExtraTitleView.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_hkstock_kemaimai_titlebg"));
		hkExtraTitleView.setVisibility(View.INVISIBLE);
		
		subTitleLayout.addView(subTitleView);
		subTitleLayout.addView(hkSubTitleView);
		subTitleLayout.addView(hkExtraTitleView);
		
		textLayout.addView(mainTitleView);
		textLayout.addView(subTitleLayout);
		
		centerLayout.addView(textLayout);
		singleTitleView = newTextView("", -1, -1, -1, 3);
		singleTitleView.setPadding(0, 0, 0, 0);
		singleTitleView
				.setTextColor(titleColor);
		singleTitleView.setSingleLine();
		singleTitleView.setGravity(Gravity.CENTER | Gravity.BOTTOM);
		singleTitleView.setEllipsize(TextUtils.TruncateAt.END);
		singleTitleView.getPaint().setFakeBoldText(true);
		centerLayout.addView(singleTitleView);
		centerLayout.setOnClickListener(clickListener);
		// The touch listener sets titleChanged from where the title is touched, alongside the
		// shared click listener.
		centerLayout.setOnTouchListener(new PageSideTouchListener(this));

		editButton = new Button(getContext());
		editButton.setLayoutParams(button_params);
		editButton.setTextColor(titleColor);
		editButton.setSingleLine(true);
		editButton.setGravity(Gravity.CENTER);
		editButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
				"tzt_userstockeditbg"));
		editButton.setOnClickListener(clickListener);
		logoView = new ImageView(getContext());
		logoView.setLayoutParams(new LayoutParams(logoWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// App types 1600, 1602 and 2801 show the logo art as a background; the rest show it as an
		// image.
		if (AppManager.config.appType==1600||AppManager.config.appType==1602
				||AppManager.config.appType==2801) {
			logoView.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tztnavbarlogbg"));
		} else {
			logoView.setImageResource(AppUtil2.getDrawableId(getContext(), ("tzt_logo")));
		}
		logoView.setOnClickListener(clickListener);

		imageTitleView = new ImageView(getContext());
		BitmapHolder imgTitle = new BitmapHolder(AppManager.appContext, "tzt_imagetitle");
		if (imgTitle.bitmap != null) {
			// Aspect ratio times 100, e.g. a 600x100 bitmap gives 600.
			float _scale = imgTitle.getBitmapWidth() * 100 / imgTitle.getBitmapHeight();
			int _widthNew;
			int _heightNew;
			// Wider than the center area: height is derived from the center width, e.g. width 400
			// and ratio 600 give 100*400/600 = 66, then capped at barHeight.
			if (imgTitle.getBitmapWidth() > width) {

				_heightNew = (int) (100 * (float) width / _scale);
				if (_heightNew > barHeight) {
					_heightNew = barHeight;
					_widthNew = (int) ((float) _heightNew * (float) _scale / 100f);

				}
			} else if (imgTitle.getBitmapHeight() > barHeight) {
				_heightNew = barHeight;
				int _wNew = (int) ((float) _heightNew * (float) _scale / 100f);
				if (_wNew > width) {
					_heightNew = (int) (100 * (float) width / _scale);
				}
			} else {
				_widthNew = imgTitle.getBitmapWidth();
				_heightNew = imgTitle.getBitmapHeight();

			}
			imageTitleView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// The view always takes the full center width; CENTER_INSIDE scales the bitmap to fit
			// within it.
			imageTitleView.setLayoutParams(new LayoutParams(width, _heightNew));
			imageTitleView.setImageBitmap(imgTitle.bitmap);

		}

		editStockView = new ImageView(getContext());
		LayoutParams tabEdit_param = new LayoutParams(searchWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		tabEdit_param.setMargins(0, record.dpToPx(2), 0, record.dpToPx(2));
		editStockView.setLayoutParams(tabEdit_param);
		editStockView.setImageResource(AppUtil2.getDrawableId(getContext(),
				"tzt_titleedituserstock"));
		editStockView.setOnClickListener(clickListener);

		hintText = new TextView(getContext());
		// Same formula as the center layout width, so the hint lines up with the title area.
		int titleWidth = calcCenterWidth(midWidth);
		hintText.setLayoutParams(new LayoutParams(titleWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		hintText.setOnClickListener(clickListener);
		hintText.setTextColor(titleColor);
		hintText.setTextSize(record.subTitleTextSize + 1);
		hintText.setGravity(Gravity.CENTER | Gravity.BOTTOM);

		backButton = new Button(getContext());
		backButton.setLayoutParams(button_params);
		backButton.setGravity(Gravity.CENTER);
		backButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
				"tzt_navbarbackbg"));
		// Back button gets its own touch and focus listeners besides the shared click listener.
		backButton.setOnTouchListener(new NavBackTouchListener(this));
		backButton.setOnFocusChangeListener(new NavBackFocusListener(this));
		backButton.setTextSize(record.titleTextSize);
		backButton.setText(backText);
		backButton.setTextColor(titleColor);
		backButton.setOnClickListener(clickListener);

		issuedButton = new Button(getContext());
		issuedButton.setLayoutParams(button_params);
		issuedButton.setGravity(Gravity.CENTER);
		issuedButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
                    "tzt_daifayifabg"));
		// The issued button is only added to the bar for app types 1500, 1502 and 3100 (see
		// addBarViews).
		issuedButton.setOnTouchListener(new PublishToggleTouchListener(this));
		issuedButton.setTextSize(record.titleTextSize);
		issuedButton.setText(" 已发");
		issuedButton.setTextColor(titleColor);
		issuedButton.setOnClickListener(clickListener);
		
		// Views are created first and only attached here, so every field is set before addBarViews
		// reads it.
		addBarViews();

	}

	/**
	 * The back (logo) and search slots, from their art on a bar barHeight high. CustomStockPage's
	 * bar reads them too, also where no title layout was laid out before it.
	 */
	public static void sizeButtons(android.content.Context context, int barHeight) {
		BitmapHolder logoHolder = new BitmapHolder(context, AppUtil2.getDrawableId(context,
				"tzt_navbarbackbg"));
		BitmapHolder searchHolder = new BitmapHolder(context,
				AppUtil2.getDrawableId(context, "tzt_titlesearch"));
		// A bitmap taller than the bar is scaled to the bar height, e.g. barHeight 80 and a
		// 100x120 bitmap give 80*100/120 = 66; otherwise its own width is used.
		if (logoHolder != null) {
			if (logoHolder.getBitmapHeight() > barHeight)
				logoWidth = barHeight * logoHolder.getBitmapWidth()
						/ logoHolder.getBitmapHeight();
			else
				logoWidth = logoHolder.getBitmapWidth();

		}
		if (searchHolder != null) {
			// Uses >= where the logo uses >; at equal height both branches give the bitmap width.
			if (searchHolder.getBitmapHeight() >= barHeight)
				searchWidth = barHeight * searchHolder.getBitmapWidth()
						/ searchHolder.getBitmapHeight();
			else
				searchWidth = searchHolder.getBitmapWidth();
		}
	}

	/**
	 * The order of addView calls is the left-to-right order on the bar. The image title is added
	 * only for appType 1500/2800/2801, and the issued button only for 1500/1502/3100, matching the
	 * check in layoutByPageType.
	 */
	public void addBarViews(){
		barLayout.addView(logoView);
		barLayout.addView(backButton);
		barLayout.addView(leftArrowButton);
		if(AppManager.config.appType==1500||AppManager.config.appType==2800||AppManager.config.appType==2801)
			barLayout.addView(imageTitleView);
		barLayout.addView(centerLayout);
		barLayout.addView(rightArrowButton);
		barLayout.addView(editStockView);
		barLayout.addView(searchButton);
		if ((AppManager.config.appType == 1500 || AppManager.config.appType == 1502 || AppManager.config.appType == 3100))
			barLayout.addView(issuedButton);
		barLayout.addView(editButton);

		barLayout.addView(openAccountButton);

		// barLayout becomes the only child of this layout, since onInit cleared it.
		addView(barLayout);
		
	}

	public void setTextBotomTitleColor(int iColorIndex) {
		subTitleView
				.setTextColor(AppUtil2.getColor(getContext(),
						"tzt_titlelayout_title_botom_color"));

	}

	/**
	 * One listener instance serves every clickable bar view, including centerLayout, logoView and
	 * hintText.
	 */
	public View.OnClickListener clickListener = new ToolbarClickListener(this);

	public int trendBgColor;

	public void goBackPage() {

		// Decides by the container's current page type, not by the pageType field.
		int typepage = getMainPageType();
		BasePage pageInterface = null;
		View pView = ((PageContainer) m_pView).currentView;
		if (pView instanceof PullScrollView) {
			pView = ((PullScrollView) pView).content;
		}
		// The unwrapped current view is used as a BasePage to perform the navigation.
		pageInterface = (BasePage) pView;
		
		if (pageInterface != null) {
			switch (typepage) {
			case 1000: {
				// On the home page, app type 1600 with homeBackEnabled really goes back; other
				// apps reload page 1000 instead.
				if (AppManager.config.appType == 1600&& AppManager.config.homeBackEnabled) {
					pageInterface.BackPage();
				}else pageInterface.ChangePage(typepage, true);
				break;
			}
			default:
				// The parameter is read with its true flag and the result is not used before going
				// back.
				AppUtil2.getParam("PARAM_HTTPServer",true);
				pageInterface.BackPage();
				break;
			}

		}

	}
	
	public void backToPreviousPage() {
		
		// Every path below that navigates ends in ChangePage or BackPage on the current view, or
		// collectStock.
		int typepage = getMainPageType();
		View pView = ((PageContainer) m_pView).currentView;
		if (pView instanceof PullScrollView) {
			pView = ((PullScrollView) pView).content;
		}
		String pageTypeKey = "PARAM_PAGETYPE_WST";

		if (pView != null) {
			// The parameter is read with its true flag before any branch and its result is not
			// used.
			AppUtil2.getParam(pageTypeKey,true);
			switch (typepage) {
			// Already on page 1107: nothing to do.
			case 1107:
				return;
			// These page types save the current stock through collectStock when the canvas is a
			// web or switchable page; app type 3000 opens page 1107 instead.
			case 1152:
			case 1153:
			case 1634:
			case 1635:
			{
				BasePage pageWeb = getCanvasInterface();
				if (pageWeb != null) {
					if (pageWeb instanceof WebPageView2||pageWeb instanceof SwitchablePage) {
						if(AppManager.config.appType == 3000){
							((BasePage) pView).ChangePage(1107, true);
							return;
						}
						collectStock();
					}
				}
				return;
			}
			// Without a login, these pages stay put unless the app type is 3600.
			case 1518:
			case 2118:
				if (!AppManager.isLoggedIn() && AppManager.config.appType != 3600)
					return;
				((BasePage) pView).BackPage();
				return;
			case 1636:
			{
				if(AppManager.config.appType == 1602){
					((BasePage) pView).ChangePage(1107, true);
					return;
				}
				BasePage pageWeb = getCanvasInterface();
				if (pageWeb != null) {
					if (pageWeb instanceof WebPageView2||pageWeb instanceof SwitchablePage) {
						if(AppManager.config.appType == 3000){
							((BasePage) pView).ChangePage(1107, true);
							return;
						}
						collectStock();
					}
				}
				return;
			}
			// Records 1946 in the page-type parameter, then falls through to the shared
			// ChangePage(1107).
			case 1946:
				AppUtil2.setParam(pageTypeKey, "1946");
				break;
			// Pages 4614 and 50501 have their own targets, 4611 and 50502; every other type goes
			// to 1107.
			case 4614:
				((BasePage) pView).ChangePage(4611, true);
				return;
			case 50501:
				((BasePage) pView).ChangePage(50502, true);
				return;
			default:
				break;
			}
			((BasePage) pView).ChangePage(1107, true);
		}

	}
	
	public void openQuickPage(){
		View pView = ((PageContainer) m_pView).currentView;
		if (pView instanceof PullScrollView) {
			pView = ((PullScrollView) pView).content;
		}
		// Does nothing when there is no page or the current page is already the 1610 module.
		if(pView==null||
				(pView instanceof BasePageLayout && ((BasePageLayout)pView).pageParams.pageType==1610))
			return;
		int left = 0,top = 0,right = 0,bottom =0;
		// The panel starts below the title bar and status bar and is three columns wide.
		top = barHeight+AppManager.getStatusBarHeight(getContext());
		right = AppManager.getColumnWidth()*3;
		// Height is 11 rows of 41dp, capped at the page content height, e.g. rows of 82px give
		// 902, cut to 800 when the content is 800 high.
		bottom = 11*record.dpToPx(41)+top;
		if(bottom>record.getPageFromView(m_pView).contentBounds.height()+top){
			bottom = record.getPageFromView(m_pView).contentBounds.height()+top;
		}
		PageContext bounds = new PageContext(left, top, right, bottom);
		record.openModule(1610,null,bounds,record.getPageFromView(m_pView));
	}
	
	public void openDetailPage(){
		View pView = ((PageContainer) m_pView).currentView;
		if (pView instanceof PullScrollView) {
			pView = ((PullScrollView) pView).content;
		}
		if(pView==null)
			return;
		int left = 0,top = 0,right = 0,bottom =0;
		// left is first used as a temporary for the bar plus status bar height, so top = that +
		// 20dp before left is reset to 20dp.
		left = barHeight+AppManager.getStatusBarHeight(getContext());
		top = AppManager.getInstance().dpToPx(20)+left;
		left = AppManager.getInstance().dpToPx(20);
		right = GetBodyWidth()-AppManager.getInstance().dpToPx(20);
		// Eight rows of 45dp, capped at the content height, with 20dp margins on both sides.
		bottom = 8*AppManager.getInstance().dpToPx(45)+top;
		if(bottom>record.getPageFromView(m_pView).contentBounds.height()+top){
			bottom = record.getPageFromView(m_pView).contentBounds.height()+top;
		}
		PageContext bounds = new PageContext(left, top, right, bottom);
		record.openModule(17649,null,bounds,record.getPageFromView(m_pView));
	}

	/*
	 * 收藏当前股票
	 */
	public void collectStock() {

		// The stock entry to save comes from a parameter; nothing happens when it is empty.
		String content = AppUtil2.getParam("PARAM_STOCKDETAIL_CONTENT",false);
		if (AppUtil2.isEmpty(content))
			return;
		String cache = record.loadStockCache();
		// A substring match against the whole cache counts as a duplicate and shows the repeat
		// dialog.
		if (cache.indexOf(content) >= 0)
			startDialog(941, "", "收藏重复", 3);
		else {
			// Rows are counted by carriage returns; below 50 the new entry is simply put in front
			// of the cache.
			int num = RequestPacket.countChar(cache, 13);
			if (num < 50) {
				content += cache;
			} else {
				// At 50 or more rows the cache is parsed and its first num-1 rows are appended
				// after the new entry, so the last row is dropped.
				String rows[][] = RequestPacket.parseGrid(cache, num);
				pageParams.tableData = rows;
				for (int i = 0; i < num - 1; i++) {
					for (int j = 0; j < rows[i].length; j++) {
						content += rows[i][j] + "|";
					}
					// Each field is followed by "|"; a 6-field row gets "||" more, giving it 8
					// separators like the wider rows.
					if (rows[i].length == 6)
						content += "||";
					content += "\r\n";
				}
			}
			// The rebuilt list replaces the saved user stocks before the success dialog is shown.
			record.setUserStocks(content);
			startDialog(941, "", "收藏成功", 1);
		}

	}

	/**
	 * Switches to the next or the previous stock of the stock list.
	 * 
	 * @param order
	 *            true for the next stock
	 */
	public void switchStock(boolean order) {
		View pView = ((PageContainer) m_pView).currentView;
		if (pView instanceof PullScrollView) {
			pView = ((PullScrollView) pView).content;
		}

		// Only stock pages, or main page types 1600 and 1601, can switch stocks, and only when a
		// stock list is loaded.
		if (pView == null || record.stockList == null
				|| (!(pView instanceof MultiPageView)
						&& !(pView instanceof TechCanvas)
						&& !(pView instanceof TechCyclePanel)
						&& !(pView instanceof StockNavPage) && getMainPageType()!=1600&&getMainPageType()!=1601))
			return;

		try {

			// Index of the stock to show; stays 0 when no current code is set.
			int i = 0;
			if (!AppUtil2.isEmpty(PageView.stockCode)) {
				String code = PageView.stockCode.trim();
				// Finds the current code and steps to its neighbor with wrap-around, e.g. in a
				// 3-entry list, index 2 going forward becomes 0.
				for (i = 0; i < record.stockList.length; i++) {
					if (code.equals(record.stockList[i][0].trim())) {
						if (order) {
							if (i < record.stockList.length - 1)
								i += 1;
							else
								i = 0;
						} else {
							if (i > 0)
								i -= 1;
							else
								i = record.stockList.length - 1;
						}
						break;
					}
				}
			}
			int len = record.stockList.length;
			// If the current code is not in the list, the loop ends at length and this resets to
			// the first entry.
			if (i >= len || i < 0)
				i = 0;
			if (i >= 0) {
				int oldType = PageView.stockType;
				PageView.stockCode = record.stockList[i][0];
				PageView.stockName = record.stockList[i][1];
				AppUtil2.setParam("PARAM_STOCKCODE", PageView.stockCode);

				// A name holding a dot keeps only the text after the first dot, e.g. "A.XYZ"
				// becomes "XYZ".
				if (PageView.stockName.indexOf(".") >= 0)
					PageView.stockName = PageView.stockName
							.substring(PageView.stockName.indexOf(".") + 1,
									PageView.stockName.length());

				PageView.stockType = AppUtil2.toInt(record.stockList[i][2]);

				record.setCurrentStock(new StockEntry(PageView.stockName,
						PageView.stockCode, PageView.stockType));
				// The name and code are joined by a newline so setTitle splits them back into the
				// two title lines.
				setTitle("", PageView.stockName + "\n" + PageView.stockCode, "");
				// Leaving the E market for another sets PARAM_INFO_SELEETED and opens page 1600
				// instead of reloading the current page.
				if (AppManager.getInstance().isMarketCodeE(oldType)) {
					if (AppManager.getInstance().isMarketCodeE(PageView.stockType))
						((BasePage) pView).createReq(false);
					else {
						AppUtil2.setParam("PARAM_INFO_SELEETED", "1");
						ChangePage(1600, false);
					}
				} else
					((BasePage) pView).createReq(false);
				repaint();
			}
		} catch (Exception ex) {
			// Any failure discards the stock list, so further switches return early until a new
			// list is set.
			record.stockList = null;
		}
	}

	/**
	 * Returns 0 when the container has no current page.
	 */
	public int getMainPageType() {
		int pageType = 0;
		BasePage pageInterface = null;
		pageInterface = record.getPageFromView(m_pView)
				.getCurrentPage(null);
		if (pageInterface != null)
			pageType = pageInterface.getPageType();
		return pageType;
	}
	
	public BasePage getCanvasInterface(){
		BasePage pageInterface = null;
		pageInterface = record.getPageFromView(m_pView)
				.getCurrentPage(null);
		return pageInterface;
	}

	public void onArrowClick(Button btn, boolean next) {
		// Ignored when the arrow is not visible or the container is busy, so hidden arrows and
		// repeated taps during a load do nothing.
		if (btn != null && btn.getVisibility() == View.VISIBLE
				&& !record.isBusy(m_pView)) {
			View pView = ((PageContainer) m_pView).currentView;
			if (pView instanceof PullScrollView) {
				pView = ((PullScrollView) pView).content;
			}
			// Switchable pages and detail pages move within their own content; other pages switch
			// to the neighboring stock.
			if (pView instanceof SwitchablePage) {
				if (next)
					((SwitchablePage) pView).showNext();
				else
					((SwitchablePage) pView).showPrevious();
			} else if (pView instanceof DetailPage) {
				if (next)
					((DetailPage) pView).nextRecord();
				else
					((DetailPage) pView).prevRecord();
				
			}else
				switchStock(next);
		}

	}

	public int calcCenterWidth(int width) {
		// Body width minus two side slots and two arrows, e.g. 720 - 2*100 - 2*60 = 400.
		return GetBodyWidth() - width * 2 - arrowWidth * 2;
	}
	
	protected void layoutByPageType(int pageType) 
	{		
		// views to hide, to keep as blank space and to show
		LinkedList<View> viewGone = new LinkedList<View>();
		LinkedList<View> viewInvisible = new LinkedList<View>();
		LinkedList<View> viewVisible = new LinkedList<View>();

		viewGone.clear();
		viewInvisible.clear();
		viewVisible.clear();
		
		// Pages 1587 and 1588 take the bar width from the view height instead of the body width.
		if(pageType==1588||pageType==1587)
			barLayout.setLayoutParams(new LayoutParams(AppManager.getViewHeight(), barHeight));
		else
			barLayout.setLayoutParams(new LayoutParams(GetBodyWidth(), barHeight));
		
		barLayout.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlebarbg"));
		
		
		LinearLayout.LayoutParams param = ((LinearLayout.LayoutParams) centerLayout
				.getLayoutParams());
		param.width = calcCenterWidth(midWidth);

		centerLayout.setLayoutParams(param);
		setTextBotomTitleColor(subTitleColorIndex);

		// Defaults for every case: edit, issued, open-account and edit-stock views are removed,
		// the center is shown and search keeps its space but is hidden.
		viewGone.add(editButton);
		if (AppManager.config.appType == 1500 || AppManager.config.appType == 1502 || AppManager.config.appType == 3100) {
			viewGone.add(issuedButton);
		}
		
		viewGone.add(openAccountButton);

		viewGone.add(editStockView);
		viewVisible.add(centerLayout);
		viewInvisible.add(searchButton);
		if(AppManager.config.appType == 1602|| AppManager.config.appType == 1502 ||AppManager.config.appType==3100)
			backButton.setText("");
		
		searchButton.setText("");
		
		switch (pageType) {
	
		case 1587:
		case 1588: {
			
			// These pages show the logo, image title, edit-stock image, search and back together.
			viewVisible.add(imageTitleView);
			viewVisible.add(logoView);
			viewVisible.add(editStockView);
			viewVisible.add(singleTitleView);
			viewVisible.add(searchButton);
			viewVisible.add(backButton);
			backButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_navbarbackbg"));
			if(AppManager.config.appType != 1602)
				backButton.setText(backText);
			if(AppManager.config.appType == 1602||AppManager.config.appType == 2000)
				barLayout.setBackgroundColor(trendBgColor);
			searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_titlesearch"));
			break;
		}
		case 10066:
		case 1026:
		case 1018:
		case 1968:

		{
			viewGone.add(imageTitleView);
			viewGone.add(logoView);
			viewGone.add(editStockView);
			viewVisible.add(singleTitleView);
			viewVisible.add(backButton);
			viewInvisible.add(searchButton);
			backButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_navbarbackbg"));
			if(AppManager.config.appType != 1602&&AppManager.config.appType != 1502)
				backButton.setText(backText);
			else backButton.setText("");
			searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_titlesearch"));
			searchButton.setText("");
			// Each case installs its own touch and focus listeners on searchButton, replacing the
			// ones set by the previous layout.
			searchButton
					.setOnTouchListener(new TitleBarTouchListener(this));
			searchButton
					.setOnFocusChangeListener(new TitleBarFocusListener(this));
			break;
		}
		case 50501:
		case 50521:
		{
			viewGone.add(imageTitleView);
			viewGone.add(logoView);
			viewGone.add(editStockView);
			viewVisible.add(singleTitleView);
			viewVisible.add(backButton);
			viewVisible.add(searchButton);
			backButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_navbarbackbg"));
			backButton.setText("");
			searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_titlesearch"));
			searchButton.setText("");
			searchButton.setOnTouchListener(new SearchTouchListener(this));
			searchButton.setOnFocusChangeListener(new SearchFocusListener(this));
			break;
		}
		
		
		
		case 1003:
		case 1004:
		case 1039:
	case 1599:
	case 1600:
	case 1602:
	case 1601:
	{

		if(AppManager.config.appType == 1602||AppManager.config.appType == 2000)
			barLayout.setBackgroundColor(trendBgColor);

		viewGone.add(imageTitleView);
		viewGone.add(logoView);
		viewGone.add(editStockView);
		viewVisible.add(singleTitleView);
		viewVisible.add(backButton);
		viewVisible.add(searchButton);
		backButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
				"tzt_navbarbackbg"));
		if(AppManager.config.appType != 1602&&AppManager.config.appType != 1502)
			backButton.setText(backText);
		else backButton.setText("");
		searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
				"tzt_titlesearch"));
		searchButton.setText("");
		searchButton
		.setOnTouchListener(new TitleSearchTouchListener(this));
		searchButton
				.setOnFocusChangeListener(new TitleSearchFocusListener(this));
		break;
	}
		
		
		
		
		case 1634:
		case 1635:
		case 1152:
		case 1153:
		case 1192:
		case 1200:
		case 1636:
		{
			// On page 1200 the image title and edit-stock image are hidden.
			if (pageType == 1200 && editStockView != null) {
				viewGone.add(imageTitleView);
				viewGone.add(editStockView);
			}
			viewVisible.add(backButton);
			if(AppManager.config.appType == 3000){
				viewGone.add(logoView);
				viewVisible.add(searchButton);
				searchButton.setText("");
			}else
			if (AppManager.config.appType == 2700 && pageType == 1200)
				viewInvisible.add(searchButton);
			else {
				viewGone.add(logoView);
				viewVisible.add(backButton);
				viewVisible.add(searchButton);

				// For the remaining app types search becomes a text button on the left-button art,
				// later restored to search art for 1192 and 1200.
				searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
						"tzt_navbarleftbg"));
				searchButton.setTextColor(titleColor);
				if (pageType == 1200 || pageType == 1192) {
					if (AppManager.config.appType == 2700)
						viewInvisible.add(searchButton);
					else {
						viewGone.add(logoView);
						viewVisible.add(backButton);
						backButton.setText(backText);
						searchButton.setBackgroundResource(AppUtil2
								.getDrawableId(getContext(),"tzt_titlesearch"));
						searchButton.setText("");
					}
				} else if (pageType == 1152 || pageType == 1153||pageType == 1634||pageType == 1635) {
					// 收藏 labels the same page types for which backToPreviousPage calls
					// collectStock.
					searchButton.setText("收藏");
				}
				else if(pageType == 1636){
					if(AppManager.config.appType == 1602){
						searchButton.setBackgroundResource(AppUtil2
								.getDrawableId(getContext(),"tzt_titlesearch"));
						searchButton.setText("");
					}else searchButton.setText("收藏");
				}
				searchButton
						.setOnTouchListener(new NavLeftTouchListener(this));
				searchButton
						.setOnFocusChangeListener(new NavLeftFocusListener(
								this));
			}
			break;
		}
		case 1603: {
			// Hidden directly as well, although editStockView is already in the default gone list.
			if (editStockView != null)
				editStockView.setVisibility(View.GONE);
			viewInvisible.add(searchButton);
			searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_titlesearch"));
			viewVisible.add(backButton);
			viewGone.add(logoView);

			if(AppManager.config.appType == 1602||AppManager.config.appType == 2000)
				barLayout.setBackgroundColor(trendBgColor);
			break;
		}
		case 1107: {
			if (editStockView != null)
				editStockView.setVisibility(View.GONE);
			viewInvisible.add(searchButton);
			searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_titlesearch"));
			viewVisible.add(backButton);
			viewGone.add(logoView);
			break;
		}
		case 10090:{
			if (AppManager.config.appType == 1602) {
				openAccountButton.setText("开户");
				openAccountButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_titlerightbtnbg"));
				// The tag holds a parameter string naming page 10061, full screen and a URL read
				// from the config value tzttradekaihuurl.
				openAccountButton.setTag("ANDROIDPAGETYPE=" + 10061 +
						"&&TYPE=0&&FULLSCREEN=" + "1" +"&&URL=" + AppManager.baseContext().getValue("tzttradekaihuurl", 1));
				viewGone.add(imageTitleView);
				viewGone.add(logoView);
				viewGone.add(editStockView);
				viewGone.add(searchButton);
				viewVisible.add(openAccountButton);
				backButton.setText("");
			} else {
				viewGone.add(imageTitleView);
				viewGone.add(logoView);
				viewGone.add(editStockView);
				viewGone.add(openAccountButton);
				
				backButton.setText("");
			}
			// Outside app type 1602, this leaves searchButton in no list, so its visibility stays
			// as the previous layout left it.
			viewInvisible.remove(searchButton);
			viewVisible.add(singleTitleView);
			viewVisible.add(backButton);
			backButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_navbarbackbg"));

			break;
		}
		case 10061:{
			viewGone.add(imageTitleView);
			viewGone.add(logoView);
			viewGone.add(editStockView);
			viewGone.add(searchButton);

			viewInvisible.remove(searchButton);
			viewVisible.add(singleTitleView);
			viewVisible.add(backButton);
			viewVisible.add(openAccountButton);
			backButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_navbarbackbg"));
			backButton.setText("");
			break;
		}
		case 15032:
		case 12334:
		case 12333:
		case 15031: {
			// Only 15031 and 12333 reset the issued label; 15032 and 12334 keep whatever text it
			// has.
			if (pageType == 15031 || pageType == 12333) {
				issuedButton.setText(" 已发");
			}
			viewGone.add(imageTitleView);
			viewGone.add(logoView);
			viewGone.add(editStockView);
			viewInvisible.remove(searchButton);
			viewGone.add(searchButton);
			viewVisible.add(singleTitleView);
			viewVisible.add(backButton);
			viewVisible.add(issuedButton);
			break;
		}

		case 1001:
		case 1516:{
			LayoutParams centerParams = ((LayoutParams) centerLayout
					.getLayoutParams());
			// The center gives up one search slot and gains two arrow widths, e.g. 400 - 80 + 2*60
			// = 440; getWidth reads 0 before the arrow is laid out.
			centerParams.width = calcCenterWidth(midWidth) - searchWidth + leftArrowButton.getWidth() * 2;
			centerLayout.setLayoutParams(centerParams);
			viewGone.add(imageTitleView);
			viewGone.add(logoView);
			// These pages show the edit-stock image, so it is taken out of the default gone list.
			viewGone.remove(editStockView);
			viewVisible.add(singleTitleView);
			viewVisible.add(editStockView);
			viewVisible.add(backButton);
			if(AppManager.config.appType != 1600&&AppManager.config.appType != 1602&&AppManager.config.appType != 1502)
				backButton.setText(backText);
			viewVisible.add(searchButton);
			searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_titlesearch"));
			searchButton.setText("");
			
			break;
		}
		case 4614:
			viewVisible.add(searchButton);
			searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_titlerightbtnbg"));
			// Search becomes a text button 功能 on the right-button art.
			searchButton.setText("功能");
			break;
		case 1000:
		
			// The home page varies by app type: image title with no center, logo with no back
			// button, or back button only for 1600 with homeBackEnabled.
			if (AppManager.config.appType == 1500 || AppManager.config.appType==2800
					||AppManager.config.appType==2801) {
				viewVisible.add(imageTitleView);
				viewInvisible.add(backButton);
				viewGone.add(logoView);
				viewGone.add(centerLayout);
				viewVisible.remove(centerLayout);
				
				
			} else if (AppManager.config.appType == 2200) {
				viewGone.add(imageTitleView);
				viewGone.add(backButton);
				viewInvisible.add(logoView);
				viewInvisible.add(searchButton);
			}else if( AppManager.config.appType == 3000){
				viewVisible.add(imageTitleView);
				viewGone.add(backButton);
				viewInvisible.add(logoView);
				viewVisible.add(searchButton);
			}else if( AppManager.config.appType == 1600&& AppManager.config.homeBackEnabled){
				viewGone.add(imageTitleView);
				viewGone.add(logoView);
				viewVisible.add(backButton);
			}
			else {
				viewGone.add(imageTitleView);
				viewGone.add(backButton);
				viewVisible.add(logoView);
				viewVisible.add(searchButton);
			}
			viewGone.add(editStockView);
			break;
		default: {
			// Restores the standard search and back sizes, which may have been replaced since
			// onInit.
			LinearLayout.LayoutParams tabBack_param = new LinearLayout.LayoutParams(
					searchWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			searchButton.setLayoutParams(tabBack_param);
			backButton.setLayoutParams(new LayoutParams(logoWidth,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			viewGone.add(imageTitleView);
			viewGone.add(logoView);
			viewGone.add(editStockView);
			viewVisible.add(singleTitleView);
			viewVisible.add(backButton);
			
			switch(AppManager.config.appType)
			{
				// App types 2103 and 3300 drop the search button on these pages.
				case 2103:
				case 3300:
					viewGone.add(searchButton);
					break;
				default:
					viewVisible.add(searchButton);
					break;
			}
			backButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_navbarbackbg"));
			if(AppManager.config.appType != 1602&&AppManager.config.appType != 1502)
				backButton.setText(backText);
			else backButton.setText("");
			searchButton.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tzt_titlesearch"));
			searchButton.setText("");
			searchButton
					.setOnTouchListener(new SecureTitleTouchListener(this));
			searchButton
					.setOnFocusChangeListener(new SecureTitleFocusListener(this));
			break;
		}
		}
		// Applied last, so any visibility a case set directly on a listed view is overridden by
		// these lists.
		setViewToGone(viewGone);
		setViewToInVisible(viewInvisible);
		setViewToVisible(viewVisible);

	}

	@Override
	public void setScrollRect() {
		// Both rects reference the same body rect, so the whole body is scrollable.
		m_pHoleScrollRect = m_pBodyRect;
		m_pCanScrollRect = m_pBodyRect;
	}
	
	public int getScrollBarPos() {
		// Right edge for a scroll bar: body width minus the search slot and two border paddings,
		// e.g. 720 - 80 - 2*8 = 624, further reduced by the edit-stock image and right arrow when
		// they are visible.
		int pos = GetBodyWidth() - searchWidth - m_nBorderPadding * 2;

		if (editStockView != null && editStockView.getVisibility() == View.VISIBLE) {
			pos -= editStockView.getWidth();
		}

		if (rightArrowButton != null && rightArrowButton.getVisibility() == View.VISIBLE) {
			pos -= rightArrowButton.getWidth();
		}

		return pos;
	}

}
