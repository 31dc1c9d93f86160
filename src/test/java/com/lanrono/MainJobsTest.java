/*
 * Covers the start paths of InitActivity and, in MainActivity, the tabs, news paging, offline
 * cache, row styling and category bar, all against the server's data. start builds InitActivity
 * and waits until it finishes. tab clicks a tab button and waits until the new list fragment has
 * rows. title reads one row's title view.
 */
package com.lanrono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.entity.Listitem;
import com.ellavel.fragment.ListFragment;
import com.lanrono.fragment.CyzkWeiboListFragment;
import com.lanrono.ui.ArticleActivity;
import com.lanrono.ui.InitActivity;
import com.lanrono.ui.MainActivity;
import com.lanrono.ui.SettingActivity;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The start, the main tabs, the news list and the category bar. */
public class MainJobsTest extends AppTest {

	InitActivity start() throws Exception {
		final InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		// InitActivity finishes on every path tested here, success or network error, so finishing
		// is the signal to inspect it.
		waitFor(() -> init.isFinishing());
		return init;
	}

	ListFragment<?> tab(MainActivity main, int id) throws Exception {
		// Calls the activity's onClick directly with the button view instead of performing a
		// click.
		main.onClick(main.findViewById(id));
		final ListFragment<?> f = (ListFragment<?>) main.frag;
		waitFor(() -> f.list_adapter.datas.size() > 0);
		return f;
	}

	@Test
	public void firstLaunchRegistersLoadsPartsAndOpensMain() throws Exception {
		InitActivity init = start();
		assertEquals(MainActivity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());
		// A first launch with no stored user registers one: set_user becomes "1" and the server
		// records exactly one user entry.
		assertEquals("1", PerfHelper.getStringData("set_user"));
		assertEquals(1, server.get("user").length());
		// Categories load in the background, so the count under chuangye is polled until two rows
		// appear.
		waitFor(() -> DBHelper.getDBHelper().getparts("chuangye").size() == 2);
	}

	@Test
	public void laterLaunchOpensMainAfterTheWait() throws Exception {
		// A stored user skips registration, so no user entry reaches the server.
		PerfHelper.setInfo("set_user", "7");
		long t = System.currentTimeMillis();
		InitActivity init = start();
		// Even then, MainActivity opens only after at least 2000 ms.
		assertTrue(System.currentTimeMillis() - t >= 2000);
		assertEquals(MainActivity.class.getName(), shadowOf(init).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, server.get("user").length());
	}

	@Test
	public void serverDownShowsNetworkErrorAndCloses() throws Exception {
		server.stop();
		InitActivity init = start();
		// With the server down nothing is started, and the network error string is the latest
		// toast.
		assertNull(shadowOf(init).getNextStartedActivity());
		assertEquals(init.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tabsShowTheirListsAndSettingsOpens() throws Exception {
		// Categories are fetched synchronously here, so they are in the database before
		// MainActivity starts.
		DBHelper.getDBHelper().initparts();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("zixun", tab(main, R.id.main_part1).parttype);
		assertEquals("chuangye", tab(main, R.id.main_part2).parttype);
		assertEquals("xinxi", tab(main, R.id.main_part3).parttype);
		assertEquals("guanzhu", tab(main, R.id.main_part4).parttype);
		assertTrue(tab(main, R.id.main_part5) instanceof CyzkWeiboListFragment);
		main.setting(null);
		assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newsListServerPagesThenCachedRowsWhenDown() throws Exception {
		// With these eight rows added, the first page holds 10 and the next page the remaining 2,
		// so "more 7" ends at index 11.
		for (int i = 0; i < 8; i++)
			server.get("zixun").put(new JSONObject().put("nid", "9" + i).put("title", "more " + i));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListFragment<?> f = (ListFragment<?>) main.frag;
		waitFor(() -> f.list_adapter.datas.size() == 10);
		// Selecting the last row is expected to load the next page.
		f.listview.setSelection(9);
		waitFor(() -> f.list_adapter.datas.size() == 12);
		assertEquals("more 7", ((Listitem) f.list_adapter.datas.get(11)).title);
		server.stop();
		// A new MainActivity with the server stopped shows the 10 cached rows at once, and the
		// later error toast leaves them in place.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListFragment<?> down = (ListFragment<?>) main.frag;
		assertEquals(10, down.list_adapter.datas.size());
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(10, down.list_adapter.datas.size());
	}

	@Test
	public void newsRowsHeaderReadGreyKindsAndTap() throws Exception {
		// Marks nid 102 read directly in SQL, so its row is expected in the grey colour.
		DBHelper.getDBHelper().getWritableDatabase().execSQL("insert into readitem values ('102')");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListFragment<?> f = tab(main, R.id.main_part1);
		ListView lv = f.listview;
		// The first item appears as a header view, with its image address kept as the image's tag.
		assertEquals(1, lv.getHeaderViewsCount());
		assertEquals("小微企业减税新政出台", ((TextView) f.main_view.findViewById(R.id.head_text)).getText());
		assertEquals("img/a1.png", f.main_view.findViewById(R.id.head_image).getTag());
		int grey = main.getResources().getColor(R.color.a0a0a0), dark = main.getResources().getColor(R.color.c383838);
		assertEquals(dark, title(f, 0).getCurrentTextColor());
		assertEquals(grey, title(f, 1).getCurrentTextColor());
		// Rows 2 and 3 are different kinds: one hides newsHead and shows its description, the
		// other hides the description and has a prefixed title.
		View peixun = f.list_adapter.getView(2, null, lv), zhaobiao = f.list_adapter.getView(3, null, lv);
		assertEquals(View.GONE, peixun.findViewById(R.id.newsHead).getVisibility());
		assertEquals(View.VISIBLE, peixun.findViewById(R.id.item_des).getVisibility());
		assertEquals(" · 市政绿化工程招标公告", title(f, 3).getText().toString());
		assertEquals(View.GONE, zhaobiao.findViewById(R.id.item_des).getVisibility());
		// Position 2 counts the header, so it opens item 102 at list index 1.
		lv.performItemClick(null, 2, 2);
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("102", ((Listitem) i.getSerializableExtra("item")).nid);
		assertEquals(1, i.getIntExtra("current_index", -1));
	}

	TextView title(ListFragment<?> f, int row) {
		return (TextView) f.list_adapter.getView(row, null, f.listview).findViewById(R.id.item_title);
	}

	@Test
	public void categoryBarReloadsWithTheTappedPart() throws Exception {
		DBHelper.getDBHelper().initparts();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListFragment<?> f = tab(main, R.id.main_part2);
		// This tab shows the second bar with yy hidden, and child 1 holds the first sub-category.
		LinearLayout bar = (LinearLayout) f.main_view.findViewById(R.id.second);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.GONE, bar.findViewById(R.id.yy).getVisibility());
		assertEquals("故事", ((TextView) bar.getChildAt(1)).getText());
		assertEquals("社区生鲜店加盟项目", ((Listitem) f.list_adapter.datas.get(0)).title);
		// Tapping a sub-category reloads the list with only that category's rows.
		bar.getChildAt(1).performClick();
		waitFor(() -> f.list_adapter.datas.size() == 1 && "从摆摊到连锁".equals(((Listitem) f.list_adapter.datas.get(0)).title));
	}
}
