/*
 * Stateless class with only a public no-argument constructor.
 */
package com.zalravel.android.simple.tool;

public class EmptyHolder {

	public EmptyHolder() {
	}
}
