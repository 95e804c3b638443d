/*
 * Builds and drives the trend page toolbar. onInit reads a button table from configuration and
 * lays out one icon-plus-label cell per row in a horizontal strip. Each cell gets one of three
 * click listeners, chosen by its code and label. Taps come back through onToolbarItemClick, which
 * syncs the shared PageView stock fields from the host TrendPage before acting. Codes 1027 and
 * 1028 toggle the current stock in the record's list and flip the item's label and icon.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.PageView;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.layout.GjscStyleHq.trend.TrendPage;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;
import com.zalravel.android.simple.layout.web.BaseToolbarView;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * 走势页工具栏
 */
public class StyleHqToolbar extends BaseToolbarView {
	String stockCode = "";
	TrendPage host;
	/**
	 * Slot count from the constructor; onInit restores numberParser from it each time.
	 */
	private int configuredMax;

	public StyleHqToolbar(Activity activity, View view, TrendPage host, int page,  PageContext context, String code, int max, int centerTextItem) {
		super(activity,  view, page,  context, code);
		super.numberParser = max;
		this.configuredMax = max;
		this.host = host;
		this.stockCode = code;
		// A negative centerTextItem leaves the base highlight settings alone; otherwise onInit
		// draws that index as selected.
		if (centerTextItem >= 0) {
			super.row2CenterText = centerTextItem;
			super.row1LeftText = true;
		}
		initColors();
	}

	@Override
	public void initColors() {
		super.owner = AppUtil2.getColor(getContext(), "tzt_TrendToolbar_btncolor");
		super.defActionView = super.owner;
	}

	@Override
	public void applyBackground() {
		setBackgroundResource(AppUtil2.getDrawableId(getContext(), "tzt_toolbarbg_trend"));
	}

