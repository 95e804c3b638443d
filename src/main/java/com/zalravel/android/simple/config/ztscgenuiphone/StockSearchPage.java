/*
 * Search page for this skin. It rebuilds the parent search page's view tree as a custom search bar
 * above a stock list. onInit creates the views and the adapter, and doDealAfterGetData fills the
 * list and pushes it to that adapter. When there are no results, the list shows either a
 * placeholder row or the saved stock history followed by an extra action row.
 */
package com.zalravel.android.simple.config.ztscgenuiphone;

import android.app.Activity;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.StockListAdapter;
import com.zalravel.android.simple.app.StockListView;
import com.zalravel.android.simple.base.ListItem;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

import java.util.LinkedList;
import java.util.Vector;

/**
 * 选股搜索框
 */
public class StockSearchPage extends com.zalravel.android.simple.layout.stocksearch.StockSearchPage
{
	public StockSearchPage(Activity context, View view, int pageType, PageContext pagec)
	{
		super(context, view, pageType, pagec);
		// The white page background is set at construction, so it is in place before onInit adds
		// any views.
		setBackgroundColor(AppUtil2.getColor(getContext(), "tzt_whitepage_bgcolor"));
	}

	@Override
	public void onInit() {
		// Every existing child is removed first, so calling onInit again rebuilds the layout
		// instead of stacking a second copy.
		this.removeAllViews();
		// This skin's search page always shows its own search bar, with the button back.
		pageParams.useSearchLayout = true;
		
		LinearLayout layout = new LinearLayout(getContext());
		// The search row's height is AppManager.getContentWidth(). The list below subtracts the
		// same value from the body height.
		layout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), AppManager.getContentWidth()));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		
		if (pageParams.useSearchLayout) {
			LinearLayout searchView = (LinearLayout) LayoutInflater.from(getContext())
					.inflate(AppUtil2.getLayoutId(getContext(), "tzt_gjsc_searchstock"), null);
			LinearLayout searchLayout = (LinearLayout) searchView
					.findViewById(AppUtil2.getViewId(getContext(), "tz_searchstock_layout"));

			LinearLayout.LayoutParams searchparams = (LinearLayout.LayoutParams) searchLayout.getLayoutParams();
			// The search field is 70 dp narrower than the body, which leaves room for the back
			// button in the same inflated row.
			searchparams.width = GetBodyWidth() - record.dpToPx(70);
			searchparams.leftMargin = m_nBorderPadding;
			searchLayout.setLayoutParams(searchparams);
			
			searchEdit = (tztEditText) searchView
					.findViewById(AppUtil2.getViewId(getContext(), "tz_searchstock_edit"));
			
			// 设置只能输入6个字符
			searchEdit.setFilters(new InputFilter[] {
					new InputFilter.LengthFilter(6)
			});

			TextView backupBtn = (TextView) searchView
					.findViewById(AppUtil2.getViewId(getContext(), "tz_searchstock_backup"));
			// Tapping this button calls this page's BackPage through BackClickListener2.
			backupBtn.setOnClickListener(new BackClickListener2(this));

			layout.addView(searchView);
		}

		addView(layout);

		// bindSearchEdit and SetTextChanged must run after searchEdit is assigned from the
		// inflated view.
		bindSearchEdit();

		/** 输入框监听 */
		super.SetTextChanged(searchEdit);
		// The global editTexts vector is created on first use, and each init adds this page's
		// search field to it.
		if (AppManager.editTexts == null)
			AppManager.editTexts = new Vector<View>();
		AppManager.editTexts.add(searchEdit);
		
		m_ListView = new StockListView(getContext(), this, false);

		// With weight 1 the list takes the space left below the search row.
		LinearLayout.LayoutParams listparams = new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight() - AppManager.getContentWidth());
		listparams.weight = 1.0f;

		// The divider height is set to zero when the two global divider flags differ.
		if (AppUtil2.showDivider != AppUtil2.hideDivider)
			m_ListView.setDividerHeight(0);
		
		mList = new LinkedList<ListItem>();
		// The adapter wraps mList. Later updates go through setItems on the adapter read back from
		// the list view.
		mDragAdapter = new StockListAdapter(AppManager.activity, m_ListView, mList, this.pageParams.pageCode);
		m_ListView.setAdapter(mDragAdapter);
		m_ListView.setLayoutParams(listparams);
		m_ListView.setHandler(handler);
		m_ListView.setVerticalFadingEdgeEnabled(false);

		addView(m_ListView);
	}

	@Override
	public void doDealAfterGetData(RequestPacket thispacket)
	{
		// A list that is non-empty on entry skips all the branches below and goes to the adapter
		// unchanged.
		if(mList == null)
		{
			mList = new LinkedList<ListItem>();
			mList.clear();
		}

		if (mList.size() <= 0)
		{
			// A keyword with no results gets exactly one placeholder row, with empty code, an
			// empty market type and icon 0.
			if ((searchKeyword != null) && (searchKeyword.length() > 0))
			{
				mList = new LinkedList<ListItem>();
				mList.clear();
				ListItem item = new ListItem();
				item.code = "";
				item.name = "\u80a1\u7968\u4ee3\u7801\u4e0d\u5b58\u5728";
				item.marketType = "";
				item.iconResource = 0;
				item.fontSize = record.fontSizeA;
				item.largeFontSize = record.getLargeTextSize();
				mList.add(item);
			}
			else if ((searchKeyword == null) || (searchKeyword.length() <= 0))
			{
				// Saved home stocks are restored the first time they are needed, and only when the
				// global list is null.
				if (AppManager.homeStocks == null) {
					record.restoreHomeStocks();
				}
				
				if(!AppUtil2.isEmptyList(AppManager.homeStocks))
				{
					mList = new LinkedList<ListItem>();
					mList.clear();

					for(int i = 0; i < AppManager.homeStocks.size(); i++)
					{
						StockEntry entry = AppManager.homeStocks.get(i);
						// Null entries are skipped. The exchange field is shown in the row's name
						// slot, and empty code or exchange values become "".
						if(entry != null)
						{
							ListItem item = new ListItem();
							item.marketName = getMarketName(entry.type);
							item.code = AppUtil2.isEmpty(entry.code) ? "" : entry.code;
							item.name = AppUtil2.isEmpty(entry.exchange) ? "" : entry.exchange;
							item.marketType = "" + entry.type;
							item.iconResource = getFavoriteIconRes(entry);
							item.largeFontSize = record.getLargeTextSize();
							mList.add(item);
						}	
					}
					
					// An extra action row, with a font two sizes above fontSizeA, is added only
					// after at least one history row. With three saved stocks the list has four
					// rows.
					if(mList.size() > 0)
					{
						ListItem item = new ListItem();
						item.code = "";
						item.name = "\u6e05\u9664\u641c\u7d22\u5386\u53f2";
						item.marketType = "";
						item.iconResource = 0;
						item.fontSize = record.fontSizeA + 2;
						item.largeFontSize = record.getLargeTextSize();
						mList.add(item);
					}
				}
				else
				{
					// If there is no saved history, the page shows the same placeholder row as a
					// search with no results.
					ListItem item = new ListItem();
					item.code = "";
					item.name = "\u80a1\u7968\u4ee3\u7801\u4e0d\u5b58\u5728";
					item.marketType = "";
					item.iconResource = 0;
					item.fontSize = record.fontSizeA;
					item.largeFontSize = record.getLargeTextSize();
					mList.add(item);
				}
				
			}
		}

		if(mList != null)
		{
			// The adapter is read back from the list view, not taken from the field, so the list's
			// current adapter receives the items.
			mDragAdapter = (StockListAdapter) m_ListView.getAdapter();
			mDragAdapter.setItems(mList);
			mDragAdapter.notifyDataSetChanged();
		}
	}

}
