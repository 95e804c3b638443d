/*
 * Refills the sub-branch spinner whenever a branch is picked in the owning BranchLayout. The
 * chosen branch name is looked up in the owner's subBranchMap, and the values of that inner map
 * replace the owner's subBranchItems list. A new adapter over that list is then set on
 * subBranchSpinner, and its first entry is selected. A selection on the sub-branch spinner itself
 * is matched but does nothing.
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zalravel.android.simple.app.AppUtil2;

import java.util.HashMap;
import java.util.Map;

class BranchSelectedListener implements AdapterView.OnItemSelectedListener {
	final BranchLayout owner;

	BranchSelectedListener(BranchLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> l, View v, int position, long id) {
		if (l.hashCode() == owner.branchSpingner.hashCode()) {
			String item = (String) owner.branchSpingner.getSelectedItem();

			// A null or empty branch name leaves the sub-branch list and its spinner as they were.
			if (item != null && item.length() > 0) {
				Map<String, String> map = new HashMap<String, String>();
				map = (HashMap<String, String>) owner.subBranchMap.get(item);
				String[] ss = new String[map.size()];
				// The inner map is a HashMap, so the sub-branches come out in its iteration order,
				// not in insertion order.
				ss = map.values().toArray(ss);// 值的类型转换为数组类型

				owner.subBranchItems.clear();// 清空原有的元素

				for (int j = 0; j < ss.length; j++) {// 表单存储到数组字段里
					String s = ss[j];
					owner.subBranchItems.add(s);
				}

				/* 添加子营业部名称的适配器 */
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(owner.getContext(), AppUtil2.getLayoutId(owner.getContext(), "tzt_simple_spinner_item"), owner.subBranchItems);
				/* 选择之后出现的样式 */
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				/* 将适配器加载到Spinner中去 */
				owner.subBranchSpinner.setAdapter(adapter);
				owner.subBranchSpinner.setSelection(0);
			}
		} else {
			if (l.hashCode() == owner.subBranchSpinner.hashCode()) {

			}
		}
	}

	@Override
	public void onNothingSelected( AdapterView<?> adapterview) {
	}

}
