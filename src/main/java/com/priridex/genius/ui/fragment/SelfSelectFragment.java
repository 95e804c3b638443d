/*
 * Hosts a page container inside the fragment_self_select layout. onCreateView inflates the layout,
 * builds a PageHost over two view ids and starts its layout. refreshData asks the current page to
 * reissue its request.
 */
package com.priridex.genius.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynoria.genius.mobile.R;
import com.zalravel.android.simple.app.PageHost;
import com.zalravel.android.simple.base.BasePage;

/**
 * 自选
 *
 */

public class SelfSelectFragment extends Fragment {
	View rootView;
	
	PageHost tztHelper;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_self_select, container,false);
		tztHelper = new PageHost(getActivity(), rootView, R.id.tztViewGroupLinearLayout, R.id.tztViewGroup, 0, 1516);
		tztHelper.startLayout();
		
		return rootView;
	}
	
	public void refreshData() {
		// Each link is null-checked, so refreshData does nothing if called before onCreateView or
		// before the host shows a page.
		if(tztHelper != null && tztHelper.pageView != null && tztHelper.pageView.currentPage != null) {
			((BasePage)(tztHelper.pageView.currentPage)).createBackReq(false);
		}
	}
	
}
