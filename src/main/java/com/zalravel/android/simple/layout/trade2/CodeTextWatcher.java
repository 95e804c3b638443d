/*
 * Watches the code input of a DateQueryLayout and, on each text change, either clears the owner's
 * code info or starts a request, then refreshes the layout. The owner's lastCode remembers the
 * last code queried, so retyping the same text sends no second request.
 */
package com.zalravel.android.simple.layout.trade2;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalravel.android.simple.base.tztEditText;

class CodeTextWatcher implements TextWatcher {
  final DateQueryLayout owner;
  private final tztEditText editText;

  CodeTextWatcher(DateQueryLayout dateQueryLayout, tztEditText tztedittext) {
    owner = dateQueryLayout;
    editText = tztedittext;
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }

  @Override
  public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
  }

  @Override
  public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    String s = editText.getText().toString();

    // Only the owner's own code field drives requests; any other edit text is ignored.
    if (editText == owner.codeEdit) {
      // query once a new code of at least six characters is entered
      if (s.length() < 6 || s.equals(owner.lastCode) || editText.hashCode() != owner.codeEdit.hashCode()) {
        // Input under six characters, or equal to lastCode, clears the shown code info instead of
        // querying.
        owner.ClearCodeInfo();
      } else {
        owner.lastCode = s;
        owner.autoQuery = false;
        owner.createReq(true);
        owner.record.hideKeyboard();
      }
      owner.RefreshLayout();
    }
  }
}
