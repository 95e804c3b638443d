/*
 * Builds two spinners that share one BranchSelectedListener instance. The first lists the keys of
 * subBranchMap, while this class leaves the second without an adapter. subBranchItems is kept here
 * for whatever fills that second list.
 */
package com.zalravel.android.simple.layout.trade2;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.BasePageLayout;
import com.zalravel.android.simple.base.PageContext;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Branch picker: the branches (keys of subBranchMap) and, for the chosen one, its sub-branches.
 */
public class BranchLayout extends BasePageLayout {
	public Spinner branchSpingner, subBranchSpinner;
	/**
	 * LinkedHashMap keeps branches in the order they were put, which becomes the spinner's order.
	 * Fill it before onInit, because the adapter is given a new ArrayList copied from the keys at
	 * that moment, and later puts don't show.
	 */
	public Map<String, Map<String, String>> subBranchMap = new LinkedHashMap<String, Map<String, String>>();
	public ArrayList<String> subBranchItems = new ArrayList<String>();

	public BranchLayout(Activity activity, View view, int pageId, PageContext pageContext) {
		super(activity, view, pageContext, pageId, true);
	}

	@Override
	public void onInit() {
		// Clearing first means that calling onInit again replaces the two spinners instead of
		// adding a second pair.
		removeAllViews();
		branchSpingner = newSpinner("");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), AppUtil2.getLayoutId(getContext(), "tzt_simple_spinner_item"),
				new ArrayList<String>(subBranchMap.keySet()));
		branchSpingner.setAdapter(adapter);
		BranchSelectedListener listener = new BranchSelectedListener(this);
		branchSpingner.setOnItemSelectedListener(listener);
		addView(branchSpingner);
		subBranchSpinner = newSpinner("");
		subBranchSpinner.setOnItemSelectedListener(listener);
		addView(subBranchSpinner);
	}
}
