/*
 * Converts between bracketed emoji tokens and image spans. toEmojiText covers each [name] token
 * with a bitmap span. The bitmap's drawable id is read by reflection from the
 * ResourceIds.Drawable2 field emoji_name. replaceEmojiSpans goes the other way, turning ImageSpans
 * whose source holds a bracketed hex code back into plain Unicode text through parseEmojiCode.
 */
package com.priridex.genius.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;

import com.cynoria.genius.mobile.ResourceIds;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiParser {

	private static final String TAG = EmojiParser.class.getSimpleName();

	/**
	 * Non-greedy, so "[a][b]" gives two matches rather than one running from the first [ to the
	 * last ].
	 */
	private static final String EMOJI_REGEX = "\\[(.*?)\\]";

	/**
	 * Spans one token per call: once a match at or after start resolves to a non-zero id, it
	 * recurses from that match's end and then breaks. Matches whose id is 0 are passed over.
	 * Errors propagate, and spans already set stay on the string.
	 */
	public static void applyEmojiSpans(Context context,
			SpannableString spannableString, Pattern pattern, int start)
			throws Exception {
		Matcher matcher = pattern.matcher(spannableString);
		while (matcher.find()) {
			String emojiText = matcher.group();
			// Each recursive call rescans from index 0, so this check skips matches that earlier
			// calls already handled.
			if (matcher.start() >= start) {
				String emojiName = emojiText.substring(
						emojiText.indexOf("[") + 1, emojiText.lastIndexOf("]"));
				String fileName = "emoji_" + emojiName;
				// the drawable id is looked up by field name
				Field emo = ResourceIds.Drawable2.class
						.getDeclaredField(fileName);
				int id = Integer.parseInt(emo.get(null).toString());

				if (id != 0) {
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
					ImageSpan imageSpan = new ImageSpan(bitmap);
					spannableString.setSpan(imageSpan, matcher.start(),
							matcher.start() + emojiText.length(),
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					// Recursion happens only if text remains after the token: "[a]x" is spanned
					// over 0 to 3 and recurses from 3 because the length is 4.
					if (matcher.start() + emojiText.length() < spannableString
							.length()) {
						applyEmojiSpans(context, spannableString, pattern,
								matcher.start() + emojiText.length());
					}
					break;
				}

			}
		}
	}

	public static SpannableString toEmojiText(Context context, String message) {
		SpannableString spannableString = new SpannableString(message);
		Pattern emojiPattern = Pattern.compile(EMOJI_REGEX,
				Pattern.CASE_INSENSITIVE);
		try {
			applyEmojiSpans(context, spannableString, emojiPattern, 0);
		} catch (Exception e) {
			// A missing emoji_ field or a non-numeric value ends parsing, and the string is
			// returned with the spans set so far.
			Log.e(TAG, e.getMessage());
		}
		return spannableString;
	}

	public static String replaceEmojiSpans(CharSequence source, Context context) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(source);
		ImageSpan spans[] = spannable.getSpans(0, source.length(),
				ImageSpan.class);
		for (int i = 0; i < spans.length; i++) {
			ImageSpan imageSpan = spans[i];
			String iconText = imageSpan.getSource();
			int start = spannable.getSpanStart(imageSpan);
			int end = spannable.getSpanEnd(imageSpan);
			if (iconText != null && iconText.contains("[")) {
				// Only spans whose source contains [ are replaced; other spans keep their
				// underlying text, and clearSpans then drops every span.
				spannable.replace(start, end, parseEmojiCode(iconText));
			}
		}
		spannable.clearSpans();
		return spannable.toString();
	}

	private static String parseEmojiCode(String emojiText) {
		emojiText = emojiText.substring(1, emojiText.length() - 1);
		// Length is counted without the brackets. "[1f600]" leaves five characters and takes the
		// single code point branch. "[1f1e8_1f1f3]" leaves eleven and yields 0x1F1E8 then 0x1F1F3,
		// each a surrogate pair, so four chars in all.
		if (emojiText.length() >= 6) {
			// two hex code points joined by "_"
			String[] emojiArray = emojiText.split("_");
			char[] char1 = Character.toChars(Integer
					.parseInt(emojiArray[0], 16));
			char[] char2 = Character.toChars(Integer
					.parseInt(emojiArray[1], 16));
			char[] chars = new char[char1.length + char2.length];
			for (int i = 0; i < char1.length; i++) {
				chars[i] = char1[i];
			}
			for (int j = char1.length; j < chars.length; j++) {
				chars[j] = char2[j - char1.length];
			}
			return new String(chars);
		} else {
			Integer code = Integer.parseInt(emojiText, 16);
			char[] chars = Character.toChars(code);
			return new String(chars);
		}
	}
}
