package com.priridex.genius.util;

import com.cynoria.genius.mobile.ResourceIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The emoji the panel offers: each drawable "emoji_" + hex code points joined by "_" (the names
 * EmojiParser looks up) and the character it stands for.
 */
class EmojiData {

	static final int[] ICON_IDS;
	static final String[] CHARACTERS;

	static {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : ResourceIds.Drawable2.class.getDeclaredFields()) {
			if (f.getName().startsWith("emoji_") && f.getType() == int.class) {
				fields.add(f);
			}
		}
		ICON_IDS = new int[fields.size()];
		CHARACTERS = new String[fields.size()];
		for (int i = 0; i < fields.size(); i++) {
			try {
				ICON_IDS[i] = fields.get(i).getInt(null);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			StringBuilder sb = new StringBuilder();
			for (String hex : fields.get(i).getName().substring(6).split("_")) {
				sb.appendCodePoint(Integer.parseInt(hex, 16));
			}
			CHARACTERS[i] = sb.toString();
		}
	}
}
