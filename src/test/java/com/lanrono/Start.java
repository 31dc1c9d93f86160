/*
 * Runs the app as a user would against the server's data and prints the first tab's rows. It
 * asserts nothing beyond its waits succeeding.
 */
package com.lanrono;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ellavel.fragment.ListFragment;
import com.lanrono.ui.InitActivity;
import com.lanrono.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** Starts the app on stubs/data: InitActivity, then MainActivity, and prints the first tab's rows. */
public class Start extends AppTest {
	@Test
	public void start() throws Exception {
		final InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		waitFor(() -> init.isFinishing());
		Intent next = shadowOf(init).getNextStartedActivity();
		// Reuses the intent started by InitActivity, so MainActivity gets the same extras.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		final ListFragment<?> tab = (ListFragment<?>) main.frag;
		// Rows load in the background, so printing waits until at least one has arrived.
		waitFor(() -> tab.list_adapter.datas.size() > 0);
		for (Object row : tab.list_adapter.datas)
			System.out.println(row);
	}
}
