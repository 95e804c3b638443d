/*
 * Sets the page's progress bar to the value captured at construction, so the update can be posted
 * as a Runnable.
 */
package com.zalravel.android.simple.layout.web;

class ProgressRunnable implements Runnable {
	final WebPageView page;
	private final int progress;
	
	ProgressRunnable(WebPageView webPage,int prog) {
		 
		 
        page = webPage;
        progress = prog;
    }

    @Override
    public void run() {
    	page.progressBar.setProgress(progress);
	   }
}
