/*
 * Builds a stock report-detail screen: a main content page, an optional secondary strip in simple
 * layout modes, a configurable button toolbar and a separate toolbar for the HK market, all
 * stacked in one LinearLayout. Each toolbar comes from a config string of "|"-separated items,
 * each "label,tag"; the tag drives ToolbarClickListener, which either changes page or calls back
 * into handleToolbarClick to open popup menus or switch button sets. Requests send action 44810
 * with the stock code, and the reply sets warningSelected, which swaps the warning icon on both
 * toolbars. The chosen button set (0 or 1) is cached in record.toolbarMode and persisted in
 * LocalStore 48.
 */
package com.zalravel.android.simple.layout.userstock;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.page.MultiPageView;
import com.zalravel.android.simple.tool.TztLog;

import java.util.LinkedList;

public class ReportDetailToolbarLayout extends BasePageLayout {
	
	public View contentView;
	public PageContext viewRect;
	/**
	 * Field initializers run after the superclass constructor returns and before the rest of this
	 * constructor, so these heights are ready when onInit is called at the end of construction.
	 */
	public int toolbarHeight =  record.getPageFromView(m_pView).toolBarRect.height();
	/**
	 * Used both as the height of the secondary strip and as the amount taken off the main view in
	 * simple mode, so the two always add up to the same total.
	 */
	public int extraHeight = record.getLineHeight() + 12;
	LinearLayout toolbarLayout;
	LinearLayout hkToolbarLayout;
	public PopupMenuView menuView;
	public PopupWindow popupWindow;
	/**
	 * Raw "label,tag" strings for items beyond maxCount, shown by the "..." popup.
	 */
	public LinkedList<String> moreMenuItems = new LinkedList<String>();
	public ImageView warningIcon;
	private ImageView hkWarningIcon;
	/**
	 * Set by getData from the reply's "exist" field and read by doDealAfterGetData to choose the
	 * icon.
	 */
	public boolean warningSelected = false;
	
	public int separatorColor;
	
	/**
	 * One listener instance of each kind is shared by every button and popup this layout creates.
	 */
	private View.OnClickListener buttonClickListener = new ToolbarClickListener(this);
	private PopupWindow.OnDismissListener dismissListener = new ToolbarDismissListener(this);
	private PopupMenuView.OnItemClickListener menuItemListener = new ToolbarMenuItemListener(this);
	
	public ReportDetailToolbarLayout(Activity activity, View pView,
			int nLocalType, PageContext rc) {
		super(activity, pView, rc, nLocalType, false);
		separatorColor = AppUtil2.getColor(getContext(), "tzt_htscStyleHq_reportdetail_toolsplit_color");

		// pageType must be set before onInit, because addMainView passes pageParams.pageType to
		// the page factory.
		pageParams.pageType = nLocalType;
		m_pBodyRect = setHaveNotToolBar(true,m_pBodyRect);
		onInit();
	}
	
	public void onInit() {
		// Clears any earlier children so onInit can rebuild the screen; the order of the addView
		// calls that follow sets the stacking order: main view, secondary view, toolbar, HK
		// toolbar.
		this.removeAllViews();
		this.setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_htscStyleHq_reportdetail_bgcolor"));
		
		boolean isSimpleMode = false;
		// Only layout modes 1400, 1602 and 3400 turn on simple mode; every other value keeps the
		// normal layout without the secondary strip.
		switch (AppManager.brokerConfig.layoutMode) {
		case 1400:
		case 1602:
		case 3400:
			isSimpleMode = true;
			break;
		}
		addMainView(this,isSimpleMode);
		if(isSimpleMode)
			addSecondaryView(this);
		
		// -1 means the mode has not been read yet; it is loaded from storage once and then reused
		// from record.
		if(record.toolbarMode == -1)
			record.toolbarMode = loadToolbarMode();
		
		// Mode 0 selects the normal button set; any other value selects the rzrq set.
		if(record.toolbarMode == 0)
			addToolbarButtons(this,"tztreportdetailtoolbarbtn");
		else
			addToolbarButtons(this,"tztreportdetailtoolbarbtnrzrq");
		
		addHkToolbarButtons(this,"tztreportdetailhktoolbarbtn");
		
		// The HK toolbar stays hidden until createReq checks the current stock's market.
		if(hkToolbarLayout != null) hkToolbarLayout.setVisibility(View.GONE); //默认隐藏
	}
	
