/*
 * Two-way callback: one method for an accepted result, one for a rejected one.
 */
package com.zalravel.android.simple.tool;

public interface ActionCallback
{
	public void	onAccept();
	
	public void	onReject();
}
