package com.cynoria.genius.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import server.LinkServer;
import server.Market;
import server.community.CommunityServer;

/**
 * The README's start command, not a test of the suite (surefire leaves it out unless named):
 *   mvn -q test -Dtest=StartApp [-Dpage=1516 | -Dactivity=com.zalravel.android.simple.app.MainActivity] [-Dseconds=20]
 * Starts both stand-in servers on loopback, launches the app from its launcher (or, with -Dpage, embeds the
 * quote module's page of that id as the home screen's tabs do), follows each activity it starts,
 * prints the texts on screen and writes target/screen.png, with the dialogs and popups shown over the activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		new LinkServer(new Market()).start(7778);
		new CommunityServer(18080, 38080).start();
		String page = System.getProperty("page");
		int seconds = Integer.getInteger("seconds", 15);
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		if (page == null) {
			// -Dactivity=CLASS starts that activity of the manifest instead of the launcher
			String start = System.getProperty("activity", intent.getComponent().getClassName());
			activity = Robolectric.buildActivity(Class.forName(start)
					.asSubclass(Activity.class), intent).setup().get();
		} else {
			// as the home screen's tabs embed a quote page (SelfSelectFragment, MarketFragment)
			View root = activity.getLayoutInflater().inflate(R.layout.fragment_self_select, null);
			activity.setContentView(root);
			new com.zalravel.android.simple.app.PageHost(activity, root, R.id.tztViewGroupLinearLayout,
					R.id.tztViewGroup, 0, Integer.parseInt(page)).startLayout();
		}
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
			Thread.sleep(100);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				System.out.println("start " + next.getComponent().getClassName());
				ActivityController<? extends Activity> c = Robolectric.buildActivity(
						Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
				activity = c.setup().get();
			}
		}
		View root = activity.getWindow().getDecorView();
		System.out.println("on screen: " + activity.getClass().getName());
		print(root);
		// the screen's size, which the module lays its pages out by
		int w = activity.getResources().getDisplayMetrics().widthPixels, h = activity.getResources().getDisplayMetrics().heightPixels;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		// the windows shown over the activity (its dialogs, and popups such as the mobile sign-in 2001), where
		// the window manager puts them
		for (View window : windowsOver(root)) {
			WindowManager.LayoutParams p = (WindowManager.LayoutParams) window.getLayoutParams();
			System.out.println(panel(p) ? "over it, a popup:" : "over it, a dialog:");
			print(window);
			if ((p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
				canvas.drawColor(Color.argb((int) (p.dimAmount * 255), 0, 0, 0));
			}
			window.measure(spec(p.width, w), spec(p.height, h));
			window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
			Rect at = new Rect();
			Gravity.apply(p.gravity == 0 ? Gravity.CENTER : p.gravity, window.getMeasuredWidth(), window.getMeasuredHeight(),
					new Rect(0, 0, w, h), p.x, p.y, at);
			canvas.save();
			canvas.translate(at.left, at.top);
			window.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * The shown windows opened after the activity's own (the window manager's list), bottom to top as it
	 * stacks them: a popup (a panel) right over the window it belongs to, a dialog (a window of its own)
	 * over the activity and its panels.
	 */
	@SuppressWarnings("unchecked")
	private static java.util.List<View> windowsOver(View root) throws Exception {
		java.lang.reflect.Field views = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
		views.setAccessible(true);
		java.util.List<View> all = new java.util.ArrayList<View>((java.util.List<View>) views.get(
				Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)));
		java.util.List<View> over = new java.util.ArrayList<View>();
		for (View v : all.subList(all.indexOf(root) + 1, all.size())) {
			if (v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE && v.getLayoutParams() instanceof WindowManager.LayoutParams) {
				over.add(v);
			}
		}
		java.util.List<View> stacked = new java.util.ArrayList<View>();
		java.util.List<View> windows = new java.util.ArrayList<View>();
		windows.add(root);
		for (View v : over) {
			if (!panel((WindowManager.LayoutParams) v.getLayoutParams())) {
				windows.add(v);
			}
		}
		for (View window : windows) {
			if (window != root) {
				stacked.add(window);
			}
			for (View v : over) {
				if (panel((WindowManager.LayoutParams) v.getLayoutParams()) && ((WindowManager.LayoutParams) v.getLayoutParams()).token == window.getWindowToken()) {
					stacked.add(v);
				}
			}
		}
		return stacked;
	}

	private static boolean panel(WindowManager.LayoutParams p) {
		return p.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && p.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
	}

	private static int spec(int size, int screen) {
		return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
