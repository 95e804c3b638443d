/*
 * Displays an event title and a sign-up nickname passed in through newInstance. onCreateView
 * inflates the layout and lets xUtils' ViewUtils.inject bind the two @ViewInject fields.
 * onActivityCreated then copies the two argument strings into those fields.
 */
package com.priridex.genius.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynoria.genius.mobile.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 报名人信息
 *
 */

public class SingUpPersonFragment extends Fragment {
	@ViewInject(R.id.tv_name_pre)
	TextView nickNameView;
	
	@ViewInject(R.id.tv_event_title_pre)
	TextView titleView;

	/**
	 * 实例化
	 * 
	 * @param title
	 * @param nickName
	 * @return
	 */
	public static SingUpPersonFragment newInstance(String title, String nickName) {
		// Both values go into the arguments Bundle, which onActivityCreated reads without a null
		// check, so the fragment must be created through this factory.
		SingUpPersonFragment fragment = new SingUpPersonFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("nickName", nickName);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_sing_up_person,
				container, false);
		ViewUtils.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		titleView.setText(bundle.getString("title"));
		nickNameView.setText(bundle.getString("nickName"));
	}

}
