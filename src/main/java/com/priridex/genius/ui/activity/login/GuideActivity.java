/*
 * Shows a three-page image guide in a ViewPager. initGuideViews builds the three ImageViews and
 * attaches a GuideClickListener to the last one only, so only the final page reacts to taps.
 * initViewPager then installs an adapter that reads that same list, so the list has to exist
 * first.
 */
package com.priridex.genius.ui.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynoria.genius.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
    private ViewPager viewPager;
    private List<View> guideViews;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        
        initGuideViews();
        initViewPager();
    }

    private void initGuideViews(){
        guideViews = new ArrayList <View>();
        ImageView imageView1=new ImageView(this);
        ImageView imageView2=new ImageView(this);
        ImageView imageView3=new ImageView(this);
        imageView1.setBackgroundResource(R.drawable.guide_11);
        imageView2.setBackgroundResource(R.drawable.guide_22);
        imageView3.setBackgroundResource(R.drawable.guide_33);
        
        guideViews.add(imageView1);
        guideViews.add(imageView2);
        guideViews.add(imageView3);
        
        imageView3.setOnClickListener(new GuideClickListener(GuideActivity.this));
    }

    private void initViewPager() {
    	viewPager = (ViewPager) findViewById(R.id.view_pager); 
    	viewPager.setAdapter(new GuidePagerAdapter());
    }

    
    
    /**
     * Serves the prebuilt views. instantiateItem adds the stored view to the container and returns
     * that view itself as the page key, which is why isViewFromObject can compare by identity.
     */
    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return guideViews.size();
        }
        
        //判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
        
        //销毁position位置的界面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view frees it to be added again when the page returns, since a view
            // that still has a parent cannot be added to another container.
            container.removeView(guideViews.get(position));
        }
        
        //初始化position位置的界面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(guideViews.get(position));
            return guideViews.get(position);
        }
    }
}
