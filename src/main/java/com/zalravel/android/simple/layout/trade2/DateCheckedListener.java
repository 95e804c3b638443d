/*
 * Ties the clickability of the owner's date button to a check box: checked makes the button
 * clickable, unchecked makes it ignore clicks.
 */
package com.zalravel.android.simple.layout.trade2;

import android.widget.CompoundButton;

class DateCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final DateQueryLayout owner;

  DateCheckedListener(DateQueryLayout dateQueryLayout) {
    owner = dateQueryLayout;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton,
                               boolean isChecked) {

    if (isChecked == true) {
      owner.dateButton.setClickable(true);
    } else {
      owner.dateButton.setClickable(false);
    }
  }
}
