/*
 * Supplies list rows for a host's items, building each row with host.buildLayout for two fixed
 * mode values.
 */
package com.zalravel.android.simple.page2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

class StockListAdapter extends BaseAdapter {
  private final int mode;
  final StockListHost host;
  StockListAdapter(StockListHost host, int mode){
    this.host=host;
    this.mode=mode;
  }
  
  @Override
  public int getCount() {
    // The row count follows host.items and is read on each call.
    return host.items.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View rowView = null;
    // The two modes differ only in brush id, 2 or 3. Any other mode returns the recycled view as
    // passed, without building a row.
    if (mode==44332){
        int brushId=2;
        rowView = (LinearLayout) host.buildLayout("tzt_gtja_zhijinliuxiang", host.items,host.titles,host.widths, 0, brushId, position, host.items.size(), 0);
    } else if(mode ==44333){
        int brushId=3;
        rowView = (LinearLayout) host.buildLayout("tzt_gtja_zhijinliuxiang", host.items,host.titles,host.widths, 0, brushId, position, host.items.size(), 0);
    } else{
        rowView=convertView;
    }
    return rowView;
     
  }

}
