/*
 * Selects the header column whose tag was clicked, mapping left, center and right to indices 0, 1
 * and 2 and calling selectTab on the owner.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.View;

class TabClickListener3
implements View.OnClickListener {

  final KeyIndexLayout owner;

TabClickListener3(KeyIndexLayout owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View v) {
    if (v != null) {
      // Only the three tags set in KeyIndexLayout are acted on; a null tag or any other text does
      // nothing.
      String tag = (String)v.getTag();
      if (tag != null) {
        if (tag.equals("left")) {
          // selectTab applies the same marker states again.
          owner.leftMarker.setVisibility(View.VISIBLE);
          owner.centerMarker.setVisibility(View.INVISIBLE);
          owner.rightMarker.setVisibility(View.INVISIBLE);
          // currentIndex is set here because selectTab leaves it unchanged for in-range values.
          owner.currentIndex = 0;
          owner.selectTab(owner.currentIndex);
        } else if (tag.equals("center")) {
          owner.leftMarker.setVisibility(View.INVISIBLE);
          owner.centerMarker.setVisibility(View.VISIBLE);
          owner.rightMarker.setVisibility(View.INVISIBLE);
          owner.currentIndex = 1;
          owner.selectTab(owner.currentIndex);
        } else if (tag.equals("right")) {
          owner.leftMarker.setVisibility(View.INVISIBLE);
          owner.centerMarker.setVisibility(View.INVISIBLE);
          owner.rightMarker.setVisibility(View.VISIBLE);
          owner.currentIndex = 2;
          owner.selectTab(owner.currentIndex);
        }
      }
    }
  }
}
