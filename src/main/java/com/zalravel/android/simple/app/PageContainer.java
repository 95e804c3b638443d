/*
 * Hosts the app's pages in one ViewGroup and routes page links to actions. layoutBounds splits the
 * screen into header, toolbar, marquee and content bands. It adds the search bar (1503), toolbar
 * (1502) and ticker (1099) once, then opens the first page. Pages come from the PageNavigator
 * shared under several field names and are shown through onViewTagged, which hides the other pages
 * and records currentView; onMeasure and onLayout size each child to its band. handleUrlAction
 * turns a link or action code into AppUtil2 parameters followed by a page change, dialog, intent
 * or module call, with separate pad and phone paths. Children are told apart by numeric tags, so
 * the tag helpers expect every child to carry a tag.
 */
package com.zalravel.android.simple.app;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.InfoDialog;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.download.FileActionListener;
import com.zalravel.android.simple.download.WebProxy;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.StockHqPage;
import com.zalravel.android.simple.layout.trade2.DateRangePage;
import com.zalravel.android.simple.layout.web.BaseToolbarView;
import com.zalravel.android.simple.page2.RealtimeBroadcastView;
import com.zalravel.android.simple.layout.web.FileDownloadView;
import com.zalravel.android.simple.layout.web.PageLayout;
import com.zalravel.android.simple.layout.web.WebPageView;
import com.zalravel.android.simple.layout.web.WebPageView2;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CacheCleaner;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.TztKeyBoardView;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.web.TztWebJsDialogLayout;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Pattern;

//内容页面容器

public class PageContainer extends ViewGroup {
    /**
     * Every constructor sets this to 100, and layoutBounds replaces it: half the content width on
     * a pad, or 100dp converted to pixels on a phone. For example, a pad content width of 800
     * gives 400. The value is used as both the width and the height of the progress bar's layout
     * params, so the spinner is square.
     */
    public int contentHeight; //进度框的尺寸
    /**
     * Created lazily by ensureTimer as a daemon timer, so it never keeps the process alive by
     * itself. cancelTimer sets it to null. The same object is also the monitor that waitTimer
     * blocks on and wakeTimer signals.
     */
    public Timer timer; // 定时器
    public View tradeView;
    /**
     * pageForCode returns this value for the three trade codes. It starts at 0 in each
     * constructor.
     */
    public int tradePageId; // 交易页面ID
    /**
     * In this class only onViewTagged assigns a page here, and resetLayout clears it to null. Key
     * forwarding, getPage, getActivePage, goBack, canShowPage and the size-change handling all
     * read it.
     */
    public View currentView; // 当前页面
    /**
     * Each constructor assigns this one PageNavigator object in a single chained statement to six
     * fields: navigator, pageNavigator, pageFactory, pageCreator, viewFactory and this one.
     * Replacing any one of them later leaves the other five pointing at the old navigator.
     */
    public PageNavigator actionHelper; // 动作处理器
    public Context context; // 上下文
    public PageContext headerBounds; // 头部区域
    public PageContext contentBounds; // 内容区域
    public PageContext bottomBounds; // 底部区域
    public PageContext fullBounds; // 全屏区域
    public PageContext titleBounds; // 标题区域
    public PageContext extraBounds; // 额外区域
    public PageContainer self; // 自身引用
    /**
     * openPage stores a code here when it runs before layoutBounds has built contentBounds. When
     * this is positive, layoutBounds opens it instead of the code it was passed.
     */
    public int pendingCode;
    public int pendingStatus;
    /**
     * The toolbar page (1502). It is laid out in the titleBounds band and kept visible by
     * onViewTagged.
     */
    public View bottomView;
    /**
     * The search bar page (1503). It is laid out in the headerBounds band and also resized by
     * buildStockTitle in mode 1.
     */
    public View topView;
    public View broadcastView; // the broadcast ticker and index bar (page 1099) in the marquee band
    public StockHqPage stockInfo;
    /**
     * onSizeChanged hides this keyboard when the container grows taller while a BasePageLayout
     * page is shown.
     */
    public TztKeyBoardView keyBoard; // 键盘视图
    /**
     * buildStockTitle sets this to the measured pixel width of the title plus 20.
     */
    public int titleWidth; //标题文字的宽度
    //非交易窗口 进度框
    public ProgressBar progressBar;

    //初始化
    public PageContainer(Context context2) {
        super(context2);
        contentHeight = 100;
        tradePageId = 0;
        context = context2;
        self = this;
        // The same six navigator aliases are set here as in the other two constructors. The timer
        // is started as soon as the view exists, so waitTimer and wakeTimer have a monitor before
        // any layout.
        navigator = pageNavigator = pageFactory = pageCreator = viewFactory = actionHelper = new PageNavigator(this);
        ensureTimer();
    }

    /**
     * This is the constructor the standard view inflater uses for layout XML. Its setup is
     * identical to the one-argument constructor.
     */
    public PageContainer(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        contentHeight = 100;
        tradePageId = 0;
        context = context2;
        self = this;
        navigator = pageNavigator = pageFactory = pageCreator = viewFactory = actionHelper = new PageNavigator(this);
        ensureTimer();
    }

    /**
     * This constructor takes a default style attribute and otherwise performs the same setup as
     * the others.
     */
    public PageContainer(Context context2, AttributeSet attributeSet, int defStyleAttr) {
        super(context2, attributeSet, defStyleAttr);
        contentHeight = 100;
        tradePageId = 0;
        context = context2;
        self = this;
        navigator = pageNavigator = pageFactory = pageCreator = viewFactory = actionHelper = new PageNavigator(this);
        ensureTimer();
    }

    //启动定时器
    public void ensureTimer() {
        // Repeated calls keep the existing timer. Passing true to the Timer constructor runs its
        // thread as a daemon.
        if (this.timer == null) {
            this.timer = new Timer(true); // true 表示守护线程
        }
    }

    //取消定时器
    public void cancelTimer() {
        // purge drops the cancelled tasks from the queue before cancel stops the timer thread. A
        // cancelled java.util.Timer rejects new tasks.
        if (this.timer != null) {
            this.timer.purge(); // 清除已取消的任务
            this.timer.cancel();
        }
        // Clearing the field lets a later ensureTimer create a fresh timer instead of reusing the
        // cancelled one, which would throw when scheduling.
        this.timer = null;
    }

