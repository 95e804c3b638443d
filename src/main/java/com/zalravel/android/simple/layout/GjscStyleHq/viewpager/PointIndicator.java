/*
 * Shows a horizontal row of indicator dots, one ImageView for each entry in a list of view types.
 * buildIndicators creates the children from the list set by setViewTypeList, and setSelection then
 * restyles them. setSelection reads the list by child position, so the list must be at least as
 * long as the child count. Each dot's image is looked up by a name built from its view type, with
 * generic normal and focused dots as the fallback.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

import java.util.LinkedList;

/**
 * ViewPager 指示点
 */
public class PointIndicator extends LinearLayout {

	private LinkedList<Integer> viewTypes = new LinkedList<Integer>();

	public PointIndicator(Context context) {
		super(context);
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	public PointIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.HORIZONTAL);
	}

	public void setViewTypeList(LinkedList<Integer> viewTypes) {
		this.viewTypes = viewTypes;
	}

	public LinkedList<Integer> getViewTypeList() {
		return this.viewTypes;
	}

	/**
	 * 动态添加显示的点
	 */
	public void buildIndicators() {
		// A null or empty list adds no dots. Each call appends children without removing earlier
		// ones.
		if (viewTypes == null || viewTypes.size() <= 0) {
			return;
		}
		for (int i = 0; i < viewTypes.size(); i++) {
			int viewType = viewTypes.get(i);
			int resID = AppUtil2.getResourceId(getContext(),
					"tzt_hqviewflow_" + viewType);
			ImageView mImageButton = new ImageView(getContext());
			LinearLayout.LayoutParams vParam = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			// Every dot except the last gets a 3dp gap on its right.
			if (i != viewTypes.size() - 1) {
				vParam.rightMargin = AppManager.getInstance().dpToPx(3);
			}
			mImageButton.setLayoutParams(vParam);
			if (resID > 0) {
				mImageButton.setImageResource(resID);
			} else {
				mImageButton.setImageResource(AppUtil2.getResourceId(getContext(),
						"tztviewpagerpoint_normal"));
			}
			addView(mImageButton);
		}
	}

	/**
	 * 设置被选中状态的index
	 * 
	 * @param position
	 */
	public void setSelection(int position) {
		// For each dot, a type-specific _sel image marks the selected one. Without it, the type's
		// own image is used whether or not the dot is selected. Only when neither exists are the
		// generic focused and normal dots used.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			int viewType = viewTypes.get(i);
			int resID = AppUtil2.getResourceId(getContext(),
					"tzt_hqviewflow_" + viewType);
			int resSelID = AppUtil2.getResourceId(getContext(),
					"tzt_hqviewflow_" + viewType + "_sel");
			ImageView iv = (ImageView) getChildAt(i);
			if (i == position && resSelID > 0) {
				iv.setImageResource(resSelID);
			} else {
				if (resID > 0) {
					iv.setImageResource(resID);
				} else {
					if (i == position) {
						iv.setImageResource(AppUtil2.getResourceId(getContext(),
								"tztviewpagerpoint_focused"));
					} else {
						iv.setImageResource(AppUtil2.getResourceId(getContext(),
								"tztviewpagerpoint_normal"));
					}
				}
			}
		}
	}

}
