/*
 * Records the selected position in the holder's m_nSelectIndex2 and shows the holder's detailView
 * only when the third entry of that option row equals "1".
 */
package com.zalravel.android.simple.layout.trade2;

import android.view.View;
import android.widget.AdapterView;

class SelectionItemListener implements AdapterView.OnItemSelectedListener {
  final SelectionHolder holder;

  SelectionItemListener(SelectionHolder selectionHolder) {
    holder = selectionHolder;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterview, View view, int i,
                             long l) {
    holder.m_nSelectIndex2 = i;
    // Without an options array the detail view is hidden; otherwise every selectable row needs at
    // least three entries.
    if (holder.options != null && holder.options[holder.m_nSelectIndex2][2].equals("1"))
      holder.detailView.setVisibility(View.VISIBLE);
    else
      holder.detailView.setVisibility(View.GONE);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterview) {
  }
}
