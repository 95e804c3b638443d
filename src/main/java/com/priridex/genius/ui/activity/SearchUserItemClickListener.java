/*
 * When a user row in SearchUserActivity is tapped, hides the keyboard and returns the user's
 * nickname, prefixed with "@", as result code 3. The returned intent names CommentActivity when
 * searchType is 0 and NewTopicActivity otherwise.
 */
package com.priridex.genius.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.priridex.genius.entity.StockMasterModel;

class SearchUserItemClickListener implements AdapterView.OnItemClickListener {
    final SearchUserActivity searchUserActivity;

    SearchUserItemClickListener(SearchUserActivity activity) {
        searchUserActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        searchUserActivity.hideKeyboard(searchUserActivity.context);
        // the list has a header row, so positions are shifted by one
        StockMasterModel user = searchUserActivity.stockList.get(position - 1);

        // For a nickname "abc" the extra is "@abc".
        String nickname = "@" + user.getNickname();
        Intent intent;
        if (searchUserActivity.searchType == 0) {
            intent = new Intent(searchUserActivity.context, CommentActivity.class);
        } else {
            intent = new Intent(searchUserActivity.context, NewTopicActivity.class);
        }
        // The intent is only handed back through setResult, so the named screen is not started
        // here.
        intent.putExtra("nickname", nickname);
        searchUserActivity.setResult(3, intent);
        searchUserActivity.finish();
    }
}
