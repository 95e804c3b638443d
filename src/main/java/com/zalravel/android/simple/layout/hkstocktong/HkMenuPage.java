/*
 * Builds a scrolling menu of market categories, with one titled section per String table and three
 * buttons to a row. Each button carries its row's column-3 id as a tag. InitialFixLineListener
 * looks that id up, consults hqMenuRows loaded by loadHqMenu, stores AppUtil2 params and calls
 * ChangePage. buildGrid offers a GridView form of a table whose taps go to ButtonClickListener,
 * which matches by label instead.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PullScrollView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.CanvasDrawer;

import java.util.ArrayList;
import java.util.HashMap;

// 菜单页面
@SuppressLint("NewApi") public class HkMenuPage extends HkStockListPage {
	/**
	 * Rows hold a label and three more fields; the layout code and both listeners read only column
	 * 0, the button label, and column 3, the id used as tag and lookup key. Column 3 ids are
	 * distinct across all six tables.
	 */
	public String [][] usMenu = 
		{{"美股中概股", "中概股", "20192", "1601"},
		{"美股明星股", "明星股", "20192", "1602"},
		{"国际指数", "", "", "901"}};
	
	public String [][] shMenu = 
		{{"上证A股", "1101", "20191", "324"},
		{"上证B股", "1102", "20191", "326"},
		{"深证A股", "1201", "20191", "325"},
		{"深证B股", "1202", "20191", "327"},
		{"中小板", "1206", "20191", "310"},
		{"创业板", "120B", "20191", "311"},
		{"风险警示", "上证风险警示", "20192", "350"},
		{"退市整理", "深证退市整理板", "20192", "351"},
		{"沪股通标的", "", "", "355"},
		{"两融标的", "", "", "356"}};
	
	public String [][] bondMenu = 
		{{"国债逆回购", "国债逆回购", "20192", "353"},
		{"上证债券", "1103", "20191", "343"},
		{"深证债券", "1203", "20191", "344"}};
	
	public String [][] fundMenu = 
		{{"沪深封闭基金", "1104,1204", "20191", "330"},
		{"上证封闭基金", "1104", "20191", "1401"},
		{"深证封闭基金", "1204", "20191", "1402"}};
		
	public String [][] hkMenu = 
		{{"香港主板", "2104", "20191", "606"},
		{"香港创业板", "210A", "20191", "607"},
		{"港股通标的", "港股通", "20192", "630"},
		{"红筹股", "红筹股", "20192", "603"},
		{"蓝筹股", "蓝筹股", "20192", "604"},
		{"国企股", "国企股", "20192", "602"}};
	
	public String [][] futuresMenu = 
		{{"股指期货", "4501", "20191", "70101"},
		{"郑州期货", "70201",  "20191", "702"},
		{"上海期货", "70301",  "20191", "703"},
		{"大连期货", "70401",  "20191", "704"},
		{"国际期货", "", "", "9"}};

	public HkMenuPage(Context context, View parent, int id, PageContext pageContext)
	{
		// Field initializers, including the menu tables and menuClickListener, run after super
		// returns, so buildLayout reached through onInit below finds them set.
		super(context, parent, pageContext, id);
		setBackgroundColor(AppUtil2.BG_COLOR);
		initItems();
		onInit();
	}

	public void initItems(){
	}
		
	@Override
	public void createReq(boolean bSort) {
		// bSort is ignored; every request is made by createReqWithoutLink.
		createReqWithoutLink();
	}
	
	@Override
	public void createBackReq(boolean bRefresh){
		// The base class handles the back request first; createReq then issues a fresh request,
		// and bRefresh has no effect there.
		super.createBackReq(bRefresh);
		createReq(bRefresh);
	}
	@Override
	public void onInit() {
		// Layout comes before loadHqMenu(""), which fills hqMenuRows; the click listeners also
		// call it themselves when hqMenuRows is still null.
		buildLayout();
		loadHqMenu("");
	}

	/**
	 * One listener instance serves every menu button and tells them apart by their tags.
	 */
	public View.OnClickListener menuClickListener = new InitialFixLineListener(this);
	
	public void buildLayout(){
		// A private ScrollView is built only when m_pView is not a PullScrollView. The inner
		// vertical layout is built in both cases. bHaveScoll records which case applies.
		if (!(m_pView instanceof PullScrollView)) {
			bHaveScoll =false;
			mScrollView = new ScrollView(getContext());
			mScrollView.setVerticalScrollBarEnabled(false);
			mScrollView.setHorizontalScrollBarEnabled(false);
			// In full-screen mode the height is computed from AppManager's view and content sizes
			// less one base row; otherwise the body height is used.
			int nHeight = pageParams.fullScreen ? (AppManager.getViewWidth() - AppManager.getContentWidth() - AppManager.getContentHeight() - record.dpToPx(record.baseRowHeight)) : GetBodyHeight();
			mScrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, nHeight));
			mScrollLayout = new LinearLayout(getContext());
			mScrollLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			mScrollLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			mScrollLayout.setOrientation(LinearLayout.VERTICAL);
			mScrollView.addView(mScrollLayout);
		} else {
			mScrollView = null;
			mScrollLayout = new LinearLayout(getContext());
			mScrollLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			mScrollLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			mScrollLayout.setOrientation(LinearLayout.VERTICAL);
			bHaveScoll =true;
		}
		
		// Display order here is independent of getAllTables, whose order only sets the search
		// sequence.
		LinearLayout shTitle = this.buildSectionTitle("沪深", AppUtil2.getDrawableId(getContext(),"tzt_gjsc_more_stock"));
		LinearLayout shLayout = this.buildRows(3, shMenu);
		LinearLayout hkTitle = this.buildSectionTitle("港股", AppUtil2.getDrawableId(getContext(),"tzt_gjsc_more_hkstock"));
		LinearLayout hkLayout = this.buildRows(3, hkMenu);
		LinearLayout usTitle = this.buildSectionTitle("全球市场", AppUtil2.getDrawableId(getContext(),"tzt_gjsc_more_global"));
		LinearLayout usLayout = this.buildRows(3, usMenu);
		LinearLayout zqTitle = this.buildSectionTitle("债券", AppUtil2.getDrawableId(getContext(),"tzt_gjsc_more_zq"));
		LinearLayout zqLayout = this.buildRows(3, bondMenu);
		LinearLayout jjTitle = this.buildSectionTitle("基金", AppUtil2.getDrawableId(getContext(),"tzt_gjsc_more_fund"));
		LinearLayout jjLayout = this.buildRows(3, fundMenu);
		LinearLayout qhTitle = this.buildSectionTitle("期货", AppUtil2.getDrawableId(getContext(),"tzt_gjsc_more_future"));
		LinearLayout qhLayout = this.buildRows(3, futuresMenu);
		
		mScrollLayout.addView(shTitle);
		mScrollLayout.addView(shLayout);
		mScrollLayout.addView(hkTitle);
		mScrollLayout.addView(hkLayout);
		mScrollLayout.addView(usTitle);
		mScrollLayout.addView(usLayout);
		mScrollLayout.addView(zqTitle);
		mScrollLayout.addView(zqLayout);
		mScrollLayout.addView(jjTitle);
		mScrollLayout.addView(jjLayout);
		mScrollLayout.addView(qhTitle);
		mScrollLayout.addView(qhLayout);

		// Only the outermost built view is attached: the inner layout when scrolling comes from
		// the PullScrollView, otherwise the ScrollView wrapping it.
		addView(bHaveScoll ? mScrollLayout : mScrollView);
	}
	protected LinearLayout buildSectionTitle(String info, int drawableId){
		LinearLayout sectionPanel = new LinearLayout(getContext());
		sectionPanel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,record.dpToPx(record.baseRowHeight)));
		sectionPanel.setOrientation(LinearLayout.VERTICAL);
		sectionPanel.setBackgroundColor(AppUtil2.BG_COLOR);
		sectionPanel.setPadding(record.dpToPx(5), 0, record.dpToPx(5), 0);
		
		
		LinearLayout sPanel = new LinearLayout(getContext());
		sPanel.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		sPanel.setOrientation(LinearLayout.HORIZONTAL);
		sPanel.setPadding(record.dpToPx(8), record.dpToPx(5), record.dpToPx(8), record.dpToPx(5));
		sPanel.setGravity(Gravity.CENTER_VERTICAL);
		
		
		
		// Width 0 with weight 1 makes the label take whatever width the icon and the fixed-width
		// line leave.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT);
		p.weight = 1;
		
		ImageView imageView= new ImageView(getContext());
		imageView.setBackgroundResource(drawableId);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(record.dpToPx(record.textSize), record.dpToPx(record.textSize)));
		
		TextView tv = this.newTextView( " " +info + " " , LayoutParams.MATCH_PARENT, record.textSize, LayoutParams.WRAP_CONTENT, Color.TRANSPARENT, AppUtil2.TEXT_COLOR);
		tv.setLayoutParams(p);
		// Measured with the same padded string and pixel size as the label, so it can be
		// subtracted in the line width below.
		int textWidth = CanvasDrawer.measureTextWidthAtSize(" " + info + " ",record.dpToPx(record.textSize));
		
		// 分隔线占满标题右侧剩余宽度
		ImageView line = new ImageView(getContext());
		line.setBackgroundColor(AppUtil2.getColor(getContext(),"tzt_hqmore_splittitle_bgcolor"));
		// 13dp per side is the section's 5dp padding plus the inner 8dp padding. With a 1000 px
		// body, 13dp as 26 px, a 30 px icon, 200 px of text and m_nBorderPadding at 10 px, the
		// line is 1000 - 52 - 30 - 200 - 20 = 698 px.
		LinearLayout.LayoutParams q1 = new LinearLayout.LayoutParams(GetBodyWidth() - record.dpToPx(13) * 2 - record.dpToPx(record.textSize) - textWidth - m_nBorderPadding * 2, record.dpToPx(1));
		
		line.setLayoutParams(q1);

		sPanel.addView(imageView);
		sPanel.addView(tv);
		sPanel.addView(line);
		
		sectionPanel.addView(sPanel);
		return sectionPanel;
	};
	
	public LinearLayout buildRows(int columnCount, String[][] list) {
		// The row count is entries over columns rounded up: shMenu's 10 entries at 3 columns give
		// 3 full rows plus one more for the leftover entry.
		int row  = list.length / columnCount;
		if (list.length % columnCount != 0) row += 1;

		LinearLayout ll = new LinearLayout(getContext());
		LinearLayout.LayoutParams lpall = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lpall.bottomMargin = m_nBorderPadding;
		ll.setLayoutParams(lpall);
		ll.setOrientation(LinearLayout.VERTICAL);

		for (int i = 0; i < row; i++){
			LinearLayout r = buildRow(columnCount, columnCount * i, list);
			ll.addView(r);
		}
		
		
		return ll;
	}
	
	public LinearLayout buildRow(int columnCount, int startItem, String[][] list) {

			LinearLayout lina = new LinearLayout(getContext());
			LinearLayout.LayoutParams lpall = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			lina.setLayoutParams(lpall);
			lina.setOrientation(LinearLayout.HORIZONTAL);

			// A null or empty table yields an empty row layout rather than failing.
			if (list == null || list.length <= 0)
				return lina;
			int nBorder = record.dpToPx(3);
			// Each cell's width plus its two side margins is one column's share of the body: with
			// a 1080 px body and 3dp as 9 px, cells are 360 - 18 = 342 px.
			int nCellWidth = GetBodyWidth() / columnCount - nBorder * 2;
			// The bound stops at the table's end, so the last row may hold fewer buttons, for
			// example just one for shMenu's tenth entry.
			for(int i = startItem; i < Math.min(startItem + columnCount, list.length); i++){
					String[] strings = list[i];
					if (strings == null || strings.length < 2)
						continue;
					LinearLayout.LayoutParams lpleft = new LinearLayout.LayoutParams(nCellWidth, record.dpToPx(40));
					lpleft.leftMargin = nBorder;
					lpleft.rightMargin = nBorder;
					lpleft.topMargin = nBorder;
					lpleft.bottomMargin = nBorder;
					lpleft.gravity = Gravity.CENTER;
					Button btn = newButton(strings[0], LayoutParams.WRAP_CONTENT, Color.TRANSPARENT);
					btn.setLayoutParams(lpleft);
					btn.setTextSize(record.buttonTextSize);
					// The tag is the column-3 id that menuClickListener looks up.
					btn.setTag(strings[3]);
					btn.setSingleLine(true);
					btn.setTextColor(AppUtil2.TEXT_COLOR);					
					btn.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
					btn.setOnClickListener(menuClickListener);
					btn.setBackgroundResource(AppUtil2.getDrawableId(getContext(),"tzt_htscstyle_gridviewroot_textviewbg"));				
					lina.addView(btn);

			}
			return lina;
		}
	
	public String[][][] getAllTables(){
		// Same order as the array ButtonClickListener builds; InitialFixLineListener searches it
		// in this order.
		String[][][] allTables = new String[][][]{usMenu, shMenu, bondMenu, fundMenu, hkMenu, futuresMenu};
		return allTables;
	}
	@Override
	public void setTitle() {
	}

	public GridView buildGrid(int columnCount, String[][] list) {
		GridView g = new GridView(getContext());
		g.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		g.setNumColumns(columnCount);
		g.setBackgroundColor(AppUtil2.BG_COLOR);
		g.setGravity(Gravity.CENTER);
		int row  = list.length / columnCount;
		if (list.length % columnCount != 0) row += 1;
		// Height is 50dp per row plus 3dp per gap: hkMenu's 6 entries at 3 columns give 2 rows, so
		// 100dp + 3dp × 3 = 109dp.
		int height = record.dpToPx(50) * row + record.dpToPx(3) * (list.length / columnCount + 1);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		lp.topMargin = record.dpToPx(2);
		lp.bottomMargin = record.dpToPx(2);
		g.setLayoutParams(lp);
		g.setSelector(new ColorDrawable(Color.TRANSPARENT));

		ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
			
		for (int i = 0; i < list.length; i++) {
			HashMap<String, String> map = new HashMap<String, String>();

			// Only the label goes into the adapter, since ButtonClickListener finds the row again
			// by that label.
			map.put("item", list[i][0]);
			items.add(map);
		}
		
		String[] keys = new String[] {"item"};
		// The "item" key is bound to the view with id "item" in the cell layout, the view
		// ButtonClickListener reads.
		int[] values = new int[] {AppUtil2.getViewId(getContext(), "item")};

		SimpleAdapter adapter = new SimpleAdapter(getContext(), items, AppUtil2.getLayoutId(getContext(), "tzt_htscstyle_gridviewroot_textview"),
				keys, values);
		g.setAdapter(adapter);
		g.setOnItemClickListener(new ButtonClickListener(this));
		return g;
	}
}
