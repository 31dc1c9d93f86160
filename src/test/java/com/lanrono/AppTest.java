/*
 * Base for the Robolectric tests. Each test gets a fresh ContentServer over stubs/data that is
 * stopped afterwards, and waitFor polls conditions that depend on the app's background threads.
 */
package com.lanrono;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;

/** The content stand-in on stubs/data for each test, and a wait for the app's background loads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = new ContentServer(new File("stubs/data"));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until cond holds, at most 5 s. */
	protected void waitFor(Callable<Boolean> cond) throws Exception {
		// Each round advances the main looper by 20 ms and sleeps 20 ms so worker threads can
		// post; 250 rounds give the 5 s limit.
		for (int i = 0; i < 250 && !cond.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// Checked again after the loop, so a timeout fails as an assertion instead of returning
		// quietly.
		assertTrue(cond.call());
	}
}
