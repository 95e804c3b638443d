/*
 * Switches between a "自选" fragment and a "行情" fragment inside one container. Each is shown or
 * hidden rather than replaced after it is first added, so both keep their state. Each tab tap
 * recolours the tab labels and underline, sets the title and swaps which header buttons are
 * visible. The edit, search and add buttons pass fixed request strings to NotifyDispatcher, with
 * this fragment as the message sink. refreshFragments and backPage let the host refresh both tabs
 * when this tab is shown again, and route the back key into the visible sub-tab's page stack.
 */
package com.priridex.genius.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.priridex.genius.ui.base.BaseFragmentProcessing;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zalravel.android.simple.account.store.MessageSink;
import com.zalravel.android.simple.account.store.NotifyDispatcher;
import com.zalravel.android.simple.app.PageHost;

public class CustomerSelectFragment extends BaseFragmentProcessing implements
		View.OnClickListener, MessageSink {
	@ViewInject(R.id.tv_self_select)
	TextView selfSelectTab;
	@ViewInject(R.id.tv_market)
	TextView marketTab;
	@ViewInject(R.id.tv_title)
	TextView titleText;
	@ViewInject(R.id.line_self_select)
	View selfSelectLine;
	@ViewInject(R.id.line_market)
	View marketLine;
	@ViewInject(R.id.tv_edit)
	View editButton;
	@ViewInject(R.id.iv_search)
	View searchIcon;
	@ViewInject(R.id.iv_add)
	TextView addButton;
	private Fragment selfSelectFragment;
	private Fragment marketFragment;
	private MessageSink refreshListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_customer_select,
				container, false);
		ViewUtils.inject(this, view);
		// Both children are created on each onCreateView. Only 自选 is placed here; 行情 is added to
		// the same container the first time its tab is tapped.
		selfSelectFragment=new SelfSelectFragment();
		marketFragment=new MarketFragment();
		refreshListener = this;
		// This uses getFragmentManager, the manager of the hosting activity, not a child manager.
		getFragmentManager().beginTransaction()
				.replace(R.id.self_select_content, selfSelectFragment)
				.commit();
		return view;
	}

	@Override
	@OnClick({ R.id.ll_self_select, R.id.ll_market, R.id.tv_edit,
			R.id.iv_search, R.id.iv_add })
	public void onClick(View view) {

		switch (view.getId()) {
		// 自选
		case R.id.ll_self_select:
			selfSelectTab.setTextColor(Color.parseColor("#ff0000"));
			selfSelectLine.setVisibility(View.VISIBLE);
			marketTab.setTextColor(Color.parseColor("#000000"));
			marketLine.setVisibility(View.GONE);
			// The replace in onCreateView has normally already added 自选, so this usually takes the
			// show branch.
			if(selfSelectFragment.isAdded()){
				getFragmentManager().beginTransaction().hide(marketFragment).show(selfSelectFragment).commit();
			}else{
				getFragmentManager().beginTransaction().hide(marketFragment).add(R.id.self_select_content, selfSelectFragment).commit();
			}
			titleText.setText("自选");
			addButton.setVisibility(View.VISIBLE);
			searchIcon.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);

			break;
		// 行情
		case R.id.ll_market:
			marketTab.setTextColor(Color.parseColor("#ff0000"));
			marketLine.setVisibility(View.VISIBLE);
			selfSelectTab.setTextColor(Color.parseColor("#000000"));
			selfSelectLine.setVisibility(View.GONE);

			if(marketFragment.isAdded()){
				getFragmentManager().beginTransaction().hide(selfSelectFragment).show(marketFragment).commit();
			}else{
				// On the first visit, 行情 is added into the same container as 自选. From then on the
				// two sit side by side and only their visibility is toggled.
				getFragmentManager().beginTransaction().hide(selfSelectFragment).add(R.id.self_select_content, marketFragment).show(marketFragment).commit();
			}
			titleText.setText("行情");
			addButton.setVisibility(View.GONE);
			searchIcon.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.GONE);
			break;

		// 编辑
		case R.id.tv_edit:
			// Search and add send the same string, so both buttons trigger the same request; edit
			// sends a different one.
			NotifyDispatcher.handleNotifyData("key=3593\r\n", refreshListener,
					CustomerSelectFragment.this.getActivity());
			break;
		// 搜索
		case R.id.iv_search:
			NotifyDispatcher.handleNotifyData("key=3408\r\n", refreshListener,
					CustomerSelectFragment.this.getActivity());

			break;

		case R.id.iv_add:
			NotifyDispatcher.handleNotifyData("key=3408\r\n", refreshListener,
					CustomerSelectFragment.this.getActivity());

			break;

		}

	}

	/**
	 * Messages returned through NotifyDispatcher are ignored.
	 */
	@Override
	public void showMessage(String content, int tag) {

	}
	
	/** Shown again as the home's tab, its pages ask again: the pool may have changed meanwhile (a stock's comments' 加自选). */
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (menuVisible) {
			refreshFragments();
		}
	}

	/** Back within the shown sub-tab's pages, from a page opened over its list (a row's detail); false on the list itself. */
	public boolean backPage() {
		// isVisible stays false until 行情 has been added and shown, so until then the 自选 helper is
		// used.
		PageHost host = marketFragment.isVisible() ? ((MarketFragment) marketFragment).pageHost : ((SelfSelectFragment) selfSelectFragment).tztHelper;
		// For example, if actionCode is 1234 and the current view's tag is "1234", this returns
		// false and the caller handles the back key itself.
		if (host == null || !host.pageView.canGoBack() || String.valueOf(host.actionCode).equals(host.pageView.currentView.getTag())) {
			return false;
		}
		host.pageView.goBack();
		return true;
	}

	/**
	 * The fields stay null until onCreateView has run, hence the checks.
	 * MarketFragment.refreshRequest checks its own pageHost, so calling it before the 行情 tab has
	 * ever been shown does nothing.
	 */
	public void refreshFragments(){
		
		if(selfSelectFragment!=null){
			((SelfSelectFragment)selfSelectFragment).refreshData();
		}
		if(marketFragment!=null){
			((MarketFragment)marketFragment).refreshRequest();
		}
	}

}
