package com.zalravel.android.simple.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import config.ConfigStatus;
import com.zalravel.android.simple.base.BaseContext;
import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.LocalStore;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.download.FileActionListener;
import com.zalravel.android.simple.tool.ActionHandler;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.CanvasDrawer;
import com.zalravel.android.simple.tool.StockRecord;
import com.zalravel.android.simple.tool.TztLog;
import com.zalravel.android.simple.tool.tztSpinner;
import java.util.List;

public class AppManager {
   public static ActionHandler actionHandler;
   public static BrokerConfig brokerConfig;
   public static Activity activity;
   public static Intent intent;
   public static int lastErrorCode = -10000;
   public static String clientIp = "";
   public static String checkKey = "";
   public static String password = "";
   public static boolean closeAfterLogin = false;
   public static boolean defaultBusy = false;
   public static boolean fundMarketAllowed = false;
   public static boolean bondMarketAllowed = false;
   public static boolean stockLoginFlag = false;
   public StockRecord stockRecord;
   public int currentMode;
   public String[][] dataGrid;
   public int currentIndex;
   public boolean initialized;
   public boolean autoStart;
   public boolean autoSelect;
   public String configText;
   public boolean saveCommPassword;
   public String[] menuItems;
   public String customKeyHint;
   public int tabCount;
   public int tabIndex;
   public int hqMenuCount;
   public Bitmap logoBitmap;
   public String autoLoginTime;
   public String autoRzrqLoginTime;
   public int popupKeyCode;
   public PopupWindow popupWindow;
   public FileActionListener dialogHelper;
   public int selectedPage;
   public int maxPopupHeight;
   public int quoteLevel;
   public boolean started = false;
   public final int maxCount;
   public boolean autoRefreshAddress;
   public boolean autoLogin;
   public boolean refreshEnabled;
   public boolean isRefreshing;
   public int pageCount;
   public boolean visible;
   public boolean isLoaded;
   public String titleText;
   public String statusText;
   public boolean busy;
   public boolean autoLogin2;
   public boolean dirty;
   public int hqRefreshTime;
   public int klineFuquan;
   public int fontSizeA;
   public int fontSizeB;
   public int largeTextSize;
   public int keyIndex;
   public String areaIndex;
   public String departIndex;
   public final String configName;
   public boolean isLoggedOut;
   public String accountId;
   public String lastTradeAcompw;
   public String futuresPageText;
   public String accountName;
   public String accountTag;
   public String accountKind;
   public String accountLevel;
   public boolean isReadOnly;
   public boolean autoLogin3;
   public boolean isMenuShown;
   public boolean isToolbarShown;
   public String lastMessage;
   public String activeSmsInfo;
   public boolean isSearchEnabled;
   public boolean doAutoLoginTime;
   public boolean doRzrqAutoLoginTime;
   public String defaultMode;
   public int modeIndex;
   public String hqMenuVersion;
   public boolean autoPushMsg;
   public String chartText;
   public boolean[] chartFlags;
   public int chartStart;
   public String inputAjaxUrl;
   public String presaveVersion;
   public boolean caogenShare;
   public boolean isTimerPaused;
   public String lastKeyword;

   public static void setPendingCode(int code) {
      lastErrorCode = code;
   }

   public static int takePendingCode(int code) {
      int result = code;
      if(hasPendingCode()) {
         result = lastErrorCode;
         resetPendingId();
      }

      return result;
   }

   public static int getPendingCode() {
      int code;
      if(hasPendingCode()) {
         code = lastErrorCode;
      } else {
         code = 0;
      }

      return code;
   }

   /**
    * Caches the four spinner background drawables: the skin's tzt_spinnerup image when
    * available, otherwise the default tztSpinner background.
    */
   public void loadSpinnerDrawables() {
      if(AppUtil2.spinnerBgFirst == null) {
         if(isBlocked() && AppUtil2.getDrawableId(activity, "tzt_spinnerup") > 0) {
            AppUtil2.spinnerBgFirst = activity.getResources().getDrawable(AppUtil2.getDrawableId(activity, "tzt_spinnerup"));
            AppUtil2.spinnerBgSecond = activity.getResources().getDrawable(AppUtil2.getDrawableId(activity, "tzt_spinnerup"));
            AppUtil2.spinnerBgThird = activity.getResources().getDrawable(AppUtil2.getDrawableId(activity, "tzt_spinnerup"));
            AppUtil2.spinnerBgFourth = activity.getResources().getDrawable(AppUtil2.getDrawableId(activity, "tzt_spinnerup"));
         } else {
            AppUtil2.spinnerBgFirst = (new tztSpinner(activity)).getBackground();
            AppUtil2.spinnerBgSecond = (new tztSpinner(activity)).getBackground();
            AppUtil2.spinnerBgThird = (new tztSpinner(activity)).getBackground();
            AppUtil2.spinnerBgFourth = (new tztSpinner(activity)).getBackground();
         }
      }

   }

