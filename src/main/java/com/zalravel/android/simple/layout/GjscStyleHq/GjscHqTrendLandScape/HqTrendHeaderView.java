/*
 * Builds the one-row header above the landscape trend chart from three cells: the stock name, a
 * price strip, and a close button. Cell widths are fixed in the constructor from the body size.
 * onInit creates the views, and doDealAfterGetData, called after each data reply, builds them on
 * first use and then fills them from stockData. Price and change are coloured up, down or flat by
 * the sign of the change rate; volume and time always use the flat colour.
 */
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

public class HqTrendHeaderView extends LandscapeTrendLayout {
	TextView timeView;

	public HqTrendHeaderView(Activity a, View viewSpace, GjscHqTrendLandScapeActivity view, int nPageIndex, PageContext pageContext, StockEntry stockEntry) {
		super(a, viewSpace, view, nPageIndex, pageContext, stockEntry);

		// The three widths add up to the body width: for a body 1000 wide and 60 high, name = 200
		// - 60 = 140, price = 800 and close = 60.
		nameWidth = GetBodyWidth() * 2 / 10 - GetBodyHeight();
		priceWidth = GetBodyWidth() * 8 / 10;
		closeWidth = GetBodyHeight();
	}

	public void onInit() {
		int textSize = record.defaultTextSize;

		this.setBackgroundColor(AppUtil2.colorBackground);
		this.setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		int topPadding = 1;
		// The gap is one dp in pixels but never less than one pixel, so it stays visible on
		// low-density screens.
		topPadding = Math.max(topPadding, record.dpToPx(1));

		// This params object, with weight 1, is shared by the price, change, volume and time
		// views, so they split the strip's spare width equally; the two labels use contextParam
		// and keep their own width.
		LinearLayout.LayoutParams accParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		accParam.weight = 1;

		LinearLayout.LayoutParams contextParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);

		nameContainer = new LinearLayout(getContext());
		nameContainer.setGravity(Gravity.CENTER_VERTICAL);
		nameContainer.setLayoutParams(new LinearLayout.LayoutParams(nameWidth, GetBodyHeight()));
		namePriceView = newTextView(getContext());
		namePriceView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
		namePriceView.setTextSize(textSize + 2);
		namePriceView.setText(stockData.getName());
		namePriceView.setGravity(Gravity.LEFT);
		namePriceView.setTextColor(AppUtil2.getColor(getContext(), "tzt_gjstyletrend_landscape_hqtopname_fontcolor"));
		namePriceView.setSingleLine();
		namePriceView.setGravity(Gravity.CENTER_VERTICAL);
		namePriceView.setPadding(m_nBorderPadding, 0, 0, 0);
		nameContainer.addView(namePriceView);

		priceContainer = new LinearLayout(getContext());
		LinearLayout.LayoutParams allParam = new LinearLayout.LayoutParams(priceWidth, LayoutParams.FILL_PARENT);
		// The strip is inset by the small gap on the left and right and by m_nBorderPadding on the
		// top and bottom.
		allParam.setMargins(topPadding, m_nBorderPadding, topPadding, m_nBorderPadding);

		priceContainer.setLayoutParams(allParam);
		priceGrid = new LinearLayout(getContext());
		LinearLayout.LayoutParams tempParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		tempParam.setMargins(topPadding, topPadding, topPadding, topPadding);
		priceGrid.setLayoutParams(tempParam);
		priceGrid.setGravity(Gravity.CENTER_VERTICAL);

		currentPriceView = newTextView(getContext());
		currentPriceView.setTextSize(textSize);
		currentPriceView.setLayoutParams(accParam);
		currentPriceView.setSingleLine();
		priceGrid.addView(currentPriceView);
		currentPriceView.setGravity(Gravity.CENTER_VERTICAL);
		currentPriceView.setPadding(m_nBorderPadding, 0, 0, 0);

		changeRateView = newTextView(getContext());
		changeRateView.setTextSize(textSize);
		changeRateView.setLayoutParams(accParam);
		changeRateView.setSingleLine();
		priceGrid.addView(changeRateView);
		changeRateView.setGravity(Gravity.CENTER_VERTICAL);

		TextView tvVol1 = newTextView(getContext());
		tvVol1.setTextSize(textSize);
		tvVol1.setLayoutParams(contextParam);
		tvVol1.setText("成交:");
		priceGrid.addView(tvVol1);
		tvVol1.setGravity(Gravity.CENTER_VERTICAL);

		volumeView = newTextView(getContext());
		volumeView.setTextSize(textSize);
		volumeView.setLayoutParams(accParam);
		volumeView.setSingleLine();
		priceGrid.addView(volumeView);
		volumeView.setGravity(Gravity.CENTER_VERTICAL);

		TextView tvTime1 = newTextView(getContext());
		tvTime1.setTextSize(textSize);
		tvTime1.setLayoutParams(contextParam);
		tvTime1.setText("时间:");
		priceGrid.addView(tvTime1);
		tvTime1.setGravity(Gravity.CENTER_VERTICAL);

		timeView = newTextView(getContext());
		timeView.setTextSize(textSize);
		timeView.setLayoutParams(accParam);
		timeView.setSingleLine();
		priceGrid.addView(timeView);
		timeView.setGravity(Gravity.CENTER_VERTICAL);

		priceContainer.addView(priceGrid);

		closeContainer = new LinearLayout(getContext());
		closeContainer.setLayoutParams(new LinearLayout.LayoutParams(closeWidth, GetBodyHeight()));
		closeContainer.setGravity(Gravity.CENTER);

		ImageView imageClose = new ImageView(getContext());
		// The close icon is closeButtonSize square, centred in a cell as wide as the body height.
		imageClose.setLayoutParams(new LinearLayout.LayoutParams(closeButtonSize, closeButtonSize));
		imageClose.setImageResource(AppUtil2.getDrawableId(getContext(), "tzt_close_landtrend"));
		imageClose.setOnClickListener(new CloseClickListener(this));

		closeContainer.addView(imageClose);

		this.addView(nameContainer);
		this.addView(priceContainer);
		this.addView(closeContainer);
	}

	/**
	 * nameContainer is null until onInit runs, so the first data reply builds the views before
	 * filling them.
	 */
	public void doDealAfterGetData(RequestPacket aReq) {
		if (nameContainer == null) {
			onInit();
		}

		int nColor = AppUtil2.colorFlat;
		// A leading single "-" means down; a "--" value is not counted as down and goes to the
		// numeric test instead. For example "-1.2" is down, "0.5" (at least 0.0001) is up, and
		// "0.00" is flat.
		if (stockData.getChangeRate().startsWith("-") && !stockData.getChangeRate().startsWith("--"))
			nColor = AppUtil2.colorDown;
		else if (AppUtil2.parseDouble(stockData.getChangeRate()) >= 0.0001)
			nColor = AppUtil2.colorUp;
		else
			nColor = AppUtil2.colorFlat;

		namePriceView.setText(stockData.getName().trim());

		// Concatenating with "" turns whatever getPrice returns into text.
		currentPriceView.setText("" + stockData.getPrice());
		currentPriceView.setTextColor(nColor);
		// The change value is shown here, coloured by the sign of the change rate.
		changeRateView.setText(stockData.getChange());
		changeRateView.setTextColor(nColor);
		volumeView.setText(stockData.getTotalVolume());
		volumeView.setTextColor(AppUtil2.colorFlat);

		timeView.setText(stockData.getTime());
		timeView.setTextColor(AppUtil2.colorFlat);
	}
}
