/*
 * Task started on a new thread by PageHostHandler after the first layout; it asks AppManager to
 * load the welcome image.
 */
package com.zalravel.android.simple.app;

class StartupRunnable implements Runnable {
				final PageHostHandler handler;
				StartupRunnable(PageHostHandler handler) {
					this.handler = handler;
				}
				public void run() {
					AppManager.getInstance().loadWelcomeImage();
				}
			}
