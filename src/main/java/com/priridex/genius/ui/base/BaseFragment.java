/*
 * Abstract fragment template. onCreate stores the host activity, onCreateView builds and keeps the
 * root view through createView, and onActivityCreated then calls initView followed by initData.
 * Because of that order, both can use getRootView and the activity field. sendRequest creates a
 * new HttpUtils for every request.
 */
package com.priridex.genius.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public abstract class BaseFragment extends BaseFragmentProcessing {

	/**
	 * 模版
	 */
	private View rootView;

	/**
	 * 父容器
	 */
	public Context activity;

	/**
	 * 初始化View
	 */
	public abstract View createView(LayoutInflater inflater);
	
	/**
	 * 初始化View
	 */
	public abstract void initView();

	/**
	 * 初始化数据
	 */
	public abstract void initData();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView runs before initData so that data loading can bind to views already looked up.
		initView();
		initData();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = createView(inflater);
		return rootView;
	}

	/**
	 * 获取模版
	 * 
	 * @return 模版
	 */
	public View getRootView() {
		return rootView;
	}

	public void sendRequest(HttpRequest.HttpMethod method, String url,
			RequestParams params, RequestCallBack<String> callback) {
		HttpUtils utils = new HttpUtils();
		// A null params is replaced with an empty RequestParams before sending.
		if (params == null) {
			params = new RequestParams();
		}
		utils.send(method, url, params, callback);
	}

}
