/*
 * A horizontally scrolling view that hosts one vertical StockListView of text rows, which is
 * created on the first setData call and reused afterwards. setData stores a table of strings and
 * the column widths, works out a height for each row, sizes the view and its list, and then calls
 * refresh so the inner adapter binds the rows again. The adapter inflates one row layout holding
 * 22 text views, fills each one from the row's strings, and hides any text view that the row has
 * no string for. Touch events pass the current horizontal scroll to the container through
 * notifyScroll, and setMovedXParam scrolls by an offset whose sign depends on leftAligned.
 * setLayoutbase should be called before the first setData, because initListView passes layoutBase
 * to the list.
 */
package com.zalravel.android.simple.tool.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.ListItem;

import config.ConfigStatus;

import java.util.ArrayList;
import java.util.List;

public class ColumnsScrollView extends HorizontalScrollView {

	BasePageLayout layoutBase;// 当前页面的类
	TableContainerView container;// 父容器,用于双向同步位移 
	/**
	 * Row 0 is never listed: list row n shows data[n + 1], so a table of 4 arrays gives 3 rows.
	 */
	String[][] data;
	int[] columnWidths;
	int[] rowHeights;
	/**
	 * Height of one list row, derived in setData and applied to every row view the adapter binds.
	 */
	int rowHeight;
	boolean leftAligned = true;
	int scrollOffset = 0;

	public List<ListItem> items = null;
	public ColumnsRowAdapter adapter = null;
	public StockListView listView = null;
 
	
	public ColumnsScrollView(Context context) {
		super(context);
	}

	public ColumnsScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColumnsScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	

	public void setLayoutbase(BasePageLayout layout) {
		layoutBase = layout;
	}
	

	/**
	 * The passed rowHeight is the total height, split evenly over the list rows. For example, 400
	 * over 5 data rows gives 4 rows of 100. Null data, or data with only one row, keeps the
	 * previous per-row height.
	 */
	public void setData(String[][] data,int[] widths,int[] heights,int rowHeight,int viewWidth) {
		this.data = data;
		columnWidths = widths;
		rowHeights = heights;
		if(this.data != null && this.data.length > 1)
		{
			this.rowHeight = rowHeight / (this.data.length - 1);
		}

		// The local rowHeight here is the total that was passed in, not the per-row field, so the
		// view and its list are sized to hold all the rows together.
		this.setLayoutParams(new LayoutParams(viewWidth, rowHeight ));
		
		// The list is built only once; later calls just resize it and rebind its rows.
		if(this.listView == null)
		{
			initListView();
		}
		this.listView.setLayoutParams(new LayoutParams(viewWidth, rowHeight ));
		refresh();
	}  
	
	/**
	 * 重新加载数据
	 */
	public void refresh() {
		// Needs setData to have run at least once, because listView is created there; the adapter
		// is read back from the list rather than taken from the field.
		adapter = (ColumnsRowAdapter)this.listView.getAdapter();
		adapter.notifyDataSetChanged();
	}
 
	
	/**
	 * 设置Scroll偏移量
	 * @param OffsetX
	 */
	public void setMovedXParam(int OffsetX)
	{
		// leftAligned starts true; when it is false the offset is mirrored, so an offset of 30
		// scrolls by -30.
		if (leftAligned) {
			scrollBy(OffsetX, 0);
		} else {
			scrollBy(-OffsetX, 0);
		}
		
	}
	 
	/**
	 * 触发该事件时,告诉父容器需要双向同步位移
	 */
	 public void notifyScroll() {
		 // With no container set, the scroll position is not reported anywhere.
		 if(container != null){
		      container.syncPosition(getScrollX(), leftAligned);
		 }
	 }
	private void initListView()
	{
		items = new ArrayList<ListItem>();
		if(items != null){
			listView =  new StockListView(AppManager.activity,layoutBase, ConfigStatus.getStyle() == 0);
			adapter = new ColumnsRowAdapter();
			listView.setAdapter(adapter);
			listView.setVerticalFadingEdgeEnabled(false);//去除底部fading边线 
			this.addView(listView);
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Down, move and up each report the scroll position as it is before the default handling
		// applies this event.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 用户按下时告诉父类同步位置
			notifyScroll();
			break;
		case MotionEvent.ACTION_UP:
			// 用户抬起时告诉父类同步位置
			notifyScroll();
			break;
		case MotionEvent.ACTION_MOVE:
			// 用户移动时告诉父类同步位置
			notifyScroll();
			break;
		}

		// Returning the superclass result keeps the normal dragging and flinging of the scroll
		// view.
		return super.onTouchEvent(ev);
	}
 
