/*
 * Serves as the common base for screens built as a vertical LinearLayout. The constructor fixes
 * the page's type, body rectangle and background. Most user-facing actions, such as repaint, back,
 * dialogs, page changes, progress and arriving data, are queued as numbered messages on `handler`
 * instead of being done inline. Refresh tasks run on the timer of the container found through
 * `m_pView`, and the class also builds toolbars, bottom bars and standard widgets. Shared state
 * lives in `pageParams`, the body and scroll rectangles and `m_bHaveSending`. Many methods are
 * empty hooks for subclasses to fill.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.web.PageLayout;
import com.zalravel.android.simple.page.MultiPageView;
import com.zalravel.android.simple.page2.RealtimeBroadcastView;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.ClickGuard;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.tztSpinner;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class BasePageLayout extends LinearLayout implements BasePage {

	/**
	 * Holds the text for `showErrorMessage`; it is stored before the message is posted, so the
	 * handler reads the text from here rather than from the message.
	 */
	public String m_sToastErrMsg;
	/**
	 * Last packet passed to `dealAfterGetData`; the same packet also travels as the message
	 * object.
	 */
	public RequestPacket m_pReq;
	/**
	 * On a pad this is a private copy of the constructor's rect; on a phone it is the caller's own
	 * object, so edits to its fields there also change the caller's rectangle.
	 */
	public PageContext m_pBodyRect;

	/**
	 * The constructor copies the page type into all seven id fields, so they start equal.
	 */
	public StockRequestParams pageParams = new StockRequestParams();
	/** pageParams under the name the pages built on this one read it by. */
	public StockRequestParams pageState = pageParams;

	/**
	 * Rows are [title, id]; `setToolBar()` fills it and `addBotomBtnBar` reads it.
	 */
	public String[][] m_arrButton; // 按钮属性数组 m_arrButton =
										// [button_title,button_id]

	public int m_nSelectIndex1 = 0; // 第1个combox当前选择索引值

	public int m_nSelectIndex2 = 0; // 第2个combox当前选择索引值

	public int m_nSelectIndex3 = 0; // 第3个combox当前选择索引值

	public int m_nSelectIndex4 = 0; // 第4个combox当前选择索引值

	public int m_nSelectIndex5 = 0; // 第5个combox当前选择索引值

	public int m_nSelectIndex6 = 0; // 第6个combox当前选择索引值

	public int m_nSelectIndex7 = 0; // 第7个combox当前选择索引值

	public boolean m_bSelected = false; // 第1个Edit是否已经输入焦点，被选中

	public boolean m_bSelected2 = false; // 第2个Edit是否已经输入焦点，被选中

	/**
	 * Set true by `showProgressBar(true)` and `ChangeInfoPage`; cleared by `sendData(..., 100)`,
	 * `initData` and `createReqWithoutLink`; `SetReqErrorMsg` and the back key use it to stop the
	 * progress display.
	 */
	public boolean m_bHaveSending; // 是否发送了请求

	/**
	 * Stays as the last dialog built; `startDialog` leaves it unchanged when it drops a blank
	 * message.
	 */
	public InfoDialog m_pDialog; // 显示弹出框的内容

	/**
	 * Target page and save flag stored by `ChangePage` for the handler to read when it processes
	 * message 9.
	 */
	public int m_nHandlerPageType;

	public boolean m_bHandlerSavePage;

	public int m_nToolBarClkPageType = 0;

	/**
	 * Read by `setData` for request op 55: true sends direction 0, false sends direction 1.
	 */
	public boolean m_bAddUserStock; // 加自选股还是减自选股

	/**
	 * Task scheduled on the container's timer by `StartRefreshTimer`; at most one per page, since
	 * starting a new one cancels the old.
	 */
	public RefreshTask RefreshTimer; // 更新定时器

	/**
	 * Static, so one stock-refresh task is shared by every page: starting it on any page cancels
	 * the task another page started.
	 */
	public static RefreshTask RefreshJyStock = null; // 交易更新数据的定时器

	public int noldPageType;

	public AppManager record = AppManager.getInstance();

	/**
	 * Refers to this page itself.
	 */
	public BasePageLayout m_pLayoutBase = this;

	/**
	 * Container view; every `record.getPageFromView(m_pView)` lookup uses it as the key, so most
	 * timer, keyboard and toolbar code needs it set.
	 */
	public View m_pView;// 父窗口View

	public static Vector<View> mHideVKVector = null; // 需要隐藏键盘的输入框

	/**
	 * Both scroll rectangles start as the same object as `m_pBodyRect`; `setScrollRect` later
	 * replaces this one with a taller, separate rectangle.
	 */
	public PageContext m_pHoleScrollRect;// 滚动区域坐标

	public PageContext m_pCanScrollRect; // 可视区域坐标

	// List适配器(全局对象,使得子类不用单独声明)
	public List<ListItem> mList = null;
	/**
	 * Rebound in `notifyListViewDataSetChanged`, either to the list view's existing adapter or to
	 * a new one.
	 */
	public StockListAdapter mDragAdapter = null;
	// 页面显示行情和数字的ListView
	public StockListView m_ListView = null;

	/************* ListView区域参数只读 ***************************/

	public int firstVisibleItem;

	/**
	 * These three values hold the last scroll position reported to `dealListViewScroll`.
	 */
	public int visibleItemCount;

	public int totalItemCount;

	/**
	 * About 5dp in pixels, used as the border around toolbar buttons and text views; `record` is
	 * initialised above, so it is ready here.
	 */
	public int m_nBorderPadding = record.dpToPx(5);

	/**
	 * Makes only the first `onDraw` request a layout refresh.
	 */
	public boolean m_bOnDrawRefreshLayout; // 是否已经刷新过页面

	/**
	 * When false and both scroll containers exist, `setToolBar` puts a new toolbar inside the
	 * scroll content instead of at the foot of the page.
	 */
	public boolean bHaveScoll = true;

	public LinearLayout m_btnConfimBackLayout; // 确认，返回布局

	// 弹出框标题，在标题底部出一条线
	public TextView m_PopWindowTitleTextView;

	public LinearLayout PopTitleSplitLayout;

	// 进度条线
	public LinearLayout ProgressLayout;

	// 滚动部分容器
	public LinearLayout mScrollLayout = null;

	// 滚动容器
	public ScrollView mScrollView = null;

	public Button m_btnBack; // 左边按钮，一般的都是“返回”按钮

	public Button m_btnConfim; // 右边的按钮，一般的都是“确定”按钮

	// 底部按钮列表
	public Vector<Button> pLayoutVector;

	// 底部按钮栏布局
	public LinearLayout mVectorLayout;

	/**
	 * Receives every numbered message this class sends, with the code as `what`: 0 repaint, 4
	 * back, 5 layout, 6/7 progress on/off, 8 dialog, 9 page change, 10 data, 12 close keyboard, 13
	 * pad data, 14 scroll to top, 15 auto login.
	 */
	public Handler handler = new PageHandler(this);

	/**
	 * Leaves `m_pBodyRect` null and the page ids at zero; callers must set the body rect before
	 * any method that reads it, such as `GetBodyWidth` or `setScrollRect`.
	 */
	public BasePageLayout(Context context) {
		super(context);
	}

	@Override
	public boolean isM_bHaveSending() {
		return m_bHaveSending;
	}

	@Override
	public void setM_bHaveSending(boolean haveSending) {
		m_bHaveSending = haveSending;
	}

	public BasePageLayout(Context context, View pView, PageContext rect,
			int pageType, boolean b) {
		super(context);

		// A chained assignment, so every id field gets the same value; `getPageType` and all the
		// page-type switches read `pageType`.
		pageParams.pageType = pageParams.pageId = pageParams.pageCode = pageParams.actionId = pageParams.type = pageParams.pageNo = pageParams.funcId = pageType;
		m_pView = pView;

		if (AppManager.config.isPad) {

			// Copying here keeps the caller's rect unchanged when the bottom is stretched below.
			m_pBodyRect = new PageContext(rect);

			// The stretch applies only for broker 1600 with `extendBodyRect`, and only to pages in
			// group 1 or the listed types; it then moves the body bottom down to the container
			// toolbar's bottom.
			if (AppManager.config.brokerId == 1600 && AppManager.config.extendBodyRect) {

				boolean bo = false;

				if (AppManager.isPageOfGroup(pageParams.pageType, 1)) {
					bo = true;

				} else {

					switch (pageParams.pageType) {
					case 1017:
					case 1018:
					case 1026:
					case 1030:
					case 1968:
					case 2061:
					case 2062:
					case 2063:
					case 2064:
					case 2065:
						bo = true;
						break;
					}

				}

				if (bo) {
					// The container must exist for `m_pView`; nothing checks for null here.
					PageContainer pageContainer = record.getPageFromView(m_pView);
					m_pBodyRect.bottom = pageContainer.toolBarRect.bottom;

				}
			}

		} else {
			m_pBodyRect = rect;

		}

		// Until `setScrollRect` runs, the whole-scroll area and the visible area are the body rect
		// itself.
		m_pHoleScrollRect = m_pBodyRect;
		m_pCanScrollRect = m_pBodyRect;

		m_bOnDrawRefreshLayout = false;

		this.setOrientation(LinearLayout.VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);

		// `applyPageBackground` is called last in the condition, so it runs only for types outside
		// the excluded list, and a page gets a default colour only when it returns false.
		if (AppManager.config.isPad) {
			if (pageParams.pageType != 1538
					&& pageParams.pageType != 1539
					&& pageParams.pageType != 1514
					&& pageParams.pageType != 1610
					&& pageParams.pageType != 1501
					&& pageParams.pageType != 1502
					&& pageParams.pageType != 1288
					&& pageParams.pageType != 1289
					&& !record
							.applyPageBackground(record.getPageFromView(m_pView), pageParams.pageType, this)) {

					// Broker 1602 and most others get the primary colour; the three listed brokers
					// get the secondary colour.
					if (AppManager.config.brokerId == 1602) {
						setBackgroundColor(AppUtil2.primaryColor);
					} else if (AppManager.config.brokerId != 2701
							&& AppManager.config.brokerId != 2302
							&& AppManager.config.brokerId != 2102) {

						if (AppManager.isCustomSkin()) {
							setBackgroundColor(AppUtil2.primaryColor);
						} else {
							setBackgroundColor(AppUtil2.primaryColor);
						}

					} else {
						setBackgroundColor(AppUtil2.secondaryColor);
					}
			}

		}

		// Without this, the layout would skip `onDraw`, and the first-draw `RefreshLayout` there
		// would never be requested.
		this.setWillNotDraw(false); // 强制调用ondraw()
	}

	@Override
	public void repaint() {
		// The scroll rect is recomputed before message 0 is queued, so the handler sees sizes from
		// the time of the call.
		setScrollRect();
		handler.sendMessage(Message.obtain(handler, 0));

	}

	public void repaint(long delayMillis) {
		// The rect is computed now, not when the delayed message is delivered.
		setScrollRect();
		handler.sendMessageDelayed(Message.obtain(handler, 0),
				delayMillis);

	}

	@Override
	public void BackPage() {
		DoingBackPage(0);
	}

	// 获取字体颜色
	public int useBgColorOrFontColor1(int type) {
		// Secondary colour for every broker except 3100, which gets the primary colour; `type`
		// does not affect the result.
		int color = AppUtil2.secondaryColor;
		switch (AppManager.config.brokerId) {
		case 3100:
			color = AppUtil2.primaryColor;
			break;
		}

		return color;

	}

	// 处理页面返回功能
	public void DoingBackPage(int ss) {

		// These two brokers hide the soft keyboard before any back handling, including the early
		// return below.
		if (AppManager.config.brokerId == 1600 || AppManager.config.brokerId == 1602) {
			record.hideKeyboard();
		}

		if (AppManager.isCustomSkin()) {
			if (pageParams.pageType == 1956
					|| pageParams.pageType == 1953
					|| pageParams.pageType == 1957
					|| pageParams.pageType == 1505) {
				AppUtil2.getParam("PARAM_TEMPPAGETYPEACTION", true);
			}
		}

		// Only sub pages, not the container's main page, get the keyboard check.
		boolean bSubPage = true;

		if (record.isMainPage(m_pView)) {
			bSubPage = false;
		}

		if (bSubPage) {

			// On a sub page, a back press with the custom keyboard open only hides the keyboard (a
			// container without one, as the home tabs embed, has none open).
			// Only the listed broker and page pairs go on to leave the page.
			if (!record.isKeyboardDisabled(m_pView) && record.getPageFromView(m_pView).keyBoard.isShown()) {

				record.getPageFromView(m_pView).keyBoard.hide();

				// 仅指定券商的指定页面继续执行返回
				if ((AppManager.config.brokerId != 1600 && AppManager.config.brokerId != 1602)
						|| (pageParams.pageType != 1107 && pageParams.pageType != 10063)) {
					return;
				}

			}

		}

		// 取消实时更新
		CancelRefreshTimer();
		// 取消股票更新
		CancelRefreshStock();

		// The handler does the rest of the back navigation when it processes code 4.
		handler.sendMessage(Message.obtain(handler, 4));

	}

	// 显示错误信息
	@Override
	public void showErrorMessage(String sMsg, int nMsgType) {
		// The caller's type doubles as the message code, so it picks which handler case runs; for
		// example, `SetReqErrorMsg` passes the server error code here.
		m_sToastErrMsg = sMsg;
		handler.sendMessage(Message.obtain(handler, nMsgType));
	}

	// 通知ListView数据改变
	public void notifyListViewDataSetChanged() {
		// 更新ListView

		if (m_ListView == null) {
			// With no list view yet, the call only logs; `mList` is kept for a later call.
			TztLog.errorWithTime("notifyListViewDataSetChanged", "m_ListView is null");
		} else {

			// The `instanceof` test also excludes a null adapter. An existing `StockListAdapter`
			// is reused and told its data changed; any other adapter is replaced by a new one
			// built for this page type.
			if (m_ListView.getAdapter() != null && m_ListView.getAdapter() instanceof StockListAdapter) {
				mDragAdapter = (StockListAdapter) m_ListView.getAdapter();
				mDragAdapter.setItems(mList);
				mDragAdapter.notifyDataSetChanged();
			} else {
				// 配置adapter
				mDragAdapter = new StockListAdapter(AppManager.activity, m_ListView, mList,
						pageParams.pageType);
				mDragAdapter.setItems(mList);
				m_ListView.setAdapter(mDragAdapter);
			}

		}

	}

	public void RefreshLayout() {
		repaint();
		// Message 0 (from `repaint`) is queued before message 5, so the handler sees them in that
		// order.
		handler.sendMessage(Message.obtain(handler, 5));
	}

	public void showProgressBar(boolean bobo) {
		// Code 6 shows progress and 7 hides it; the sending flag is set to match before the
		// message is queued.
		int nMsg = 7;

		if (bobo == true)
			nMsg = 6;

		m_bHaveSending = bobo;
		handler.sendMessage(Message.obtain(handler, nMsg));
	}

	@Override
	public void startDialog(int nPageID, String sErrorNo, String sMsg, int nType) {

		// 弹出框不为929时，并且返回弹出框信息为空时不弹出。
		if (nPageID != 929) {
			if (AppUtil2.isEmpty(sMsg.trim())) {
				return;
			}

		}

		m_pDialog = new InfoDialog();
		m_pDialog.pageId = nPageID;
		m_pDialog.title = sErrorNo; // 标题
		m_pDialog.message = sMsg; // Message内容
		m_pDialog.type = nType;

		if (AppManager.config.brokerId == 1600 || AppManager.config.brokerId == 1602) {
			record.hideKeyboard();
		}

		// A dialog with page id 0 or below is stored but never posted; `SetReqErrorMsg` passes the
		// page type as the id, so a page whose type is 0 shows no such dialog.
		if (m_pDialog.pageId > 0) {
			handler.sendMessage(Message.obtain(handler, 8));
		}
	}

	/**
	 * 带key值的弹出框
	 */
	public void startDialog(int nPageID, String sErrorNo, String sMsg,
			String key, int nType) {
		startDialog(nPageID, sErrorNo, sMsg, nType);
		if (m_pDialog != null) {
			m_pDialog.key = key;
		}
	}

	public void resetDialog() {
		m_pDialog = null;
	}

	@Override
	public void ChangePage(int nPageID, boolean bSavePage) {

		// Navigation stops here whenever the feature check returns true.
		if (AppManager.checkFeatureAccess(nPageID, this)) {
			return;
		}

		// Only broker 1602 cancels the refresh timer at this point; for the others the timer keeps
		// running while message 9 waits.
		if (AppManager.config.brokerId == 1602) {
			// 取消刷新定时器
			CancelRefreshTimer();
		}

		m_nHandlerPageType = nPageID;
		m_bHandlerSavePage = bSavePage;

		handler.sendMessage(Message.obtain(handler, 9));
	}

	public void ChangeInfoPage(int PageType, String tag, boolean isAddHistoryStack) {
		// The page is marked busy and its refresh stopped, and the subclass drops its data through
		// `removeData`, before the container switches pages.
		m_bHaveSending = true;
		CancelRefreshTimer();

		removeData();

		// The last argument is false for page 1004 when the current stock passes `isMarketCodeE`,
		// and for page 1621; every other case passes true.
		if (PageType == 1004 && record.isMarketCodeE(PageView.stockType) == true) {
			record.changeInfoPage(this, m_pView, pageParams,
				m_pBodyRect, PageType, tag,
				isAddHistoryStack, false);
		} else if (PageType == 1621) {
			record.changeInfoPage(this, m_pView, pageParams,
				m_pBodyRect, PageType, tag,
				isAddHistoryStack, false);
		} else {
			record.changeInfoPage(this, m_pView, pageParams,
				m_pBodyRect, PageType, tag,
				isAddHistoryStack, true);
		}
	}

	// 接收到服务器返回数据，请求解析数据，显示页面
	public void dealAfterGetData(RequestPacket pNewReq) throws Exception {
		m_pReq = pNewReq;
		// The packet is both kept in `m_pReq` and attached as the object of message 10.
		handler.sendMessage(Message.obtain(handler, 10, pNewReq));
	}

	// 关闭系统键盘
	public void CloseSysKeyBoard() {
		handler.sendMessage(Message.obtain(handler, 12));
	}

	// 平板接口的加载数据的方式
	public void dealPadInterfaceData() {
		handler.sendMessage(Message.obtain(handler, 13));

	}

	/**
	 * Http服务器scrollView 滚动到顶部
	 */
	public void HttpServerScrollToTop() {
		// Any exception from queueing the message is swallowed.
		try {
			handler.sendMessage(Message.obtain(handler, 14));
		} catch (Exception e) {
		}
	}

	public void doHttpServerScrollToTop() {

	}

	public void AutoLogin() {
		handler.sendMessage(Message.obtain(handler, 15));
	}

	public void removeData() {
	}

	public void doDealAfterGetData(RequestPacket netPacket) {
	}

	public void startMsgService() {

	}

	// 请求出错的信息
	@Override
	public void SetReqErrorMsg(String sMsg, int nCode, RequestPacket pRequest) {
		// 停止动画
		if (m_bHaveSending) {
			// Progress is stopped first whenever a request was outstanding, even for the error
			// codes handled below.
			sendData(false, true, 100);
		}

		// Code -1 shows nothing; for other codes, an empty message or a silent request also shows
		// nothing.
		if (nCode != -1) {// 不处理错误码为-1的数据
			if (AppUtil2.isEmpty(sMsg)) {
				return;
			}

			if (pRequest.silent) {
				return;
			}

			// A negative show type opens dialog type 3 under this page's type; otherwise the error
			// code becomes the message code in `showErrorMessage`.
			if (pRequest.errorShowType < 0) {
				// 直接在前台弹出
				startDialog(pageParams.pageType, "", sMsg, 3);
			} else {
				showErrorMessage(sMsg, nCode);
			}
		}
	}

	// 客户端自身逻辑控制，不需要进行网络请求
	public void createReqWithoutLink() {

		// A failure in `initData` is only logged; the flag is cleared and the layout refreshed in
		// either case.
		try {
			initData();

		} catch (Exception e) {
			TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
		}

		m_bHaveSending = false;
		RefreshLayout();
	}

	// Dialog点击事情回调函数
	@Override
	public void DealDialogAction(int actionID, int nResult, String arg) {
	}

	// 处理设置事件
	public void onOptionsMenu() {
		record.openMenu();

	}

	// 处理功能按钮菜单
	@Override
	public void onbtnClicked(ButtonEvent buttonEvent) {
		// 处理功能按钮菜单触发
		record.resetOnCode(buttonEvent.buttonId);

		// Ids 4, 1104 and 1105 go back; 1000 pops the navigator stack to the entry "1000"; 1012
		// clears `PARAM_TITLE` first; 2103 and 2151 publish the current stock code first; any id
		// without a case opens the page of that id with save set to true.
		switch (buttonEvent.buttonId) {
			case 4:
			case 1104:
			case 1105: // 返回
				BackPage();
				break;
			case 1000:
				CancelRefreshTimer();
				PageNavigator navigator = record.getPageFromView(
					m_pView).actionHelper;
				navigator.popStackTo(navigator.getPageStack(), String.valueOf(buttonEvent.buttonId), true);
				break;
			case 1012:
				AppUtil2.setParam("PARAM_TITLE", "");
				ChangePage(buttonEvent.buttonId, true);
				break;
			case 1106: // 更多
				onOptionsMenu();
				break;
			case 1514:
				record.showPageMenu(m_pView, -1);
				break;
			case 2103:
			case 2151:
				AppManager.setStockCode(PageView.stockCode);
				ChangePage(buttonEvent.buttonId, true);
				break;
			default: // 默认跳转页面
				ChangePage(buttonEvent.buttonId, true);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode) {
		// Subclasses override this; the base handles no key press.
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		// Returns true for every key, although only Back triggers an action.
		boolean bRet = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			BackPage();
			break;

		default:
			break;
		}
		return bRet;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {

		// Menu is ignored; every other key goes to the one-argument hook. Returning true reports
		// every key as handled.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			break;
		default:
			onKeyDown(keyCode);

		}

		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// An open popup takes the Back press alone: it closes and the page stays.
			if (record.isPopupShowing()) {
				record.closePopupWindow();
				break;
			}

			// An outstanding request has its progress display stopped before going back.
			if (m_bHaveSending) {
				showProgressBar(false);
			}

			onKeyUp(keyCode);
			break;
		case KeyEvent.KEYCODE_MENU:
			record.showPageMenu(m_pView, -1);
			break;

		default:
			break;

		}

		return true;
	}

	@Override
	public void createBackReq(boolean isRefresh) {
		// The base only resets the title; `isRefresh` does not change that.
		setTitle();
	}

	@Override
	public void onResume() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The flag makes only the first draw queue a refresh, so later draws do not add messages.
		if (!m_bOnDrawRefreshLayout) {
			m_bOnDrawRefreshLayout = true;
			RefreshLayout();
		}

	}

	@Override
	public void setScrollRect() {

		int nScrollHeight = 0;
		// The result is never shorter than the visible body height.
		int nVisibleHeight = GetBodyHeight();

		// Once the page has a height, the scroll height is the sum of its children plus one border
		// padding. Worked example: children of 300 and 200 px with padding 10 give 510, which is
		// raised to a body height of 800.
		if (getHeight() > 0) {

			// 所有同级元素的累加高度
			int nAllBrotherHeight = 0;

			for (int i = 0, j = getChildCount(); i < j; i++) {
				View brother = getChildAt(i);

				nAllBrotherHeight += brother.getHeight();
			}

			if (nAllBrotherHeight <= 0) {

				// Laid out but with no child height, a phone uses 1.5 body heights and a pad uses
				// 2; for a body of 800 that is 1200 or 1600.
				int nHeight = m_pBodyRect.height()
						+ ((AppManager.config.isPad ? m_pBodyRect.height()
								: m_pBodyRect.height() / 2));
				nScrollHeight = nHeight;
			} else {
				nScrollHeight = nAllBrotherHeight + m_nBorderPadding;
			}
		} else {
			// Before layout (height 0), twice the body height is assumed.
			nScrollHeight = m_pBodyRect.height() * 2;
		}

		if (nScrollHeight < nVisibleHeight) {
			nScrollHeight = nVisibleHeight;
		}

		// Only the height differs from the body rect; left, top and right stay the same.
		m_pHoleScrollRect = new PageContext(m_pBodyRect.left, m_pBodyRect.top,
				m_pBodyRect.right, m_pBodyRect.top + nScrollHeight);
		m_pCanScrollRect = m_pBodyRect;
	}

	public void setTextViewSelectStyle(int index) {

	}

	@Override
	public byte[] setData(RequestPacket reqPacket) throws Exception {
		// addSelfStock's watchlist change: the stock shown, Direction 1 to remove it.
		if (reqPacket.opType == 55)
			return record.fillRequestParams(reqPacket, PageView.stockCode.trim() + "|" + PageView.stockType, m_bAddUserStock ? 0 : 1, 0);
		return null;
	}

	@Override
	public synchronized void getData(RequestPacket pNewReq) throws Exception {
	}

	public void RefreshTradeStockInfo() {
	}

	@Override
	public void ResizePage(PageContext Rect, String Title) {
	}

	@Override
	public void sendData(boolean bBar, boolean bF5, int nNationID) {

		// Notification id 0 starts progress, which also sets the sending flag; id 100 ends it.
		// Other ids do nothing.
		if (nNationID == 0) {
			showProgressBar(true);
		} else if (nNationID == 100) { // 数据请求完成
			m_bHaveSending = false;
			showProgressBar(false);
		}
	}

	@Override
	public boolean onTztCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onTztPrepareOptionsMenu(Menu menu) {
		/**
		 * 接收onCreateOptionsMenu 后的menu，然后设置显示在菜单项中，
		 *
		 * */
		return false;
	}

	@Override
	public boolean onTztOptionsItemSelected(MenuItem item) {
		/**
		 * 接收被点击的项
		 *
		 * */
		return false;
	}

	@Override
	public void createReq(boolean bvalue) {

	}

	@Override
	public void onInit(){
	}

	@Override
	public void initData() {
		m_bHaveSending = false;
	}

	@Override
	public void setTitle() {

	}

	// 根据需要设置spinner的背景颜色
	public static void SetTextSpinnerBg(View view, Drawable drawable,
			int spinnerType) {

		// Left padding is 10dp (2 × 5dp). Text colour is the secondary colour for type 2 and black
		// otherwise; non-text views get only the background and padding.
		view.setBackgroundDrawable(drawable);

		if (view instanceof TextView) {

			switch (spinnerType) {
			case 2:
				((TextView) view).setTextColor(AppUtil2.secondaryColor);
				break;
			default:
				((TextView) view).setTextColor(Color.BLACK);
			}
		}
		view.setPadding(
				(2 * AppManager.getInstance().dpToPx(5)), 0, 0, 0);

	}

	// 设置标题
	public void setTitle(String title, String alterquote, String kzfield) {
		// 设置标题内容
		AppUtil2.getParam("PARAM_TITLE", true);

		// Nothing is set without a container view.
		if (m_pView != null) {

			// For page 1946 under brokers 2500 and 3300, the title is set only when it contains a
			// newline, and the method then returns; for other brokers, 1946 falls through but the
			// test below excludes it.
			if (pageParams.pageType == 1946) {
				switch (AppManager.config.brokerId) {
				case 2500:
				case 3300:
					if (title.contains("\n")) {
						record.setPageTitle(m_pView, title,
								alterquote, kzfield, this);
					}
					return;
				}
			}

			// This test reduces to: the page is not 1946, and either titles are enabled for the
			// type or the page is 1621 and its container content is not a `MultiPageView`. For
			// example, page 1621 showing a `MultiPageView`, with titles disabled, sets no title.
			if (pageParams.pageType != 1946
					&& (record.isTitleEnabled(
							pageParams.pageType, null) || ((pageParams.pageType == 1621 && (pageParams.pageType != 1621 || !(record
							.getPageFromView(m_pView).contentView instanceof MultiPageView))))))
			{
				String cuTitle = title;

				// Broker 2800 formats titles for page types from 2101 up, except 4020, when the
				// cache manager exists.
				if (AppManager.config.brokerId == 2800
						&& pageParams.pageType >= 2101
						&& pageParams.pageType != 4020 && AppManager.cacheManager != null) {
					cuTitle = record.formatTitle(title);
				}

				record.setPageTitle(m_pView, cuTitle,
						alterquote, kzfield, this);
			}
		}

	}

	public void setIniTitle() {
		// 设置标题内容
		AppUtil2.getParam("PARAM_TITLE", true);
		// The empty default means the lookup returns "" when nothing matches, and the check below
		// then keeps the old title.
		String sTitle = getIniTitle(pageParams.pageType, "");

		// 取得的标题不为空时覆盖原标题
		if (!AppUtil2.isEmpty(sTitle)) {
			pageParams.title = sTitle;
		}

	}

	// 获取文字高度
	public static int getFontHeight() {
		return CanvasDrawer.getTextHeight();
	}

	/**
	 * Returns `sitem` unless a row matches; the first matching row wins.
	 */
	public String getIniTitle(int nPageType, String sitem) {

		String sTitle = sitem;

		if (AppManager.config.isPad)
		{
			String sFileName = AppManager.baseContext().getFileName(nPageType);
			// The value read for the file name is non-empty only when configuration exists; its
			// first four characters are dropped before parsing.
			sFileName = AppManager.baseContext().getValue(sFileName, 2);

			if (!AppUtil2.isEmpty(sFileName)) {
				// 获取文件数据
				String sContent = sFileName.substring(4);

				String buttonDiscriptions[][] = AppUtil2.parseTable(sContent);

				int nCount = buttonDiscriptions.length;
				if (nCount > 0) {
					for (int i = 0; i < nCount; i++) {
						// Column 1 is compared with the type as a decimal string, and column 0 is
						// returned. For example, row ["Quotes","1017"] with type 1017 gives
						// "Quotes".
						if (buttonDiscriptions[i][1].equals(nPageType + "")) {
							sTitle = buttonDiscriptions[i][0];
							break;
						}
					}
				}
			}
		} else {
			// >>解析个性化页面动态信息
			TradeViewHost container = (TradeViewHost) record
					.getPageFromView(m_pView);

			if (container.currentLayout instanceof PageLayout) {
				PageLayout vi = (PageLayout) container.currentLayout;
				int nCount = vi.pageConfig.menuItems.length;

				for (int i = 0; i < nCount; i++) {
					// This branch matches column 3 against `pageParams.pageType`, not the
					// `nPageType` argument, and returns column 2.
					if (vi.pageConfig.menuItems[i][3]
							.equals(pageParams.pageType +"")) {
						sTitle = vi.pageConfig.menuItems[i][2];
						break;
					}
				}
			}
		}

		return sTitle;
	}

	@Override
	public void setToolBar() {

		// The parsed table is also kept in `m_arrButton`; a null parent makes the toolbar build
		// and attach its own layout.
		String[][] nSendData = AppUtil2.parseTable(AppManager.baseContext().getValue("commonyes", 3));
		m_arrButton = nSendData;

		setToolBar(null, nSendData);

	}


	public SpannableString SpannableButtonString(String buttonText,
			String ImageName) {
		// When the named drawable exists, an image span covers the first character; `buttonText`
		// must then be non-empty, or `setSpan` is out of range.
		SpannableString spannableString = new SpannableString(buttonText);

		int icon = AppUtil2.getDrawableId(AppManager.activity, ImageName);

		if (icon > 0) {
			ImageSpan span = new ImageSpan(AppManager.activity, icon);

			spannableString = new SpannableString(buttonText);
			spannableString.setSpan(span, 0, 1,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return spannableString;

	}

	// 设置设置底部工具条
	@Override
	public void setToolBar(LinearLayout pFather, String[][] buttons) {

		// A null or empty table adds nothing, not even the layout.
		if (buttons == null || buttons.length <= 0) {
			return;
		}

		// 底部工具条
		boolean bAddToParent = false;
		LinearLayout pLayout = pFather;
		String firstbtnnomoreColor = "";// 不需要默认首位颜色

		if (pLayout == null) {
			int nBgResID = AppUtil2
					.getDrawableId(getContext(), "tzt_tablegroupcellfooter");
			pLayout = newLinearLayout(nBgResID, 2);

			bAddToParent = true;

		} else {
			// A caller-supplied parent's tag is read as a flag; "firstbtnnomorcolor" turns off the
			// highlighted style of the first button.
			if (null != pLayout.getTag()) {
				firstbtnnomoreColor = pLayout.getTag().toString();
			}
		}

		pLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The tag is overwritten here, so a second call on the same parent no longer sees that
		// flag.
		pLayout.setTag("tzttradetoolbarlayout");

		for (int i = 0; i < buttons.length; ++i) {
			// Rows with fewer than two columns are skipped, but `buttons.length` and `i` still
			// count them for width, weight and margins.
			if (buttons[i] == null || buttons[i].length < 2) {
				continue;
			}

			String title = buttons[i][0];
			if (AppUtil2.isEmpty(title)) {
				title = "";
			}

			int nWidth = -1;

			// A single button takes 80% of the body width (1000 px gives 800); otherwise -1 means
			// match parent, sized by the weight set below.
			if (buttons.length == 1)
				nWidth = GetBodyWidth() * 8 / 10;

			ClickGuard btn = newButton(title, nWidth, 0);
			// These are the button's own params from `newButton`, changed in place.
			LinearLayout.LayoutParams layoutParams = getButtonlayoutParams(btn,
					buttons.length, i);

			// Height is fixed at 45dp, replacing the height from `newButton`.
			layoutParams.height = record.dpToPx(45);
			layoutParams.topMargin = m_nBorderPadding;
			layoutParams.bottomMargin = m_nBorderPadding;

			// With several buttons, only the first gets a left border and only the last a right
			// border.
			if (buttons.length > 1) {
				if (i == 0) {
					layoutParams.leftMargin = m_nBorderPadding;
				} else if (i == buttons.length - 1) {
					layoutParams.rightMargin = m_nBorderPadding;
				}
			}

			// The buy titles get the buy style and the sell-type titles the sell style; otherwise
			// only the first button gets the confirm style. Each styled button turns on the
			// fast-double-click check.
			if (title.equals("买入") || title.equals("买入开仓")) {
				btn.setCheckFastDoubleClick(true);
				btn.setTextColor(AppUtil2.getColor(getContext(),
						"tzt_buttonbar_trade_confirm_color"));
				btn.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
						"tzt_tradebtnbg_buy"));
			} else if (title.equals("卖出") || title.equals("卖出开仓")
					|| title.equals("卖出开仓") || title.equals("备兑券锁定")
					|| title.equals("备兑券解锁") || title.equals("行权")
					|| title.equals("自动行权")) {
				btn.setCheckFastDoubleClick(true);
				btn.setTextColor(AppUtil2.getColor(getContext(),
						"tzt_buttonbar_trade_confirm_color"));
				btn.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
						"tzt_tradebtnbg_sell"));
			} else {
				if (i == 0 && !"firstbtnnomorcolor".equals(firstbtnnomoreColor)) {
					btn.setCheckFastDoubleClick(true);
					btn.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
							"tzt_tradebtnbg_confirm"));
					btn.setTextColor(AppUtil2.getColor(getContext(),
							"tzt_buttonbar_trade_confirm_color"));
				} else {
					btn.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
							"tzt_tradebtnbg"));
					btn.setTextColor(AppUtil2.getColor(getContext(),
							"tzt_buttonbar_trade_normal_color"));
				}
			}

			// An empty title hides the button but keeps its space.
			if (AppUtil2.isEmpty(title)) {
				btn.setVisibility(View.INVISIBLE);
			}

			btn.setLayoutParams(layoutParams);

			String name = buttons[i][1];
			// A missing id becomes "0". The tag keeps the id string, and the view id is its
			// integer value.
			if (AppUtil2.isEmpty(name)) {
				name = "0";
			}
			btn.setTag(name);

			int id = AppUtil2.toInt(name);

			btn.setId(id);

			btn.setOnClickListener(new ToolbarButtonListener(this, btn));

			// 添加到FootLayout
			pLayout.addView(btn);
		}

		if (bAddToParent) {
			// A self-built layout goes into the scroll content only when both scroll containers
			// exist and `bHaveScoll` is false; otherwise it goes at the end of this page.
			if (mScrollView != null && mScrollLayout != null && !bHaveScoll) {
				mScrollLayout.addView(pLayout);
			} else {
				this.addView(pLayout);
			}

		}

	}

	// 隐藏标题栏
	public PageContext setHaveNotTtitleBar(PageContext rect) {

		// Pad only, and only once per page, because `titleBarHidden` is set. The given rect grows
		// by the title bar's height and is returned as the same object.
		if (AppManager.config.isPad && !pageParams.titleBarHidden) {

			pageParams.titleBarHidden = true;
			rect.bottom += record.getPageFromView(m_pView).titleBarRect.height();
		}

		return rect;
	}

	public LinearLayout.LayoutParams getButtonlayoutParams(Button btn,
			int btnCount, int index) {
		// This assumes the button already has `LinearLayout` params, as `newButton` gives it.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn
				.getLayoutParams();

		if (btnCount > 1) {
			params.weight = 1.0f;
		}

		// Gaps are raw pixels, not dp: 18 between buttons when there are fewer than three, 8
		// otherwise. A count above one also adds weight 1.
		if (index != 0) {
			if (btnCount < 3) {
				params.leftMargin = 18;
			} else {
				params.leftMargin = 8;
			}
		}

		return params;
	}

	@Override
	public void StartRefreshTimer(BasePage pPage, int nSecond) {
		// Any previous task is cancelled; the container's timer is created if missing, or purged
		// if present.
		if (RefreshTimer != null) {
			CancelRefreshTimer();
		}

		// Without a container nothing is scheduled, though any old task was already cancelled.
		if (record.getPageFromView(m_pView) != null) {
			if (record.getPageFromView(m_pView).timer == null) {
				record.getPageFromView(m_pView).ensureTimer();
			} else {
				record.getPageFromView(m_pView).timer.purge();
			}

			RefreshTimer = new RefreshTask(pPage, 0, 0);

			// On a phone the first run shifts by a random -1000 to +999 ms while the period stays
			// fixed; for example, 5 seconds gives a first run between 4000 and 5999 ms and then
			// every 5000 ms.
			long period = nSecond * 1000;
			Random rnd = new Random();
			int priod = 0;
			if (!AppManager.config.isPad) {
				priod = rnd.nextInt(2000) - 1000;
			}

			record.getPageFromView(m_pView).timer.schedule(RefreshTimer, period+ priod, period);
		}
	}

	@Override
	public void CancelRefreshTimer() {
		if (RefreshTimer != null) {
			RefreshTimer.cancel();
			RefreshTimer = null;
		}

		// The container and its timer must exist, because purge is called without a null check.
		record.getPageFromView(m_pView).timer.purge();
	}

	public void dealListViewClick(ListItem item) {

	}

	public void dealListViewScroll(AbsListView absListView,
			int nFirstVisibleItem, int nVisibleItemCount, int nTotalItemCount) {
		firstVisibleItem = nFirstVisibleItem;
		visibleItemCount = nVisibleItemCount;
		totalItemCount = nTotalItemCount;
	}

	public void dealListViewScrollStateChanged(AbsListView absListView,
			int scrollState) {

	}

	@Override
	public void setType(int type) {
	}

	// 创建一个页面
	@Override
	public View createPage(Activity act, View pView, int subPageType,
			PageContext rect) {
		return null;
	}

	// 获取显示BODY窗口的宽度
	public int GetBodyWidth() {
		return m_pBodyRect.width();

	}

	// 获取显示BODY窗口的高度
	public int GetBodyHeight() {
		return m_pBodyRect.height();
	}

	// 当EditText获得焦点时，滚动页面试其尽量居中
	public void ScrollWhenFocus(tztEditText pEdit) {

		// android 跟随编辑框聚焦滚动
		if (AppManager.config.isPad) {
			// Pad only; `m_pView` must be a `PullScrollView`, or the casts below throw.
			int nH = GetBodyHeight();

			View oEdit = (View) pEdit.getParent();
			View pEditLayout = oEdit; // 获取编辑框
			View pReflectionLayout = (View) oEdit.getParent();

			// The layout used is the edit's parent when the grandparent is this page. Otherwise it
			// is the grandparent when the great-grandparent is this page, and the
			// great-grandparent in any other case.
			if (!(pReflectionLayout instanceof BasePageLayout)) {
				pEditLayout = (View) pReflectionLayout.getParent();

				if (pEditLayout instanceof BasePageLayout) {
					pEditLayout = pReflectionLayout;
				}

			}

			// Scrolls so the layout's bottom ends 28% of the body height below the current top.
			// Example: top 900, height 100, scrollY 200, body 1000 gives 900 + 100 - 200 - 280 =
			// 520.
			int nPageScrollY = pEditLayout.getTop()
					+ pEditLayout.getHeight()
					- ((PullScrollView) m_pView).getScrollY()
					- (nH * 28 / 100);

			((PullScrollView) m_pView).scrollBy(0, nPageScrollY);
		}
	}

	public void SetTextChanged(tztEditText pEdit) {

		// 添加一个文本改变监听器
		pEdit.addTextChangedListener(new TextChangeWatcher(this, pEdit));

	}

	// 文字输入事件
	public void onTextChanged(tztEditText pEdit) {

	}

	public void SetFocusChanged(tztEditText pEdit) {

		// 添加一个焦点改变监听器
		pEdit.setOnFocusChangeListener(new FocusChangeWatcher(this, pEdit));

	}

	/**
	 * 焦点状态改变事件
	 *
	 * @param view
	 *            当前EditText
	 * @param bFocus
	 *            是否获得焦点
	 */
	public void onFocusChange(tztEditText view, boolean bFocus) {

	}

	// 字体设置
	public void resetFont() {
	}

	// 加自选股和删自选股直接进行网络请求
	public void addSelfStock(boolean blag) {

		// The flag is stored before the request is sent, because `setData` reads it when it builds
		// op 55.
		if (record.canEditUserStock)
		{
			m_bAddUserStock = blag;
			CommonReq(55, record.userStockReqType, false);
		}

	}

	// 发送通用请求
	public void CommonReq(int typeID, int packetID, boolean bl) {
		RequestPacket netPacket = new RequestPacket(typeID, packetID, this);
		// 发送网络请求
		if (netPacket != null) {
			// A silent request makes `SetReqErrorMsg` show nothing for its errors.
			netPacket.silent = bl;
			netPacket.send();
		}
	}

	public boolean getInfoCenterDetail(RequestPacket netPacket,
			String socid, String type) throws Exception {
		String Title = netPacket.response.getString("title");
		// The "dates" value is read but not kept.
		netPacket.response.getString("dates");
		String Stockcode = netPacket.response.getString("stockcode");
		int Oper = netPacket.response.getInt("oper");
		int Modify = netPacket.response.getInt("modify");
		String Grid = netPacket.response.getString("Grid");

		// A negative modify value makes oper re-read with a default of -1.
		if (Modify < 0) {
			Oper = netPacket.response.getInt("oper", -1);
		}

		// Opers 1 and 2 store the configured push URL plus "?socid=<socid>&type=<type>". A pad
		// sets the title and opens page 1636; a phone queues the packet as data.
		if (Oper == 1 || Oper == 2) {
			AppUtil2.setParam("PARAM_HTTPServer",
					AppManager.baseContext().getValue("tzttouzikuaiditextpushurl", 1)
							+ "?socid=" + socid + "&type=" + type);
			if (AppManager.config.isPad) {
				AppUtil2.setParam("PARAM_TITLE", Title);
				ChangePage(1636,
						true);
			} else {
				dealAfterGetData(netPacket);
			}

		} else if (Oper == 3) {
			// Oper 3 opens dialog 932 for modify 1 or 944 for modify 2, using the stock code as
			// the key; other values show nothing. The method returns true on every path that does
			// not throw.
			if (Modify == 1) {
				startDialog(932, Title,
						Grid, Stockcode, 3);
			} else if (Modify == 2) {
				startDialog(
						944, Title,
						Grid, Stockcode, 3);
			}

		}

		return true;
	}

	public LinearLayout newPopTitleSplit() {
		// A local variable shadows the field of the same name, so the field is not assigned; the
		// line is full width and 2 px high.
		LinearLayout PopTitleSplitLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams PopTitleSplitParm = new LayoutParams(
				LayoutParams.MATCH_PARENT, 2);

		PopTitleSplitLayout.setLayoutParams(PopTitleSplitParm);
		int nBgResID = AppUtil2.getDrawableId(getContext(), "tzt_poptitlesplit");

		PopTitleSplitLayout.setBackgroundResource(nBgResID);

		return PopTitleSplitLayout;

	}

	/**
	 * The layout is as wide as the body. Type 3 gets 2dp top and 10dp bottom padding and a 3dp top
	 * margin; other types get 15dp top padding, and bottom padding of 15dp for type 2 or 10dp
	 * otherwise.
	 */
	public LinearLayout newLinearLayout(int nBgResID, int ntype) {
		LinearLayout pLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams pLayoutParm = new LayoutParams(
				this.GetBodyWidth(), LayoutParams.WRAP_CONTENT);

		pLayout.setLayoutParams(pLayoutParm);
		pLayoutParm.gravity = Gravity.CENTER_HORIZONTAL;
		pLayout.setGravity(Gravity.CENTER);
		if (nBgResID > 0) {
			pLayout.setBackgroundResource(nBgResID);
		}

		if (ntype == 3) {
			pLayout.setPadding(record.dpToPx(20),
					record.dpToPx(2), record.dpToPx(20),
					record.dpToPx(ntype == 2 ? 10 + 5 : 5 + 5));

			pLayoutParm.setMargins(0, record.dpToPx(3), 0, 0);

		}
		else {
			pLayout.setPadding(record.dpToPx(20),
					record.dpToPx(15), record.dpToPx(20),
					record.dpToPx(ntype == 2 ? 10 + 5 : 5 + 5));

		}

		return pLayout;
	}

	public LinearLayout newMultyLinearLayout(int nBgResID, int ntype) {
		LinearLayout pLayout = newLinearLayout(nBgResID, ntype);

		// Same as `newLinearLayout`, but children run left to right and are centred vertically.
		pLayout.setOrientation(LinearLayout.HORIZONTAL);
		pLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		return pLayout;
	}

	public TextView newTopTextView(String strText) {
		TextView pTextView = new TextView(getContext());
		pTextView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		pTextView.setPadding(m_nBorderPadding * 2, m_nBorderPadding,
				m_nBorderPadding * 2, m_nBorderPadding);
		pTextView.setTextColor(AppUtil2.primaryColor);
		pTextView.setSingleLine();
		pTextView.setEllipsize(TextUtils.TruncateAt.END);

		// A pad uses the shared text size; a phone uses a fixed 22sp.
		if (AppManager.config.isPad) {
			pTextView.setTextSize(record.textSize);
		} else {
			pTextView.setTextSize(22);
		}
		pTextView.setText(strText);

		return pTextView;
	}

	public TextView newLableTextView(String strText) {
		TextView pTextView = new TextView(getContext());
		pTextView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		pTextView.setSingleLine();
		pTextView.setTextSize(record.textSize);
		pTextView.setText(strText);
		if (AppManager.config.useThemeTextColor(0)) {
			pTextView.setTextColor(AppUtil2.secondaryColor);
		}

		return pTextView;
	}

	public TextView newTextView(String strText, int nBgResID, int nTxtSize,
			int nWidth, int nPadding, int nTextColor) {
		TextView pTextView = new TextView(getContext());
		pTextView.setLayoutParams(new LayoutParams(nWidth,
				LayoutParams.WRAP_CONTENT));

		// With a background, the horizontal padding is one border unit; vertical padding is
		// `nPadding` dp either way. A size of 0 or below keeps the default.
		if (nBgResID > 0) {
			pTextView.setBackgroundResource(nBgResID);
			pTextView.setPadding(m_nBorderPadding, record.dpToPx(nPadding),
					m_nBorderPadding, record.dpToPx(nPadding));
		} else
			pTextView.setPadding(0, record.dpToPx(nPadding), 0,
					record.dpToPx(nPadding));

		pTextView.setSingleLine();
		if (nTxtSize > 0) {
			pTextView.setTextSize(nTxtSize);
		}

		pTextView.setGravity(Gravity.CENTER);
		pTextView.setText(strText);
		pTextView.setTextColor(nTextColor);
		return pTextView;

	}

	public TextView newTextView(String strText, int nBgResID, int nTxtSize,
			int nWidth, int nPadding) {
		TextView pTextView = new TextView(getContext());
		pTextView.setLayoutParams(new LayoutParams(nWidth,
				LayoutParams.WRAP_CONTENT));

		if (nBgResID > 0) {
			pTextView.setBackgroundResource(nBgResID);
			pTextView.setPadding(m_nBorderPadding, record.dpToPx(nPadding),
					m_nBorderPadding, record.dpToPx(nPadding));
		} else
			pTextView.setPadding(0, record.dpToPx(nPadding), 0,
					record.dpToPx(nPadding));

		pTextView.setSingleLine();
		if (nTxtSize > 0) {
			pTextView.setTextSize(nTxtSize);
		}

		// Unlike the overload above, text is centred only vertically, and its colour changes only
		// under the theme setting for this page type.
		pTextView.setGravity(Gravity.CENTER_VERTICAL);
		pTextView.setText(strText);
		if (AppManager.config.useThemeTextColor(pageParams.pageType)) {
			pTextView.setTextColor(AppUtil2.secondaryColor);
		}
		return pTextView;
	}

	public TextView newTextView(Context con) {
		TextView pTextView = new TextView(getContext());
		if (AppManager.config.useThemeTextColor(0)) {
			pTextView.setTextColor(AppUtil2.secondaryColor);
		}
		return pTextView;
	}

	public TextView newDetailTextView(String strText) {
		TextView pTextView = new TextView(getContext());
		pTextView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		pTextView.setPadding(m_nBorderPadding, m_nBorderPadding,
				m_nBorderPadding, m_nBorderPadding);

		pTextView.setTextSize(record.detailTextSize);
		pTextView.setText(strText);
		if (AppManager.config.useThemeTextColor(0)) {
			pTextView.setTextColor(AppUtil2.secondaryColor);
		}
		return pTextView;

	}

	public ImageButton newImageButton(int resIcon, int nWidth, int nheight) {
		ImageButton button = new ImageButton(getContext());

		if (resIcon > 0)
			button.setImageResource(resIcon);

		// An empty `BitmapDrawable` replaces the button's default background, so only the icon
		// shows.
		button.setBackgroundDrawable(new BitmapDrawable());
		button.setLayoutParams(new LayoutParams(nWidth, nheight));
		button.setScaleType(ImageView.ScaleType.CENTER);

		return button;
	}

	public ImageView newImage(int nResID, int nWidth, int nHeight) {
		ImageView img = new ImageView(getContext());

		img.setLayoutParams(new LayoutParams(nWidth, nHeight));
		if (nResID > 0)
			img.setBackgroundResource(nResID);
		return img;
	}

	public tztEditText newEditText(String sHint, int nWidth, int nHeight) {
		tztEditText pEdit = new tztEditText(AppManager.activity, this);

		LayoutParams lp = new LayoutParams(nWidth,
				nHeight);
		pEdit.setLayoutParams(lp);
		pEdit.setTextSize(record.textSize);

		pEdit.setHint(sHint);
		pEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);// 设置回车的时候收起键盘事件

		// The custom edit background also installs the default key mode with the capitalisation
		// flag set.
		if (record.useCustomEditBg()
				|| AppManager.config.options
						.useCustomEditStyle()) {
			this.SetDefalutKeyMode(true, pEdit);
			pEdit.setBackgroundResource(AppUtil2.getDrawableId(
					getContext(), "tztedittextbg"));
		}
		// Every edit text made here is appended to the shared `AppManager.editTexts` vector, which
		// is created on first use.
		if(AppManager.editTexts==null)
		{
			AppManager.editTexts = new Vector<>();
			
		}
		
		AppManager.editTexts.add(pEdit);
		pEdit.setTextColor(AppManager.getInstance()
				.getEditTextColor(0));
		return pEdit;
	}

	public tztSpinner newSpinner(String sPrompt) {
		tztSpinner pSpinner = new tztSpinner(getContext());
		pSpinner.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		pSpinner.setPrompt(sPrompt);

		// Only the four listed brokers get the custom spinner background.
		if (AppManager.config.brokerId == 1600
				|| AppManager.config.brokerId == 1602
				|| AppManager.config.brokerId == 3100
				|| AppManager.config.brokerId == 2103) {
			pSpinner.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
					"tztspinnerbg"));

		}

		return pSpinner;
	}

	public ClickGuard newButton(String sText, int nWidth, int nPadding) {

		ClickGuard btn = new ClickGuard(getContext());

		// Height is `record.buttonHeight` in dp; `nPadding` becomes a left margin in dp.
		LayoutParams lp = new LayoutParams(nWidth,
				record.dpToPx(record.buttonHeight));
		lp.setMargins(record.dpToPx(nPadding), 0, 0, 0);

		btn.setLayoutParams(lp);

		btn.setPadding(0, 0, 0, 0);
		btn.setGravity(Gravity.CENTER);
		btn.setBackgroundResource(AppUtil2.getDrawableId(getContext(),
				"tzt_tradebtnbg"));
		btn.setTextSize(record.textSize);
		if (AppManager.config.useThemeTextColor(pageParams.pageType)) {
			btn.setTextColor(AppUtil2.primaryColor);
		}
		btn.setText(sText);

		return btn;
	}

	// 添加底部按钮条
	public void addBotomBtnBar(int bgColor, int slectedID) {
		// Any earlier bar is removed first, and `pLayoutVector` is always rebuilt, so it stays
		// empty when there are no buttons.
		if (mVectorLayout != null) {
			removeView(mVectorLayout);
		}

		pLayoutVector = new Vector<Button>();

		if (m_arrButton != null && m_arrButton.length > 0) {

			int nButtonBarHeight = AppManager.getLineHeight();
			mVectorLayout = new LinearLayout(getContext());
			mVectorLayout.setLayoutParams(new LayoutParams(GetBodyWidth(),
					nButtonBarHeight));
			mVectorLayout.setOrientation(LinearLayout.HORIZONTAL);
			mVectorLayout.setGravity(Gravity.CENTER_HORIZONTAL);

			// `bgColor` applies only for broker 1602 or a custom skin.
			if (AppManager.config.brokerId == 1602
					|| AppManager.isCustomSkin()) {
				mVectorLayout.setBackgroundColor(bgColor);
			}

			for (int i = 0; i < m_arrButton.length; i++) {

				ClickGuard Btn = new ClickGuard(getContext());

				LinearLayout.LayoutParams lp1 = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				lp1.gravity = Gravity.CENTER;

				lp1.bottomMargin = m_nBorderPadding;
				lp1.topMargin = m_nBorderPadding;
				lp1.weight = 1;

				if (m_arrButton.length > 1) {
					lp1.leftMargin = m_nBorderPadding;
					if (i == m_arrButton.length - 1) {
						lp1.rightMargin = m_nBorderPadding;
					}
				}

				Btn.setTextColor(AppUtil2.getColor(getContext(),
						"tzt_buttonbar_table_normal_color"));
				Btn.setBackgroundResource(AppUtil2.getDrawableId(
						getContext(),
						"tzt_bottombtnbarbg"));

				Btn.setLayoutParams(lp1);

				Btn.setFocusable(true);

				// 与选中ID对应的按钮获取焦点
				if (slectedID > 0
						&& slectedID == AppUtil2.toInt(m_arrButton[i][1])) {
					Btn.setFocusableInTouchMode(true);
					Btn.requestFocus();
				}

				// The tag is the row index (an Integer), unlike `setToolBar`, whose buttons are
				// tagged with the id string.
				Btn.setTag(i);
				Btn.setText(m_arrButton[i][0]);

				Btn.setSingleLine();// 设置单行显示

				Btn.setOnClickListener(new BottomButtonListener(this, Btn,
						slectedID));

				mVectorLayout.addView(Btn);

				pLayoutVector.addElement(Btn);
			}

			addView(mVectorLayout);

		}
	}

	// 根据券商获取升级提示标题
	public String getUpversionTitle() {
		String buttontihsi = "升级信息";

		// Brokers 1600 to 1699 and brokers 1200 and 1201 get their own title; all others get the
		// default.
		if (AppManager.config.brokerId >= 1600 && AppManager.config.brokerId < 1700) {
			buttontihsi = "版本升级啦";
		} else if (AppManager.config.brokerId == 1200 || AppManager.config.brokerId == 1201) {
			buttontihsi = "温馨提示";
		}

		return buttontihsi;

	}

	public void startPopProgressBar() {
		// The page's own progress layout is used when present; otherwise the container's progress
		// display is used.
		if (ProgressLayout != null) {
			ProgressLayout.setVisibility(View.VISIBLE);
			this.RefreshLayout();

		} else {
			record.getPageFromView(m_pView).showProgress();
		}
	}

	public void stopPopProgressBar() {
		if (ProgressLayout != null) {
			ProgressLayout.setVisibility(View.GONE);
			this.RefreshLayout();
		} else {
			record.getPageFromView(m_pView).hideProgress();
		}
	}

	@Override
	public void setScrollMessage(String sMsg) {

		// Phone only; the container child tagged 1099 must be a `RealtimeBroadcastView`, or the
		// cast throws.
		if (!AppManager.config.isPad) {
			View scrollView = record.getPageFromView(
					m_pView).findChildByTag(1099);

			if (scrollView != null) {
				((RealtimeBroadcastView) scrollView).setValue(sMsg);
			}
		}
	}

	@Override
	public int getPageType() {
		return pageParams.pageType;
	}

	/**
	 * Pad only. A strip `getLineHeight() + 12` px high sits just above the body bottom (with the
	 * extra toolbar) or above the toolbar top, and the body ends where the strip starts. For
	 * example, toolbar top 900 and line height 40 give a strip of 848–900 and a body bottom of
	 * 848.
	 */
	public void setHaveScollBar() {
		if (!AppManager.config.isPad) {
			return;
		}

		pageParams.showScrollBar = false;

		if (record.getPageFromView(m_pView) != null) {

			PageContainer pageContainer = record.getPageFromView(m_pView);

			if (pageParams.haveMoreToolBar) {

				pageContainer.scrollBarRect = new PageContext(
						0,
						m_pBodyRect.bottom
								- (AppManager.getInstance()
										.getLineHeight() + 12),
						AppManager.getViewHeight(),
						m_pBodyRect.bottom);
				m_pBodyRect = new PageContext(
						0, pageContainer.titleBarRect.bottom,
						AppManager.getViewHeight(),
						m_pBodyRect.bottom);

			} else {

				pageContainer.scrollBarRect = new PageContext(
						0,
						pageContainer.toolBarRect.top
								- (AppManager.getInstance()
										.getLineHeight() + 12),
						AppManager.getViewHeight(),
						pageContainer.toolBarRect.top);
				m_pBodyRect = new PageContext(
						0, pageContainer.titleBarRect.bottom,
						AppManager.getViewHeight(),
						pageContainer.toolBarRect.top);
			}

			m_pBodyRect.bottom = record.getPageFromView(
					m_pView).scrollBarRect.top;

			// Both scroll rectangles are reset to the new body rect.
			m_pHoleScrollRect = m_pBodyRect;
			m_pCanScrollRect = m_pBodyRect;
		}
	}

	/**
	 * 隐藏标题栏
	 *
	 * 参数：PageContext rect
	 *
	 * */
	public PageContext setHaveNotTitleBar(PageContext rect) {

		if (AppManager.config.isPad && !pageParams.titleBarHidden) {

			pageParams.titleBarHidden = true;
			rect.bottom += record.getPageFromView(m_pView).titleBarRect.height();
		}

		return rect;
	}

	/**
	 * 隐藏底部按钮栏
	 *
	 * 参数：PageContext rect,是否有底部按钮栏的标示，pHaveMoreToolBar
	 *
	 * */
	public PageContext setHaveNotToolBar(boolean pHaveMoreToolBar,
			PageContext rect) {

		// Pad only. With a fixed toolbar, the rect shrinks by the toolbar height when the page has
		// no toolbar; otherwise it grows by that height when the page has one. The caller's rect
		// object is changed and returned.
		if (AppManager.config.isPad) {
			pageParams.haveMoreToolBar = pHaveMoreToolBar;

			if (AppManager.isToolBarFixed()) {

				if (!pHaveMoreToolBar) {
					rect.bottom -= record.getPageFromView(m_pView).toolBarRect
							.height();
				}
			} else {
				if (pHaveMoreToolBar) {
					rect.bottom += record.getPageFromView(m_pView).toolBarRect
							.height();
				}
			}

		}

		return rect;
	}

	@Override
	public void setM_pView(View m_pView) {
		this.m_pView = m_pView;
	}

	@Override
	public View getM_pView() {
		return m_pView;
	}

	public int getAddAndSubSize() {

		return record.dpToPx(50);

	}

	@Override
	public void OpenMarket(int nMarketCode) {

	}

	public void onPageFinished(int pageType) {

	}

	/**
	 * 判断个定制信息格式是否有错误
	 */
	public boolean isDwRectError(String[][] dwRect, boolean isShowDialog) {
		if (dwRect != null) {

			// The return value is true when the table looks valid. It is false for null or when
			// there are no rows, or at most two rows and the first row has at most one column.
			if (dwRect.length == 0 || (dwRect.length <= 2 && dwRect[0].length <= 1)) {
				// The dialog text joins every cell with no separator; for example, [["a","b"]]
				// gives "ab" on dialog page 941.
				if (isShowDialog) {

					String errorMessage = "";

					for (String[] info : dwRect) {
						for (String string : info) {
							errorMessage += string;
						}
					}

					startDialog(941, "", errorMessage, 1);
				}
				return false;
			}

			return true;

		}
		return false;

	}

	/**
	 * 设置默认输入键盘模式
	 *
	 * @param editText
	 */
	public void SetDefalutKeyMode(boolean isCapFirst, View editText) {
		// Nothing happens when key mode is disabled or `isCapFirst` is false; otherwise the new
		// listener replaces the edit text's current key listener.
		if (!record.isKeyModeEnabled()) {
			return;
		}

		if (editText != null) {
			if (editText instanceof EditText) {

				if (isCapFirst) {
					((EditText) editText)
							.setKeyListener(new KeyModeListener(
									this,
									TextKeyListener.Capitalize.NONE,
									true));
				}

			}
		}

	}

	/* 交易重新请求股票 */
	public void StartRefreshStock() {
		CancelRefreshStock();
		// Replaces the shared static task, so the last page to call this owns the stock refresh.
		// The first run comes after one full period.
		RefreshJyStock = new RefreshTask(this, 4, 0);

		long period = record.stockRefreshSeconds * 1000;
		// Unlike `StartRefreshTimer`, this does not create the timer, so the container must
		// already have one.
		record.getPageFromView(m_pView).timer.schedule(RefreshJyStock, period, period);
	}

	/* 交易刷新取消 */
	public void CancelRefreshStock() {
		if (RefreshJyStock != null) {
			RefreshJyStock.cancel();
			RefreshJyStock = null;
		}
	}

	/* 判断是否清除交易相关数据 */
	public boolean ClearTradeData(int data, int qsid, int code) {
		boolean isClearData = false;
		// Data 1 always clears. Otherwise a negative broker-side id checks the broker list, and
		// any other value checks the function code.
		if (data == 1) {
			/* 执行清空 */
			isClearData = true;
		} else {
			if (qsid < 0
					) {
				isClearData = IsClearDataWithQSID();
			} else {
				isClearData = IsCanClearData(code);
			}

		}
		return isClearData;
	}

	/* 根据券商类型判断是否需要清理数据 */
	private boolean IsClearDataWithQSID() {
		boolean isClearData = false;
		switch (AppManager.config.brokerId) {
		case 2700:
		case 2702:
		case 3800:
			isClearData = true;

			break;

		default:
			break;
		}
		return isClearData;
	}

	/* 根据返回的功能号清理数据 */
	private boolean IsCanClearData(int nFunID) {
		boolean isClearData = true;
		// Negative codes skip the switch and keep the default true. Code 110 gives true, and 111
		// gives false.
		if (nFunID >= 0) {
			switch (nFunID) {
			case 110:
			case 126:
			case 128:
			case 139:
			case 140:
			case 142:
			case 143:
			case 144:
			case 146:
			case 147:
			case 148:
			case 150:
			case 153:
			case 178:
			case 208:
			case 344:
			case 345:
			case 346:
			case 382:
			case 400:
			case 421:
			case 422:
			case 425:
			case 427:
			case 430:
			case 460:
			case 466:
			case 467:
			case 468:
			case 521:
			case 551:
			case 615:
			case 641:
			case 642:
			case 1112:
			case 5102:
			case 41139:
				break;
			default:
				isClearData = false;
				break;
			}
		}

		return isClearData;
	}

	// 清除品种信息
	public void ClearCodeInfo() {
	}

	/* 判断是否可以刷新可用数量 */
	public boolean IsCanReqForCanUseCount(int nPageType) {
		boolean bRet = false;

		// Always false while the page is not shown.
		if (isShown()) {
			switch (nPageType) {
			case 2103:
			case 2151:
			case 3005:
			case 3007:
			case 3009:
			case 4001:
			case 4003:
			case 4004:
			case 4005:
			case 4022:
			case 4064:
			case 4067:
			case 4632:
			case 4634:
			case 4636:
			case 13016:
			case 13017:
				bRet = true;
				break;
			default:
				break;
			}
		}

		return bRet;
	}

	/**
	 * 判断是否需要处理行情刷新contact_id
	 **/
	public boolean IsDealNewPriceWithContactID(int nFunType) {
		boolean bIsDealFunType = false;
		switch (nFunType) {
		case 2103:
		case 2104:
		case 2151:
		case 2152:
		case 3005:
		case 3006:
		case 3007:
		case 3008:
		case 3009:
		case 3010:
		case 4001:
		case 4002:
		case 4003:
		case 4004:
		case 4005:
		case 4006:
		case 4022:
		case 4023:
		case 4632:
		case 4633:
		case 4634:
		case 4635:
		case 4636:
		case 4637:
		case 12319:
		case 13016:
		case 13017:
			bIsDealFunType = true;
			break;
		default:
			bIsDealFunType = false;
			break;
		}

		return bIsDealFunType;
	}

	/**
	 * 将页面类型和行情菜单一一对应
	 */
	public int getPageType2HqMenu(int nValue, boolean isPageType2HqMenu) {
		// Rows are [page type, menu]. Page 1205 appears twice, so a forward lookup of 1205 always
		// hits the first row: 414 for brokers 1600, 1602 and 3200, and 4 otherwise. A reverse
		// lookup of 4 also gives 1205.
		int[][] pageTypeHqMenu = new int[][] { new int[] { 1191, 3 },
				new int[] {
						1205,
						(AppManager.config.brokerId == 1600
								|| AppManager.config.brokerId == 1602 || AppManager.config.brokerId == 3200) ? 414
								: 4 }, new int[] { 1190, 405 }, new int[] { 1205, 4 },
				new int[] { 1196, 6 }, new int[] { 1197, 7 },
				new int[] { 1198, 8 }, new int[] { 1207, 9 },
				new int[] { 1199, 10 }, new int[] { 1193, 11 },
				new int[] { 1189, 13 }, new int[] { 1188, 14 },
				new int[] { 1187, 17 } };

		int nPageType = -1;
		// The first match wins; -1 means no row matched. For example, forward 1191 gives 3, and
		// reverse 405 gives 1190.
		for (int[] pageType : pageTypeHqMenu) {
			if (isPageType2HqMenu) {
				if (pageType[0] == nValue) {
					nPageType = pageType[1];
					break;
				}
			} else {
				if (pageType[1] == nValue) {
					nPageType = pageType[0];
					break;
				}
			}

		}

		return nPageType;
	}

	public void reselHxscToolbar(int nToolbarType) {

	}

	/**
	 * 设置控件为可见
	 */
	public void setViewToVisible(Object view) {
		setViewVisibility(view, VISIBLE);
	}

	/**
	 * 设置控件为隐藏状态 占位置
	 */
	public void setViewToInVisible(Object view) {
		setViewVisibility(view, INVISIBLE);
	}

	/**
	 * 设置控件为gone 不占位置
	 */
	public void setViewToGone(Object view) {
		setViewVisibility(view, GONE);
	}

	private void setViewVisibility(Object view, int nVisibility) {

		// Accepts a single View or a `LinkedList` of views; null entries are skipped, and any
		// other type is ignored.
		if (view == null) {
			return;
		}

		if (view instanceof View) {
			((View) view).setVisibility(nVisibility);
		} else if (view instanceof LinkedList<?>) {
			LinkedList<View> viewGroup = ((LinkedList<View>) view);

			if (viewGroup.size() > 0) {
				for (int i = 0; i < viewGroup.size(); i++) {
					View currentView = viewGroup.get(i);
					if (currentView != null) {
						currentView.setVisibility(nVisibility);
					}
				}
			}

		}

	}

	/**
	 * 恢复弹出框的数据
	 *
	 */
	@Override
	public void setValueFormDialog(int actoinPage, String result, int nResult) {
	}

	/**
	 * 接收返回值进行更新
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent dat) {
	}

	/**
	 * 通过1901数据设置hotbutton栏
	 *
	 */
	public void setHotButtonBy1901(int nExpandType, String expandParam) {
	}

	/**
	 * 设置热点按钮栏的红点
	 */
	public void setHotNotification() {
	}

	/**
	 * 通过小圆点获取到的值，进行不同的处理，具体的值是页面自定义
	 *
	 */
	public void setValueByKeyBoard(tztEditText text, int value) {
	}
}
