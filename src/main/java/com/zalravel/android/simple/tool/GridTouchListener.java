/*
 * Gives pressed feedback on the grid's item icons. On a touch down it checks which child's visible
 * rectangle contains the raw touch point, dims that child's icon, restores full alpha on the
 * others and records the index in the grid's selectedIndex. On up or cancel it restores the icon
 * of that recorded child.
 */
package com.zalravel.android.simple.tool;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;

class GridTouchListener implements View.OnTouchListener
{
	
	final ToolGridView gridView;
	
	GridTouchListener(ToolGridView toolGridView)
	{
		gridView = toolGridView;
	}

	/**
	 * The event is always passed on to v.onTouchEvent and its result returned, so the grid's own
	 * handling, including item clicks, runs after the alpha feedback.
	 */
	public boolean onTouch(View v, MotionEvent motionEvent)
	{
		if (v != null && v instanceof ToolGridView) {
			
			ToolGridView toolGridView = (ToolGridView) v;
			
			//按下事件
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				//遍历每一个控件
				for(int i = 0 ; i < toolGridView.getChildCount() ; i++){
					View view = toolGridView.getChildAt(i);
					if (view != null) {
						//控件对应的范围变量，重新分配空间
						Rect rect = new Rect();
						//view对应的外部矩形框
						view.getGlobalVisibleRect(rect);
						//触摸点的坐标
						float x = motionEvent.getRawX();
						float y = motionEvent.getRawY();
						//控件item对应的ImageView图标
						ImageView imageView = (ImageView) view.findViewById(AppUtil2
								.getViewId(AppManager.activity, "tztGridViewRootItemImage"));
						if (imageView != null) {
							//判断是否按中
							if (rect != null && rect.left <= x && rect.right >= x && rect.top <= y && rect.bottom >= y) {
								// A hit dims the icon to alpha 127 out of 255 and stores the child
								// index; a miss restores 255, so only the touched item looks
								// pressed.
								imageView.setAlpha(127);
								//记录当前点击的选择项
								gridView.selectedIndex = i;
							} else {
								imageView.setAlpha(255);
							}
						}
					}
				}
			} else if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
					&& (gridView.selectedIndex >= 0 || gridView.selectedIndex < toolGridView.getChildCount())) {
				//弹起时，将菜单图标的透明度改回来
				//获取上次点击位置
				View view = toolGridView.getChildAt(gridView.selectedIndex);
				// selectedIndex is not cleared after release, so a down that hits no child leaves
				// the earlier index, and that child is the one restored here.
				if (view != null) {
					//控件item对应的ImageView图标
					ImageView imageView = (ImageView) view.findViewById(AppUtil2
							.getViewId(AppManager.activity, "tztGridViewRootItemImage"));
					//释放事件后，都回复透明度
					if (imageView != null) {
						imageView.setAlpha(255);
					}
				}
			}
		}
		
		return v.onTouchEvent(motionEvent);
	}
}
