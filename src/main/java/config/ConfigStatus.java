package config;

/**
 * The skin the quote module draws with: 0 the dark skin, 1 the light (simple) one. Pages read it
 * as theme, style, mode or status; it is stored as "skintype" with the quote settings.
 */
public class ConfigStatus {
	private static int skinType;
	/** The status as an object, for callers that hold one. */
	public static final ConfigStatus current = new ConfigStatus();

	public static void setSkinType(int type) {
		skinType = type;
	}

	public static void setSkinType(String type) {
		setSkinType("1".equals(type) ? 1 : 0);
	}

	public static int getSkinType() {
		return skinType;
	}

	public static int getTheme() {
		return getSkinType();
	}

	public static int getStyle() {
		return getSkinType();
	}

	public static int getMode() {
		return getSkinType();
	}

	public static int getSkinMode() {
		return getSkinType();
	}

	public static int getScreenMode() {
		return getSkinType();
	}

	public static int getStatus() {
		return getSkinType();
	}

	/** The market filter quote lists send as DeviceType: 0, every market. */
	public static int getDeviceType() {
		return 0;
	}
}