	public class ColumnsRowAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Null data gives no rows, and a table with a single row also gives none.
			return data != null ? data.length - 1 : 0;
		}

		@Override
		public Object getItem(int position) {
			// There is no item object; getView reads the strings directly from data by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CellHolder holder = null;
			// A newly inflated row gets a holder stored as its tag, and a recycled row takes that
			// holder back, so the view lookups run once for each row view.
			if (convertView == null) {
				holder = new CellHolder();
				// The layout is inflated with a null root, so it keeps none of its own root layout
				// params; AbsListView params are set on it further down.
				convertView = LayoutInflater.from(getContext()).inflate(
						AppUtil2.getLayoutId(getContext(),"tzt_ggqq_tblock_listview_items"), null);
		 
				// View ids are looked up by name at run time through AppUtil2.
				holder.text0 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text0"));
				
				holder.text1 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text1"));
				
				holder.text2 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text2"));
				
				holder.text3 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text3"));
				
				holder.text4 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text4"));
				
				holder.text5 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text5"));
				
				holder.text6 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text6"));
				
				holder.text7 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text7"));
				
				holder.text8 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text8"));
				
				holder.text9 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text9"));
				
				holder.text10 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text10"));
				
				holder.text11 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text11"));
				
				holder.text12 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text12"));
				
				holder.text13 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text13"));
				
				holder.text14 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text14"));
				
				holder.text15 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text15"));
				
				holder.text16 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text16"));
				
				holder.text17 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text17"));
				
				holder.text18 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text18"));
				
				holder.text19 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text19"));
				
				holder.text20 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text20"));
				
				holder.text21 = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text21"));
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (CellHolder) convertView.getTag();
			}
			// The size is set each time a view is bound to a position, and columnWidths needs an
			// entry for every position reached.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					columnWidths[position], rowHeight));
		
			//text0
			bindCell(holder.text0, position, 0);
			
			//text1
			bindCell(holder.text1, position, 1);
			
			//text2
			bindCell(holder.text2, position, 2);
			
			//text3
			bindCell(holder.text3, position, 3);
			
			//text4
			bindCell(holder.text4, position, 4);
			
			//text5
			bindCell(holder.text5, position, 5);
			
			//text6
			bindCell(holder.text6, position, 6);
			
			//text7
			bindCell(holder.text7, position, 7);
			
			//text8
			bindCell(holder.text8, position, 8);
			
			//text9
			bindCell(holder.text9, position, 9);
			
			//text10
			bindCell(holder.text10, position, 10);
			
			//text11
			bindCell(holder.text11, position, 11);
			
			//text12
			bindCell(holder.text12, position, 12);
			//text13
			bindCell(holder.text13, position, 13);
			
			//text14
			bindCell(holder.text14, position, 14);
			
			//text15
			bindCell(holder.text15, position, 15);
			
			//text16
			bindCell(holder.text16, position, 16);
			
			//text17
			bindCell(holder.text17, position, 17);
			
			//text18
			bindCell(holder.text18, position, 18);
			
			//text19
			bindCell(holder.text19, position, 19);
			
			//text20
			bindCell(holder.text20, position, 20);
			
			//text21
			bindCell(holder.text21, position, 21);
			
			   return convertView;
		  }
		
		private void   bindCell(TextView tview,int position ,int index)
		{
			// A row with 5 strings shows text0 to text4 and sets text5 to text21 to GONE, so
			// shorter rows take up less width.
			if (data[position + 1].length > index) {
				tview.setVisibility(View.VISIBLE);
				tview.setText(data[position + 1][index]);
				
				tview.setTextColor(AppUtil2.textColor);
				
				ViewGroup.LayoutParams cellParams = tview.getLayoutParams();
				// Here columnWidths is indexed by column, so it needs an entry for every column
				// index shown, as well as the entry for each row that getView reads.
				cellParams.width = columnWidths[index];
				// The cell wraps its text in height, while the row view itself is held at
				// rowHeight.
				cellParams.height = LayoutParams.WRAP_CONTENT;
				tview.setLayoutParams(cellParams);
				 
			} else {
				tview.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Holds the 22 text views found in one inflated row, in the same order as the column
		 * indexes passed to bindCell.
		 */
		class CellHolder { 
			TextView   text0;
			TextView   text1;
			TextView   text2;
			TextView   text3;
			TextView   text4;
			TextView   text5;
			TextView   text6;
			TextView   text7;
			TextView   text8;
			TextView   text9;
			TextView   text10;
			TextView   text11;
			TextView   text12;
			TextView   text13;
			TextView   text14;
			TextView   text15;
			TextView   text16;
			TextView   text17;
			TextView   text18;
			TextView   text19;
			TextView   text20;
			TextView   text21;
  
		}
	}
}
