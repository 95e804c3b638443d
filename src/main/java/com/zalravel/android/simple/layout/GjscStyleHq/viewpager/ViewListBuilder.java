/*
 * Turns a list of view-type codes into the page views for TztViewPager, one entry per code in the
 * same order. OnSetData (or the full constructor) supplies the pager and stock data. setBodyCRect,
 * setViewGroupBase and optionally setTitleBarHeight must run before getTztViewList, which derives
 * page rectangles from them. Each trend page gets the stock at its position relative to the
 * default selection, and only the default page requests data when it is created.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.StockHqPage;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

import java.util.LinkedList;

/**
 * 指数 <p/> 用于创建TztViewPager布局加载view对象，即viewlist
 */
public class ViewListBuilder {

	private TztViewPager _vTztViewPager;

	protected PageContainer _vViewGroupBase;

	protected StockHqPage pGjscHqViewFlow;

	protected StockEntry[] pStockStruct;

	private Activity _pActivity;

	private PageContext _vBodyRect;

	private int _nTitlebarHeight = 0;

	protected int nDefSel = 0;
	protected int stockindex = 0;
	public LinearLayout mWeituomaichuLeft;

	/**
	 * Lets TztViewPager create a subclass by reflection and then call OnSetData.
	 */
	public ViewListBuilder() {

	}

	public ViewListBuilder(TztViewPager vTztViewPager,
	                       StockHqPage pGjscHqViewFlow, StockEntry[] pStockStruct,
	                       int nDefSel, int stockindex) {
		OnSetData(vTztViewPager, pGjscHqViewFlow, pStockStruct, nDefSel,
				stockindex);
	}

	public void OnSetData(TztViewPager vTztViewPager,
	                      StockHqPage pGjscHqViewFlow, StockEntry[] pStockStruct,
	                      int nDefSel, int stockindex) {
		_vTztViewPager = vTztViewPager;
		this.pGjscHqViewFlow = pGjscHqViewFlow;
		this.pStockStruct = pStockStruct;
		this.nDefSel = nDefSel;
		this.stockindex = stockindex;
	}

	public void setBodyCRect(PageContext vBodyRect) {
		_vBodyRect = vBodyRect;
	}

	public void setViewGroupBase(PageContainer pViewGroupBase) {
		_vViewGroupBase = pViewGroupBase;
	}

	public void setActivity(Activity pActivity) {
		_pActivity = pActivity;
	}

	/**
	 * 设置指数Title的高度
	 *
	 * @param height
	 */
	public void setTitleBarHeight(int height) {
		_nTitlebarHeight = height;
	}

	/**
	 * 获得TztViewPager的库体布局
	 *
	 * @return LinkedList<View>
	 */
	public LinkedList<View> getTztViewList(LinkedList<Integer> mList) {
		LinkedList<View> meList = new LinkedList<View>();

		meList.clear();
		// Height taken off the generated pages: the indicator height, or the cached font height
		// when that is zero or negative.
		int cy = _vTztViewPager.getPointLayoutHeight();
		if (cy <= 0) {

			cy = PageView.getCachedFontHeight();
		}
		for (int i = 0; i < mList.size(); i++) {
			int type = mList.get(i);
			View tempView = null;

			if (i == mList.size() - 1) {
			}

			// Unknown types add null, which keeps positions aligned with mList. Type 1 reuses
			// mWeituomaichuLeft unchanged.
			switch(type){
				case 1627:
					// Example: a body bottom of 1200, cy 15 and a title height of 60 give a page
					// bottom of 1125.
					tempView = AppManager.brokerConfig.createPageView(
							AppManager.activity, _vViewGroupBase, type,
							new PageContext(_vBodyRect.left,
									_vBodyRect.top, _vBodyRect.right,
									_vBodyRect.bottom - cy - _nTitlebarHeight),
							false, false);
					break;
				case 1:
					tempView = mWeituomaichuLeft;
					break;
				case 3004:
					// Types 3004 and 2108 are also narrowed on the right by fontSizeA.
					tempView = AppManager.brokerConfig.createPageView(
							AppManager.activity, _vViewGroupBase, type,
							new PageContext(_vBodyRect.left,
									_vBodyRect.top,
									_vBodyRect.right
											- AppManager.getInstance().fontSizeA,
									_vBodyRect.bottom - cy - _nTitlebarHeight),
							false, false);
					break;
				case 1600:
					// Trend pages keep the full body rect and receive their list index as
					// SubIndex.
					tempView = OnGetHqTrendLayout(new PageContext(
							_vBodyRect.left, _vBodyRect.top, _vBodyRect.right,
							_vBodyRect.bottom), i);
					break;
				case 2108:
					tempView = AppManager.brokerConfig.createPageView(
							AppManager.activity, _vViewGroupBase, type,
							new PageContext(_vBodyRect.left,
									_vBodyRect.top,
									_vBodyRect.right
											- AppManager.getInstance().fontSizeA,
									_vBodyRect.bottom - cy - _nTitlebarHeight),
							false, false);
					break;
				default:
					break;
			}
			meList.add(tempView);
		}
		return meList;
	}

	/**
	 * 获得简洗股价风格的页面
	 *
	 * @return
	 */
	protected View OnGetHqTrendLayout(PageContext rect, int SubIndex) {
		View tempView;
		TrendPage vTrendLayout = null;
		// The sum stockindex - nDefSel + SubIndex wraps around the list. Example: 5 - 1 + 0 = 4
		// with 10 stocks gives stock 4.
		vTrendLayout = new TrendPage(AppManager.activity,
				_vViewGroupBase, pGjscHqViewFlow, 1600, rect,
				pStockStruct[((stockindex - nDefSel + SubIndex)
						% pStockStruct.length + pStockStruct.length)
						% pStockStruct.length]);
		tempView = vTrendLayout;
		// Only the default page sends its request now. The others wait, for example until
		// refreshPages calls createReq on the current page.
		if (nDefSel == SubIndex) {
			vTrendLayout.createReq(false);
		}
		return tempView;
	}

}
