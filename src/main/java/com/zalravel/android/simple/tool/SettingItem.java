/*
 * Plain settings-list entry holding an enabled flag, an ordering priority, a title and a subtitle,
 * each with a getter and setter and no validation.
 */
package com.zalravel.android.simple.tool;

public class SettingItem
{
	/**
	 * Starts false, so a new item is disabled until setEnabled(true).
	 */
	private boolean enabled;

	/**
	 * 排列的顺序
	 */
	private int priority;

	/**
	 * 表示标题
	 */
	private String title;

	private String subtitle;

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
