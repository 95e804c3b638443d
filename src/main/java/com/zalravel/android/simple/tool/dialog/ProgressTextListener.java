/*
 * Updates a label as a seek bar moves. The level shown is the progress plus 10; it replaces "xx"
 * in the template and is coloured with AppUtil2.highlightColor. When the owner's config asks for
 * it, the level is also remembered in a field chosen by the dialog id.
 */
package com.zalravel.android.simple.tool.dialog;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;

class ProgressTextListener implements SeekBar.OnSeekBarChangeListener {
	ProgressTextListener(TradeDialog tradeDialog , String string,TextView textView){
		this.owner = tradeDialog;
		this.template = string;
		this.label = textView;
	}
	
	final TradeDialog owner;	
	private final String template;
	private final TextView label;
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress 0 shows "10", and progress 5 shows "15".
		String level = String.valueOf(progress + 10);
		level += "";
		boolean should = false;
		// Dialog id 4020 uses its own remember flag and field, and every other id uses the general
		// pair.
		if (owner.dialogId == 4020) {
			should = true;
		}
		if (should) {
			if (owner.config.rememberLevel4020) {
				owner.config.rememberedLevel4020 = level;
			}
		} else {
			if (owner.config.rememberLevel) {
				owner.config.rememberedLevel = level;
			}
		}
		String textString = template.replace("xx", level);
		SpannableString spannString = new SpannableString(textString);
		int clr = AppUtil2.highlightColor;
		spannString.setSpan(new ForegroundColorSpan(clr), textString
				.indexOf(level),
				textString.indexOf(level) + level.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		label.setText(spannString);
	}
}
