/*
 * A background task that calls WebPageView.downloadFile with the arguments captured at
 * construction. On any exception it asks the page to show a dialog with a failure message, then
 * posts a back navigation to the UI thread of the activity held by AppManager.
 */
package com.zalravel.android.simple.layout.web;

import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.BasePage;

import java.io.File;

class FileDownloadRunnable implements Runnable {
	final WebPageView page;
	private final BasePage item;
	private final String url;
	private final String name;
	private final File file;
	private final String type;
	private final String extra;
	
	/**
	 * The parameter names differ from the fields they fill; downloadFile receives them in the
	 * order item, url, name, file, type, extra.
	 */
	FileDownloadRunnable(WebPageView webPage,BasePage basePage,
			 String sourceUrl,String databaseName,File directory,String tableName,String extraInfo) {
		
		 
		 
        page = webPage;
        item = basePage;
        url = sourceUrl ;
        name = databaseName;
        file = directory ;
        type = tableName;
        extra = extraInfo ;
    }

    @Override
    public void run() {
    	try{
			page.downloadFile(item,url, name, file, type, extra);
    	}catch(Exception e){
    		page.startDialog(941, "", "文件不存在或下载失败！", 1);
    		// BackPage changes views, so it is posted through runOnUiThread, since Android view
    		// changes must happen on the UI thread.
    		AppManager.activity.runOnUiThread(new Runnable() {
    			public void run() {
    				page.BackPage();
    			}
    		});
    	}
	   }
}
