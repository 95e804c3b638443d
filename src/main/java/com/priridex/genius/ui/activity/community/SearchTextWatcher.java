/*
 * Reacts to each edit of the fragment's keyword box. On tab 0 it reruns the forum search. On other
 * tabs, once at least three characters are typed, it builds a stock-comment URL from searchPage,
 * searching by stock code for all-digit input and by pinyin for all-letter input. It stores that
 * URL in hqUrl and loads it; mixed input sends nothing.
 */
package com.priridex.genius.ui.activity.community;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Pattern;

class SearchTextWatcher implements TextWatcher {

	final CommunityIndexFragment fragment;

	SearchTextWatcher(CommunityIndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (fragment.currentTab == 0) {
			fragment.searchForum(true);
		} else {
			String str_uri = fragment.keywordEdit.getText().toString();
			// Shorter input sends no request, so one- and two-character prefixes do not trigger
			// searches.
			if (str_uri.length() >= 3) {
				// 如果输入的字符串是数字的话，按照股票代码搜索
				if (Pattern.compile("[0-9]*").matcher(str_uri).matches()) {
					fragment.hqUrl = "https://app.example:18080/genius_api/m/gp/all_cmt.m?p=" + fragment.searchPage
							+ "&len=30&stockCode=" + str_uri;

				}
				// 如果输入的字符串是英文字母的话，按股票名字拼音搜索
				else if (Pattern.compile("[a-zA-Z]+").matcher(str_uri).matches()) {
					fragment.hqUrl = "https://app.example:18080/genius_api/m/gp/all_cmt.m?p=" + fragment.searchPage
							+ "&len=30&stockPinyin=" + str_uri;

				} else {
					// Input mixing digits, letters or other characters leaves hqUrl unchanged and
					// skips the request.
					return;
				}
				// 发送网络请求,刷新界面
				fragment.loadStockReplies(true, fragment.hqUrl);
			}
		}
	}

}
