/*
 * Covers the settings rows, the about screen, clearing the cache and sending feedback. The rows
 * are clicked in order through their adapter views, and each must start its own screen. The cache
 * test seeds a list row, a favourite and a file, and the feedback test sends text once and then
 * retries with the server stopped.
 */
package com.lanrono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.dao.DataSource;
import com.ellavel.entity.Listitem;
import com.ellavel.setting.FeedBack;
import com.ellavel.setting.TextSize;
import com.ellavel.setting.Version;
import com.lanrono.ui.CyzkWeiboGuanliActivity;
import com.lanrono.ui.FavoritesActivity;
import com.lanrono.ui.SettingActivity;
import com.utils.FileUtils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, feedback, about and clearing the cache. */
public class SettingJobsTest extends AppTest {

	@Test
	public void rowsOpenTheirScreensWithTheirTitleAndAboutShowsTheVersion() {
		SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListView lv = (ListView) set.findViewById(R.id.set_main_ListView);
		// Rows 0 to 4 must open these screens in this order; row 5 clears the cache.
		Class<?>[] screens = { TextSize.class, FavoritesActivity.class, CyzkWeiboGuanliActivity.class, FeedBack.class, Version.class };
		Intent open = null;
		for (int i = 0; i < screens.length; i++) {
			lv.getAdapter().getView(i, null, lv).performClick();
			open = shadowOf(set).getNextStartedActivity();
			assertEquals(screens[i].getName(), open.getComponent().getClassName());
		}
		// The last intent, from the about row, is reused to build Version and check its title and
		// version text.
		Version about = Robolectric.buildActivity(Version.class, open).setup().get();
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.common_title_text)).getText());
		assertEquals("资讯 1.0", ((TextView) about.findViewById(R.id.page_text)).getText());
		// The title bar's left button must finish the screen.
		set.findViewById(R.id.common_title_left).performClick();
		assertTrue(set.isFinishing());
	}

	@Test
	public void clearCacheEmptiesListsAndImagesButKeepsFavourites() throws Exception {
		Listitem li = new Listitem();
		li.nid = "1";
		// One row in the list cache and one in favourites, so the checks can tell which table was
		// cleared.
		DBHelper.getDBHelper().insert("listitem", "zixun", li);
		DBHelper.getDBHelper().insert("listitemfa", "AbsFavoritesActivitylistitemfa", li);
		// A file in the image cache directory that clearing must remove.
		File image = new File(FileUtils.sdPath, "a");
		image.getParentFile().mkdirs();
		image.createNewFile();
		SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
		ListView lv = (ListView) set.findViewById(R.id.set_main_ListView);
		lv.getAdapter().getView(5, null, lv).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final String done = set.getString(R.string.setting_cleanup);
		// Clearing runs in the background and ends with the setting_cleanup toast, which the test
		// awaits before checking.
		waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, DataSource.count("listitem", "1"));
		assertEquals(1, DataSource.count("listitemfa", "1"));
		assertFalse(image.exists());
	}

	@Test
	public void feedbackSendsTextRefusesEmptyAndReportsServerDown() throws Exception {
		PerfHelper.setInfo("set_user", "5");
		final FeedBack fb = Robolectric.buildActivity(FeedBack.class).setup().get();
		// Sending with an empty box must only show a toast.
		fb.findViewById(R.id.page_send).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) fb.findViewById(R.id.page_edit)).setText("很好用");
		fb.findViewById(R.id.page_send).performClick();
		waitFor(() -> fb.isFinishing());
		JSONObject sent = server.get("feedback").getJSONObject(0);
		assertEquals("很好用", sent.getString("text"));
		// The stored set_user value is sent as uid along with the text.
		assertEquals("5", sent.getString("uid"));
		assertEquals(1, server.get("feedback").length());
		server.stop();
		final FeedBack down = Robolectric.buildActivity(FeedBack.class).setup().get();
		((EditText) down.findViewById(R.id.page_edit)).setText("x");
		down.findViewById(R.id.page_send).performClick();
		final String error = down.getString(R.string.network_error);
		waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
		// On a network error the screen must stay open.
		assertFalse(down.isFinishing());
	}
}
