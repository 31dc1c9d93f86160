/*
 * Checks the fifth tab's post list with its comment dialog, and the bind and unbind cycle on the
 * share settings screen. open builds CyzkWeiboGuanliActivity with a title extra. row returns a
 * fresh view for the first list row on each call, so state changes show in its text.
 */
package com.lanrono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.fragment.ListFragment;
import com.ellavel.weibo.WeiboContent;
import com.lanrono.ui.CyzkWeiboGuanliActivity;
import com.lanrono.ui.MainActivity;
import com.utils.cache.PerfHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Weibo tab and the share settings. */
public class WeiboJobsTest extends AppTest {

	@Test
	public void weiboTabListsPostsAndShowsAPostsComments() throws Exception {
		// Setting the type extra to main_part5 opens MainActivity directly on that tab.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", R.id.main_part5);
		final ListFragment<?> f = (ListFragment<?>) Robolectric.buildActivity(MainActivity.class, i).setup().get().frag;
		waitFor(() -> f.list_adapter.datas.size() == 2);
		View row = f.list_adapter.getView(1, null, f.listview);
		assertEquals("下周二线上路演报名开始。", ((TextView) row.findViewById(R.id.article_comment_des)).getText());
		assertEquals("12-15 18:20", ((TextView) row.findViewById(R.id.article_comment_time)).getText());
		// Tapping a post loads its comments in the background and shows them as the list of an
		// alert dialog.
		f.listview.performItemClick(null, 0, 0);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ListView comments = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
		assertEquals(1, comments.getAdapter().getCount());
		assertEquals("收藏了", ((WeiboContent) comments.getAdapter().getItem(0)).text);
	}

	CyzkWeiboGuanliActivity open() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CyzkWeiboGuanliActivity.class).putExtra("titel", "分享设置");
		return Robolectric.buildActivity(CyzkWeiboGuanliActivity.class, i).setup().get();
	}

	View row(CyzkWeiboGuanliActivity a) {
		// Builds the view from the adapter with no recycled view, so it reflects the current
		// state.
		return a.listView.getAdapter().getView(0, null, a.listView);
	}

	@Test
	public void shareSettingsBindUnbindAndTheStateStays() throws Exception {
		PerfHelper.setInfo("set_user", "3");
		final CyzkWeiboGuanliActivity a = open();
		assertEquals("分享设置", ((TextView) a.findViewById(R.id.common_title_text)).getText());
		assertEquals("未绑定", ((TextView) row(a).findViewById(R.id.textsize)).getText());
		row(a).performClick();
		// Binding is done when the loading view is gone and a token is stored; the token starts
		// with the set_user value and a colon.
		waitFor(() -> a.psloading.getVisibility() == View.GONE && !"".equals(PerfHelper.getStringData("weibo_token")));
		assertTrue(PerfHelper.getStringData("weibo_token").startsWith("3:"));
		// A second screen reads the stored token and shows the bound state.
		CyzkWeiboGuanliActivity again = open();
		assertEquals("已绑定", ((TextView) row(again).findViewById(R.id.textsize)).getText());
		row(again).performClick();
		// Clicking a bound row unbinds at once, clearing the token without a wait.
		assertEquals("", PerfHelper.getStringData("weibo_token"));
		assertEquals("未绑定", ((TextView) row(again).findViewById(R.id.textsize)).getText());
		again.back.performClick();
		assertTrue(again.isFinishing());
	}
}