    //在定时器对象上等待
    public void waitTimer() {
        // Copies the field first so that the same object is both locked and waited on, even if
        // another thread replaces the field meanwhile.
        try {
            Timer t = this.timer;
            synchronized (t) {
                // Blocks the calling thread until wakeTimer notifies on this timer. If the timer
                // is null, or the thread is interrupted, the catch below prints the stack trace
                // and the method returns.
                t.wait();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //唤醒在定时器对象上等待的线程
    public void wakeTimer() {
        try {
            Timer t = this.timer;
            synchronized (t) {
                // notify wakes only one thread waiting in waitTimer. A call made while nobody is
                // waiting has no effect on a later wait.
                t.notify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 更新布局边界
    public void layoutBounds(PageContext pageContext, int i) {
        // Must run before any page can open, because openPage defers until contentBounds exists.
        // Calling it again rebuilds every band and the progress bar, but the three fixed bars are
        // created only once.
        if (AppManager.brokerConfig.isPad) { // pad
            this.contentHeight = AppManager.getContentWidth() / 2;
        } else { // phone
            this.contentHeight = AppManager.getInstance().dpToPx(100);
        }

        // In the simple layout, or when the host activity is not MainActivity, the header, toolbar
        // and marquee bands are one unit thick and the content band takes the whole view.
        if (AppManager.brokerConfig.simpleLayout || !(AppManager.activity instanceof MainActivity)) {
            this.headerBounds = new PageContext(0, 0, 1, 1);
            this.titleBounds = new PageContext(0, AppManager.getViewWidth(), 1, AppManager.getViewWidth() + 1);
            this.bottomBounds = new PageContext(0, AppManager.getViewWidth(), 1, AppManager.getViewWidth() + 1);
            this.contentBounds = new PageContext(0, 0, AppManager.getViewHeight(), AppManager.getViewWidth());
            // fullBounds and contentBounds are the same object here, so changing one changes the
            // other.
            this.fullBounds = this.contentBounds;
        } else {
            // In the full layout the header band starts at the origin, and the toolbar band is the
            // strip of getContentHeight() ending at getViewWidth().
            this.headerBounds = new PageContext(0, 0, AppManager.getViewHeight(), AppManager.getContentWidth());
            this.titleBounds = new PageContext(0, AppManager.getViewWidth() - AppManager.getContentHeight(),
                    AppManager.getViewHeight(), AppManager.getViewWidth());

            // The marquee band is one small-text height plus 12 tall and ends where the toolbar
            // begins. For example, a small text size of 24 and a toolbar top of 1000 give a band
            // from 964 to 1000.
            if (AppManager.brokerConfig.isPad) { // pad
                this.bottomBounds = new PageContext(0, this.titleBounds.top
                        - (AppManager.getInstance().getSmallTextSize() + 12),
                        AppManager.getViewHeight(), this.titleBounds.top);

                // On a pad the content band runs from the header's bottom edge down to the
                // toolbar's top edge, the same edge the marquee band ends on.
                this.contentBounds = new PageContext(0, this.headerBounds.bottom,
                        AppManager.getViewHeight(), this.titleBounds.top);
            } else { // phone
                CanvasDrawer cGradientDrawable = new CanvasDrawer();
                cGradientDrawable.measureTextLengthAtSize("深88888.888888.88888.88%8888.88亿", AppManager.getInstance().getSmallTextSize());
                // The phone marquee band uses the same formula as the pad band. Its background
                // bitmap is built only once, into the shared AppUtil2.bottomBitmap field, sized to
                // this first band with 2 extra in height.
                this.bottomBounds = new PageContext(0, this.titleBounds.top
                        - (AppManager.getInstance().getSmallTextSize() + 12),
                        AppManager.getViewHeight(), this.titleBounds.top);

                //底部 背景图片
                if (AppUtil2.bottomBitmap == null)
                    AppUtil2.bottomBitmap = new BitmapHolder(AppManager.activity,
                            AppUtil2.getDrawableId(getContext(), "tzt_padpmdbg"), this.bottomBounds.width(), this.bottomBounds.height() + 2);

                // On a phone the content band stops at the marquee band's top edge, so the page
                // and the ticker do not overlap.
                this.contentBounds = new PageContext(0, this.headerBounds.bottom,
                        AppManager.getViewHeight(), this.bottomBounds.top);
            }

            // The ticker and the page take the toolbar's band only when the bar (1502) has no items.
            if (AppManager.isTradeEnabled() && AppUtil2.isEmpty(AppManager.baseContext().getValue("toolbar", 2))) {
                // All three edges move by the same getContentHeight(). For example, with a content
                // height of 120, a marquee band from 880 to 920 becomes 1000 to 1040, and the
                // content bottom grows by 120.
                this.bottomBounds.top = this.bottomBounds.top + AppManager.getContentHeight();
                this.bottomBounds.bottom = this.bottomBounds.bottom + AppManager.getContentHeight();
                this.contentBounds.bottom = this.contentBounds.bottom + AppManager.getContentHeight();
            }

            // In the full layout, fullBounds is a new object built from the view size and the left
            // and top offsets. It is not an alias of contentBounds.
            this.fullBounds = new PageContext(0, 0, AppManager.getViewWidth()
                    + (AppManager.getInstance().getLeftOffset() + AppManager.getInstance().getTopOffset()),
                    AppManager.getViewHeight() - AppManager.getInstance().getLeftOffset());
        }

        // A fresh spinner is made on each call, sized contentHeight square and hidden.
        // showProgress adds it to the children only when it is needed.
        this.progressBar = new ProgressBar(this.context);
        this.progressBar.setLayoutParams(new LayoutParams(this.contentHeight, this.contentHeight));
        this.progressBar.setTag("999");
        this.progressBar.setVisibility(View.GONE);
        // Calls AppManager.loadMobilePass with the context only while AppManager.clientIp is still
        // empty.
        if (AppUtil2.isEmpty(AppManager.clientIp)) {
            AppManager.loadMobilePass(this.context);
        }
        // These aliases point at the band objects that exist at this moment. If a band field is
        // reassigned later, they keep pointing at the old band until layoutBounds runs again.
        titleBarRect = headerBounds;
        toolBarRect = titleBounds;
        scrollBarRect = bottomBounds;
        bodyRect = contentRect = bodySize = pageContext = contentBounds;
        // The top search bar (page 1503) in the header band: a login-only page asks for the login through it (AppManager.tryOpenPage).
        if (topView == null)
            addTaggedView(topView = actionHelper.createPage(AppManager.activity, this, 1503, headerBounds, true, false), "1503");
        // The bottom toolbar (page 1502) in its band, whose item the toolbar pages mark.
        if (bottomView == null) {
            // The toolbar is constructed with the titleBounds of the first call. Later layouts
            // still measure and place it with the current titleBounds.
            bottomView = new BaseToolbarView(AppManager.activity, this, 1502, titleBounds);
            bottomView.setTag("1502"); // the children are found by their page id (findChildByTag)
            ((BaseToolbarView) bottomView).createReq(false);
            addTaggedView(bottomView, "1502");
        }
        // The ticker (1099) in the marquee band above the toolbar, kept across pages (removeChildrenExcept);
        // setScrollMessage finds it by its tag.
        if (broadcastView == null && bottomBounds.height() > 1) {
            // A marquee band 1 tall or less gets no ticker, so the thin placeholder band of the
            // simple layout never holds one.
            broadcastView = new RealtimeBroadcastView(AppManager.activity, this, 1099, bottomBounds);
            ((BasePage) broadcastView).createReq(false);
            addTaggedView(broadcastView, "1099");
        }
        // The page the host was started with, or one asked for before (MainActivity.onResume).
        openPage(pendingCode > 0 ? pendingCode : i);
    }

    protected void onPrepare() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    //拦截事件，记录触摸次数后交给父类处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Every touch event that passes through the container increments menuIndex, including
        // down, move and up events. The switch has only a default case, so interception is always
        // left to ViewGroup.
        AppManager.getInstance().menuIndex++;
        switch (motionEvent.getAction()) {
            default:
                return super.onInterceptTouchEvent(motionEvent);
        }
    }

    //按键按下 调用当前活动页面的onKeyDown
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        // Key presses go to the shown page. Without a page, or when the page throws, the method
        // returns false, so the key counts as unhandled.
        try {
            if (currentView != null) {
                return currentView.onKeyDown(keyCode, event);
            }
        } catch (Exception e) {
        }
        return false;
    }

    //按键抬起
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key releases are forwarded in the same way as onKeyDown, with the same false result when
        // there is no page or the page throws.
        try {
            if (currentView != null) {
                return currentView.onKeyUp(keyCode, event);
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**给定操作代码(pageid) 返回该pageid要显示的页面,(若不属于交易范围，则为-1)*/
    public int pageForCode(int actionCode) {
        // For example, 1600 returns tradePageId and 1500 returns -1.
        return isTradeCode(actionCode) ? this.tradePageId : -1;
    }

    // 判断一个业务号码，是否是属于交易的页面
    public boolean isTradeCode(int actionCode) {
        // Only these three codes count as trade pages.
        return actionCode == 1003 || actionCode == 1600 || actionCode == 1599;
    }

    //对拨打号码进行验证是否是有效的电话号码，根据券商更换正则表达式
    public boolean handleTelNumber(String telNumber) {
        boolean validPhoneFlag = false;
        if (telNumber.startsWith("tel:")) {
            telNumber = "http://" + telNumber;
        }
        //默认格式
        String simpleTelFormat = "\\d{2,4}-\\d{7,8}";

        // Brokers 2500 and 3100 use a looser pattern that also accepts an extension. For example,
        // "0755-88-1234" matches it but not the default pattern, which needs 7 or 8 digits after a
        // single dash, as in "010-12345678".
        switch (AppManager.brokerConfig.brokerId) {
            case 2500:
            case 3100:
                simpleTelFormat = "\\d{2,4}-\\d{2,8}-?\\d{0,8}";
                break;
            default:
                break;
        }
        // 固定电话的正则表达式 或者 数字号码
        Pattern pattern = Pattern.compile(simpleTelFormat);
        // matches() requires the whole string to fit the pattern. A string of digits only is also
        // accepted through AppUtil2.isNumber.
        boolean matched = pattern.matcher(telNumber).matches() || AppUtil2.isNumber(telNumber);

        // 是否有拨号请求的开头，有则分解
        if (matched || telNumber.startsWith("http://tel:")) {
            if (!matched) {
                telNumber = telNumber.substring("http://tel:".length(),
                        telNumber.length() - (telNumber.endsWith("/") ? 1 : 0));
            }
            pattern.matcher(telNumber);
            String info;
            // Broker 2000 shows a longer prompt text before the number. Every other broker shows
            // only the short confirmation text.
            switch (AppManager.brokerConfig.brokerId) {
                case 2000:
                    info = "      想知道您的理财需求吗？想获得实用的理财方法吗？想定制专属于您的理财服务吗？请登录www.broker.example进行“理财定位测试”，精准把握您的理财需求，免费体验“金牌管家”为您提供的贵宾级证券经纪服务，祝您实现财富增长。\r\n\r\n确定拨打电话:";
                    break;
                default:
                    info = "确定拨打电话:";
                    break;
            }
            final String curPhoneNumber = telNumber;
            // With a broker action handler, the confirmation goes through its dialog as event 951,
            // carrying the number. Otherwise a plain AlertDialog is shown whose confirm button
            // dials through TelDialListener.
            if (AppManager.brokerConfig.getActionHandler() != null) {
                TztWebJsDialogLayout jsLayout = new TztWebJsDialogLayout(
                        AppManager.activity, null, 0, new PageContext());
                jsLayout.setMobileCode(telNumber);
                AppManager.brokerConfig.getActionHandler().showDialog(this.getContext(),
                        jsLayout, 951, "",
                        info + telNumber, 0);
            } else // 其它
            {
                new AlertDialog.Builder(AppManager.activity).setTitle(AppManager
                        .getInstance().cachedPassword)
                        .setMessage(info + telNumber + "?")
                        .setPositiveButton("确定", new TelDialListener(this, curPhoneNumber)) //确定拨号
                        .setNegativeButton("取消", new DialogNoopListener(this))
                        .show();
            }
            // Returns true as soon as a prompt was shown, whether or not the user goes on to dial.
            // False tells the caller the string was not a phone number.
            validPhoneFlag = true;
        }
        return validPhoneFlag;
    }

    /** 处理股票代码的调整 */
    public boolean handleStockUrl(final BasePageLayout basePageLayout, String url) {
        // An empty url returns false. Otherwise one trailing "/" is removed before the url is
        // split into a code and a query part.
        if (!AppUtil2.isEmpty(url)) {
            if (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            //股票代码
            String code;
            //GET参数部分
            String lastUrl;
            // When the url contains "=" it must also contain "?". Without one the method returns
            // true and does nothing else.
            if (url.indexOf("=") >= 0) {
                //问号的位置
                int iQM = url.indexOf("?");
                if (iQM < 0) {
                    return true;
                }
                code = url.substring(0, iQM); // 股票代码地址
                if (code.endsWith("/"))
                    code = url.substring(0, code.length() - 1);

                // For example, "600000?a=1" gives the code "600000" and the query "a=1".
                lastUrl = url.substring(iQM + 1, url.length());
            } else {
                if (url.endsWith("/")) // 以/结尾
                    code = url.substring(0, url.length() - 1);
                else
                    code = url;
                lastUrl = "";
            }

            if (!AppUtil2.isEmpty(code)) {
                //不足6位的数字代码补零
                if (AppUtil2.isNumber(code) && code.length() < 6) {
                    // Numeric codes shorter than 6 characters are left-padded with zeros. For
                    // example, "123" becomes "000123".
                    code = String.format("%06d", Integer.valueOf(AppUtil2.toInt(code)));
                }
                //得到股票代码，股票类别。
                PageView.stockCode = code;
                // The shared stock fields are reset first, so a failed or empty lookup leaves an
                // empty name and a type of 0 instead of the previous stock's values.
                PageView.stockName = "";
                PageView.stockType = 0;

                try {
                    // Only the first match of the lookup is used. Any exception from the lookup is
                    // swallowed and the reset values stay.
                    LinkedList<ListItem> stockList = AppManager.getInstance().navigator.queryStocks(code, 1);
                    if ((stockList != null) && (stockList.size() > 0)) {
                        ListItem listItem = stockList.get(0);
                        PageView.stockName = listItem.name;
                        PageView.stockType = AppUtil2.toInt(listItem.type);
                    }
                } catch (Exception e) {
                }

                // On a pad, a query with an "=" after its first character first triggers BackPage,
                // and then page 1600 opens. On a phone, the host's stock view is refreshed
                // instead.
                if (basePageLayout != null) {
                    if (AppManager.brokerConfig.isPad) {
                        if (!AppUtil2.isEmpty(lastUrl) && lastUrl.indexOf("=") > 0) {
                            basePageLayout.BackPage();
                        }
                        basePageLayout.ChangePage(1600, true);
                    } else {
                        basePageLayout.record.getHost(self)
                                .refreshStock();
                    }
                }
                // Returns true for any non-empty code, even when no page was passed in.
                return true;
            }
        }
        return false;
    }

    //在UI线程刷新未读消息数量
    public void refreshMsgCount() {
        // The HotNotifyTask is only queued on the UI thread, while notifyNoReadMsgCount runs
        // immediately on the caller's thread, so it can run before the task does.
        AppManager.activity.runOnUiThread(new HotNotifyTask(this));
        AppManager.getInstance().notifyNoReadMsgCount();
    }

    // 判断url行为是什么，进行不同的切换
    public boolean handleUrlAction(final BasePageLayout basePageLayout, int actionCode,
                                   String originalUrl) {
        boolean canJump = false;  //是否交易动作
        String dataString;
        // A non-positive code means the action must be read from the url itself. A positive code
        // treats the whole url as parameter data.
        if (actionCode <= 0) {
            // 得到URL的头标
            String urlHeadFMT = AppUtil2.getUrlHead(originalUrl);
            // A url with no head that AppUtil2.getUrlHead recognises gets code 0, and the whole
            // url becomes the data.
            if (!AppUtil2.isEmpty(urlHeadFMT)) {
                if (originalUrl.startsWith("http://tradeaction:")) {
                    canJump = true;
                }
                // 去掉最后的/符号
                String justReadUrl;
                if (originalUrl.endsWith("/")) {
                    justReadUrl = originalUrl.substring(0, originalUrl.length() - 1);
                } else {
                    justReadUrl = originalUrl;
                }
                // For a link made of a head H followed by "10061/?URL=x", the part after the head
                // is "10061/?URL=x", the base is "10061/" and the data is "URL=x".
                dataString = justReadUrl.substring(urlHeadFMT.length(), justReadUrl.length());
                int dataStart = dataString.indexOf("?");
                String baseUrl;
                // The check is greater than 0, so a "?" in the first position is not split off and
                // stays part of the base.
                if (dataStart > 0) { // 有GET请求数据
                    baseUrl = dataString.substring(0, dataStart);
                    dataString = dataString.substring(dataStart + 1, dataString.length());
                } else {
                    baseUrl = dataString;
                }
                // Only the text before the first "/" is converted to a number, so "10061/" gives
                // 10061.
                actionCode = AppUtil2.toInt(baseUrl.indexOf("/") > 0
                        ? baseUrl.substring(0, baseUrl.indexOf("/")) : baseUrl);
            } else {
                actionCode = 0;
                canJump = false;
                dataString = originalUrl;
            }
        } else {
            canJump = false;
            dataString = originalUrl;
        }

        // A non-positive resolved action returns false without setting any parameter.
        int action = AppUtil2.resolveActionCode(actionCode);
        if (action > 0) {
            // These five actions keep their data raw because they parse or forward it themselves.
            // The others use the one-argument URLDecoder.decode, which uses the platform default
            // charset and turns "+" into a space.
            if (action != 10061 && action != 2128 && action != 1901 && action != 1902 && action != 10090) {
                dataString = URLDecoder.decode(dataString);
            }
            // Every resolved action stores its data under PARAM_HTTPSERVER_PARAM before the
            // dispatch below. Some cases then overwrite it.
            AppUtil2.setParam("PARAM_HTTPSERVER_PARAM", dataString);

            //参数解析
            Map<String, String> responseMap = new HashMap<String, String>();
            responseMap.clear();
            // Parameters are separated by "&&". Keys are looked up in upper case, such as "URL",
            // "TITLE" and "logintype".toUpperCase().
            AppUtil2.parseParams(dataString, null, responseMap, "&&", true);

            // A URL parameter replaces PARAM_HTTPServer only for tradeaction links. Case 1035
            // below sets it for any link, even when the URL is absent.
            if (canJump && !AppUtil2.isEmpty(responseMap.get("URL"))) {
                AppUtil2.setParam("PARAM_HTTPServer", responseMap.get("URL"));
            }

            if (!AppUtil2.isEmpty(responseMap.get("DATETYPE"))) {
                AppUtil2.setParam("PARAM_DATE_TYPR", responseMap.get("DATETYPE"));
            }

            //自定义标题
            if (!AppUtil2.isEmpty(responseMap.get("TITLE"))) {
                AppUtil2.setParam("PARAM_TITLE", responseMap.get("TITLE"));
            }

            //股票代码
            if (!AppUtil2.isEmpty(responseMap.get("STOCKCODE"))) {
                AppUtil2.setParam("PARAM_STOCKCODE", responseMap.get("STOCKCODE"));
            }

            //根据动作响应页面
            switch (action) {
                case 1035:
                    AppUtil2.setParam("PARAM_HTTPServer", responseMap.get("URL"));
                    break;
                case 1522:
                    // This case and several others dereference basePageLayout directly, so a null
                    // page fails for them even though the second stage checks for null.
                    AppManager.getInstance().openModule(1522, basePageLayout.m_pView, null,
                            basePageLayout.record.getHost(basePageLayout.m_pView));
                    return true;
                case 1533:
                    // The intent path runs only for broker 1602 with an action handler. Otherwise
                    // 1533 falls through to the second stage, where the phone path loads the
                    // online-service url into a WebPageView2.
                    if (AppManager.brokerConfig.brokerId == 1602 && AppManager.brokerConfig.getActionHandler() != null) {
                        Intent intent = AppManager.brokerConfig.getActionHandler().createIntent(basePageLayout, 10320, dataString);
                        if (intent != null) {
                            intent.putExtra("kfparam", extractParamValue(dataString, "kfparam"));
                            AppManager.activity.startActivity(intent);
                        }
                        return true;
                    }
                    break;
                case 1901:
                case 1902:
                    // Both button actions run on the UI thread with their data left undecoded.
                    AppManager.activity.runOnUiThread(new HotButtonTask(this, action, dataString));
                    return true;
                case 2009:
                    if (AppManager.brokerConfig.getActionHandler() != null) {
                        AppManager.brokerConfig.getActionHandler().createIntent(basePageLayout, action, dataString);
                    }
                    break;
                case 2103:
                case 2104:
                case 2151:
                case 2152:
                case 4091:
                case 12318:
                case 16010:
                case 16011:
                    {
                        // The code is parsed again from the same data and stored as "" when
                        // absent. This replaces any earlier PARAM_STOCKCODE instead of leaving it
                        // stale.
                        Map<String, String> htmlResponse = new HashMap<String, String>();
                        htmlResponse.clear();
                        AppUtil2.parseParams(dataString, null, htmlResponse, "&&", true);
                        String stockCode = htmlResponse.get("STOCKCODE");
                        AppUtil2.setParam("PARAM_STOCKCODE", stockCode == null ? "" : stockCode);
                        break;
                    }
                case 2128:
                    {
                        int jumpPage;
                        // Login types 2 and 9 lead to 4043, type 8 leads to 17997 and any other
                        // type leads to 2128. For example, "LOGINTYPE=8" opens a dialog action for
                        // page 17997. Case 4043 maps the types in the same way.
                        switch (AppUtil2.toInt(responseMap.get("logintype".toUpperCase()))) {
                            case 2:
                            case 9:
                                jumpPage = 4043;
                                break;
                            case 8:
                                jumpPage = 17997;
                                break;
                            default:
                                jumpPage = 2128;
                                break;
                        }
                        basePageLayout.DealDialogAction(jumpPage, 23, dataString);
                        return true;
                    }
                case 2129:
                    // For broker 3600 with a URL, resetParams wipes the parameters set above,
                    // including PARAM_HTTPSERVER_PARAM, before the two new values are set. The
                    // order of these calls matters.
                    if (AppManager.brokerConfig.brokerId == 3600 && !AppUtil2.isEmpty(responseMap.get("URL"))) {
                        AppUtil2.resetParams();
                        AppUtil2.setParam("PARAM_INFO_HSSTRING", "succ2xjt");
                        AppUtil2.setParam("PARAM_HTTPServer", responseMap.get("URL"));
                    }
                    break;
                case 2147:
                case 10405:
                    // The dialog action is raised only when defaultBusy is set, but the link is
                    // consumed either way.
                    if (AppManager.defaultBusy) {
                        basePageLayout.DealDialogAction(2128, 23, "");
                    }
                    return true;
                case 2501:
                case 2502:
                case 2503:
                case 2604:
                    {
                        Map<String, String> htmlResponse = new HashMap<String, String>();
                        htmlResponse.clear();
                        AppUtil2.parseParams(dataString, null, htmlResponse, "&&", true);
                        // Fund codes share the stock code parameter, so a fund page reads them
                        // from PARAM_STOCKCODE.
                        String fundCode = htmlResponse.get("FUNDCODE");
                        AppUtil2.setParam("PARAM_STOCKCODE", fundCode == null ? "" : fundCode);
                        break;
                    }
                case 3413:
                    {
                        String infoMsg = extractParamValue(dataString, "content");
                        String title = extractParamValue(dataString, "title");
                        // Empty content means go back from page 3413. Otherwise the content is
                        // shown in a dialog under the given title.
                        if (AppUtil2.isEmpty(infoMsg)) {
                            basePageLayout.DoingBackPage(3413);
                        } else {
                            basePageLayout.startDialog(3413, title, infoMsg, 0);
                        }
                        return true;
                    }
                case 4043:
                    {
                        int jumpPage;
                        switch (AppUtil2.toInt(responseMap.get("logintype".toUpperCase()))) {
                            case 2:
                            case 9:
                                jumpPage = 4043;
                                break;
                            case 8:
                                jumpPage = 17997;
                                break;
                            default:
                                jumpPage = 2128;
                                break;
                        }
                        basePageLayout.DealDialogAction(jumpPage, 23, dataString);
                        return true;
                    }
                case 10020:
                    {
                        // 发送短信
                        String mobileCode = extractParamValueIgnoreCase(dataString, "mobilecode");
                        String mainMsg = extractParamValueIgnoreCase(dataString, "content");
                        // The keys are matched without regard to case. A missing number gives the
                        // address "smsto:" with nothing after it, and the text is put under the
                        // "sms_body" extra.
                        Intent spIntent = new Intent();
                        spIntent.setAction(Intent.ACTION_SENDTO);
                        spIntent.setData(Uri.parse("smsto:" + mobileCode));
                        spIntent.putExtra("sms_body", mainMsg);
                        AppManager.activity.startActivity(spIntent);
                        return true;
                    }
                case 10049:
                    // Only "show=1" passes 0 as the last argument of sendData; any other value
                    // passes 100.
                    if ("1".equals(extractParamValue(dataString, "show"))) {
                        basePageLayout.sendData(false, false, 0);
                    } else {
                        basePageLayout.sendData(false, false, 100);
                    }
                    return true;
                case 10054:
                    {
                        // The file type, url and data come from the parsed map. The view is
                        // attached to the web view of either web page kind, and createReq starts
                        // its work.
                        FileDownloadView downLoadView = new FileDownloadView(
                                this.getContext(), "", responseMap
                                .get("TZTFILETYPE"), responseMap.get("URL"),
                                responseMap.get("TZTFILEDATA"));
                        if (basePageLayout instanceof WebPageView2) {
                            downLoadView.setTztWebView(((WebPageView2) basePageLayout).webView);
                        } else if (basePageLayout instanceof WebPageView) {
                            downLoadView.setTztWebView(((WebPageView) basePageLayout).webView);
                        }
                        downLoadView.createReq(false);
                        return true;
                    }
                case 10055:
                    if (!AppManager.brokerConfig.isPad && AppManager.brokerConfig.getActionHandler() != null) {
                        AppManager.brokerConfig.getActionHandler().createIntent(basePageLayout, action, dataString);
                    }
                    break;
                case 10062:
                    // 替换定位坐标
                    dataString = dataString.replace("($tztgpsx)", String.valueOf(AppManager.gpsX))
                            .replace("($tztgpsy)", String.valueOf(AppManager.gpsY));
                    // The placeholders for both GPS coordinates are replaced with the current
                    // AppManager.gpsX and gpsY values. Both parameters then hold the rewritten
                    // data for the second stage.
                    AppUtil2.setParam("PARAM_HTTPServer", dataString);
                    AppUtil2.setParam("PARAM_HTTPSERVER_PARAM", dataString);
                    break;
                case 10064:
                    // The navigator's stack is popped back to the entry tagged "1035" before page
                    // 10064 opens.
                    actionHelper.popStackTo(actionHelper.pageStack, "1035", true);
                    basePageLayout.ChangePage(10064, false);
                    return true;
                case 10065:
                    // The stack is popped back to "50501", and the original action code is stored
                    // so that page 50501 knows which action opened it.
                    actionHelper.popStackTo(actionHelper.pageStack, "50501", true);
                    AppUtil2.setParam("PARAM_ACTIONPAGETYPE_PARAM", String.valueOf(action));
                    basePageLayout.ChangePage(50501, false);
                    return true;
                case 10068:
                    // This case overwrites the data stored at the start with the URL parameter
                    // before opening the module.
                    AppUtil2.setParam("PARAM_HTTPSERVER_PARAM", responseMap.get("URL"));
                    basePageLayout.record.openModule(action, basePageLayout.m_pView, null,
                            basePageLayout.record.getHost(basePageLayout.m_pView));
                    return true;
                case 10070:
                    // If the page is not a WebViewPage, the cast throws inside the try. The error
                    // is printed, and the page still changes to 10070.
                    try {
                        WebProxy.setProxy(((WebViewPage) basePageLayout)
                                .getCurrWebView().getCurWebView(), "", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    basePageLayout.ChangePage(10070, true);
                    return true;
                case 10071:
                    ((NotificationManager) AppManager.activity
                            .getSystemService(Context.NOTIFICATION_SERVICE))
                            .cancelAll();
                    // After all notifications are cancelled, the unread count is set to 0 before
                    // the menu is reset and the count is redrawn.
                    AppManager.getInstance().unreadMsgCount = 0;
                    AppManager.getInstance().resetMenu();
                    refreshMsgCount();
                    return true;
                case 10074:
                    // "CLEARALL=1" clears every cache and then runs the JavaScript function named
                    // by JSFUNCNAME. Any other value clears only the web view cache of a
                    // WebViewPage.
                    if (AppUtil2.toInt(responseMap.get("CLEARALL")) == 1) {
                        CacheCleaner.clearAll(basePageLayout.getContext());
                        if (basePageLayout instanceof WebViewPage) {
                            ((WebViewPage) basePageLayout).getCurrWebView()
                                    .loadUrl("javascript:" + responseMap.get("JSFUNCNAME"));
                        }
                    } else if (basePageLayout instanceof WebViewPage) {
                        ((WebViewPage) basePageLayout).getCurrWebView().ClearWebViewCache();
                    }
                    return true;
                case 10075:
                    {
                        // 根据行情菜单项跳转
                        boolean isBlock = AppUtil2.toInt(responseMap.get("isblock".toUpperCase())) == 1;
                        int subItemsPos = AppUtil2.toInt(responseMap.get("subitemspos".toUpperCase()));
                        String menuItem = responseMap.get("hqmenuitem".toUpperCase());
                        if (AppUtil2.isEmpty(menuItem)) {
                            return true;
                        }
                        // A missing menu is first saved as "" and then reloaded, so the parsing
                        // below always gets a string from loadCustomMenu.
                        String menuData = AppManager.getInstance().loadCustomMenu();
                        if (menuData == null) {
                            AppManager.getInstance().saveCustomMenu("");
                            menuData = AppManager.getInstance().loadCustomMenu();
                        }
                        // The count of character 13 in the data gives the number of rows. Data
                        // without that character skips the parsing, and the link is still
                        // consumed.
                        int section = RequestPacket.countChar(menuData, 13);
                        if (section > 0) {
                            String[][] rows;
                            // If parsing with that row count throws, it is tried once more with
                            // one extra row. An exception in the second try is not caught here.
                            try {
                                rows = RequestPacket.parseGrid(menuData, section);
                            } catch (Exception e) {
                                section++;
                                rows = RequestPacket.parseGrid(menuData, section);
                            }
                            if (rows != null) {
                                for (int row = 0; row < rows.length; row++) {
                                    // The loop does not stop at a match, so every row whose first
                                    // column equals the item triggers its own page change.
                                    if (menuItem.equals(rows[row][0])) {
                                        // For modes 1 and 2, every row from this one onwards whose
                                        // parent column names the item becomes a button line. The
                                        // first such row also fills the action, sort, info and
                                        // title parameters.
                                        if (subItemsPos == 1 || subItemsPos == 2) {
                                            String buttons = "";
                                            for (int sub = row; sub < rows.length; sub++) {
                                                if (rows[sub][1].equals(menuItem)) {
                                                    if (AppUtil2.isEmpty(buttons)) {
                                                        AppUtil2.setParam("PARAM_HQMENUACTION", rows[sub][3]);
                                                        AppUtil2.setParam("PARAM_SORT", rows[sub][5]);
                                                        AppUtil2.setParam("PARAM_INFOSTRING", rows[sub][4]);
                                                        AppUtil2.setParam("PARAM_TITLE", rows[sub][2]);
                                                    }
                                                    // Each button line joins all of the row's columns
                                                    // with a trailing "|" and ends with "\r\n". For
                                                    // example, the columns A1, A and T give "A1|A|T|"
                                                    // followed by "\r\n".
                                                    for (int col = 0; col < rows[sub].length; col++) {
                                                        buttons = buttons + rows[sub][col] + "|";
                                                    }
                                                    buttons = buttons + "\r\n";
                                                }
                                            }
                                            AppUtil2.setParam("PARAM_INFO_SELEETED", "0");
                                            AppUtil2.setParam("PARAM_HQMENUBUTTONS", buttons);
                                            basePageLayout.ChangePage(isBlock ? 1208 : 1505, true);
                                            // Goes on scanning for more rows with the same id
                                            // instead of running the mode 3 and default handling
                                            // below.
                                            continue;
                                        }
                                        if (subItemsPos == 3) {
                                            AppUtil2.setParam("PARAM_TITLE", rows[row][2]);
                                            AppUtil2.setParam("PARAM_HQMENUParentID", menuItem);
                                            AppUtil2.setParam("PARAM_INFO_SELEETED", "0");
                                            AppUtil2.setParam("PARAM_HQMENUBUTTONS", "");
                                            // The menu group is taken from the first character of
                                            // an odd-length id or the first two characters of an
                                            // even-length one. For example, "105" gives 1 and
                                            // "1205" gives 12. A non-positive page type falls back
                                            // to 1505.
                                            int pageType2HqMenu = basePageLayout.getPageType2HqMenu(AppUtil2.toInt(menuItem.length() % 2 == 1
                                                    ? menuItem.substring(0, 1) : menuItem.substring(0, 2)), false);
                                            if (pageType2HqMenu <= 0) {
                                                pageType2HqMenu = 1505;
                                            }
                                            basePageLayout.ChangePage(pageType2HqMenu, true);
                                        } else {
                                            // The default handling opens the matched row itself:
                                            // block lists go to page 1208 and others to page 1505.
                                            AppUtil2.setParam("PARAM_HQMENUACTION", rows[row][3]);
                                            AppUtil2.setParam("PARAM_SORT", rows[row][5]);
                                            AppUtil2.setParam("PARAM_INFOSTRING", rows[row][4]);
                                            AppUtil2.setParam("PARAM_TITLE", rows[row][2]);
                                            basePageLayout.ChangePage(isBlock ? 1208 : 1505, true);
                                        }
                                    }
                                }
                                return true;
                            }
                        }
                        return true;
                    }
                case 10077:
                    // Only a WebViewPage gets a refresh scheduled at the quote refresh interval,
                    // but the link is consumed for any page.
                    if (basePageLayout instanceof WebViewPage) {
                        ((WebViewPage) basePageLayout).scheduleRefresh(
                                basePageLayout,
                                AppManager.getInstance().hqRefreshTime);
                    }
                    return true;
                default:
                    break;
            }

            // Second stage: only runs with a page. Both date-range parameters are cleared first,
            // so no earlier query range carries over to the next page.
            if (basePageLayout != null) {
                AppUtil2.setParam("PARAM_DATE_BEGIN", "");
                AppUtil2.setParam("PARAM_DATE_END", "");
                if (AppManager.brokerConfig.isPad) {
                    switch (action) {
                        case 1105:
                        case 10002:
                            // A WebPageView2 showing a popup action view only closes the popup.
                            // Any other page goes back.
                            if (basePageLayout instanceof WebPageView2 && ((WebPageView2) basePageLayout).defActionView != null) {
                                AppManager.getInstance().closePopupWindow();
                                return true;
                            }
                            basePageLayout.BackPage();
                            break;
                        case 1515:
                            // The login state is reset before page 2001 opens, so that page starts
                            // logged out.
                            basePageLayout.record.resetLoginState(getContext());
                            basePageLayout.ChangePage(2001, false);
                            break;
                        case 2128:
                            AppManager.getInstance().quitTrade();
                            AppManager.getInstance().clearStockAccount();
                            break;
                        case 10021:
                            {
                                // Only "status=1" closes the popup and passes the status to the
                                // page's date-range view.
                                int status = AppUtil2.toInt(extractParamValue(dataString, "status"));
                                if (status == 1) {
                                    AppManager.getInstance().closePopupWindow();
                                    if (basePageLayout instanceof WebPageView2 && (DateRangePage) ((WebPageView2) basePageLayout).defActionView != null) {
                                        ((DateRangePage) ((WebPageView2) basePageLayout).defActionView).setStatus(status);
                                    }
                                }
                                break;
                            }
                        case 10048:
                        case 10073:
                        case 10078:
                            // Each of these actions starts the intent built by the broker's action
                            // handler, if the handler returns one.
                            if (AppManager.brokerConfig.getActionHandler() != null) {
                                Intent intent = AppManager.brokerConfig.getActionHandler().createIntent(basePageLayout, action, dataString);
                                if (intent != null) {
                                    AppManager.activity.startActivity(intent);
                                }
                            }
                            break;
                        case 10055:
                            if (AppManager.brokerConfig.getActionHandler() != null) {
                                AppManager.brokerConfig.getActionHandler().createIntent(basePageLayout, action, dataString);
                            }
                            break;
                        case 10061:
                            {
                                // The data of 10061 was not decoded in the first stage, so keys
                                // are upper-cased and values passed through Uri.decode here.
                                Map<String, String> rawParams = new HashMap<String, String>();
                                rawParams.clear();
                                AppUtil2.parseParams(dataString, null, rawParams, "&&", true);
                                Map<String, String> params;
                                if (rawParams.size() > 0) {
                                    // 键转大写，值解码
                                    params = new HashMap<String, String>();
                                    params.clear();
                                    for (Map.Entry<String, String> entry : rawParams.entrySet()) {
                                        params.put(entry.getKey().toUpperCase(), Uri.decode(entry.getValue()));
                                    }
                                    rawParams.clear();
                                } else {
                                    params = rawParams;
                                }
                                if (!AppUtil2.isEmpty(params.get("URL")) && params.get("URL").startsWith("http://action")) {
                                    handleUrlAction(basePageLayout, 0, params.get("URL"));
                                    break;
                                }
                                AppUtil2.setParam("PARAM_HTTPSERVER_PARAM", dataString);
                                basePageLayout.ChangePage(action, true);
                                break;
                            }
                        case 10090:
                            {
                                //参数信息中是否强制退出交易  1强制退出交易
                                int iQuitTrade = AppUtil2.toInt(responseMap.get("quittrade".toUpperCase()));
                                String loginmode = responseMap.get("logintype".toUpperCase());
                                // For type 2 with fund access: empty data opens 4000, and a URL
                                // loads in the web page or opens 1608 with it. Without fund
                                // access, the URL and the type are stored and login page 4020
                                // opens.
                                if ("2".equals(loginmode)) {
                                    if (AppManager.fundMarketAllowed) {
                                        if (iQuitTrade == 1) {
                                            AppManager.getInstance().clearStockAccount();
                                        }
                                        if (AppUtil2.isEmpty(dataString)) {
                                            basePageLayout.ChangePage(4000, false);
                                            break;
                                        }
                                        if (responseMap != null && !AppUtil2.isEmpty(responseMap.get("URL"))) {
                                            if (basePageLayout instanceof WebViewPage) {
                                                ((WebViewPage) basePageLayout).loadPageUrl(responseMap.get("URL"));
                                                break;
                                            }
                                            AppUtil2.setParam("PARAM_HTTPServer", responseMap.get("URL"));
                                            basePageLayout.ChangePage(1608, false);
                                            break;
                                        }
                                        basePageLayout.ChangePage(4000, false);
                                        break;
                                    }
                                    if (!AppUtil2.isEmpty(responseMap.get("URL"))) {
                                        AppUtil2.setParam("PARAM_HTTPServer", responseMap.get("URL"));
                                    }
                                    AppUtil2.setParam("PARAM_TRADE_LOGINTYPE", loginmode);
                                    basePageLayout.ChangePage(4020, true);
                                    break;
                                }
                                // Type 9 is handled only when futuresMode is 0. Otherwise the link
                                // ends with no page change.
                                if ("9".equals(loginmode)) {
                                    if (AppManager.brokerConfig.futuresMode == 0) {
                                        // The session stays only when busy and the cached account
                                        // matches the current futures account, or while either of
                                        // those objects is null. Otherwise trading is quit and
                                        // defaultBusy is cleared, so the login path below runs.
                                        if (!AppManager.defaultBusy
                                                || AppManager.defaultBusy && AppManager.cacheManager != null
                                                && AppManager.currentFuturesAccount != null
                                                && !AppManager.cacheManager.accountId.equals(AppManager.currentFuturesAccount.accountId)) {
                                            AppManager.getInstance().quitTrade();
                                            AppManager.defaultBusy = false;
                                        }
                                        // With a kept session: empty data opens 4026, and a URL
                                        // loads in the web page or opens 1608 with it. Anything
                                        // else opens 4026.
                                        if (AppManager.defaultBusy) {
                                            if (iQuitTrade == 1) {
                                                AppManager.getInstance().quitTrade();
                                            }
                                            if (AppUtil2.isEmpty(dataString)) {
                                                basePageLayout.ChangePage(4026, false);
                                                break;
                                            }
                                            if (responseMap != null && !AppUtil2.isEmpty(responseMap.get("URL"))) {
                                                if (basePageLayout instanceof WebViewPage) {
                                                    ((WebViewPage) basePageLayout).loadPageUrl(responseMap.get("URL"));
                                                    break;
                                                }
                                                AppUtil2.setParam("PARAM_HTTPServer", responseMap.get("URL"));
                                                basePageLayout.ChangePage(1608, false);
                                                break;
                                            }
                                            basePageLayout.ChangePage(4026, false);
                                            break;
                                        }
                                        if (!AppUtil2.isEmpty(responseMap.get("URL"))) {
                                            AppUtil2.setParam("PARAM_HTTPServer", responseMap.get("URL"));
                                        }
                                        // Without a session, broker 1300 asks through dialog 953
                                        // carrying the URL. Other brokers open page 4058.
                                        if (AppManager.brokerConfig.brokerId == 1300) {
                                            basePageLayout.startDialog(953, "", "担保品划转登陆",
                                                    responseMap.get("URL"), 6);
                                            break;
                                        }
                                        basePageLayout.ChangePage(4058, true);
                                    }
                                    break;
                                }
                                // Type 8 depends on optionLoginFlag: if set, 17601 or the URL is
                                // opened, and if not, the option login page 17998 opens with the
                                // URL and the type stored.
                                if ("8".equals(loginmode)) {
                                    if (AppManager.optionLoginFlag) {
                                        if (iQuitTrade == 1) {
                                            AppManager.getInstance().clearOptionAccount();
                                        }
                                        if (AppUtil2.isEmpty(dataString)) {
                                            basePageLayout.ChangePage(17601, false);
                                            break;
                                        }
                                        if (responseMap != null && !AppUtil2.isEmpty(responseMap.get("URL"))) {
                                            if (basePageLayout instanceof WebViewPage) {
                                                ((WebViewPage) basePageLayout).loadPageUrl(responseMap.get("URL"));
                                                break;
                                            }
                                            AppUtil2.setParam("PARAM_HTTPServer", responseMap.get("URL"));
                                            basePageLayout.ChangePage(1608, false);
                                            break;
                                        }
                                        basePageLayout.ChangePage(17601, false);
                                        break;
                                    }
                                    if (!AppUtil2.isEmpty(responseMap.get("URL"))) {
                                        AppUtil2.setParam("PARAM_HTTPServer", responseMap.get("URL"));
                                    }
                                    AppUtil2.setParam("PARAM_TRADE_LOGINTYPE", loginmode);
                                    basePageLayout.ChangePage(17998, true);
                                    break;
                                }
                                // Any other type with defaultBusy set opens 2101 or the URL.
                                // Without it, the URL and the type are stored for the login page
                                // 10090.
                                if (AppManager.defaultBusy) {
                                    if (iQuitTrade == 1) {
                                        AppManager.getInstance().quitTrade();
                                    }
                                    if (AppUtil2.isEmpty(dataString)) {
                                        basePageLayout.ChangePage(2101, false);
                                        break;
                                    }
                                    if (responseMap != null && !AppUtil2.isEmpty(responseMap.get("URL"))) {
                                        if (basePageLayout instanceof WebViewPage) {
                                            ((WebViewPage) basePageLayout).loadPageUrl(responseMap.get("URL"));
                                            break;
                                        }
                                        AppUtil2.setParam("PARAM_HTTPServer", responseMap.get("URL"));
                                        basePageLayout.ChangePage(1608, false);
                                        break;
                                    }
                                    basePageLayout.ChangePage(2101, false);
                                    break;
                                }
                                if (!AppUtil2.isEmpty(responseMap.get("URL"))) {
                                    AppUtil2.setParam("PARAM_HTTPServer", responseMap.get("URL"));
                                }
                                AppUtil2.setParam("PARAM_TRADE_LOGINTYPE", loginmode);
                                basePageLayout.ChangePage(10090, true);
                                break;
                            }
                        case 10302:
                            // The login state is reset, and a web page of either kind that has a
                            // web view clears its cache and then goes back or reloads.
                            basePageLayout.record.resetLoginState(getContext());
                            if (basePageLayout instanceof WebPageView2 && ((WebPageView2) basePageLayout).webView != null) {
                                ((WebPageView2) basePageLayout).webView.ClearWebViewCache();
                                ((WebViewPage) basePageLayout).goBackOrReload(true);
                                break;
                            }
                            if (basePageLayout instanceof WebPageView && ((WebPageView) basePageLayout).webView != null) {
                                ((WebPageView) basePageLayout).webView.ClearWebViewCache();
                                ((WebViewPage) basePageLayout).goBackOrReload(true);
                            }
                            break;
                        case 10320:
                            if (AppManager.brokerConfig.getActionHandler() != null) {
                                Intent intent = AppManager.brokerConfig.getActionHandler().createIntent(basePageLayout, action, dataString);
                                if (intent != null) {
                                    // kfparam is added to the intent only when it is not empty.
                                    String kfParam = extractParamValue(dataString, "kfparam");
                                    if (!AppUtil2.isEmpty(kfParam)) {
                                        intent.putExtra("kfparam", kfParam);
                                    }
                                    AppManager.activity.startActivity(intent);
                                }
                            }
                            break;
                        case 10330:
                            {
                                AppUtil2.getParam("PARAM_HTTPSERVER_PARAM", true);
                                String openUrl = extractParamValue(dataString, "url");
                                AppManager.getInstance().openUrl(AppManager.activity, openUrl, false, this);
                                break;
                            }
                        default:
                            {
                                // For broker 2700 any popup is closed first. Action 1609 becomes
                                // 1000 when the user is neither busy nor allowed into the fund
                                // market.
                                if (AppManager.brokerConfig.brokerId == 2700) {
                                    AppManager.getInstance().closePopupWindow();
                                    if (!AppManager.defaultBusy && !AppManager.fundMarketAllowed && action == 1609) {
                                        action = 1000;
                                    }
                                }
                                // A "tzttitle" parameter sets the title of the next page.
                                String nextPageTitle = extractParamValue(dataString, "tzttitle");
                                if (!AppUtil2.isEmpty(nextPageTitle)) {
                                    AppUtil2.setParam("PARAM_TITLE", nextPageTitle);
                                }
                                // Tradeaction links always pass true. Other links pass what
                                // canShowPage decides for the page shown now.
                                basePageLayout.ChangePage(action, canJump
                                        || canShowPage(basePageLayout, originalUrl, getPageInfo(currentView).pageType));
                                break;
                            }
                    }
                } else {
                    // The phone path acts through the host that holds the page.
                    TradeViewHost curView = basePageLayout.record
                            .getHost(basePageLayout.m_pView);
                    switch (action) {
                        case 1068:
                            curView.returnHome();
                            break;
                        case 1071:
                            // A relative address is prefixed with the base url and a "/". For
                            // example, "a/b.htm" becomes the base url followed by "/a/b.htm".
                            if (!dataString.startsWith("http")) {
                                dataString = FileActionListener.getBaseUrl() + "/" + dataString;
                            }
                            // When busy, the configured root url is loaded as page 1061 in the
                            // current host. Otherwise the action code is recorded and module 2050
                            // opens.
                            if (AppManager.defaultBusy) {
                                AppUtil2.setParam("PARAM_HTTPServer", dataString);
                                curView.pendingUrl = null;
                                curView.loadConfigUrl("tztdgzqcftrooturl", 1061, true);
                                curView.setTitle("财富通");
                                break;
                            }
                            AppUtil2.setParam("PARAM_HTTPServer", dataString);
                            curView.setActionCode(action);
                            AppManager.getInstance().openModule(2050, null, null, AppManager.getInstance().getHost(self));
                            break;
                        case 1074:
                            // The address is prefixed in the same way as for 1071, and module 1074
                            // opens on the page's host.
                            AppUtil2.setParam("PARAM_HTTPServer",
                                    !dataString.startsWith("http")
                                            ? FileActionListener.getBaseUrl() + "/" + dataString : dataString);
                            AppManager.getInstance().openModule(action, null, null,
                                    AppManager.getInstance().getHost(basePageLayout.m_pView));
                            break;
                        case 1105:
                        case 10002:
                            {
                                // A popup action view is closed first. Otherwise the web history
                                // goes back, and when there is none a back key release is sent to
                                // the host with a null event.
                                if (basePageLayout instanceof WebPageView2 && ((WebPageView2) basePageLayout).defActionView != null) {
                                    AppManager.getInstance().closePopupWindow();
                                    return true;
                                }
                                if (basePageLayout instanceof WebPageView2 && ((WebPageView2) basePageLayout).webView.canGoBack()) {
                                    basePageLayout.BackPage();
                                    break;
                                }
                                // This is the same release the host receives from a real back key,
                                // except that the event passed is null.
                                curView.onKeyUp(KeyEvent.KEYCODE_BACK, null);
                                break;
                            }
                        case 1515:
                            basePageLayout.record.resetLoginState(getContext());
                            // The login state is reset, then page 2001 is opened through the
                            // host's content view.
                            handleTradeViewAction(curView, curView.contentView, 2001, "", false);
                            break;
                        case 1516:
                            curView.changePage(action, false);
                            break;
                        // These cases cast the page to WebPageView2, so they expect that kind of
                        // page. They clear its url and load the one the config key resolves to.
                        case 1527:
                            ((WebPageView2) basePageLayout).clearUrl();
                            ((WebPageView2) basePageLayout).webView.loadUrl(((WebPageView2) basePageLayout).resolveUrl("tztyujingurl"));
                            break;
                        case 1533:
                            ((WebPageView2) basePageLayout).clearUrl();
                            ((WebPageView2) basePageLayout).webView.loadUrl(((WebPageView2) basePageLayout).resolveUrl("tztkefuonlineurl"));
                            break;
                        case 1964:
                            {
                                ((WebPageView2) basePageLayout).clearUrl();
                                // The item url is the configured prefix followed directly by the
                                // link's "url" parameter, with no separator added.
                                String itemUrl = AppManager.baseContext().getValue("tztchaogengoto", 1)
                                        + extractParamValue(dataString, "url");
                                ((WebPageView2) basePageLayout).webView.loadUrl(itemUrl);
                                break;
                            }
                        case 1965:
                            ((WebPageView2) basePageLayout).showNewsPage();
                            break;
                        case 2050:
                            AppManager.getInstance().openModule(action, null, null,
                                    AppManager.getInstance().getHost(basePageLayout.m_pView));
                            break;
                        case 10021:
                            {
                                int status = AppUtil2.toInt(extractParamValue(dataString, "status"));
                                if (status == 1) {
                                    AppManager.getInstance().closePopupWindow();
                                    if (basePageLayout instanceof WebPageView2 && (DateRangePage) ((WebPageView2) basePageLayout).defActionView != null) {
                                        ((DateRangePage) ((WebPageView2) basePageLayout).defActionView).setStatus(status);
                                    }
                                }
                                break;
                            }
                        case 10330:
                            {
                                AppUtil2.getParam("PARAM_HTTPSERVER_PARAM", true);
                                String openUrl = extractParamValue(dataString, "url");
                                AppManager.getInstance().openUrl(AppManager.activity, openUrl, false, this);
                                break;
                            }
                        // Any other action is passed to the host's content view, which switches
                        // the trade page when needed.
                        default:
                            handleTradeViewAction(curView, curView.contentView, action, "", false);
                            break;
                    }
                }
            }
            // Returns true for every resolved action, even when no page was passed and nothing was
            // done.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 能否显示页面
     *
     * @param basePage   页面
     * @param title      原始url
     * @param currentTab 当前页面类型
     * @return
     */
    public boolean canShowPage(BasePage basePage, String title, int currentTab) {
        // Decides from currentTab and currentView only. Pages of group 0, info pages and menu
        // pages return false unless the page is inline or the shown view is a WebViewPage.
        if ((AppManager.isPageOfGroup(currentTab, 0)
                || AppManager.isInfoPageCode(currentTab)
                || AppManager.isMenuPage(currentTab))
                && !(AppManager.getInstance().isInlinePage(currentTab)
                || currentView instanceof WebViewPage
        )
                ) {
            return false;
        } else {
            return true;
        }
    }

    //从数据中提取参数
    public String extractParamValue(String sBuffer, String sKey) {
        String sUrl = ""; //参数返回值，可能为空
        // Only the first occurrence is searched; the loop below rejects matches that are not at a
        // parameter boundary.
        int iStart = AppUtil2.isEmpty(sBuffer) ? -1 : sBuffer.indexOf(sKey + "=");
        // A match counts only at position 0 or right after "?" or "&". For example, with the key
        // "url", the text "myurl=x" is skipped.
        while (iStart > 0 && sBuffer.charAt(iStart - 1) != '?' && sBuffer.charAt(iStart - 1) != '&') {
            iStart = sBuffer.indexOf(sKey + "=", iStart + 1);
        }
        if (iStart >= 0) {
            int iQuery = iStart
                    + (sKey + "=").length();
            String strBeginWith = sBuffer.substring(iQuery,
                    sBuffer.length());
            // The value runs up to the next "&" and is not decoded. For example, "a=1&url=x&b=2"
            // gives "x", and so does "url=x&&b=2". An empty buffer or a missing key gives "".
            int iJQuery = strBeginWith.indexOf("&");
            sUrl = strBeginWith.substring(0,
                    iJQuery < 0 ? strBeginWith.length() : iJQuery);
        }
        return sUrl;
    }

    //从数据中提取参数（参数名不区分大小写）
    private String extractParamValueIgnoreCase(String sBuffer, String sKey) {
        String key = sKey + "=";
        // A null buffer skips the loop and returns "".
        for (int i = 0; sBuffer != null && i + key.length() <= sBuffer.length(); i++) {
            if ((i == 0 || sBuffer.charAt(i - 1) == '?' || sBuffer.charAt(i - 1) == '&') && sBuffer.regionMatches(true, i, key, 0, key.length())) {
                // Passes the key spelled as it appears in the data, so the exact-case search finds
                // it. For example, "?MobileCode=138&content=hi" with "mobilecode" gives "138".
                return extractParamValue(sBuffer.substring(i), sBuffer.substring(i, i + sKey.length()));
            }
        }
        return "";
    }

    /**
     * 对话框选择结果处理
     *
     * @param event 触发事件Id
     * @param flag  标志位
     * @param data  数据信息
     */
    public void onDialogResult(int event, int flag, String data) {
        // Only flag 23 with event 939, the id confirmExit uses, exits the app. Every other result
        // is ignored.
        switch (flag) {
            case 23:
                if (event == 939) { // 退出程序
                    AppManager.getInstance().exitApp(this);
                }
                break;
            default:
                break;
        }
    }

    // 切换 TradeViewHost
    public void handleTradeViewAction(final TradeViewHost curTradeView,
                                      final View parentView, int actionPageId, String data,
                                      boolean bFresh) {
        // A page standing in the host itself (no menu page around it): the host opens the action.
        if (!(parentView instanceof PageLayout)) {
            // Any parent that is not a PageLayout, including null, lets the host switch directly.
            AppManager.getInstance().switchTradePage(curTradeView, actionPageId, data, true);
            return;
        }
        final PageLayout pl = (PageLayout) parentView;
        if (parentView != null
                && parentView.getTag() != null) {
            int tag = AppUtil2.toInt(parentView.getTag().toString());
            // A PageLayout tagged 1204 switches only when the action is not already its current
            // page. Other tags do nothing.
            switch (tag) {
                case 1204:
                    if (!pl.isCurrentPage(actionPageId)) {
                        AppManager.getInstance().switchTradePage(curTradeView, actionPageId,
                                data, true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //确认退出程序
    public void confirmExit() {
        // When AppManager.isBlocked() is true the app exits at once, without asking.
        if (AppManager.isBlocked()) {
            onDialogResult(939, 23, "");
        } else {
            // The dialog gets this container and event 939, the same id onDialogResult exits on.
            new InfoDialog(AppManager.activity, this, 939, "",
                    "您确定退出程序么？", 0);
        }
    }

    //检测进度条是否已经显示
    public boolean isProgressShown() {
        // The spinner counts as shown only while it is a child, not when it is merely visible.
        return progressBar != null && findChildByTag(999) != null;
    }

    //显示进度条
    public void showProgress() {
        // Broker 2900 never shows or hides the spinner.
        if (AppManager.brokerConfig.brokerId != 2900) {
            if (progressBar != null) {

                progressBar.setVisibility(View.VISIBLE);

                if (findChildByTag(999) == null) {
                    // An empty tag leaves the spinner's "999" tag in place, and the child check
                    // above adds it only once.
                    addTaggedView(progressBar, "");
                }

            }
        }
    }

    //隐藏进度条
    public void hideProgress() {
        if (AppManager.brokerConfig.brokerId != 2900) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                if (findChildByTag(999) != null) {
                    removeView(progressBar);
                }
            }
        }
    }

    /**
     * 添加视图，必要时设置标签。
     *
     * @param view       新添加的视图。
     * @param actionPage 页面标签。
     */
    public void addTaggedView(View view, String actionPage) {
        // The removal uses the view's old tag, before any new one is set. For example, a view
        // tagged "1600" re-added as "1700" removes the child tagged 1600 and is added as 1700.
        if (view != null) {
            // Removes any child with the same numeric tag, whether it is this view or another one,
            // so each tag appears once among the children.
            removeView(view);
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            // An empty tag keeps the view's existing tag.
            if (!AppUtil2.isEmpty(actionPage)) {
                view.setTag(actionPage);
            }
            view.clearFocus();
            addView(view);
        }
    }

    /**
     * 移除与该视图标签相同的已添加视图。
     *
     * @param view 待移除的视图。
     */
    @Override
    public void removeView(View view) {
        // Removal is by tag, not by identity: the first child whose numeric tag equals the view's
        // tag is hidden and removed. A view without a tag, or with a non-positive tag, removes
        // nothing.
        if ((view != null) && (view.getTag() != null)) {
            int tag = AppUtil2.toInt(view.getTag().toString());
            int n = getChildCount();
            for (int i = 0; i < n; i++) {
                final View tmp = getChildAt(i);
                // Each child must carry a tag, because a child with a null tag makes toString
                // throw.
                int ctag = AppUtil2.toInt(tmp.getTag().toString());
                if ((tag > 0) && (ctag == tag)) {
                    // The child is hidden before removal, so it stays hidden if it is added again,
                    // until addTaggedView makes it visible.
                    tmp.setVisibility(View.GONE);
                    super.removeView(tmp);
                    return;
                }
            }
        }
    }

    /**
     * 查找视图函数：通过视图标签查找子视图。
     *
     * @param tag 页面标签。
     * @return 与标签相匹配的视图，若未找到则返回null。
     */
    public View findChildByTag(int tag) {
        // A negative tag returns null. Otherwise the first child with that numeric tag is
        // returned.
        if (tag >= 0) {
            int n = getChildCount();
            for (int i = 0; i < n; i++) {
                final View tmp = getChildAt(i);
                if (AppUtil2.toInt(tmp.getTag().toString()) == tag) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * 移除子视图函数：移除所有子视图，actionPages为不移除视图的标签列表（需已排序）。
     *
     * @param actionPages 不移除视图标签列表。
     */
    public void removeChildrenExcept(int[] actionPages) {
        // Walks from the last child to the first, so removing a child does not shift the indices
        // still to be visited.
        for (int i = getChildCount(); i > 0; ) {
            try {
                View tmp = getChildAt(--i);
                int ctag = AppUtil2.toInt(tmp.getTag().toString());
                // The four bars, the ticker (1099) and 1098 are always kept. The spinner (999) is
                // removed unless it is listed.
                switch (ctag) {
                    case 1501:
                    case 1502:
                    case 1503:
                    case 1504:
                    case 1099:
                    case 1098:
                        continue; // 保留
                    default:
                        // binarySearch needs the list sorted in ascending order. A null list keeps
                        // only the fixed tags.
                        if ((actionPages != null)
                                && (Arrays.binarySearch(actionPages, ctag) >= 0)) {
                            continue;
                        }
                }
                super.removeView(tmp);

            } catch (Exception e) {
                // The first error is logged and the walk stops, leaving the remaining children in
                // place.
                TztLog.errorWithTime("error", TztLog.stackTraceOf(e));
                return; // 出现异常
            }
        }
    }

    public void onTitleSet(String title) {

    }

    public void onTradeEvent(StockRequestParams reqInfo, View basePage, int event, String content,
                             boolean isShow, boolean isFlag) {

    }

    public void onPause() {

    }

    //获取当前页面（忽略参数，使用currentView）
    public BasePage getPage(View view) {
        BasePage base = null;
        try {
            // A pull-to-refresh wrapper is unwrapped to its content. Anything that is not a
            // BasePage gives null.
            if (this.currentView instanceof PullScrollView) {
                View inView = ((PullScrollView) this.currentView).content;
                //判断是否存在
                if (inView != null && inView instanceof BasePage) {
                    base = (BasePage) inView;
                } else {
                    base = null;
                }
            } else {
                if (this.currentView instanceof BasePage) {
                    base = (BasePage) this.currentView;
                } else {
                    base = null;
                }
            }

        } catch (Exception e) {
            base = null;
        }
        return base;
    }

    /**
     * 获取视图中窗口的请求参数对象。
     *
     * @return 请求参数对象，若不存在则为null。
     */
    public StockRequestParams getPageInfo(View currentView) {
        // Unlike getPage, this reads the view it is given. A PageView gives its config, a
        // BasePageLayout gives its pageParams, and anything else gives null.
        StockRequestParams stockRequestParams = null;
        try {
            if (currentView == null) {
                stockRequestParams = null;
                return stockRequestParams;
            }
            if (currentView instanceof PullScrollView) {
                View inView = ((PullScrollView) currentView).content;
                //判断是否存在
                if (inView == null) {
                    stockRequestParams = null;
                    return stockRequestParams;
                } else {
                    // A PullScrollView is unwrapped to its content first, with the same rules.
                    if (inView instanceof PageView) {
                        stockRequestParams = ((PageView) inView).config;
                    } else if (inView instanceof BasePageLayout) {
                        stockRequestParams = ((BasePageLayout) inView).pageParams;
                    }
                }
            } else {
                if (currentView instanceof PageView) {
                    stockRequestParams = ((PageView) currentView).config;
                } else if (currentView instanceof BasePageLayout) {
                    stockRequestParams = ((BasePageLayout) currentView).pageParams;
                }
            }

        } catch (Exception e) {
            stockRequestParams = null;
        }
        return stockRequestParams;
    }


    //暂停定时自动刷新
    public void cancelRefresh(View pv) {
        try {
            // Only a BasePage has a timer to cancel. Errors are ignored.
            if (pv != null && pv instanceof BasePage) {
                ((BasePage) pv).CancelRefreshTimer();
            }
        } catch (Exception e) {

        }
    }

    public void onPageChanged(int nIndex) {

    }

    public boolean isBusy() {
        return false;
    }

    /**
     * 动作号是否需要前置登录流程页面.
     */
    public boolean needsLoginPage(int actionId) {
        // Two lists of codes return true at once. Every other code passes the broker-specific
        // checks below, which mostly return false.
        boolean needLogin = true;
        switch (actionId) {
            // 1006 is in both lists, and this first one matches it first.
            case 1004: case 1006: case 1010: case 1011: case 1012: case 1013: case 1017: case 1018:
            case 1020: case 1021: case 1022: case 1025: case 1030: case 1035: case 1037: case 1107:
            case 1150: case 1151: case 1152: case 1153: case 1154: case 1155: case 1187: case 1188:
            case 1189: case 1190: case 1192: case 1193: case 1194: case 1196: case 1197: case 1198:
            case 1199: case 1200: case 1205: case 1206: case 1207: case 1209: case 1210: case 1211:
            case 1214: case 1215: case 1216: case 1217: case 1218: case 1236: case 1237: case 1238:
            case 1239: case 1240: case 1241: case 1242: case 1250: case 1251: case 1252: case 1253:
            case 1284: case 1285: case 1286: case 1288: case 1289: case 1501: case 1502: case 1511:
            case 1513: case 1518: case 1524: case 1525: case 1527: case 1528: case 1529: case 1530:
            case 1533: case 1534: case 1535: case 1536: case 1537: case 1542: case 1543: case 1544:
            case 1549: case 1550: case 1551: case 1552: case 1553: case 1554: case 1555: case 1556:
            case 1557: case 1558: case 1559: case 1560: case 1561: case 1562: case 1563: case 1598:
            case 1601: case 1602: case 1603: case 1604: case 1605: case 1606: case 1607: case 1608:
            case 1609: case 1610: case 1612: case 1614: case 1615: case 1616: case 1617: case 1618:
            case 1619: case 1620: case 1621: case 1622: case 1623: case 1624: case 1625: case 1627:
            case 1630: case 1631: case 1632: case 1634: case 1635: case 1636: case 1638: case 1901:
            case 1902: case 1903: case 1904: case 1908: case 1909: case 1943: case 1944: case 1946:
            case 1950: case 1951: case 1959: case 1960: case 1961: case 1962: case 1963: case 1964:
            case 1965: case 1966: case 1968: case 1969: case 1970: case 1971: case 1979: case 1980:
            case 1981: case 2004: case 2005: case 2008: case 2115: case 2118: case 2149: case 2150:
            case 2157: case 2158: case 2159: case 2160: case 2161: case 2608: case 2609: case 2610:
            case 2611: case 2671: case 4042: case 4075: case 4076: case 4077: case 4118: case 4119:
            case 4351: case 4380: case 4381: case 4382: case 4501: case 4614: case 4626: case 4639:
            case 4680: case 4681: case 4682: case 4683: case 10021: case 10061: case 10062: case 10064:
            case 10090: case 10422: case 10600: case 10601: case 10602: case 10603: case 10604: case 12333:
            case 12334: case 12396: case 12847: case 15031: case 15032: case 16010: case 16011: case 17614:
            case 17615: case 17996: case 50501: case 50502: case 50521: case 50523: case 50524:
                break;
            default:
                // This second list also keeps the default of true.
                switch (actionId) {
                    case 1006: case 1061: case 1062: case 1115: case 1220: case 1221: case 1290: case 1291:
                    case 1292: case 1293: case 1547: case 1900: case 1905: case 1906: case 1907: case 1953:
                    case 1956: case 1957: case 2101: case 2102: case 2129: case 2130: case 2132: case 2134:
                    case 2500: case 2536: case 2600: case 2601: case 2672: case 3011: case 3515: case 4000:
                    case 4019: case 4045: case 4046: case 4047: case 4048: case 4072: case 4073: case 4089:
                    case 4101: case 4120: case 4133: case 4151: case 4251: case 4263: case 4354: case 4379:
                    case 4451: case 4611: case 4631: case 4671: case 4692: case 4700: case 4791: case 4811:
                    case 4812:
                        break;
                    default:
                        // These pairs of action and broker, along with 1600 and 1003, need a
                        // login. For example, 1000 needs one once loginState is not 0.
                        if (actionId == 1000 && (AppManager.getInstance().loginState != 0
                                || AppManager.brokerConfig.brokerId == 2200 || AppManager.brokerConfig.brokerId == 2800)
                                || actionId == 2001 && (AppManager.brokerConfig.brokerId == 1000
                                || AppManager.brokerConfig.brokerId == 1001 || AppManager.brokerConfig.brokerId == 2100)
                                || (actionId == 2107 || actionId == 4009) && AppManager.brokerConfig.brokerId == 3000
                                || actionId == 1600 || actionId == 1003) {
                            break;
                        }
                        // For broker 2103, the codes 2050, 2103, 2104, 2151 and 2152 skip this
                        // block and get false below.
                        if (actionId != 2050 && actionId != 2103 && actionId != 2104 && actionId != 2151 && actionId != 2152
                                || AppManager.brokerConfig.brokerId != 2103) {
                            // 1131 and 1287 need a login only when they are the broker's default
                            // page or the broker is 3100.
                            if (actionId != 1131 && actionId != 1287) {
                                // Stays true only for listed pairs: the five codes in demo mode,
                                // standalone or under broker 1400; 2162 under brokers 2100 or
                                // 2101; 1132 under brokers 1502, 3100, 1202 or 2303; 2001, 2050,
                                // 10090 or 4020 when standalone. For example, 5000 under any
                                // broker gives false.
                                if ((actionId != 2050 && actionId != 2103 && actionId != 2104 && actionId != 2151 && actionId != 2152
                                        || !AppManager.isDemoMode() && !AppManager.brokerConfig.options.isStandalone()
                                        && AppManager.brokerConfig.brokerId != 1400)
                                        && (actionId != 2162 || AppManager.brokerConfig.brokerId != 2100
                                        && AppManager.brokerConfig.brokerId != 2101)
                                        && (actionId != 1132 || AppManager.brokerConfig.brokerId != 1502
                                        && AppManager.brokerConfig.brokerId != 3100 && AppManager.brokerConfig.brokerId != 1202)
                                        && (actionId != 2001 && actionId != 2050 && actionId != 10090 && actionId != 4020
                                        || !AppManager.brokerConfig.options.isStandalone())
                                        && (actionId != 1132 || AppManager.brokerConfig.brokerId != 2303)) {
                                    needLogin = false;
                                }
                                break;
                            }
                            if (AppManager.brokerConfig.defaultPageId != actionId && AppManager.brokerConfig.brokerId != 3100) {
                                needLogin = false;
                            }
                            break;
                        }
                        needLogin = false;
                        break;
                }
                break;
        }
        return needLogin;
    }

    /** 是否属于交易流程页面 */
    public boolean isTradeFlowPage(int actionId) {
        // Only these four codes count as trade flow pages.
        switch (actionId) {
            case 1246:
            case 1247:
            case 1248:
            case 1254:
                return true;
        }

        return false;
    }

    // 生成股票标题（名称、代码及交易标记），并计算标题宽度
    public String buildStockTitle(int mode) {
        // Any mode other than 0 or 1 measures and returns two spaces.
        String title = "  ";
        switch (mode) {
            case 0:
                // For example, the name "ABC" and the code "600000" give "ABC  600000". With no
                // name the title is "  600000".
                if (!AppUtil2.isEmpty(PageView.stockName)) {
                    title = PageView.stockName.trim() + "  ";
                }
                if (!AppUtil2.isEmpty(PageView.stockCode)) {
                    title = title + PageView.stockCode.trim();
                }
                break;
            case 1:
                {
                    // Mode 1 stacks the name, the code and any markers on separate lines.
                    if (!AppUtil2.isEmpty(PageView.stockName)) {
                        title = PageView.stockName.trim();
                    }
                    if (!AppUtil2.isEmpty(PageView.stockCode)) {
                        title = title + "\n" + PageView.stockCode.trim();
                    }
                    boolean isHk;
                    // The current stock's trade flags are used only when its code equals the
                    // shared stock code. Otherwise only the HK marker is decided, from the shared
                    // stock type.
                    if (AppManager.getInstance().currentStock != null
                            && AppManager.getInstance().currentStock.getCode().equals(PageView.stockCode)) {
                        String tradeFlags = "";
                        if (AppManager.getInstance().currentStock != null) {
                            tradeFlags = AppManager.getInstance().currentStock.getTradeFlags();
                        }
                        isHk = AppManager.getInstance().isMarketCodeK(AppManager.getInstance().currentStock.getType())
                                || AppManager.getInstance().isMarketCodeK(AppManager.getInstance().currentStock.getType());
                        if (isHk) {
                            title = title + "\n" + "HK";
                        }
                        if (!AppUtil2.isEmpty(tradeFlags)) {
                            // The second and third characters of the flags are the buy and sell
                            // digits, so the flags must be at least three characters long. For
                            // example, "x11" adds the label for both buying and selling.
                            int canBuy = AppUtil2.toInt(tradeFlags.substring(1, 2));
                            int canSell = AppUtil2.toInt(tradeFlags.substring(2, 3));
                            if (canBuy == 1 && canSell == 1) {
                                title = title + "\n" + "可买卖";
                            } else if (canBuy == 1) {
                                title = title + "\n" + "可买";
                            } else if (canSell == 1) {
                                title = title + "\n" + "可卖";
                            }
                        }
                        // Adds the margin label when isMarginStock accepts the current stock's
                        // flags.
                        if (AppManager.getInstance().isMarginStock(AppManager.getInstance().currentStock.getTradeFlags())) {
                            title = title + "\n" + "融";
                        }
                    } else {
                        // Falls back to the type set by handleStockUrl, and adds only the HK
                        // marker.
                        isHk = AppManager.getInstance().isMarketCodeK(PageView.stockType)
                                || AppManager.getInstance().isMarketCodeK(PageView.stockType);
                        if (isHk) {
                            title = title + "\n" + "HK";
                        }
                    }
                    TztLog.errorWithTime("canTradeFlag", title.replace("\n", ""));
                    // The search bar is resized with "0" for Hong Kong stocks and "1" for all
                    // others.
                    if (topView != null) {
                        ((BasePage) topView).ResizePage(null, String.valueOf(isHk ? 0 : 1));
                    }
                    break;
                }
            default:
                break;
        }
        // Ideographic (full-width) spaces are removed before the title is measured, so they add
        // nothing to the width.
        title = title.replace("\u3000", "");
        CanvasDrawer drawer = new CanvasDrawer();
        drawer.setTextSize(AppManager.getInstance().getTextSize());
        // 20 pixels of padding are added to the measured text length.
        titleWidth = (int) drawer.measureTextLengthAtSize(title, AppManager.getInstance().getTextSize()) + 20;
        return title;
    }

    public void onClear() {
    }

    /** Shows view as the current page under the tag action; the other pages are hidden. */
    public void onViewTagged(View view, String action) {
        // A null view is ignored, and the shown page stays as it was.
        if (view == null)
            return;
        // A view that is not yet a child is added through addTaggedView, replacing any child with
        // the same tag. A view that is already a child is only retagged.
        if (view.getParent() != this)
            addTaggedView(view, action);
        else if (!AppUtil2.isEmpty(action))
            view.setTag(action);
        // Earlier pages stay as children but hidden, so onMeasure and onLayout skip them. The
        // spinner and the three fixed bars stay visible.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != view && child != progressBar && child != topView && child != bottomView && child != broadcastView)
                child.setVisibility(View.GONE);
        }
        view.setVisibility(View.VISIBLE);
        // All four names point at the same shown page.
        currentPage = activeView = contentView = currentView = view;
        requestLayout();
    }

    /**
     大小改变触发事件，主要处理网页输入时被软键盘遮挡，以及自定义键盘的收起。
     * @param w 变化之后的宽
     * @param h 变化之后的高
     * @param oldw 变化之前的宽
     * @param oldh 变化之前的高
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stores the new size for AppManager, then adjusts for the keyboard depending on the shown
        // page.
        super.onSizeChanged(w, h, oldw, oldh);
        // The size the layout wait in PageHost needs.
        AppManager.getInstance().x = w;
        AppManager.getInstance().y = h;
        BasePage cur = getPage(currentView);
        if (cur instanceof WebViewPage) {
            // Acts only when the height shrank while the width did not grow, as when a soft
            // keyboard opens, and only when the recorded scroll point is at or below the new
            // height.
            if (oldh > 0 && oldw > 0 && w <= oldw && h < oldh) {
                if (AppManager.scrollX > 0 && AppManager.scrollY > 0 && AppManager.scrollY >= h) {
                    // The children move up by the overlap plus 20, or by 220 when the overlap is
                    // 0. For example, a height of 900 and a scroll point of 1300 shift them by
                    // -420.
                    int scrollDelta = h - AppManager.scrollY;
                    if (scrollDelta >= 0) {
                        scrollDelta = -200;
                    }
                    scrollDelta = scrollDelta - 20;

                    int count = getChildCount();
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            getChildAt(i).offsetTopAndBottom(scrollDelta);
                        }
                    }
                    // The scroll point is cleared, so each recorded position causes at most one
                    // shift.
                    AppManager.scrollX = 0;
                    AppManager.scrollY = 0;
                }
            }
        } else if (cur instanceof BasePageLayout) {
            // A BasePageLayout page hides the custom keyboard when the height grows back without
            // the width growing.
            if (keyBoard != null) {
                if (oldh > 0 && oldw > 0 && w <= oldw && h > oldh) {
                    keyBoard.hideKeyBoard();
                }
            }
        }
    }

    //此处默认布局不进行操作
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Each page fills the content area; the progress bar sits in its middle.
        PageContext area = contentBounds != null ? contentBounds : new PageContext(0, 0, right - left, bottom - top);
        // Before layoutBounds has run, pages fill the whole container. Hidden pages are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
                continue;
            // The two bars sit in their own bands: the search bar in the header band and the
            // toolbar in the titleBounds band.
            if (child == bottomView || child == topView) {
                PageContext band = child == topView ? headerBounds : titleBounds;
                child.layout(band.left, band.top, band.right, band.bottom);
            } else if (child == broadcastView) {
                child.layout(bottomBounds.left, bottomBounds.top, bottomBounds.right, bottomBounds.bottom);
            } else if (child == progressBar) {
                // The spinner is centred in the content area. For example, an area 1080 wide with
                // a spinner 100 wide gives a left edge of 490.
                int l = area.left + (area.width() - child.getMeasuredWidth()) / 2;
                int t = area.top + (area.height() - child.getMeasuredHeight()) / 2;
                child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            } else {
                child.layout(area.left, area.top, area.right, area.bottom);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container takes the size its parent offers. Each child is then measured to the band
        // it is laid out in.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = contentBounds != null ? contentBounds.width() : getMeasuredWidth();
        int h = contentBounds != null ? contentBounds.height() : getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The spinner is measured from its layout params, which makes it contentHeight square.
            if (child == progressBar)
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            else if (child == bottomView || child == topView || child == broadcastView) {
                PageContext band = child == topView ? headerBounds : child == bottomView ? titleBounds : bottomBounds;
                // Bars are measured exactly to their bands, even while hidden, so they need those
                // bands from layoutBounds.
                child.measure(MeasureSpec.makeMeasureSpec(band.width(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(band.height(), MeasureSpec.EXACTLY));
            }
            else if (child.getVisibility() != View.GONE)
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    // ---- Opening pages, history and back ----

    /** The navigator under the names callers use. */
    public PageNavigator navigator, pageNavigator, pageFactory, pageCreator, viewFactory;
    /** The page shown now under the names callers read it by; onViewTagged sets them with currentView. */
    public View currentPage, activeView, contentView, secondaryPage;
    /** The container takes the back presses of its pages. */
    public final PageContainer backHandler = this;
    /** The bounds under the names pages read them by (set with them in layoutBounds). */
    public PageContext titleBarRect, toolBarRect, scrollBarRect, bodyRect, contentRect, bodySize, pageContext;

    /**
     * Opens the page with this code, keeping the current one in the history (once laid out); on
     * the UI thread, as a link's answer (a tapped push's 41048) asks for it from the link's.
     */
    public void openPage(final int code) {
        // Always posted to the UI thread, so the page change happens after the caller returns.
        AppManager.activity.runOnUiThread(new Runnable() {
            public void run() {
                // Before layoutBounds the code is only remembered. For example, openPage(2001)
                // then makes layoutBounds open 2001 instead of the code it was passed.
                if (contentBounds == null)
                    pendingCode = code;
                else
                    changePage(code, true);
            }
        });
    }

    /**
     * Creates the page for code through the navigator and shows it. save records the page shown
     * before (the one left, as the navigator's history holds) so that back returns to it.
     */
    public void changePage(int code, boolean save) {
        // The page is created for the content band. If the navigator returns null, nothing
        // changes.
        View view = actionHelper.createPage(AppManager.activity, this, code, contentBounds, false, true);
        if (view == null)
            return;
        String key = String.valueOf(code);
        // The page being left is recorded under its own tag, or under "null" if it has none, so
        // that goBack can return to it.
        if (save && currentView != null)
            actionHelper.addPage(currentView, view instanceof BasePage ? view : currentView, String.valueOf(currentView.getTag()), false, true);
        // The code becomes the tag, so opening a code that is already present replaces the old
        // child.
        onViewTagged(view, key);
        if (view instanceof BasePage)
            ((BasePage) view).setTitle();
    }

    /**
     * Only the title is used. The first page of a flow is not recorded in the history.
     */
    public void openPage(StockRequestParams param, View pageView, int code, String title, boolean isFirstPage, boolean subPage) {
        if (!AppUtil2.isEmpty(title))
            AppUtil2.setParam("PARAM_TITLE", title);
        changePage(code, !isFirstPage);
    }

    /** Whether there is a page in the history to go back to. */
    public boolean canGoBack() {
        // The history is the navigator's page stack, so this is true only while that stack holds a
        // page.
        return !actionHelper.pageStack.isEmpty();
    }

    /** Back to the page before the current one. */
    public void goBack() {
        BasePage page = getPage(currentView);
        // The shown page's type is passed to backPage, or -1 when the shown view is not a
        // BasePage.
        actionHelper.backPage(page == null ? -1 : page.getPageType(), "");
    }

    /** Drops every page and opens code as the only one. */
    public void resetLayout() {
        // The history is dropped and every child except the fixed bars is removed. No page is
        // opened here, and currentView stays null until the next onViewTagged.
        actionHelper.clearPages();
        removeChildrenExcept(null);
        currentView = null;
    }

    /**
     * These getters ignore their argument and always report the shown page.
     */
    public BasePage getActivePage(View view) {
        return getPage(currentView);
    }

    public BasePage getCurrentPage(View view) {
        return getPage(currentView);
    }

    public View getActiveLayout(View view) {
        return currentView;
    }

    /** The shown page asks for its data again after an action. */
    public void refreshAfterAction() {
        // The refresh itself is left to the navigator.
        actionHelper.refresh();
    }
    /** The side of the spinner a page shows while its list is loading (32dp). */
    public int progressSize = AppManager.getInstance().dpToPx(32);
}
