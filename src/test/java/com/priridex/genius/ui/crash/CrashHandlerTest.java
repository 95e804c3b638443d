/*
 * Installs the crash handler on a Robolectric application and hands it an uncaught exception
 * directly. It then reads the single report left in the crash folder under the app's files
 * directory, which must hold the version code and the exception's type and message.
 */
package com.priridex.genius.ui.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {

	@Test
	public void uncaughtExceptionIsWrittenToAReport() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ConfigStatus.getInstance().init(app);
		assertSame(ConfigStatus.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

		// The handler is called directly instead of by throwing, so the test thread lives on, and
		// the report must exist as soon as the call returns.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

		File[] reports = new File(app.getFilesDir(), "crash").listFiles();
		assertEquals(1, reports.length);
		String text = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
		assertTrue(text.contains("versionCode=1"));
		assertTrue(text.contains("IllegalStateException: boom"));
	}
}
