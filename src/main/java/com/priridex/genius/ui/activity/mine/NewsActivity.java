/*
 * Message centre with two tabs in a ViewPager linked to a PagerSlidingTabStrip. Both tabs are
 * MyCommentFragment instances: true for the first tab and false for the second. The title shows
 * the "newsCount" extra, and the right-hand button opens NewsSettingActivity. initTitleBar must
 * run before initViewPager, because it looks up the tab strip and pager that initViewPager
 * configures.
 */
package com.priridex.genius.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.base.BaseFragmentActivityProcessing;
import com.priridex.genius.ui.widget.PagerSlidingTabStrip;
import com.priridex.genius.util.DimensionUtils;
import com.tendcloud.tenddata.TCAgent;

public class NewsActivity extends BaseFragmentActivityProcessing implements View.OnClickListener {

	NewsPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_voice);
		initTitleBar();
		initViewPager();
	}
	private void initTitleBar() {
		String nc =getIntent().getStringExtra("newsCount");
		((TextView)findViewById(R.id.tv_title_topbar)).setText("我的消息  (" + (nc == null ? 0 : nc)+")");
		tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.viewpager_tabs);
		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		TextView tvRight = (TextView) findViewById(R.id.tv_right);
		// Makes the right-hand button visible if the layout left it hidden, before turning it into
		// the settings icon.
		if (!tvRight.isShown())
			tvRight.setVisibility(View.VISIBLE);
		tvRight.setBackgroundResource(R.drawable.set);
		tvRight.setOnClickListener(this);
		View back = findViewById(R.id.back_left);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this); 
	}
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	private void initViewPager() {
		tabStrip.setIndicatorColor(getResources().getColor(R.color.yield_rise));
		tabStrip.setTextColor(getResources().getColor(R.color.yield_rise));
		// The tab text size is 16 dp converted to pixels, and the page gap below is 10 dp.
		tabStrip.setTextSize(DimensionUtils.dipToPx(getApplicationContext(), 16));

		tabStrip.setBackgroundColor(Color.parseColor("#d2d2d2"));
		tabStrip.setDividerColor(Color.parseColor("#d2d2d2"));
		viewPager.setPageMargin(DimensionUtils.dipToPx(getApplicationContext(), 10));
		pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The adapter must be set on the pager before the strip is linked, because the strip reads
		// the page count and titles from it.
		tabStrip.setViewPager(viewPager);
	}
	public void back(View view){
		finish();
	}
	private class NewsPagerAdapter extends FragmentPagerAdapter {
		/**
		 * The length of this array fixes the page count; getItem only handles positions 0 and 1
		 * and returns null for any other.
		 */
		private String[] titles = { "牛人动态", "通知提醒" };

		public NewsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			Fragment fragment = null;
			switch (pos) {
			case 0:
				// The boolean picks which message stream the shared fragment class shows.
				fragment = MyCommentFragment.newInstance(true);
				break;
			case 1:
				fragment = MyCommentFragment.newInstance(false);
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_left:
			finish();
			break;
		case R.id.tv_right:
			Intent intent = new Intent(NewsActivity.this,NewsSettingActivity.class);
			startActivity(intent);
			break;
		}
	}
}