	public void addMainView(LinearLayout frame,boolean isSimpleMode) {
		int height = GetBodyHeight() - toolbarHeight;
		if(isSimpleMode) height -= extraHeight;
		viewRect = new PageContext(m_pBodyRect.left, 0,m_pBodyRect.width, height);
		// The main page is built by the page factory for the page type set in the constructor and
		// fills the height computed above.
		contentView = record.getPageFromView(m_pView).pageFactory.createPage(AppManager.activity,record.getPageFromView(m_pView),pageParams.pageType,viewRect,true,true);
		frame.addView(contentView);
	}
	
	public void addSecondaryView(LinearLayout frame){
		// The strip is stored as secondaryPage on the page object so that CancelRefreshTimer can
		// reach it later; it requests its data straight away with createReq(true).
		PageContext rc = new PageContext(m_pBodyRect.left, 0,m_pBodyRect.width, extraHeight);
			record.getPageFromView(m_pView).secondaryPage = record.getPageFromView(m_pView).pageFactory.createPage(AppManager.activity,record.getPageFromView(m_pView),1099,rc,true,true);
			((BasePage)record.getPageFromView(m_pView).secondaryPage).createReq(true);
			frame.addView(record.getPageFromView(m_pView).secondaryPage);
	}
	
	//tztreportdetailtoolbarbtn, tztreportdetailtoolbarbtnrzrq
	public void addToolbarButtons(LinearLayout frame,String key) {
		// Example: with maxCount 8 and 10 items, 8 buttons are built plus a "..." button, and
		// items 8 and 9 go to moreMenuItems; a negative configured count falls back to 3.
		int maxCount = AppUtil2.toInt(AppManager.baseContext().getValue("tztreportdetailtoolbarbtnmaxcount", 8));
		if(maxCount < 0) maxCount = 3;
		String btns = AppManager.baseContext().getValue(key, 8);
		if(btns == null || btns.length() <= 0) return;
		String[] items = AppUtil2.split(btns,"|");
		if(items == null || items.length <= 0) return;
		
		toolbarLayout = new LinearLayout(getContext());
		toolbarLayout.setLayoutParams(new LayoutParams(GetBodyWidth(), toolbarHeight));
		toolbarLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams btnLp = new LayoutParams(LayoutParams.MATCH_PARENT, toolbarHeight);
		btnLp.weight = 1.0f;
		btnLp.gravity = Gravity.CENTER;
		
		int number = items.length > maxCount ? items.length - maxCount : 0;
		int bkg = AppUtil2.getDrawableId(getContext(), "tzt_hqbottombtnbg");
		// The loop covers min(items.length, maxCount) slots; a skipped empty or malformed item
		// still uses a slot, so fewer than maxCount buttons can appear.
		for(int i = 0; i < (items.length > maxCount ? maxCount : items.length); i++) {
			if(items[i] == null || items[i].length() <= 0) continue;
			String[] paras = AppUtil2.split(items[i],",");
			if(paras == null || paras.length <= 0|| paras[0] == null || paras[0].length() <= 0) continue;
			
			// A label containing "预警" becomes an icon-only button whose image doDealAfterGetData
			// later swaps to show the warning state.
			if(paras[0].indexOf("预警") >= 0) {
				//预警元件
				LinearLayout warningBtnLayout = new LinearLayout(getContext());
				warningBtnLayout.setLayoutParams(btnLp);
				warningBtnLayout.setGravity(Gravity.CENTER);
				
				// warningIcon holds the icon of the normal set. The HK set keeps its own icon.
				warningIcon = new ImageView(toolbarLayout.getContext());
				warningIcon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				warningIcon.setImageResource(
						AppUtil2.getDrawableId(getContext(), "tztreportdetaillayoutwarning"));
				// The optional second field becomes the tag; without it the click listener ignores
				// the button.
				if(paras.length > 1 && paras[1] != null && paras[1].length() > 0) {
					warningBtnLayout.setTag(paras[1]);
				}
				warningBtnLayout.addView(warningIcon);
				warningBtnLayout.setBackgroundResource(bkg);
				warningBtnLayout.setOnClickListener(buttonClickListener);
				toolbarLayout.addView(warningBtnLayout);
			}
			else {
				//普通按钮
				final Button btn = new Button(toolbarLayout.getContext());
				btn.setLayoutParams(btnLp);
				// 从最后一个"∧"起的文字着色
				if(paras[0].lastIndexOf("∧") > 0){
					String tStr = paras[0];
					SpannableStringBuilder builder = new SpannableStringBuilder(tStr);  
					int nStart = tStr.lastIndexOf("∧");  
					int nEnd = tStr.length();
					ForegroundColorSpan span = new ForegroundColorSpan(AppUtil2.getColor(getContext(), "tzt_htscStyleHq_reportdetail_color"));
					builder.setSpan(span, nStart, nEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
					btn.setText(builder);
				}else
				btn.setText(paras[0]);
				if(paras.length > 1 && paras[1] != null && paras[1].length() > 0) {
					btn.setTag(paras[1]);
				}
				btn.setTextColor(0xffffffff);
				// Labels of six or more characters use text size 12, shorter ones 18; the HK
				// toolbar always uses 18.
				btn.setTextSize(paras[0].length() >= 6 ? 12 : 18);
				btn.setBackgroundResource(bkg);
				btn.setGravity(Gravity.CENTER);
				
				btn.setOnClickListener(buttonClickListener);
				toolbarLayout.addView(btn);
			}
			
			// A 1dp separator follows every button, including the last one.
			toolbarLayout.addView(createSeparator());
		}
		//剩余
		if(number > 0) {
			Button moreBtn = new Button(toolbarLayout.getContext());
			moreBtn.setLayoutParams(btnLp);
			moreBtn.setText(". . .");
			moreBtn.setTextColor(0xffffffff);
			moreBtn.setTextSize(18);
			moreBtn.getPaint().setFakeBoldText(true);
			// handleToolbarClick matches this tag to open the popup of moreMenuItems.
			moreBtn.setTag("toolbarmoremenu");
			moreBtn.setBackgroundResource(bkg);
			moreBtn.setOnClickListener(buttonClickListener);
			toolbarLayout.addView(moreBtn);
			
			//生成更多菜单的元素列表
			moreMenuItems.clear();
			for(int i = maxCount; i < items.length; i++) {
				moreMenuItems.add(items[i]);
			}
		}
		
		// Appended at the end of the frame, so after a set switch the rebuilt toolbar comes after
		// hkToolbarLayout.
		frame.addView(toolbarLayout);
	}
	
	
	//tztreportdetailhktoolbarbtn
	public void addHkToolbarButtons(LinearLayout frame,String key) {
		// Unlike addToolbarButtons there is no maximum count and no overflow menu: every item gets
		// a button.
		String btns = AppManager.baseContext().getValue(key, 8);
		if(btns == null || btns.length() <= 0) return;
		String[] items = AppUtil2.split(btns,"|");
		if(items == null || items.length <= 0) return;
		
		hkToolbarLayout = new LinearLayout(getContext());
		hkToolbarLayout.setLayoutParams(new LayoutParams(GetBodyWidth(), toolbarHeight));
		hkToolbarLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams btnLp = new LayoutParams(LayoutParams.MATCH_PARENT, toolbarHeight);
		btnLp.weight = 1.0f;
		btnLp.gravity = Gravity.CENTER;
		
		int bkg = AppUtil2.getDrawableId(getContext(), "tzt_hqbottombtnbg");
		for(int i = 0; i < items.length; i++) {
			if(items[i] == null || items[i].length() <= 0) continue;
			String[] paras = AppUtil2.split(items[i],",");
			if(paras == null || paras.length <= 0|| paras[0] == null || paras[0].length() <= 0) continue;
			
			if(paras[0].indexOf("预警") >= 0) {
				//预警元件
				LinearLayout warningBtnLayout = new LinearLayout(getContext());
				warningBtnLayout.setLayoutParams(btnLp);
				warningBtnLayout.setGravity(Gravity.CENTER);
				
				// A separate icon field lets doDealAfterGetData update the warning icons on both
				// toolbars.
				hkWarningIcon = new ImageView(hkToolbarLayout.getContext());
				hkWarningIcon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				hkWarningIcon.setImageResource(
						AppUtil2.getDrawableId(getContext(), "tztreportdetaillayoutwarning"));
				if(paras.length > 1 && paras[1] != null && paras[1].length() > 0) {
					warningBtnLayout.setTag(paras[1]);
				}
				warningBtnLayout.addView(hkWarningIcon);
				warningBtnLayout.setBackgroundResource(bkg);
				warningBtnLayout.setOnClickListener(buttonClickListener);
				hkToolbarLayout.addView(warningBtnLayout);
			}
			else {
				//普通按钮
				Button btn = new Button(hkToolbarLayout.getContext());
				btn.setLayoutParams(btnLp);
				// 从最后一个"∧"起的文字着色
				if(paras[0].lastIndexOf("∧") > 0){
					String tStr = paras[0];
					SpannableStringBuilder builder = new SpannableStringBuilder(tStr);  
					int nStart = tStr.lastIndexOf("∧");  
					int nEnd = tStr.length();
					ForegroundColorSpan span = new ForegroundColorSpan(AppUtil2.getColor(getContext(), "tzt_htscStyleHq_reportdetail_color"));
					builder.setSpan(span, nStart, nEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
					btn.setText(builder);
				}else
				btn.setText(paras[0]);
				if(paras.length > 1 && paras[1] != null && paras[1].length() > 0) {
					btn.setTag(paras[1]);
				}
				btn.setTextColor(0xffffffff);
				btn.setTextSize(18);
				btn.setBackgroundResource(bkg);
				btn.setGravity(Gravity.CENTER);
				
				btn.setOnClickListener(buttonClickListener);
				hkToolbarLayout.addView(btn);
			}
			
			hkToolbarLayout.addView(createSeparator());
		}
		
		frame.addView(hkToolbarLayout);
	}
	
	private View createSeparator() {
		ImageView im = new ImageView(getContext());
		im.setLayoutParams(new LayoutParams(record.dpToPx(1), toolbarHeight));
		im.setBackgroundColor(separatorColor);
		return im;
	}
	
	/**
	 * Three cases by tag: "toolbarmoremenu" opens the overflow popup, the two button-set keys
	 * rebuild the toolbar and persist the mode, and any other tag is read as a config key whose
	 * "|" list becomes a popup menu.
	 */
	void handleToolbarClick(String key, View btnView) {
		if(key.equals("toolbarmoremenu")) {
			menuView = new PopupMenuView(getContext(), record.getPageFromView(m_pView), moreMenuItems, toolbarHeight, -1);
			// -2 is WRAP_CONTENT for both sizes; the empty BitmapDrawable background lets the
			// popup respond to outside touches and the back key on older Android versions.
			popupWindow = new PopupWindow(menuView, -2, -2, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Anchored to the bottom-right and raised by toolbarHeight so the menu sits just above
			// the toolbar.
			popupWindow.showAtLocation(this, Gravity.RIGHT | Gravity.BOTTOM, 0, toolbarHeight);
			menuView.setPopupWindow(popupWindow);
			menuView.setOnItemClickListener(menuItemListener);
		}
		else if(key.equals("tztreportdetailtoolbarbtnrzrq")) {
			// The old toolbar is removed before rebuilding; otherwise both sets would stay on
			// screen.
			removeView(toolbarLayout);
			addToolbarButtons(this,key);
			
			saveToolbarMode(1);
		}
		else if(key.equals("tztreportdetailtoolbarbtn")) {
			removeView(toolbarLayout);
			addToolbarButtons(this,key);
			
			saveToolbarMode(0);
		}
		else {
			LinkedList<String> names = new LinkedList<String>();
			names.clear();
			
			String btnset = AppManager.baseContext().getValue(key, 8);
			// A tag with no config value opens nothing and returns before the popup settings
			// below.
			if(btnset == null || btnset.length() <= 0) return;
			String[] items = AppUtil2.split(btnset,"|");
			if(items == null || items.length <= 0) return;
			
			for(int i = 0; i < items.length; i++) {
				names.add(items[i]);
			}
			
			menuView = new PopupMenuView(getContext(), record.getPageFromView(m_pView), names, toolbarHeight, -1);
			popupWindow = new PopupWindow(menuView, -2, -2, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Placed at the tapped button's left edge, so the menu opens above that button.
			popupWindow.showAtLocation(this, Gravity.LEFT | Gravity.BOTTOM, btnView.getLeft(), toolbarHeight);
			menuView.setPopupWindow(popupWindow);
			menuView.setOnItemClickListener(menuItemListener);
		}
		// After a set switch no new popup is made, so these settings apply to the popup left by
		// the last menu, if any.
		if(popupWindow != null) {
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setOnDismissListener(dismissListener);
			popupWindow.setTouchInterceptor(new ToolbarTouchListener(this));
		}
	}
	
	@Override
	public void BackPage() {
		((MultiPageView)contentView).BackPage();
	}
	
	
	@Override
	public void CancelRefreshTimer() {
		if(contentView instanceof BasePage) {
			((BasePage)contentView).CancelRefreshTimer();
		}
		if(record.getPageFromView(m_pView).secondaryPage instanceof BasePage) {
			((BasePage)record.getPageFromView(m_pView).secondaryPage).CancelRefreshTimer();
		}
		super.CancelRefreshTimer();
	}
	
	
	/**
	 * 处理向服务器发送数据
	 * **/
	@Override
	public void createReq(boolean needCache) {
		// Toolbar visibility is decided again on each request, since the shown stock can change
		// between requests.
		if(contentView instanceof BasePage) {
			// 港股显示港股工具栏
			if(hkToolbarLayout != null)
			{
				// A stock counts as HK when record.isMarketCodeK accepts its type, or when it has
				// no name and its code starts with "H" or "h"; such a stock shows only the HK
				// toolbar.
				if(record.isMarketCodeK(PageView.stockType) ||(AppUtil2.isEmpty(PageView.stockName) && PageView.stockCode.toUpperCase().startsWith("H")))
				{
					if(toolbarLayout != null) toolbarLayout.setVisibility(View.GONE);
					hkToolbarLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					hkToolbarLayout.setVisibility(View.GONE);
					if(toolbarLayout != null) toolbarLayout.setVisibility(View.VISIBLE);
				}
			}
			else if(toolbarLayout != null)
				toolbarLayout.setVisibility(View.VISIBLE);
			
			TztLog.errorWithTime("createReq", "TztHtsccftHqReportDetailLayout.createReq.1,action=20109");
			((BasePage)contentView).createReq(needCache);
		}
		// A non-cached request also refreshes the warning state through action 44810.
		if(!needCache) {
			RequestPacket l_pPacket = new RequestPacket(44810, 0, this);
			l_pPacket.needCache = needCache;
			l_pPacket.send();
		}
	}
	
	/**
	 * 处理面板重新被唤醒后的重新请求数据
	 * **/
	public void createBackReq(boolean needCache) {
		if(contentView instanceof BasePage) {
			((BasePage)contentView).createBackReq(needCache);
		}
		// Unlike createReq, the warning-state request is sent here whatever needCache is.
		RequestPacket l_pPacket = new RequestPacket(44810, 0, this);
		l_pPacket.needCache = needCache;
		l_pPacket.send();
		super.createBackReq(needCache);
	}
	
	public MultiPageView getHqViewFlow(){
		return (MultiPageView)contentView;
	}
	
	@Override
	public byte[] setData(RequestPacket ap) throws Exception {
		// Parameters are cleared first, so the request carries only uniqueid and stockcode on top
		// of what super.setData adds.
		ap.clearParams();
		
		ap.setParam("uniqueid", AppManager.pendingKey);
		ap.setParam("stockcode", PageView.stockCode);
		
		return super.setData(ap);
	}
	
	@Override
	public synchronized void getData(RequestPacket ap) throws Exception {
		// exist 0 clears the flag and 1 sets it; any other value leaves warningSelected unchanged.
		int exist = ap.response.getInt("exist", 0);// 获取是否预警的状态
		if(exist == 0) {// 未添加预警
			warningSelected = false;
		} else if(exist == 1) {// 有预警信息的股票
			warningSelected = true;
		}
		
		
		dealAfterGetData(ap);
	}
	
	@Override
	public void doDealAfterGetData(RequestPacket packet) {
		// Only action 44810 changes the icons; either icon is null when its toolbar had no warning
		// item, and then it is skipped.
		if(packet.action == 44810) {// 更新页面
			int resId = AppUtil2.getDrawableId(getContext(),
					warningSelected ? "tztreportdetaillayoutwarning_sel" : "tztreportdetaillayoutwarning");
			if(warningIcon != null) {
				warningIcon.setImageResource(resId);
			}
			if(hkWarningIcon != null) {
				hkWarningIcon.setImageResource(resId);
			}
		}
	}
	
	/**
	 * Storage errors are swallowed, but record.toolbarMode is still updated, so the chosen set
	 * holds for the current session.
	 */
	public void saveToolbarMode(int mode) {
		try{
			com.zalravel.android.simple.base.LocalStore store = new com.zalravel.android.simple.base.LocalStore(48,true);
			store.write(String.valueOf(mode));
			store.save();
		}catch (Exception e) {}
		record.toolbarMode = mode;
	}
	public int loadToolbarMode(){
		// Any exception while reading, or a negative stored value, yields mode 0, the normal
		// button set.
		int mode = 0;
		try{
			int size = 0;
				com.zalravel.android.simple.base.LocalStore store = new com.zalravel.android.simple.base.LocalStore(48,false);
				byte[] bStockLoacalBuffer = store.read();
				if(bStockLoacalBuffer != null)
					size = bStockLoacalBuffer.length;
				String backString = new String(bStockLoacalBuffer);
				if(backString != null){
					backString.length();					
				}
				mode = AppUtil2.toInt(backString);
				if(mode < 0) mode = 0;
		}
		catch (Exception e) {}
		return mode;
	}
	
	/**
	 * A pending send is finished first; nType -1 then returns silently. Errors from cached
	 * requests or action 44810 are not shown; a negative errorCode opens a dialog, any other code
	 * shows an inline message.
	 */
	public void SetReqErrorMsg(String errstr, int nType,RequestPacket rp) {
		if (m_bHaveSending) {
			sendData(false, true, 100);
		}
		if (nType == -1) {
			return;
		}
		if (!AppUtil2.isEmpty(errstr)) {
			if(!rp.needCache && rp.action != 44810) {
				if(rp.errorCode < 0) 
					startDialog(pageParams.pageType, "", errstr, 3);
				else 
					showErrorMessage(errstr,nType);
			}
		}
	}
}
