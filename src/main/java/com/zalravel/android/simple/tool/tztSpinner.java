/*
 * Spinner that ignores touches while it has no items, and makes each one-argument selection also
 * run the animated two-argument form.
 */
package com.zalravel.android.simple.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Spinner;

public class tztSpinner extends Spinner {

    public tztSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public tztSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public tztSpinner(Context context) {
		super(context);
	}


	public void setSelection(int position) {
     super.setSelection(position);
     // Calls the override below, which passes the position to super with animate set to true, then
     // redraws the view.
     this.setSelection(position, true);
     this.invalidate();
 }

 
 public boolean onTouchEvent(MotionEvent event) {
	 
     // With a null or empty adapter, the touch is consumed and the dropdown does not open.
     return (getAdapter() != null && getAdapter().getCount() > 0) ? super
             .onTouchEvent(event) : true;
 }
 public void setSelection(int position, boolean animate) {
	 
     super.setSelection(position, animate);
 }
 public Object getSelectedItem() {
     return super.getSelectedItem();
 }

}
