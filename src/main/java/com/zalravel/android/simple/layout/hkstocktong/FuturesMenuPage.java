/*
 * Shows a four-group expandable menu whose entries come from a custom menu table, and switches
 * page when an entry is tapped. The constructor runs initData, which fills plateTitles and
 * groupItems through loadMenuItems, and then onInit, which wraps MenuAdapter in an
 * ExpandableListView and expands every group. ChildClickListener routes a tap to openMenuItem.
 * That method stores the chosen entry's title, action, sort, info and menu buttons as AppUtil2
 * params before calling ChangePage. Every loadMenuItems call overwrites the shared hqMenuRows with
 * a fresh parse.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NewApi"})
public class FuturesMenuPage extends HkStockListPage
{
  // Holds one row of the menu table. The constructor takes columns 0 to 5 in order, so name
  // receives column 1, which is the parent code used for grouping.
  public class MenuItem2 {
    private String code = "";
    private String name = "";
    private String title = "";
    private String action = "";
    private String info = "";
    private String sort = "";

    public MenuItem2(String code, String name, String title, String action, String info, String sort)
    {
      this.code = code;
      this.name = name;
      this.title = title;
      this.action = action;
      this.info = info;
      this.sort = sort;
    }

    public String getCode()
    {
      return this.code;
    }

    public String getName()
    {
      return this.name;
    }

    public String getTitle()
    {
      return this.title;
    }

    public String getAction()
    {
      return this.action;
    }

    public String getInfo()
    {
      return this.info;
    }

    public String getSort()
    {
      return this.sort;
    }
  }

  // These match the second column of plateTitles, one per group.
  public final String fundCode = "OutFund";
  public final String chinaFutureCode = "ChinaFuture";
  public final String outFutureCode = "OutFuture";
  public final String goldCode = "Gold";


  // These stay null until initData runs, and they remain null when the menu table yields no rows.
  public List<MenuItem2> fundItems = null;
  public List<MenuItem2> chinaFutureItems = null;
  public List<MenuItem2> outFutureItems = null;
  public List<MenuItem2> goldItems = null;
  // This is a raw List array in the same order as plateTitles, so group i is titled
  // plateTitles[i][0]. MenuAdapter casts its elements back to MenuItem2.
  public List[] groupItems;

  // The adapter reads groupItems and plateTitles, so initData must run before onInit expands the
  // groups.
  public ExpandableListAdapter adapter = new MenuAdapter(this);

  // The adapter already exists at this point, because field initializers run before the
  // constructor body. It reads groupItems only when the list asks for counts or views.
  public FuturesMenuPage(Context context, View view, int type, PageContext pageContext)
  {
    super(context, view, pageContext, type);

    setBackgroundColor(com.zalravel.android.simple.app.AppUtil2.backgroundColor);
    initData();
    onInit();
  }

  @Override
  public void createReq(boolean refresh)
  {
    createReqWithoutLink();
  }

  @Override
  public void createBackReq(boolean refresh)
  {
    super.createBackReq(refresh);
    createReq(refresh);
  }

  @Override
  public void doDealAfterGetData(RequestPacket packet)
  {
    ((BaseExpandableListAdapter)this.adapter).notifyDataSetChanged();
    RefreshLayout();
  }

  @Override
  public void RefreshTradeStockInfo() {}

  @Override
  public void setTitle()
  {
  }

  @Override
  public void onInit() {
    super.onInit();

    // A new list view is built on each call. Every group is then expanded, and GroupClickListener
    // consumes header clicks, so groups cannot be collapsed.
    this.listView = new ExpandableListView(getContext());
    this.listView.setAdapter(this.adapter);
    this.listView.setOnChildClickListener(new ChildClickListener(this));
    this.listView.setOnGroupClickListener(new GroupClickListener(this));
    for (int i = 0; i < this.adapter.getGroupCount(); i++)
      this.listView.expandGroup(i);
    addView(this.listView);
  }

  // position must be a valid index into menuItems, since every branch calls get(position).
  public void openMenuItem(List<MenuItem2> menuItems, int position)
  {
    com.zalravel.android.simple.app.AppUtil2.setParam("PARAM_TITLE", menuItems.get(position).getTitle());
    com.zalravel.android.simple.app.AppUtil2.setParam("PARAM_INFO_SELEETED", "0");

    // A non-empty button list means the entry has a sub menu, keyed by the entry's own code in
    // column 1 of the table.
    String menuButton = getMenuButtons(menuItems.get(position).getCode());

    if (com.zalravel.android.simple.app.AppUtil2.isEmpty(menuButton)) {
      com.zalravel.android.simple.app.AppUtil2.setParam("PARAM_HQMENUACTION", menuItems.get(position).getAction() + "");
      com.zalravel.android.simple.app.AppUtil2.setParam("PARAM_SORT", menuItems.get(position).getSort() + "");
      com.zalravel.android.simple.app.AppUtil2.setParam("PARAM_INFOSTRING", menuItems.get(position).getInfo());
    }
    else {
      // With sub menu buttons the first entry of the sub menu is opened
      List<MenuItem2>  menuItems2 = loadMenuItems(menuItems.get(position).getCode());
      // Without a visible sub item, the item's own entry is used.
      if (menuItems2 == null || menuItems2.isEmpty())
        menuItems2 = menuItems.subList(position, position + 1);
      com.zalravel.android.simple.app.AppUtil2.setParam("PARAM_HQMENUACTION", menuItems2.get(0).getAction() + "");
      com.zalravel.android.simple.app.AppUtil2.setParam("PARAM_SORT", menuItems2.get(0).getSort() + "");
      com.zalravel.android.simple.app.AppUtil2.setParam("PARAM_INFOSTRING", menuItems2.get(0).getInfo());
    }

    // The button list is stored even when empty, which clears any value left by an earlier
    // selection.
    com.zalravel.android.simple.app.AppUtil2.setParam("PARAM_HQMENUBUTTONS", menuButton);

    ChangePage(1505, true);
  }

  @Override
  public void initData()
  {
    // Column 0 is the header text that MenuAdapter shows, and column 1 is the group code.
    this.plateTitles = new String[][] { { "场外基金", "OutFund" }, { "国内期货", "ChinaFuture" }, { "国际期货", "OutFuture" }, { "黄金白银", "Gold" } };

    // Each group keeps only the rows whose column 1 equals the given parent code.
    this.fundItems = loadMenuItems("10");
    this.chinaFutureItems = loadMenuItems("7");
    this.outFutureItems = loadMenuItems("9");
    this.goldItems = loadMenuItems("11");

    // plateTitles and groupItems are indexed together. loadMenuItems can return null, and the
    // adapter calls size() on each entry.
    this.groupItems = new List[] { this.fundItems, this.chinaFutureItems, this.outFutureItems, this.goldItems };
  }

  public List<MenuItem2> loadMenuItems(String parentCode)
  {
    // Each call re-splits the whole list into the shared hqMenuRows, so initData parses it four
    // times.
    String menuList = record.loadCustomMenu();

    // The count becomes the row count passed to parseGrid. A result of zero or less returns null
    // rather than an empty list.
    int count = RequestPacket.countChar((String)menuList, 13);
    if (count <= 0) {
      return null;
    }
    try
    {
      this.hqMenuRows = RequestPacket.parseGrid((String)menuList, count);
    }
    catch (Exception firstException)
    {
      // Retry with one more column when the first split fails
      this.hqMenuRows = RequestPacket.parseGrid((String)menuList, count + 1);
    }

    List<MenuItem2> items = new ArrayList();
    // Column 1 is the parent code, and "F" in column 8 hides a row. Any exception, such as a
    // short row, skips only that row.
    for (int j = 0; j < this.hqMenuRows.length; j++)
    {
      try
      {
        // A row needs at least nine columns. For example, a row with "7" in column 1 and "T" in
        // column 8 goes to chinaFutureItems, while the same row with "F" is dropped.
        if ((this.hqMenuRows[j][1].equals(parentCode)) && (!this.hqMenuRows[j][8].equals("F")))
          ((List<MenuItem2>)items).add(new MenuItem2(this.hqMenuRows[j][0], this.hqMenuRows[j][1], this.hqMenuRows[j][2], this.hqMenuRows[j][3], this.hqMenuRows[j][4], this.hqMenuRows[j][5]));
      }
      catch (Exception rowException)
      {
      }
    }
    // The result can be empty but not null once parsing succeeds.
    return items;
  }
}