   protected void loadLogoBitmaps() {
      int offset = Math.max(getViewHeight(), getViewWidth());
      if(brokerConfig.fullScreen) {
         Bitmap t1 = null;
         if(null == t1) {
            t1 = (new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_logo"))).bitmap;
         }

         AppUtil2.logoImage = new BitmapHolder(t1);
         AppUtil2.logoImage.scaleBitmap(offset, getContentWidth());
         Bitmap titleBarImg = (new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_logo"))).bitmap;
         AppUtil2.titleBarImage = new BitmapHolder(titleBarImg);
         AppUtil2.titleBarImage.scaleBitmap(offset, getContentWidth());
         Bitmap toolBarImg = (new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_toolbarbg"))).bitmap;
         AppUtil2.toolBarImage = new BitmapHolder(toolBarImg);
         AppUtil2.toolBarImage.scaleBitmap(offset, getContentWidth());
      } else {
         AppUtil2.logoImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_logo"));
         AppUtil2.titleBarImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_titlebarbg"), 2, getContentWidth());
         AppUtil2.toolBarImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_toolbarbg"), 100, getContentHeight());
      }

      CanvasDrawer.getCjkCharHeight();
      offset = dpToPx(20);
      AppUtil2.questionMarkImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_questionmark"), offset);
      if(AppUtil2.getDrawableId(activity, "tzt_hliqlogout") <= 0) {
         return;
      }

      AppUtil2.logoutIconImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_hliqlogout"), offset);
      AppUtil2.loginIconImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_hliqlogin"), offset);
      AppUtil2.sysInfoIconImage = new BitmapHolder(activity, AppUtil2.getDrawableId(activity, "tzt_hliqsysinfo"), offset);
   }

   /**
    * Shows the image popup for the given slot once; the slot flag is cleared afterwards.
    */
   public synchronized void showPopupImage(int keyCode, int index) {
      if(chartFlags[index]) {
         ImageView popupView = new ImageView(activity);
         popupView.setOnKeyListener(new PopupKeyListener(this));
         popupView.setOnTouchListener(new PopupTouchListener(this));
         chartFlags[index] = false;
         saveFeaturesTips();
         popupView.setImageBitmap(logoBitmap);
         popupView.setLayoutParams(new LinearLayout.LayoutParams(quoteLevel, maxPopupHeight));
         popupView.setAlpha(160);
         popupWindow = new PopupWindow(popupView, quoteLevel, maxPopupHeight, true);
         popupWindow.showAtLocation(popupView, 17, 0, 0);
         popupKeyCode = keyCode;
         if(popupWindow == null) {
            ;
         }
      }

   }

   public View inflateLayout(int layoutResId) {
      return activity.getLayoutInflater().inflate(layoutResId, null);
   }

   public View inflateLayoutByName(String layoutName) {
      return inflateLayout(AppUtil2.getLayoutId(activity, layoutName));
   }

   /**
    * Dismisses the popup window; a popup opened with key code 1961 stays while it is showing.
    */
   public void closePopupWindow() {
      if(popupKeyCode != 1961 || popupWindow == null || popupWindow != null && !popupWindow.isShowing()) {
         if(popupWindow != null) {
            try {
               popupWindow.dismiss();
               popupWindow = null;
            } catch (Exception ex) {
               TztLog.errorWithTime("error", "ClosePopupWindow\r\n" + TztLog.stackTraceOf(ex));
            }
         }

      }
   }

   /**
    * Clears the cached login state and stores the PARAM_RESET_LOGIN flag.
    */
   public void resetLoginState(Context context) {
      if(brokerConfig.toolbarStyle != 2302 && brokerConfig.toolbarStyle != 2700) {
         closeAfterLogin = false;
      }

      AppManager.defaultBusy = false;
      AppManager.fundMarketAllowed = false;
      AppManager.bondMarketAllowed = false;
      AppManager.password = "";
      clientIp = "";
      AppManager.checkKey = "";
      chartStart = 0;
      AppUtil2.saveParam("PARAM_RESET_LOGIN", "1");

      saveMobilePass(context, true);
      dialogHelper.setParam("ECIF_ID", "");
      dialogHelper.setParam("SESSION", "");
      dialogHelper.setParam("TIMELOGIN", "");
      dialogHelper.setParam("TOKENLOGIN", "");
   }

   public static Intent startServiceByClass(Context ctx, Class<?> serviceClass) {
      Intent intent = null;
      if(!isServiceRunning(ctx, serviceClass.getName())) {
         intent = new Intent();
         intent.setClass(ctx, serviceClass);
         intent.addFlags(268435456);
         ctx.startService(intent);
      }

      return intent;
   }

   public void startMsgService(PageContainer page) {
      if(brokerConfig.menuVisible && AppManager.getInstance().autoPushMsg) {
         if(intent != null || isServiceRunning(activity, ConnectionHolder.class.getName())) {
            stopMsgService();
         }

         ConnectionHolder.running = true;
         intent = new Intent();
         intent.setClass(activity, ConnectionHolder.class);
         activity.startService(intent);
         ConnectionHolder.attachPage(page);
         System.out.println("TztPushMsg Rc.StartMsgService()");
      }

   }

   /**
    * Stops the push message service started by startMsgService(PageContainer).
    */
   public void stopMsgService() {
      ConnectionHolder.running = false;
      if(intent != null) {
         activity.stopService(intent);
         intent = null;
      }

   }

   public void initDialogHelper() {
      if(dialogHelper == null) {
         try {
            dialogHelper = new FileActionListener(null, isPubMissing());
            dialogHelper.setEnabled(true);
            dialogHelper.start();
            AppManager.stockLoginFlag = true;
         } catch (Exception ex) {
            TztLog.errorWithTime("NanoHTTPD", TztLog.stackTraceOf(ex));
         }
      }

   }

   public boolean isAutoLoginGroup() {
      boolean ensort = false;
      switch(brokerConfig.toolbarStyle) {
      case 1002:
      case 1003:
      case 1100:
      case 1500:
      case 1600:
      case 1602:
      case 2000:
      case 2001:
      case 2500:
      case 2502:
      case 3000:
      case 3001:
         ensort = true;
      }

      return ensort;
   }

   public void openLoginPage(BasePage page) {
      PageContainer pageCon = this.getPageFromView(page.getM_pView());
      if(!closeAfterLogin) {
         if(AppUtil2.isEmpty(clientIp)) {
            loadMobilePass(activity);
         }

         if(brokerConfig.fullScreen) {
            if(autoLogin && !AppUtil2.isEmpty(clientIp) && (isAutoLoginGroup() || !isAutoLoginGroup() && (!AppUtil2.isEmpty(checkKey) || !AppUtil2.isEmpty(password)))) {
               PageContext pageContext = new PageContext();
               pageCon.actionHelper.openPage(activity, pageCon, 2001, pageContext, false, false);
               page.setTitle();
            } else {
               page.ChangePage(2001, true);
            }
         } else {
            this.showPopup(2001, null, null, pageCon);
         }
      }

   }


   public static boolean isServiceRunning(Context context, String className) {
      boolean isRunning = false;
      try{
         ActivityManager activityManager =
               (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
         List<ActivityManager.RunningServiceInfo> serviceList =activityManager.
               getRunningServices(100);
         if (!(serviceList.size()>0)) {
            return false;
         }
         for (int i=0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
               isRunning = true;
               break;
            }
         }
      }catch(SecurityException e){
         e.printStackTrace();
      }
      return isRunning;
   }

   public void writeStoreData(String storeName, String content) {
      try {
         LocalStore store = new LocalStore(storeName, true);
         store.write(content.getBytes());
         store.close();
      } catch (Exception ex) {
         TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
      }

   }

   public static String readStoreData(String storeName) {
      try {
         LocalStore store = new LocalStore(storeName, false);
         byte[] data = store.read();
         store.close();
         if(data != null && data.length > 0) {
            String text = new String(data);
            return text;
         }
      } catch (Exception ex) {
         TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
      }

      return "";
   }

   /**
    * Serialises the user settings as 'key=value\r\n' lines into local store 8.
    */
   public void saveConfig() {
      try {
         LocalStore store = new LocalStore(8, false);
         try {
            store = new LocalStore(8, true);
         } catch (Exception ignored) {
         }

         String content = "";
         content = content + "runcount=" + keyIndex + "\r\n";
         content = content + "autologin=" + (autoLogin?1:0) + "\r\n";
         content = content + "autorefreshaddress=" + (autoRefreshAddress?1:0) + "\r\n";
         content = content + "savetradeaccount=" + (isReadOnly?1:0) + "\r\n";
         if(isReadOnly) {
            content = content + "lasttradeaccount=" + accountId + "\r\n";
         }

         content = content + "savecompw=" + (saveCommPassword?1:0) + "\r\n";
         if(saveCommPassword && !AppUtil2.isEmpty(lastTradeAcompw)) {
            content = content + "lasttradeacompw=" + lastTradeAcompw + "\r\n";
         }

         content = content + "savetraderzrqaccount=" + (isMenuShown?1:0) + "\r\n";
         if(isMenuShown) {
            content = content + "lasttraderzrqaccount=" + accountName + "\r\n";
         }

         content = content + "savetradeggqqaccount=" + (autoLogin3?1:0) + "\r\n";
         if(autoLogin3) {
            content = content + "lasttradeggqqaccount=" + futuresPageText + "\r\n";
         }

         content = content + "istradelogout=" + (isLoggedOut?1:0) + "\r\n";
         content = content + "jiaoyizhanghaoaccout=" + accountKind + "\r\n";
         if(isToolbarShown) {
            content = content + "lasttradefuturesaccount=" + accountTag + "\r\n";
         }

         content = content + "jiaoyizhanghaoaccout=" + accountKind + "\r\n";
         content = content + "areaindex=" + areaIndex + "\r\n";
         content = content + "departindex=" + departIndex + "\r\n";
         content = content + "jiaoyizhanghaorzrqaccout=" + accountLevel + "\r\n";
         content = content + "autopushmsg=" + (autoPushMsg?1:0) + "\r\n";
         content = content + "hqrefresh=" + (autoLogin2?1:0) + "\r\n";
         content = content + "issmall=" + (dirty?1:0) + "\r\n";
         content = content + "hqrefreshtime=" + hqRefreshTime + "\r\n";
         content = content + "klinefuquan=" + klineFuquan + "\r\n";

         content = content + "techsetindicate=";
         if(dataGrid == null) {
            dataGrid = AppUtil2.parseGrid(baseContext().getValue("techsetindicate", 8));
         }

         for(int i = 0; i < dataGrid.length; ++i) {
            int j;
            for(j = 0; j < dataGrid[i].length - 1; ++j) {
               content = content + dataGrid[i][j] + ",";
            }

            content = content + dataGrid[i][dataGrid[i].length - 1] + "|";
         }

         content = content + "\r\n";
         content = content + "mainfont=" + fontSizeA + "\r\n";
         content = content + "hqfont=" + fontSizeB + "\r\n";
         content = content + "lingheight=" + largeTextSize + "\r\n";
         content = content + "zxid=" + defaultMode + "\r\n";
         content = content + "noreadmsgcount=" + (modeIndex < 0?0:modeIndex) + "\r\n";
         content = content + "hqmenuversion=" + hqMenuVersion + "\r\n";
         content = content + "hqmenucrc=" + chartText + "\r\n";
         content = content + "hqmenucount=" + hqMenuCount + "\r\n";
         content = content + "activesmsinfo=" + activeSmsInfo + "\r\n";
         content = content + "xcscindexcrc=" + customKeyHint + "\r\n";
         content = content + "xcscindexwidth=" + tabCount + "\r\n";
         content = content + "xcscindexheight=" + tabIndex + "\r\n";
         content = content + "autostart=" + (autoStart?1:0) + "\r\n";
         content = content + "autoselect=" + (autoSelect?1:0) + "\r\n";
         content = content + "caogenshare=" + (caogenShare?1:0) + "\r\n";
         content = content + "showcaogenchedankline=" + (isTimerPaused?1:0) + "\r\n";
         content = content + "inputajaxurl=" + inputAjaxUrl + "\r\n";
         content = content + "presaveversion=" + presaveVersion + "\r\n";
         content = content + "skintype=" + ConfigStatus.getSkinType() + "\r\n";
         content = content + "topsplittrendvisable=" + (isSearchEnabled?1:0) + "\r\n";
         content = content + "userstocksyn=" + (isRefreshing?1:0) + "\r\n";
         content = content + "showtradestock=" + (isLoaded?1:0) + "\r\n";
         content = content + "pid=" + lastKeyword + "\r\n";
         content = content + "doautologintime=" + (doAutoLoginTime?1:0) + "\r\n";
         content = content + "autologintime=" + autoLoginTime + "\r\n";
         content = content + "dorzrqautologintime=" + (doRzrqAutoLoginTime?1:0) + "\r\n";
         content = content + "autorzrqlogintime=" + autoRzrqLoginTime + "\r\n";
         TztLog.errorWithTime("price", "saveconfig:" + lastKeyword);
         // the content holds account data and the saved password, so only its size is logged
         TztLog.info("saveconfig", "length=" + content.length());
         store.write(content.getBytes());
         store.close();
      } catch (Exception ex) {
         TztLog.errorWithTime("error", TztLog.stackTraceOf(ex));
      }

   }

}
