/*
 * Builds the first-run introduction: a full-screen paged scroller whose images come from the
 * "tztintroducepages" config value, ending in a page with a button and then a blank page. onInit
 * builds the pages. IntroScrollListener and PageButtonClickListener both leave the intro by saving
 * the version and switching to the start page, and PageButtonTouchListener swaps the button image
 * while it is pressed.
 */
package com.zalravel.android.simple.layout.web;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.app.PageContainer;
import com.zalravel.android.simple.base.PageContext;
import com.zalravel.android.simple.tool.scroller.PagedScrollerView;

public class IntroPageView extends BasePageLayout {
	int pageIndex=0;
	PagedScrollerView scroller;
	boolean autoLoop=true;
	public IntroPageView(Activity context, View view, int pageStyle, PageContext m_record) {
		super(context, view, m_record, pageStyle, false);
		pageParams.pageStyle = pageStyle;
		// The intro takes the whole body: the title and tool bars are removed before the body size
		// is used.
		m_pBodyRect = setHaveNotTitleBar(m_pBodyRect);
		m_pBodyRect = setHaveNotToolBar(true,m_pBodyRect);
		
		setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight()));
		onInit();
	}
	
	@Override
	public boolean onKeyUp(int keyCode) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			{
				PageContainer pStackPage = record.getPageFromView(m_pView);
				// Back asks the page container to confirm exit; false is returned either way.
				if(pStackPage != null) pStackPage.confirmExit();
			
			}
			break;
		}	
		
		return false;
	}
	
	@Override
	public void onInit(){

		this.removeAllViews();
		scroller = new PagedScrollerView(this.getContext());
		scroller.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight()));
		scroller.setIndicatorVisible(true);
		int index=0;
		int height=0,width=0;
		String zd = AppManager.baseContext().getValue("tztintroducepages", 0);
		// The value is a '|'-separated list of drawable names: all but the last are image pages,
		// and the last is the background of the button page. "a|b|c" gives two image pages and one
		// button page.
		String[] zdm = AppUtil2.split(zd, "|");
		if (zdm != null) {	
			if (zdm.length > 1) {
				for (index = 0; index < zdm.length-1; index++) {
					ImageView aImage = new ImageView(scroller.getScrollerViewContext());
					int picresid=AppUtil2.getDrawableId(this.getContext(), zdm[index]);
					aImage.setBackgroundResource(picresid);
					// Only the first image sets the size, which every later image reuses.
					if(width==0){
						int pich = getResources().getDrawable(picresid).getIntrinsicHeight();
						int picw = getResources().getDrawable(picresid).getIntrinsicWidth();
						height = GetBodyHeight();
						// Scales the image to body height keeping its aspect ratio, then widens it
						// to body width if it falls short. A 720x1280 body and a 900x1920 image
						// give a width of 600, so the factor 1.2 makes it 720x1536.
						width = height * picw/pich;
						if(width<GetBodyWidth()){
							float w = (float)GetBodyWidth()/width;
							width = GetBodyWidth();
							height = (int)(height*w);
						}
					}
					aImage.setLayoutParams(new LinearLayout.LayoutParams(width,height));
					scroller.addPage(aImage, autoLoop);
				}	
			}
			if (width > 0 && height > 0)
				scroller.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			RelativeLayout relativeLayout = new RelativeLayout(scroller.getScrollerViewContext());
			relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight()));
			int resid=AppUtil2.getDrawableId(this.getContext(), zdm[zdm.length-1]);
			relativeLayout.setBackgroundResource(resid);
			//增加按钮
			Button pButton = new Button(this.getContext());
			pButton.setBackgroundResource(AppUtil2.getDrawableId(this.getContext(), "tzt_intropages_changepagebtn"));
			pButton.setOnTouchListener(new PageButtonTouchListener(this));
			int pich = getResources().getDrawable(AppUtil2.getDrawableId(this.getContext(), "tzt_intropages_changepagebtn")).getIntrinsicHeight();
			int picw = getResources().getDrawable(AppUtil2.getDrawableId(this.getContext(), "tzt_intropages_changepagebtn")).getIntrinsicWidth();
			// Button width is half the body, or a larger share for three broker ids; the height
			// keeps the button image's aspect ratio.
			int w=GetBodyWidth()/2,h=0;
			if(AppManager.brokerConfig.brokerId==1502)
				w=GetBodyWidth()*2/3;
			else if(AppManager.brokerConfig.brokerId==2700){
				w=GetBodyWidth()*2/3;
			}else if(AppManager.brokerConfig.brokerId==2701){
				w=GetBodyWidth()*6/10;
			}
			h = pich*w/picw;
			RelativeLayout.LayoutParams para=new RelativeLayout.LayoutParams(w,h );
			para.alignWithParent=true;
			para.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			para.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// For broker 2701 the gap below the button equals its height; otherwise it is 30 dp.
			if(AppManager.brokerConfig.brokerId==2701)
				para.bottomMargin = h;
			else
				para.bottomMargin = record.dpToPx(30);
			para.topMargin = 10;
			pButton.setLayoutParams(para);
			relativeLayout.addView(pButton);
			pButton.setOnClickListener(new PageButtonClickListener(this));
			scroller.addPage(relativeLayout, autoLoop);
		}	
		//最后一页空白页，用于滑动时
		ImageView aImage = new ImageView(scroller.getScrollerViewContext());
		aImage.setLayoutParams(new LinearLayout.LayoutParams(GetBodyWidth(), GetBodyHeight()));
		scroller.addPage(aImage, false);
		scroller.setTztScrollerViewChangeListener(new IntroScrollListener(this));
		this.addView(scroller);
	}
}
