/*
 * Builds one full-screen advert slide: an image chosen by the page index, and optionally a start
 * button laid over the lower part of the image. The constructor stores the index, bottom offset
 * and start flag before calling onInit, because onInit reads them. Taps on the button go to
 * AdvertDutyListener, which uses clicked, record and startDialog. A dialog result comes back
 * through DealDialogAction, which switches to AppUtil2.pageId.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.BitmapHolder;

public class AdvertPage extends BasePageLayout {
	
	
	private ImageView startButton;
	boolean clicked = false;

    /**
     * 是否显示开始按钮
     */
    private boolean showStart = false;
    
    Activity activity;
    
	private ImageView imageView;

	int pageIndex;

	int bottomOffset;

	public AdvertPage(Activity activity, View fatherView, int id,
			PageContext rect, int bottom,boolean showStart) {
		super(activity, fatherView, rect, id, false);
		this.activity = activity;
		this.pageIndex = id;
		this.bottomOffset = bottom;
		this.showStart = showStart;
		onInit();
	}

	@Override
	public void DealDialogAction(int DialogID, int Value, String Message) {
		ChangePage(AppUtil2.pageId, false);
	}
	
	
	@Override
	public void onInit() {
		imageView = new android.widget.ImageView(getContext());
		LinearLayout.LayoutParams vParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		vParam.width = record.width;
		// The image area is shortened by bottomOffset. For example, a record 1280 high with an
		// offset of 100 gives 1180.
		vParam.height = record.height - bottomOffset;
		
		imageView.setLayoutParams(vParam);
		String s = null;
		// Indexes 0 to 4 each map to their own advert asset, and any other index falls back to the
		// welcome image.
		switch (pageIndex) {
		case 0:
			s = "tzt_adv0";
			break;
		case 1:
			s = "tzt_adv1";
			break;
		case 2:
			s = "tzt_adv2";
			break;
		case 3:
			s = "tzt_adv3";
			break;
		case 4:
			s = "tzt_adv4";
			break;
		default:
			s = "tzt_welcomeimg";
			break;
		}
		
			BitmapHolder holder = null;
			Bitmap bit = null;
			if (bit == null)
				bit = new BitmapHolder(activity, s).bitmap;
			if (bit != null) {
				holder = new BitmapHolder(bit);
				holder.scaleBitmap(record.width, record.height);
			}
			if (holder != null) {
				imageView.setImageBitmap(holder.bitmap);
			}
		
		this.addView(imageView);
		if (showStart) {
			startButton = new android.widget.ImageView(getContext());
			startButton
					.setBackgroundResource(AppUtil2.getResourceId(getContext(), "tzt_starttogo"));
			addView(startButton);
			BitmapHolder bitmap = new BitmapHolder(getContext(),
					AppUtil2.getResourceId(getContext(), "tzt_starttogo"));
			int height = GetBodyWidth() / 2;
			if (bitmap != null && !bitmap.isEmpty()) {
				// The button is half the body wide and keeps the image's aspect ratio. For
				// example, a body 720 wide and a 200x80 image give 360x144. Without a readable
				// image, the height equals the width.
				height = GetBodyWidth() / 2 * bitmap.getBitmapHeight()
						/ bitmap.getBitmapWidth();
			}
			LinearLayout.LayoutParams vParam2 = new LinearLayout.LayoutParams(GetBodyWidth() / 2, height);
			startButton.setLayoutParams(vParam2);
			// A negative top margin of twice the button's height pulls it up over the bottom of
			// the image.
			vParam2.setMargins(0, -height * 2, 0, 0);
			startButton.setOnClickListener(new AdvertDutyListener(this));
		}
	}

}
