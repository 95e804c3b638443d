/*
 * Builds a vertical page with a tab bar above a content page, and switches the content when a tab
 * is chosen. The constructor reads the tab table from the "tzthqviewpagemenu" value: column 0 is
 * each tab's label and column 1 its page type. It also settles the starting pageType and loads the
 * tab icons, then calls onInit, which sizes the two blocks and shows the current type. switchPage
 * builds each content page once through the page factory and caches it per type; later visits
 * reuse the cached page and ask it to reload. TabClickListener recolors the tabs and hands the
 * chosen type back. doDealAfterGetData then swaps the content view.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalravel.android.simple.base.BasePage;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.TrendPage2;
import com.zalravel.android.simple.tool.BitmapHolder;

public class HkStockTabPage extends TrendPage2
{
  /**
   * All four colors are looked up by resource name once, when the page is constructed. buildTabBar
   * and TabClickListener both use them.
   */
  int tabColor = com.zalravel.android.simple.app.AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tab_color");
  int tabSelectColor = com.zalravel.android.simple.app.AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tabselect_color");
  int tabBgColor = com.zalravel.android.simple.app.AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tab_bgcolor");
  int tabSelectBgColor = com.zalravel.android.simple.app.AppUtil2.getColor(getContext(), "tzt_htscstyle_reportuserstocktable_tabselect_bgcolor");

  BitmapHolder unselectedIcon = null;
  BitmapHolder selectedIcon = null;
  /**
   * When true, the tab whose type is 1514 shows an icon in place of its label text.
   */
  boolean withIcons = true;

  public HkStockTabPage(Activity activity, View view, int type, PageContext pageContext)
  {
    super(activity, view, type, pageContext);

    this.pageParams.pageType = type;
    if (com.zalravel.android.simple.app.AppManager.brokerConfig.styleType == 2000)
      this.withIcons = false;
    // Both broker flags must be set for the body rectangle to come from the page record of
    // m_pView. Otherwise the value already held in m_pBodyRect is kept.
    if ((com.zalravel.android.simple.app.AppManager.brokerConfig.customLayout) && (com.zalravel.android.simple.app.AppManager.brokerConfig.customBody))
      this.m_pBodyRect = record.getPageFromView(this.m_pView).bodyRect;
    this.m_arrButton = com.zalravel.android.simple.app.AppUtil2.parseTable(com.zalravel.android.simple.app.AppManager.baseContext().getValue("tzthqviewpagemenu", 8));

    // With an empty table defaultTab stays 0, and an unknown pageType then falls back to 0.
    if (this.m_arrButton.length > 0)
      this.defaultTab = com.zalravel.android.simple.app.AppUtil2.toInt(this.m_arrButton[0][1]);
    // Known tab pages are kept, anything else opens the first menu tab
    switch (this.pageType)
    {
    default:
      this.pageType = this.defaultTab;
    case 1191:
    case 1196:
    case 1207:
    case 1514:
    }
    if (this.withIcons)
    {
      // The same drawable is looked up twice, once for the id check and once to read its size.
      // Each holder is given half the drawable's intrinsic width and height, so a 48 by 48
      // drawable is requested at 24 by 24.
      int id = com.zalravel.android.simple.app.AppUtil2.getDrawableId(com.zalravel.android.simple.app.AppManager.activity, "rb_hqmore_unselected");
      if (id > 0)
      {
        Drawable drawable = getResources().getDrawable(com.zalravel.android.simple.app.AppUtil2.getDrawableId(com.zalravel.android.simple.app.AppManager.activity, "rb_hqmore_unselected"));
        this.unselectedIcon = new BitmapHolder(getContext(), id, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
      }
      id = com.zalravel.android.simple.app.AppUtil2.getDrawableId(com.zalravel.android.simple.app.AppManager.activity, "rb_hqmore_selected");
      if (id > 0)
      {
        Drawable drawable = getResources().getDrawable(com.zalravel.android.simple.app.AppUtil2.getDrawableId(com.zalravel.android.simple.app.AppManager.activity, "rb_hqmore_selected"));
        this.selectedIcon = new BitmapHolder(getContext(), id, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
      }
    }
    setBackgroundColor(com.zalravel.android.simple.app.AppUtil2.backgroundColor);
    onInit();
  }

  /**
   * Field initializers run before the constructor body, so this listener already exists when
   * onInit builds the tab bar.
   */
  public View.OnClickListener tabClickListener2 = new TabClickListener(this);

  private int defaultTab;

  @Override
  public void createBackReq(boolean refresh)
  {
    super.createBackReq(refresh);
    // Only a content page that is an HkStockListPage is asked to reload. Other content types are
    // left as they are.
    if ((getCanvasInterface() != null) && ((this.headerView instanceof HkStockListPage)))
      getCanvasInterface().createReq(refresh);
  }

  @Override
  public void createReq(boolean refresh)
  {
    if ((getCanvasInterface() != null) && ((this.headerView instanceof HkStockListPage)))
      getCanvasInterface().createReq(refresh);
  }

  @Override
  public BasePage getCanvasInterface()
  {
    // The current content view is returned as the page. A non-BasePage headerView would throw
    // ClassCastException here.
    return (BasePage)this.headerView;
  }

  @Override
  public void BackPage()
  {
    super.BackPage();
  }

  @Override
  public int getPageType()
  {
    // When a content page exists its type wins, so the reported type follows the page actually
    // shown.
    BasePage canvas = getCanvasInterface();
    if (canvas == null)
      return this.pageType;
    return canvas.getPageType();
  }

  @Override
  public void onInit()
  {
    // Rebuilds from scratch. Vertical, so the tab bar sits above the content.
    removeAllViews();
    setOrientation(LinearLayout.VERTICAL);

    layoutRects();

    showPage(this.pageType);
  }

  public void layoutRects()
  {
    // tabHeight is the content width. The content height is the body height less the tab bar
    // height. For example, width 80 and body 600 give a content block of 520.
    int tabHeight = com.zalravel.android.simple.app.AppManager.getContentWidth();
    this.secondBlock = new PageContext(this.m_pBodyRect.left, this.m_pBodyRect.top, this.m_pBodyRect.right, this.m_pBodyRect.top + tabHeight);
    // The top is 0 because this block is laid out below the tab bar inside the vertical layout,
    // not at an absolute position.
    this.thirdBlock = new PageContext(this.m_pBodyRect.left, 0, this.m_pBodyRect.right, this.m_pBodyRect.height() - tabHeight);
  }

  public View defaultPage;
  public View page1196;
  public View page1207;
  public View page1514;

  public void showPage(int type)
  {
    // The tab bar is added before the content view, which keeps it on top in the vertical layout.
    initTabBar(type);
    addView(this.tabBar);

    switchPage(type);

    // The content is sized to thirdBlock, so it fills the body height left below the tab bar.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.thirdBlock.width(), this.thirdBlock.height());

    this.headerView.setLayoutParams(layoutParams);
    addView(this.headerView);
  }

  public void initTabBar(int type)
  {
    this.tabBar = new LinearLayout(getContext());
    this.tabBar.setLayoutParams(new LinearLayout.LayoutParams(this.secondBlock.width(), this.secondBlock.height()));
    // The tab table is read again on every call, so the buttons always follow the current
    // configured value.
    this.m_arrButton = com.zalravel.android.simple.app.AppUtil2.parseTable(com.zalravel.android.simple.app.AppManager.baseContext().getValue("tzthqviewpagemenu", 8));
    buildTabBar(this.m_arrButton, this.tabBar, type);
  }

  // Pages are created once per tab and reused afterwards
  public void switchPage(int type)
  {
    this.pageType = type;
    // Types 1196, 1207 and 1514 each have their own cache slot. Every other type shares
    // defaultPage, so the first page created for any such type is reused for all of them.
    switch (this.pageType)
    {
    case 1196:
      if (this.page1196 == null)
      {
        // New pages are built for the current type inside thirdBlock. A freshly created page is
        // not sent createReq here.
        this.headerView = record.getPageFromView(this.m_pView).pageFactory.createPage(com.zalravel.android.simple.app.AppManager.activity, this.m_pView, this.pageType, this.thirdBlock, false, false);
        this.page1196 = this.headerView;
      }
      else
      {
        this.headerView = this.page1196;
        // A reused page is asked to reload. createReq forwards this only when the page is an
        // HkStockListPage.
        createReq(false);
      }
      break;
    case 1207:
      if (this.page1207 == null)
      {
        this.headerView = record.getPageFromView(this.m_pView).pageFactory.createPage(com.zalravel.android.simple.app.AppManager.activity, this.m_pView, this.pageType, this.thirdBlock, false, false);
        this.page1207 = this.headerView;
      }
      else
      {
        this.headerView = this.page1207;
        createReq(false);
      }
      break;
    case 1514:
      if (this.page1514 == null)
      {
        this.headerView = record.getPageFromView(this.m_pView).pageFactory.createPage(com.zalravel.android.simple.app.AppManager.activity, this.m_pView, this.pageType, this.thirdBlock, false, false);
        this.page1514 = this.headerView;
      }
      else
      {
        this.headerView = this.page1514;
        createReq(false);
      }
      break;
    default:
      if (this.defaultPage == null)
      {
        this.headerView = record.getPageFromView(this.m_pView).pageFactory.createPage(com.zalravel.android.simple.app.AppManager.activity, this.m_pView, this.pageType, this.thirdBlock, false, false);
        this.defaultPage = this.headerView;
      }
      else
      {
        this.headerView = this.defaultPage;
        createReq(false);
      }
      break;
    }
  }

  @Override
  public void doDealAfterGetData(RequestPacket packet)
  {
    // The old content view is removed first, so only one content page is ever attached under the
    // tab bar.
    removeView(this.headerView);

    this.pageType = packet.action;
    // The packet's action must match a tab's Integer tag. The tag then converts back to the same
    // type, and switchPage receives that type.
    Button selectedBtn = (Button)this.tabBar.findViewWithTag(Integer.valueOf(this.pageType));
    switchPage(com.zalravel.android.simple.app.AppUtil2.toInt(selectedBtn.getTag().toString()));

    addView(this.headerView);
    // RefreshLayout runs after the new content view has been added.
    RefreshLayout();
  }

  public SpannableString buildIconText(BitmapHolder icon, String label)
  {
    // The single space is the character the image replaces. Flag 17 is
    // Spanned.SPAN_INCLUSIVE_EXCLUSIVE. With no icon, a plain space is returned.
    SpannableString text = new SpannableString(" ");
    if (icon != null)
    {
      ImageSpan span = new ImageSpan(com.zalravel.android.simple.app.AppManager.activity, icon.bitmap);
      text = new SpannableString(" ");
      text.setSpan(span, 0, 1, 17);
    }
    return text;
  }

  @Override
  public void buildTabBar(String[][] menu, LinearLayout contaier, int selectedType)
  {
    // A null or empty table, or a missing container, leaves the bar unchanged.
    if ((menu == null) || (menu.length <= 0) || (contaier == null))
      return;
    contaier.removeAllViews();
    for (int i = 0; i < menu.length; i++)
    {
      // Rows with fewer than two columns have no page type and are skipped.
      if ((menu[i] == null) || (menu[i].length < 2))
        continue;
      int j = com.zalravel.android.simple.app.AppUtil2.toInt(menu[i][1]);

      // Equal weights split the bar evenly.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
      layoutParams.weight = 1.0F;
      layoutParams.gravity = Gravity.CENTER;
      Button btn = newButton(menu[i][0], -2, 0);
      btn.setLayoutParams(layoutParams);
      btn.setTextSize(record.fontSize);
      // The page type is stored as an Integer tag. doDealAfterGetData finds the button by this
      // tag, and TabClickListener reads it back.
      btn.setTag(Integer.valueOf(j));
      // The enum lookup by name returns TruncateAt.MARQUEE.
      btn.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
      btn.setOnClickListener(this.tabClickListener2);
      if (selectedType == j)
      {
        btn.setBackgroundColor(this.tabSelectBgColor);
        btn.setTextColor(this.tabSelectColor);
      }
      else
      {
        btn.setBackgroundColor(this.tabBgColor);
        btn.setTextColor(this.tabColor);
      }

      if ((this.withIcons) && (j == 1514))
        btn.setText(buildIconText(selectedType == j ? this.selectedIcon : this.unselectedIcon, ""));
      // The last tab is wrapped together with a vertical divider line
      if (i == menu.length - 1)
      {
        LinearLayout lastTabLayout = new LinearLayout(getContext());
        lastTabLayout.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The wrapper takes weight 0.8 against 1.0 for the other tabs. With four tabs, the last
        // one gets 0.8 of 3.8 of the width.
        layoutParams.weight = 0.8F;
        lastTabLayout.setLayoutParams(layoutParams);
        lastTabLayout.setBackgroundColor(this.tabBgColor);

        LinearLayout divider = new LinearLayout(getContext());
        // The divider is 2 pixels wide and inset 15 pixels at top and bottom. It is added before
        // the button, so the button sits at index 1 of the wrapper.
        layoutParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 15, 0, 15);
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(com.zalravel.android.simple.app.AppUtil2.getColor(getContext(), "tzt_HqViewPageLayout_line_bgcolor"));
        lastTabLayout.addView(divider);
        lastTabLayout.addView(btn);
        contaier.addView(lastTabLayout);
      }
      else
      {
        contaier.addView(btn);
      }
    }
  }
}
