/*
 * Builds the fragment's ad carousel from the ad-position response. For each ad it inflates a page,
 * loads its image through the fragment's adBitmapUtils, tags the page with its link and attaches
 * an AdClickListener. It also adds a matching indicator dot to both pointLayout and dots. After
 * the loop the pager gets its adapter and page listener, and auto-scroll starts. A failed request
 * does nothing, so the carousel stays empty.
 */
package com.priridex.genius.ui.activity.dynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.entity.PositionAdPModel;
import com.priridex.genius.ui.adapter.ViewPagerAdapter;
import com.priridex.genius.util.DimensionUtils;
import com.priridex.genius.util.JsonUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

class AdLoadCallback extends RequestCallBack<String> {
	final DynamicFragment fragment;

	AdLoadCallback(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		PositionAdPModel modelList = JsonUtils.fromJson(responseInfo.result, PositionAdPModel.class);

		// A null data list skips everything: no adapter is set and startAutoScroll is never
		// called.
		if (modelList.getData() != null) {
			int imageCount = modelList.getData().size();
			LayoutInflater layoutInflater = LayoutInflater.from(fragment.getActivity());
			List<View> viewList = new ArrayList<View>();

			for (int i = 0; i < imageCount; i++) {
				View view = layoutInflater.inflate(R.layout.imageview_layout, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
				fragment.adBitmapUtils.display(imageView, modelList.getData().get(i).getIconLink());
				fragment.layoutAdImage(imageView);
				viewList.add(view);
				// The link must stay a plain String, because AdClickListener casts the tag back.
				view.setTag(modelList.getData().get(i).getToLink());
				view.setOnClickListener(new AdClickListener(this));
				ImageView dotView = new ImageView(fragment.getActivity());
				// Each dot is 10dp square, but its 35 left margin is in raw pixels, not dp.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimensionUtils.dipToPx(fragment.getActivity(), 10.0F), DimensionUtils.dipToPx(fragment.getActivity(), 10.0F));
				params.leftMargin = 35;
				dotView.setLayoutParams(params);
				// Page 0 is shown first, so only the first dot starts as icon_dot1 and the rest as
				// icon_dot2.
				if (i == 0) dotView.setBackgroundResource(R.drawable.icon_dot1);
				else dotView.setBackgroundResource(R.drawable.icon_dot2);
				// A single ad still gets its dot added to dots, but the dot is hidden so no
				// indicator shows.
				if (imageCount == 1) dotView.setVisibility(View.GONE);
				fragment.pointLayout.addView(dotView);
				fragment.dots.add(dotView);
			}
			// The adapter is set only after the loop, so it receives the full page list.
			fragment.adPager.setAdapter(new ViewPagerAdapter(viewList));
			fragment.adPager.setOnPageChangeListener(fragment.new PageChangeListener());
			fragment.startAutoScroll();
			fragment.setMenuVisibility(fragment.getUserVisibleHint()); // shown only as the home tab on show (setPrimaryItem)
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
