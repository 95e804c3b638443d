package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.layout.stocksearch.StockEntry;

/**
 * Header strip of the landscape trend: stock name, a quote area and a close button, laid out left
 * to right.
 */
public class HqTrendHeaderView extends LandscapeTrendLayout {

	public HqTrendHeaderView(Activity a, View viewSpace, GjscHqTrendLandScapeActivity view, int nPageIndex, PageContext pageContext, StockEntry stockEntry) {
		super(a, viewSpace, view, nPageIndex, pageContext, stockEntry);

		// The three areas together fill the body width. For example, width 800 and height 40 give
		// a title area of 160 - 40 = 120, a quote area of 640, and a close area of 40: 120 + 640 +
		// 40 = 800.
		m_nTitlePadding = GetBodyWidth() * 2 / 10 - GetBodyHeight();
		m_nTradePadding = GetBodyWidth() * 8 / 10;
		m_nRefreshBtnHeight = GetBodyHeight();
	}

	public void onInit() {
		int textSize = record.defaultTextSize;

		this.setBackgroundColor(AppUtil2.colorBackground);
		this.setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		int topPadding = 1;
		// The margin stays at least 1 even if scaling rounds it down to 0.
		topPadding = Math.max(topPadding, record.scaleSize(1));

		LinearLayout.LayoutParams accParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		// One weighted params object is shared by the price, change, volume and time values, so
		// they split leftover width equally. Editing it changes all four. Labels use contextParam
		// at content width.
		accParam.weight = 1;

		LinearLayout.LayoutParams contextParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);

		titleLayout = new LinearLayout(getContext());
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		titleLayout.setLayoutParams(new LinearLayout.LayoutParams(m_nTitlePadding, GetBodyHeight()));
		m_textStockName = newTextView(getContext());
		m_textStockName.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		// The stock name is drawn two sizes larger than the quote text.
		m_textStockName.setTextSize(textSize + 2);
		m_textStockName.setText(GjscHqTrendLandScapeLayout.getStockName());
		m_textStockName.setGravity(Gravity.LEFT);
		m_textStockName.setTextColor(AppUtil2.getColorId(getContext(), "tzt_gjstyletrend_landscape_hqtopname_fontcolor"));
		m_textStockName.setSingleLine();
		m_textStockName.setGravity(Gravity.CENTER_VERTICAL);
		m_textStockName.setPadding(m_nBorderPadding, 0, 0, 0);
		titleLayout.addView(m_textStockName);

		tradeLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams allParam = new LinearLayout.LayoutParams(m_nTradePadding, LayoutParams.FILL_PARENT);
		// The quote area is inset vertically by m_nBorderPadding, and horizontally by the small
		// margin.
		allParam.setMargins(topPadding, m_nBorderPadding, topPadding, m_nBorderPadding);

		tradeLayout.setLayoutParams(allParam);
		quoteLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams tempParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		tempParam.setMargins(topPadding, topPadding, topPadding, topPadding);
		quoteLayout.setLayoutParams(tempParam);
		quoteLayout.setGravity(Gravity.CENTER_VERTICAL);

		gridRows = newTextView(getContext());
		gridRows.setTextSize(textSize);
		gridRows.setLayoutParams(accParam);
		gridRows.setSingleLine();
		quoteLayout.addView(gridRows);
		gridRows.setGravity(Gravity.CENTER_VERTICAL);
		gridRows.setPadding(m_nBorderPadding, 0, 0, 0);

		cellTexts = newTextView(getContext());
		cellTexts.setTextSize(textSize);
		cellTexts.setLayoutParams(accParam);
		cellTexts.setSingleLine();
		quoteLayout.addView(cellTexts);
		cellTexts.setGravity(Gravity.CENTER_VERTICAL);

		TextView tvVol1 = newTextView(getContext());
		tvVol1.setTextSize(textSize);
		tvVol1.setLayoutParams(contextParam);
		tvVol1.setText("成交:");
		quoteLayout.addView(tvVol1);
		tvVol1.setGravity(Gravity.CENTER_VERTICAL);

		rowCount = newTextView(getContext());
		rowCount.setTextSize(textSize);
		rowCount.setLayoutParams(accParam);
		rowCount.setSingleLine();
		quoteLayout.addView(rowCount);
		rowCount.setGravity(Gravity.CENTER_VERTICAL);

		TextView tvTime1 = newTextView(getContext());
		tvTime1.setTextSize(textSize);
		tvTime1.setLayoutParams(contextParam);
		tvTime1.setText("时间:");
		quoteLayout.addView(tvTime1);
		tvTime1.setGravity(Gravity.CENTER_VERTICAL);

		selectedIndex = newTextView(getContext());
		selectedIndex.setTextSize(textSize);
		selectedIndex.setLayoutParams(accParam);
		selectedIndex.setSingleLine();
		quoteLayout.addView(selectedIndex);
		selectedIndex.setGravity(Gravity.CENTER_VERTICAL);

		tradeLayout.addView(quoteLayout);

		closeLayout = new LinearLayout(getContext());
		closeLayout.setLayoutParams(new LinearLayout.LayoutParams(m_nRefreshBtnHeight, GetBodyHeight()));
		closeLayout.setGravity(Gravity.CENTER);

		ImageView imageClose = new ImageView(getContext());
		// The close icon is headerHeight square, centred in a cell as wide as the body height.
		imageClose.setLayoutParams(new LinearLayout.LayoutParams(headerHeight, headerHeight));
		imageClose.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_close_landtrend"));
		imageClose.setOnClickListener(new CloseClickListener(this));

		closeLayout.addView(imageClose);

		this.addView(titleLayout);
		this.addView(tradeLayout);
		this.addView(closeLayout);
	}

	public void doDealAfterGetData(RequestPacket aReq) {
		// Builds the views on first data if onInit has not run yet.
		if (titleLayout == null) {
			onInit();
		}

		int nColor = AppUtil2.colorFlat;
		// A rate starting with "-" shows as down, except a "--" placeholder, which never does. A
		// rate of 0.0001 or more shows as up; everything else is flat. For example, "-1.2" is
		// down, "0.5" is up and "0.00005" is flat.
		if (GjscHqTrendLandScapeLayout.getRate().startsWith("-") && !GjscHqTrendLandScapeLayout.getRate().startsWith("--"))
			nColor = AppUtil2.colorDown;
		else if (AppUtil2.parseDoubleOrZero(GjscHqTrendLandScapeLayout.getRate()) >= 0.0001)
			nColor = AppUtil2.colorUp;
		else
			nColor = AppUtil2.colorFlat;

		m_textStockName.setText(GjscHqTrendLandScapeLayout.getStockName().trim());

		// Price and change take the rise/fall colour; volume and time are always flat.
		gridRows.setText("" + GjscHqTrendLandScapeLayout.getPrice());
		gridRows.setTextColor(nColor);
		cellTexts.setText(GjscHqTrendLandScapeLayout.getChangeText());
		cellTexts.setTextColor(nColor);
		rowCount.setText(GjscHqTrendLandScapeLayout.getVolumeText());
		rowCount.setTextColor(AppUtil2.colorFlat);

		selectedIndex.setText(GjscHqTrendLandScapeLayout.getTimeText());
		selectedIndex.setTextColor(AppUtil2.colorFlat);
	}
}
