/*
 * Process-wide Application that records itself as a singleton, initialises AppManager, the crash
 * config status and the TalkingData agent, and creates the activity list that the static helpers
 * below maintain.
 */
package com.zalravel.android.simple.app;

import android.app.Activity;
import android.app.Application;

import com.priridex.genius.ui.crash.ConfigStatus;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class MainApplication extends Application {

	private static MainApplication instance;
	/**
	 * Created in onCreate; the static helpers dereference it and so depend on that having run.
	 */
	private static List<Activity> activities;
	public static int sessionCount = 0;
	public static int visitCount = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		this.instance = this;
		AppManager.getInstance();
		ConfigStatus.getInstance().init(this.getApplicationContext());
		this.activities = new ArrayList<Activity>();
		TCAgent.init(this.getApplicationContext());
		
	};


	public static MainApplication getInstance() {
		return instance;
	}
	
	/**
	 * An activity already in the list is moved to the end, so each activity appears once, ordered
	 * by its last add.
	 */
	public static void addActivity(Activity activity) {
		if(activities.contains(activity)) {
			activities.remove(activity);
		}
		activities.add(activity);
	}
	
	public static void finishAllActivities(){
		// Entries are removed through the iterator during the loop, which avoids a
		// ConcurrentModificationException, and the list ends up empty.
		ListIterator<Activity> listIterator = activities.listIterator();
		while(listIterator.hasNext()){
			Activity activity = listIterator.next();
			listIterator.remove();
			activity.finish();
		}
	}
	
	/**
	 * The activity is finished even when it was not in the list.
	 */
	public static void removeActivity(Activity activity){
		activities.remove(activity);
		activity.finish();
	}
	
}