	/**
	 * Rebuilds the whole bar from the toolbar config, discarding earlier views and toolbarItems on
	 * every call. The bar stays empty when the config parses to nothing.
	 */
	@Override
	public void onInit() {
		removeAllViews();
		toolbarItems = new Vector<>();
		String id = AppManager.baseContext().getValue(toolbarStyle, 3);

		m_arrButton = AppUtil2.parseTable(id);
		if (m_arrButton == null || m_arrButton.length <= 0 ) {
			return;
		}
		// Style 3600 uses the base class layout instead of the one built below.
		if (AppManager.brokerConfig.styleType == 3600) {
			super.onInit();
			return;
		}

		numberParser = configuredMax;
		// A max of zero or less gives one slot per configured button.
		if (numberParser <= 0) {
			numberParser = m_arrButton.length;
		}
		if (m_arrButton == null || m_arrButton.length <= 0) {
			return;
		}
		// row2LeftText is a per-row copy of the table. Its action column is replaced by one of
		// four fixed codes when an AppManager check matches, with the first match winning;
		// unmatched rows keep their own code.
		row2LeftText = (String[][]) Array.newInstance(String.class, new int[] {m_arrButton.length, m_arrButton[0].length });
		for (int i = 0; i < m_arrButton.length; i++) {
			row2LeftText[i] = (String[]) m_arrButton[i].clone();
			int action = AppUtil2.toInt(m_arrButton[i][1]);
			if (AppManager.needsConfirm(action,1)) {
				row2LeftText[i][1] = "1130";
			} else if (AppManager.isRestrictedCode(action)) {
				row2LeftText[i][1] = "1131";
			} else if (AppManager.isTradeCode(action)) {
				row2LeftText[i][1] = "1132";
			} else if (AppManager.isGridOrKefuCode(action)) {
				row2LeftText[i][1] = "1129";
			}
		}

		// Each cell gets an equal share of the width left after both border paddings, e.g. (720 -
		// 2*10) / 5 = 140 px; icons are half the body height.
		int right2 = (GetBodyWidth() - 2 * m_nBorderPadding) / numberParser;
		int right = GetBodyHeight() / 2;
		LinearLayout llSeek = new LinearLayout(getContext());
		llSeek.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), LinearLayout.LayoutParams.FILL_PARENT));
		llSeek.setOrientation(LinearLayout.HORIZONTAL);
		// The strip is centered when every button has its own slot, and right-aligned otherwise.
		if (numberParser == m_arrButton.length) {
			llSeek.setGravity(Gravity.CENTER);
		} else {
			llSeek.setGravity(Gravity.RIGHT);
		}
		llSeek.setPadding(0, 0, 0, 0);

		if (AppManager.isSimpleMarket() && pageParams.pageType == 2050) {
			llSeek.setBackgroundResource(AppUtil2.getDrawableId(getContext(), "toolbarbg"));
			llSeek.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), record.dpToPx(100)));
		}

		for (int i = 0; i < m_arrButton.length; i++) {
			LinearLayout container = new LinearLayout(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(right2, GetBodyHeight());
			lp.gravity = Gravity.CENTER;
			container.setLayoutParams(lp);
			container.setOrientation(LinearLayout.VERTICAL);
			container.setGravity(Gravity.CENTER);
			container.setTag(i);
			String base = "";
			// row1RightText, when set, inserts a per-row prefix into the drawable name:
			// tzt_toolbar<prefix>_<code>.
			if (row1RightText != null && row1RightText[i] != null) {
				base = row1RightText[i];
			}

			int resId = AppUtil2.getDrawableId(getContext(), "tzt_toolbar" + base + "_"+ m_arrButton[i][1]);
			int imageWidth = right;
			Drawable dr = null;
			if (resId > 0) {
				dr = this.getResources().getDrawable(resId);
				if (dr != null) {
					int h = dr.getIntrinsicHeight();
					int w = dr.getIntrinsicWidth();
					// Keeps the drawable's aspect ratio at the fixed icon height, e.g. a 48-wide,
					// 32-high drawable at height 40 gets width 48*40/32 = 60.
					imageWidth = w * right / h;
				}
			}
			ImageView iv = new ImageView(getContext());
			iv.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, right));
			iv.setScaleType(ScaleType.CENTER_INSIDE);
			iv.setPadding(3, 3, 3, 0);

			if (AppUtil2.getDrawableId(getContext(), "tzt_toolbar" + base + "_"+ m_arrButton[i][1]) > 0) {
				iv.setImageResource(AppUtil2.getDrawableId(getContext(),"tzt_toolbar" + base + "_"+ m_arrButton[i][1]));
			} else {
				iv.setVisibility(View.GONE);
			}

			iv.setId(i);

			// The watchlist item (1027/1028) says what a tap does, as a tap relabels it: 删除自选 for
			// a stock already listed.
			String label = m_arrButton[i][0];
			int code = AppUtil2.toInt(m_arrButton[i][1]);
			if ((code == 1027 || code == 1028) && host != null && record.containsItem(host.getCurrStockStruct())) {
				label = "删除自选";
			}
			TextView desc = newTextView(label, -1,record.fontSizeA, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			if (AppUtil2.isEmpty(m_arrButton[i][0])) {
				desc.setVisibility(View.GONE);
			}
			LinearLayout.LayoutParams paramWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, right);
			paramWrap.setMargins(0, 0, 0, 0);
			desc.setLayoutParams(paramWrap);
			desc.setPadding(0, 0, 0, 0);
			desc.setGravity(Gravity.CENTER);

			desc.setTextColor(owner);
			desc.setTextSize(record.fontSizeB);

			// Passes the unread count as the mode, and marks the row selected only when it is the
			// configured center item and row1LeftText is set.
			setItemState(container, iv, record.unreadMsgCount, desc, i,(i == row2CenterText && row1LeftText));
			container.addView(iv);
			container.addView(desc);

			// A positive code with a label gets ToolbarItemClickListener, and a negative code gets
			// ToolbarPopClickListener. An empty label with a code of zero or more gets
			// ToolbarStockClickListener. A labelled row with code 0 gets no listener.
			if (AppUtil2.toInt(m_arrButton[i][1]) > 0 && !AppUtil2.isEmpty(m_arrButton[i][0])) {
				container.setOnClickListener(new ToolbarItemClickListener(this,container));
			} else if (AppUtil2.toInt(m_arrButton[i][1]) < 0) {
				container.setOnClickListener(new ToolbarPopClickListener(this));
			} else if (AppUtil2.isEmpty(m_arrButton[i][0])) {
				container.setOnClickListener(new ToolbarStockClickListener(this));
			}
			llSeek.addView(container);
			// toolbarItems index, view tag and m_arrButton row must stay equal; the click listeners
			// look items up by tag.
			toolbarItems.addElement(container);
		}
		addView(llSeek);
	}



	/** The watchlist item (1027/1028) shows the icon of what its label says a tap does: + or -. */
	@Override
	public void setItemState(LinearLayout item, ImageView icon, int mode, TextView label, int index, boolean selected) {
		super.setItemState(item, icon, mode, label, index, selected);
		int code = AppUtil2.toInt(m_arrButton[index][1]);
		if (code == 1027 || code == 1028) {
			// The label text decides the icon: 删除自选 picks the 1028 drawable and any other label
			// picks 1027, whichever of the two codes the row has.
			icon.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_toolbar_" + ("删除自选".contentEquals(label.getText()) ? 1028 : 1027)));
		}
	}

	@Override
	public void reselHxscToolbar(int type) {
		// The base class never reselects 1027 and 1028, so their label and icon stay as the toggle
		// set them.
		switch (type) {
		case 1027:
		case 1028:
			return;

		}
		super.reselHxscToolbar(type);

	}


	/**
	 * A selected 1027/1028 row toggles the host's current stock through addItem with its prior
	 * membership, sets the icon from that prior state and skips base selection. Any other case
	 * publishes the current stock to PageView and PARAM_STOCKCODE, then applies the base state
	 * with mode 0.
	 */
	public void updateItemState(LinearLayout child, ImageView iv, TextView desc,int index, boolean selected){
		boolean needSelect = true;
		int type = AppUtil2.toInt(m_arrButton[index][1]);
		if(selected){
			if (type == 1027 || type == 1028) {
				needSelect = false;
				StockEntry stockstruct = host.getCurrStockStruct();
				boolean isAdd = record.containsItem(stockstruct);
				record.addItem(isAdd, stockstruct);
				iv.setImageResource(AppUtil2.getDrawableId(getContext(),"tzt_toolbar_"+(isAdd?1027:1028)));
			}
		}
		if (needSelect) {
			StockEntry stockstruct = host.getCurrStockStruct();
			PageView.stockCode = stockstruct.code;
			PageView.stockName = stockstruct.exchange;
			PageView.stockType = stockstruct.type;
			AppUtil2.setParam("PARAM_STOCKCODE", stockstruct.code);
			super.setItemState(child, iv, 0, desc, index, selected);
		}

	}


	@Override
	public void onToolbarItemClick(View child, LinearLayout v, int action) {
		boolean isAdd = true;
		StockEntry info ;
		// When a code was given at construction and the host has a current stock, the shared
		// PageView fields are refreshed before any action runs.
		if (!AppUtil2.isEmpty(stockCode)) {
			if (host != null) {
				info = host.getCurrStockStruct();
				if (info != null) {
					PageView.stockCode = info.code;
					PageView.stockName = info.exchange;
					PageView.stockType = info.type;
				}
			}
		}
		switch (action) {
		case 1027:
		case 1028:
			info = host.getCurrStockStruct();
			if (AppUtil2.isEmptyList(AppManager.hqSellList)) {
				record.refreshAtPage();
			}
			// When the stock is already listed, the label becomes 添加自选 and the item is passed
			// selected=false. Otherwise the label becomes 删除自选 and selected=true, and setItemState
			// then picks the icon from that new label.
			isAdd = record.containsItem(info);
			final TextView content = (TextView) v.getChildAt(1);
			content.setText(isAdd ? "添加自选" : "删除自选");
			record.addItem(isAdd, info);
			addSelfStock(!isAdd);
			setItemState(v, (ImageView) v.getChildAt(0), 0,content, AppUtil2.toInt(v.getTag().toString()), (!isAdd));
			break;
		case 10073: {
			record.getPageFromView(m_pView).handleUrlAction(this, 10073, AppManager.baseContext().getValue("tztupdatekhurl",1));
		}
		break;
		case 1527:
			// PARAM_HTTPServer gets the configured tztyujingurl value with PageView.stockCode
			// appended, before the switch to page 1527.
			AppUtil2.setParam("PARAM_HTTPServer", String.valueOf(AppManager.baseContext().getValue("tztyujingurl",1)) + PageView.stockCode);
			ChangePage(action, true);
			break;
		case 2103:
		case 2104:
		case 2151:
		case 2152:
		case 16010:
		case 16011:
		case 4001:
		case 4002:
			if (host != null) {
				info = host.getCurrStockStruct();
				if (info != null) {
					PageView.stockCode = info.code;
					PageView.stockName = info.exchange;
					PageView.stockType = info.type;
					// Codes that isMarketCodeK accepts and that are longer than five characters
					// pass characters 1 to 5, e.g. "1234567" becomes "23456"; other codes pass
					// whole.
					AppUtil2.setParam("PARAM_STOCKCODE", record.isMarketCodeK(info.type) && info.code.length() > 5 ? info.code.substring(1, 6): info.code);

				}
			}
			ChangePage(action, true);
			break;
		default:
			super.onToolbarItemClick(child, v, action);
		}
	}

}
