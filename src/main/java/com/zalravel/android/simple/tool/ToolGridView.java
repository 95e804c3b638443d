/*
 * Grid of icon-and-label items laid out from a configuration string. load stores the context and
 * callback, reads the grid text named for the callback's page type, drops some entries for one
 * broker, splits the text on "|", takes rows and columns from the first two entries and calls
 * layoutItems. layoutItems sizes spacing from the first item's icon, builds one map per entry from
 * index 2 on and binds them through a SimpleAdapter. GridTouchListener and GridItemClickListener
 * share selectedIndex and callback with this view.
 */
package com.zalravel.android.simple.tool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.layout.web.TradePage;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolGridView extends GridView {

	/**
	 * Always true, so the tzt_ drawable names are always built.
	 */
	protected final static boolean	enabled	= true;
	
	BasePageLayout callback;
	
	private Context context = null;
	
	int viewWidth = 0;
	
	int viewHeight = 0;
	
	int columns = 3;
	
	int rows = 3;
	
	/**
	 * Index of the child last hit by a touch down, written by GridTouchListener; -1 until then.
	 */
	int selectedIndex = -1;
	
	/**
	 * Entry 0 is rows, entry 1 is columns, then one comma-separated item per entry: label in field
	 * 0, icon name in field 1 and an optional full drawable name in field 4.
	 */
	String[] items = new String[] {};

	/**
	 * Both listeners are made by field initializers, which run before either constructor body, so
	 * the setters receive non-null objects.
	 */
	View.OnTouchListener touchListener = new GridTouchListener(this);
	
	AdapterView.OnItemClickListener itemClickListener = new GridItemClickListener(this);
	
	public ToolGridView(Context context) {
		super(context);
		setOnTouchListener(touchListener);
		setOnItemClickListener(itemClickListener);		
	}

	public ToolGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(touchListener);
		setOnItemClickListener(itemClickListener);		
	}

	/**
	 * 设置表格项的展示方式。
	 * 
	 * @param w
	 *            设备像素宽度。
	 * @param h
	 *            设备像素高度。
	 */
	public void layoutItems(int w, int h) {
		
		// Focus is turned off while the adapter is rebuilt and back on at the end; an early return
		// leaves the grid non-focusable.
		this.setFocusable(false);
		
		viewWidth = w;
		viewHeight = h;
		
		// Fewer than three entries means no items after the row and column fields, so nothing is
		// laid out.
		if (items == null || items.length <= 2) {
			return;
		}

		// Spacing is measured from the first item's icon only, tzt_ plus field 1; the other icons
		// do not affect it.
		String itemString = items[2];
		int resourceId = 0;
		
		String[] nameFields = AppUtil2.split(itemString, ",");
		
		String resource = "";
		
		if (enabled) {
			resource = "tzt_" + nameFields[1];
		}
		
		resourceId = AppUtil2.getDrawableId(AppManager.activity, resource);
	
		if (resourceId > 0) {
			
			Resources resources = getResources();
			Drawable iconDrawable = resources.getDrawable(resourceId);
			if (iconDrawable != null) {
				int iconWidth = iconDrawable.getMinimumWidth();
				int iconHeight = iconDrawable.getMinimumHeight();
				
				// ---------------------------------------------------------------
				// 留出左右两侧、图标与图标间各一定的间距。
				int vRemains = viewHeight - iconHeight * columns;
				// Leftover width and height are split into rows + 2 and columns + 2 gaps, clamped
				// at 0; the width uses rows and the height uses columns. Example: w 720, icon
				// width 100, rows 3 gives 420 / 5 = 84; h 600, icon height 100, columns 3 gives
				// 300 / 5 = 60.
				int hRemains = viewWidth - iconWidth * rows;

				int hSpacing = hRemains / (rows + 2);
				int vSpacing = vRemains / (columns + 2);
				if (hSpacing < 0) {
					hSpacing = 0;
				}
				if (vSpacing < 0) {
					vSpacing = 0;
				}
				
				// The sample text width at fontSizeA sets a minimum column width; when the
				// horizontal gap is under a tenth of it, it is cut to four fifths, so 200 becomes
				// 160 if hSpacing is below 20.
				CanvasDrawer canvasDrawer = new CanvasDrawer();
				canvasDrawer.setTextSize(AppManager.getInstance().dpToPx(AppManager.getInstance().fontSizeA));
				int textWidth = canvasDrawer.measureTextWidth("示例文字");
				if (hSpacing < textWidth / 10) {
					textWidth = textWidth * 4 / 5;
				}

				// ---------------------------------------------------------------

				// 设置列宽、水平和垂直间距以及（内部）边距，以使之美观。
				setColumnWidth(Math.max(iconWidth, textWidth));
				setHorizontalSpacing(hSpacing);
				setVerticalSpacing(vSpacing);
				// Half a gap of padding on the left, top and right, none at the bottom; in the
				// example 42, 30, 42 and 0.
				setPadding(hSpacing / 2, vSpacing / 2, hSpacing / 2, 0);
			}
		} else {
			// Without the first icon only the vertical spacing is reset; column width and padding
			// keep their earlier values.
			if (columns == 4) {
			}
			setVerticalSpacing(0);
		}

		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		int imageResource = 0;
		// One map per entry from index 2; the keys Item, ItemImage and ItemText fill the adapter's
		// three target views in that order.
		for (int i = 2; i < items.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			try {
				itemString = items[i];
				nameFields = AppUtil2.split(itemString, ",");
				if (enabled)
				{
					resource = "tzt_" + nameFields[1];						
				}
			
				String[] info = AppUtil2.split(itemString, ",");
				// A fifth field names the drawable directly and overrides the tzt_ name; if
				// parsing throws, the drawable tzt_icon is used instead.
				if (info.length >= 5)
				{
					resource = info[4];
				}
				
				imageResource = AppUtil2.getDrawableId(AppManager.activity, resource);
			} catch (Exception ex) {
				System.out.println("Could not parse " +itemString);
				imageResource = AppUtil2.getDrawableId(AppManager.activity, "tzt_icon");
			}
			map.put("Item", itemString);
			map.put("ItemImage", imageResource);
			
			// Field 0 is the label; an empty split result gives an empty label.
			String[] fields = AppUtil2.split(itemString, ",");
			if (fields != null && fields.length > 0) {
				map.put("ItemText", fields[0]);
			}
			else {
				map.put("ItemText", "");
			}
			
			data.add(map);
		}

		// The adapter uses the context stored by load, so layoutItems depends on load having run
		// first.
		SimpleAdapter simpleAdapter = new SimpleAdapter(context, data, AppUtil2.getLayoutId(AppManager.activity, "tzt_gridviewroot_item"), new String[] {
			"Item", "ItemImage", "ItemText" }, 
			new int[] { AppUtil2.getViewId(AppManager.activity, "tztGridViewRootItem"), AppUtil2.getViewId(AppManager.activity, "tztGridViewRootItemImage"),
						AppUtil2.getViewId(AppManager.activity, "tztGridViewRootItemText") });
		setAdapter(simpleAdapter);
		
		this.setFocusable(true);

	}

	/**
	 * 加载表格项的配置信息。
	 * 
	 * @param w
	 *            视图的宽度。
	 * @param h
	 *            视图的高度。
	 */
	public void load(Context context, int w, int h, BasePageLayout callback) {
		// callback must be non-null: initData runs on it first, and its pageParams choose the grid
		// name.
		this.context = context;
		this.callback = callback;
		
		this.callback.initData();
		
		String infoFile = TradePage.gridNameFor(callback.pageParams.pageType, false);

		// An empty name or empty text leaves items, rows and columns unchanged and lays nothing
		// out.
		if (AppUtil2.isEmpty(infoFile)) {
			return;
		}

		String tmpString = AppManager.baseContext().getValue(infoFile, 2);
		if (tmpString.length() <= 0) {
			return;
		}
		
		// For broker 1600 while defaultBusy, some entries are dropped. Id 4000 is kept only when
		// marginPermission is 1, an empty id only when stockFlag is "1", and 4072 or 4089 only when
		// marginFlag is "1". The two size fields have one field each, so they always pass.
		if (AppManager.brokerConfig.brokerId == 1600 && AppManager.defaultBusy)
		{
			// Kept entries are joined again in their original order, each followed by "|".
			String tmpStrings = "";
			String[] s = AppUtil2.split(tmpString, "|");
			for (int i = 0; i < s.length; i++)
			{
				// 跳过当前账户无权限的菜单项
				if (AppUtil2.split(s[i], ",").length > 1 &&
						((AppUtil2.split(s[i], ",")[1].equals("4000") && callback != null && callback.record.marginPermission != 1) ||
						(AppUtil2.split(s[i], ",")[1].equals("") && callback != null && !callback.record.stockFlag.equals("1")) ||
						((AppUtil2.split(s[i], ",")[1].equals("4072") || AppUtil2.split(s[i], ",")[1].equals("4089")) && callback != null && !callback.record.marginFlag.equals("1"))))
				{
					
				}
				else
				{
					tmpStrings += s[i] + "|";
				}
			}
			
			tmpString = tmpStrings;
		}
		
		items = AppUtil2.split(tmpString, "|");
		// Rows and columns stay 3 when there are no item entries or a field fails to parse.
		columns = 3;
		rows = 3;
		
		// 设置表格的行数列数。
		if (items == null || items.length <= 0) {
			return;
		}
		
		

		// Example: entries "4" and "2" followed by items give rows 4 and columns 2.
		if (items.length > 2) {
			rows = parseDecimal(items[0], 3);
			columns = parseDecimal(items[1], 3);
		}

		layoutItems(w, h);
	}

	/**
	 * 将字符串解析为整数。<br>
	 * 可指定转换进制，支持16进制的字符串以"0x"开头。<br>
	 * 自动处理空格，大小写。
	 * 
	 * @param value
	 *            表示待解析字符串。
	 * @param radix
	 *            表示转换的基数。
	 * @param defVal
	 *            表示默认值。
	 * @return 整数结果。解析失败返回默认值。
	 */
	public int parseNumber(String value, int radix, int defVal) {
		// 解析字符串的值。
		try {
			// Null, blank or unparsable input returns defVal. Text is trimmed and upper-cased
			// first, and a "0X" found anywhere switches to base 16 on the text after it: " 0x1f "
			// becomes "1F" and returns 31, while "12a" in base 10 returns defVal.
			if (value != null) {
				value = value.trim().toUpperCase();
				if (value.length() > 0) {
					// 处理是否为16进制。
					int p = value.indexOf("0X");
					if (p >= 0) {
						value = value.substring(p + 2);
						radix = 16;
					}
					defVal = Integer.parseInt(value, radix);
				}
			}
		} catch (NumberFormatException ex) {
			System.out.println("Could not parse " + value);
		}
		return defVal;
	}

	/**
	 * 将字符串解析为10进制整数。<br>
	 * 自动缺省处理空格，大小写。
	 * 
	 * @param value
	 *            表示待解析字符串。
	 * @param defVal
	 *            表示默认值。
	 * @return 整数结果。解析失败返回默认值。
	 * @see #parseNumber(String, int, int)
	 */
	public int parseDecimal(String value, int defVal) {
		return parseNumber(value, 10, defVal);
	}

	/**
	 * 获取栏目数。
	 * 
	 * @return 栏目数、显示项的数目。
	 */
	public int getRows() {
		// Returns the columns field, which load fills from entry 1.
		return columns;
	}
}
