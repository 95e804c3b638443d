/*
 * Turns touch moves over the sub page into column switches on the owning KeyIndexLayout, keeping
 * the gesture start in the owner's startX and startY fields and calling selectTab with the changed
 * currentIndex.
 */
package com.zalravel.android.simple.layout.userstock;

import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener
implements View.OnTouchListener {

  final KeyIndexLayout owner;

SwipeTouchListener(KeyIndexLayout owner) {
    this.owner = owner;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Zero start coordinates mean no pending start, so a touch that begins at x or y 0 never
    // switches.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      owner.startX = (int)event.getX();
      owner.startY = (int)event.getY();
    }
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      int curX = (int)event.getX();
      int curY = (int)event.getY();
      // Fires only when horizontal drift is 1 to 50 px. A vertical change under 50 (upward
      // included) moves to the next column, over 50 to the previous one, and exactly 50 does
      // nothing. From (100,100), a move to (103,120) goes next and to (103,160) goes back.
      // Clearing the start allows one switch per touch-down.
      if ((owner.startX > 0) && (owner.startY > 0)) {
        if ((Math.abs(curX - owner.startX) <= 50) && (Math.abs(curX - owner.startX) > 0)) {
          if (curY - owner.startY < 50) {
            owner.currentIndex += 1;
            owner.startX = 0;
            owner.startY = 0;
            owner.selectTab(owner.currentIndex);
            System.out.println("m_nCurrentSelCode ++");
          } else if (curY - owner.startY > 50) {
            owner.currentIndex -= 1;
            owner.startX = 0;
            owner.startY = 0;
            owner.selectTab(owner.currentIndex);
            System.out.println("m_nCurrentSelCode --");
          }
        }
      }
    }
    // Every event is consumed.
    return true;
  }
}
