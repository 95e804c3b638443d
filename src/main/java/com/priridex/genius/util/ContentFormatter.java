package com.priridex.genius.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

/**
 * Turns emoji characters into the "[hex]" codes that EmojiParser draws, and back.
 */
public class ContentFormatter {

	private static ContentFormatter instance;

	public static synchronized ContentFormatter getInstance(Context context) {
		if (instance == null) {
			instance = new ContentFormatter();
		}
		return instance;
	}

	/**
	 * "[" + code points in hex (four digits at least) joined by "_" + "]", as in the drawable
	 * names.
	 */
	public String toCode(String character) {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < character.length(); i = character.offsetByCodePoints(i, 1)) {
			if (i > 0) {
				sb.append('_');
			}
			sb.append(String.format("%04x", character.codePointAt(i)));
		}
		return sb.append(']').toString();
	}

	/**
	 * Replaces each emoji of the panel found in content by its code; null stays null.
	 */
	public String format(String content) {
		if (content == null) {
			return null;
		}
		for (String character : EmojiData.CHARACTERS) {
			if (content.contains(character)) {
				content = content.replace(character, toCode(character));
			}
		}
		return content;
	}

	/**
	 * The code drawn as the emoji's image; the span keeps the code as its source, which
	 * EmojiParser.replaceEmojiSpans turns back into the character.
	 */
	public SpannableString toEmojiSpan(Context context, int drawableId, String code) {
		SpannableString span = new SpannableString(code);
		Drawable drawable = context.getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		span.setSpan(new ImageSpan(drawable, code), 0, code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
