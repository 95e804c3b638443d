/*
 * A vertical LinearLayout that places a left ColumnsScrollView, a single-column StockListView and
 * a right ColumnsScrollView one below the other, all created on the first setData call. setData
 * stores the table, gives each list row an equal share of the total height, sizes this view and
 * its list, and rebinds the rows. setLeftData and setRightData pass their tables on to the side
 * views, but only once those views exist, so setData has to run first. The list adapter shows the
 * first string of every data row after row 0. syncPosition is the method that
 * ColumnsScrollView.notifyScroll calls with its scroll x.
 */
package com.zalravel.android.simple.tool.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.layout.hkstocktong.TblockView;

import config.ConfigStatus;

import java.util.ArrayList;
import java.util.List;

public class TableContainerView extends LinearLayout {

	private TblockView layoutBase;// 当前页面的类
	private ColumnsScrollView leftColumns;
	private ColumnsScrollView rightColumns;
	String[][] data;
	int[] widths;
	int[] heights;
	int rowHeight;
	public List<ListItem> items = null;
	public ContainerRowAdapter adapter = null;
	public StockListView listView = null;
    
	public TableContainerView(Context context) {
		super(context);
	}

	public TableContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TableContainerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
	/**
	 * Must be set before the first setData, because initViews passes layoutBase to the list it
	 * creates.
	 */
	public void setLayoutbase(TblockView layout) {
		layoutBase = layout;
	} 

	public void syncPosition(int offset, boolean sourceLeft) {
		// no position synchronization is performed
	}

	public void setLeftData(String[][] data, int[] widths, int[] heights,int rowHeight,int viewWidth) {
		// Before setData has created the side views, the call is dropped without any effect.
		if( this.leftColumns != null)
		{
			leftColumns.setData(data, widths, heights,rowHeight,viewWidth);
		}
	}

	public void setRightData(String[][] data, int[] widths, int[] heights,int rowHeight,int viewWidth ) {
		if( this.rightColumns != null)
		{
			rightColumns.setData(data, widths, heights,rowHeight,viewWidth);
		}
	}

	public void setData(String[][] data, int[] widths, int[] heights,int rowHeight,int viewWidth ) {
		this.data = data;
		this.widths = widths;
		this.heights = heights; 
		
		// For example, a total of 300 with 4 data arrays gives 3 list rows of 100; data with at
		// most one row keeps the earlier per-row height.
		if(this.data != null && this.data.length > 1)
		{
			this.rowHeight = rowHeight / (this.data.length - 1);
		}

		// This uses the total height that was passed in, not the per-row field.
		this.setLayoutParams(new LayoutParams(viewWidth, rowHeight));
		
		if(this.listView == null)
		{
			initViews();
		}
		this.listView.setLayoutParams(new LayoutParams(viewWidth, rowHeight));
		
		refresh();
	}

	/**
	 * 重新加载数据
	 */
	public void refresh() {
		// Needs setData to have created listView first.
		adapter = (ContainerRowAdapter)this.listView.getAdapter();
		adapter.notifyDataSetChanged();
	} 

	private void initViews() {
		setOrientation(LinearLayout.VERTICAL);

		// The order of the addView calls sets the vertical order: left columns, then the list,
		// then the right columns.
		leftColumns = new ColumnsScrollView(AppManager.activity);
		addView(leftColumns);

		items = new ArrayList<ListItem>();
		if(items != null){
			listView =  new StockListView(AppManager.activity,layoutBase, ConfigStatus.getStyle() == 0);
			adapter = new ContainerRowAdapter();
			listView.setAdapter(adapter);
			listView.setVerticalFadingEdgeEnabled(false);//去除底部fading边线 
			this.addView(listView);
		}

		rightColumns = new ColumnsScrollView(AppManager.activity);
		addView(rightColumns);
	}

	public class ContainerRowAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Row 0 is skipped, so the count is one less than the number of data rows.
			return data != null ? data.length - 1 : 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SingleCellHolder holder = null;
			if (convertView == null) {
				holder = new SingleCellHolder();
				convertView = LayoutInflater.from(getContext()).inflate(
						AppUtil2.getLayoutId(getContext(),"tzt_ggqq_tblockcontainer_listview_items"), null);
		 	
				holder.text = (TextView) convertView.findViewById(AppUtil2.getViewId(getContext(),"tzt_text0"));
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (SingleCellHolder) convertView.getTag();
			}
			// Width comes from widths[position], so widths needs an entry per row. It is set
			// each time a view is bound to a position.
			convertView.setLayoutParams(new AbsListView.LayoutParams(widths[position], rowHeight));
			  
			holder.text.setVisibility(View.VISIBLE); 
			// Only column 0 of each row is shown, for example data[2][0] for position 1.
			holder.text.setText(data[position + 1][0]);
			holder.text.setTextColor(AppUtil2.textColor );
			
			// The text width matches the row width taken from widths[position].
			holder.text.setLayoutParams(new LayoutParams(widths[position], LayoutParams.WRAP_CONTENT));
            return convertView;
		}
		     
		/**
		 * Caches the single text view of an inflated row so that recycled rows skip the lookup.
		 */
		class SingleCellHolder { 
			TextView   text;  
		}
	}
}
