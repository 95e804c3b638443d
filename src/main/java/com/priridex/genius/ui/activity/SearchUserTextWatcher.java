/*
 * Reloads the user search in SearchUserActivity after every edit of the search text by calling
 * loadUsers with true; the other two hooks do nothing.
 */
package com.priridex.genius.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchUserTextWatcher implements TextWatcher {
    final SearchUserActivity searchUserActivity;

    SearchUserTextWatcher(SearchUserActivity activity) {
        searchUserActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        searchUserActivity.loadUsers(true);
    }
}
