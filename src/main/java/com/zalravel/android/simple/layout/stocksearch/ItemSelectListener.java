/*
 * Selection listener set on the order list; both callbacks are empty, so selecting or clearing a
 * row changes nothing.
 */
package com.zalravel.android.simple.layout.stocksearch;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemSelectedListener{
  final EntrustPage page;
  ItemSelectListener(EntrustPage page) {
    this.page = page;
  }
  @Override
  public void onItemSelected(AdapterView<?> parent,View view,int position,long id){
  }
  @Override
  public void onNothingSelected(AdapterView<?> parent){}
}
