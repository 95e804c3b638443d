/*
 * Hosts a page-based market view inside this fragment. onCreateView builds a PageHost over the
 * layout's view group with a fixed start code and lays it out. refreshRequest asks the page
 * currently shown to send its request again, and CustomerSelectFragment reads pageHost to route
 * the back key.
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

public class MarketFragment extends Fragment{

	PageHost pageHost;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_market, container, false);		
		
        pageHost = new PageHost(getActivity(),
        		view,R.id.tztViewGroupLinearLayout,R.id.tztViewGroup,0,0x4B6);
        
        pageHost.startLayout();
		
		return view;	
	}
	
	public void refreshRequest(){
		// pageHost is null before onCreateView, and pageView or currentPage may not exist yet, so
		// each link in the chain is checked before the cast.
		if(pageHost!=null&&pageHost.pageView!=null&&pageHost.pageView.currentPage!=null){
			((BasePage)pageHost.pageView.currentPage).createBackReq(false);
		}
	}
	

}
