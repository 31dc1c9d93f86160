/*
 * Covers the favourites screen, the picture viewer and the home screen. The first test seeds
 * favourites through DBHelper with the server stopped. The second drives ImageDetailActivity over
 * ShareApplication.draw_items. The third follows the five home buttons and opens an article and a
 * picture from the home list.
 */
package com.lanrono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.dao.DataSource;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.fragment.ListFragment;
import com.lanrono.fragment.CyzkWeiboListFragment;
import com.lanrono.ui.ArticleActivity;
import com.lanrono.ui.FavoritesActivity;
import com.lanrono.ui.HomeActivity;
import com.lanrono.ui.ImageDetailActivity;
import com.lanrono.ui.MainActivity;
import com.utils.cache.DBHelper;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites, the picture viewer and the home entry. */
public class FavoritesJobsTest extends AppTest {
	/**
	 * Three picture items: one full row of two plus a row of one. Shared by the first two tests
	 * and refilled by each.
	 */
	PicItem[] pics = new PicItem[3];

	String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void favouritesDeleteArticleByLongPressAndShowPicturesInRowsOfTwo() throws Exception {
		// With the server stopped, the lists can only come from the rows inserted below, and the
		// last assertion checks that no toast appeared.
		server.stop();
		Listitem li = new Listitem();
		li.nid = li.title = "fa";
		// Stored under the type strings the favourite lists are expected to load; the size checks
		// below depend on them.
		DBHelper.getDBHelper().insert("listitemfa", "AbsFavoritesActivitylistitemfa", li);
		for (int i = 0; i < 3; i++) {
			pics[i] = new PicItem();
			pics[i].nid = pics[i].title = "p" + i;
			DBHelper.getDBHelper().insert("listitempic", "AbsFavoritesActivitylistitempic", pics[i]);
		}
		Intent i = new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class).putExtra("titel", "我的收藏");
		FavoritesActivity fav = Robolectric.buildActivity(FavoritesActivity.class, i).setup().get();
		assertEquals("我的收藏", text(fav, R.id.common_title_text));
		ListFragment<?> articles = (ListFragment<?>) fav.frag;
		ListView lv = articles.listview;
		assertEquals(1, articles.list_adapter.datas.size());
		// Long-presses the first data row, past any header views, and requires that the listener
		// consumed the event.
		assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, null, lv.getHeaderViewsCount(), 0));
		// Confirming deletes the row; idling lets the list refresh before the counts are read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, articles.list_adapter.datas.size());
		assertEquals(0, DataSource.count("listitemfa", "1"));
		// Switches to the picture list; pending transactions run so that frag refers to the new
		// fragment.
		fav.findViewById(R.id.main_part1).performClick();
		fav.getSupportFragmentManager().executePendingTransactions();
		ListFragment<?> pictures = (ListFragment<?>) fav.frag;
		// Three pictures give two adapter rows, of two and one.
		assertEquals(2, pictures.list_adapter.datas.size());
		ViewGroup row = (ViewGroup) pictures.list_adapter.getView(0, null, pictures.listview);
		// The second image of row 0 must open the viewer at overall index 1 with that picture.
		row.getChildAt(1).findViewById(R.id.image_icon).performClick();
		Intent open = shadowOf(fav).getNextStartedActivity();
		assertEquals(ImageDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("current_index", -1));
		assertEquals("p1", ((PicItem) open.getSerializableExtra("content")).title);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pictureViewerPagesAndStoresFavouriteOnce() {
		for (int i = 0; i < 3; i++) {
			pics[i] = new PicItem();
			pics[i].nid = pics[i].title = "p" + i;
		}
		// The viewer pages through this global list, starting at index 1 from the intent.
		ShareApplication.draw_items = Arrays.asList(pics);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class);
		ImageDetailActivity a = Robolectric.buildActivity(ImageDetailActivity.class,
				i.putExtra("content", pics[1]).putExtra("current_index", 1)).setup().get();
		assertEquals("p1", text(a, R.id.detail_title));
		// Two next clicks from index 1 on three items end on p2, the last.
		a.findViewById(R.id.detail_next).performClick();
		a.findViewById(R.id.detail_next).performClick();
		assertEquals("p2", text(a, R.id.detail_title));
		a.findViewById(R.id.detail_fav).performClick();
		a.findViewById(R.id.detail_fav).performClick();
		assertEquals(1, DataSource.count("listitempic", "type='AbsFavoritesActivitylistitempic' and nid='p2'"));
		assertEquals(1, DataSource.count("listitempic", "1"));
	}

	@Test
	public void homeButtonsOpenTheirTabsAndItemsOpenArticleOrPicture() throws Exception {
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Each home button must start an activity whose type extra is that button's id. The last
		// intent, from main_part5, is reused to build MainActivity.
		int[] parts = { R.id.main_part1, R.id.main_part2, R.id.main_part3, R.id.main_part4, R.id.main_part5 };
		Intent tab = null;
		for (int part : parts) {
			home.findViewById(part).performClick();
			tab = shadowOf(home).getNextStartedActivity();
			assertEquals(part, tab.getIntExtra("type", 0));
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
		assertTrue(main.frag instanceof CyzkWeiboListFragment);
		final ListView list = (ListView) home.findViewById(R.id.home_list);
		// The home list gets its adapter only after a background load, so the test waits for it.
		waitFor(() -> list.getAdapter() != null);
		list.performItemClick(null, 0, 0);
		Intent article = shadowOf(home).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("101", ((Listitem) article.getSerializableExtra("item")).nid);
		// Row 1 opens the picture viewer, whose titles come from the server's data.
		list.performItemClick(null, 1, 1);
		ImageDetailActivity pic = Robolectric.buildActivity(ImageDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("创业园区实景", text(pic, R.id.detail_title));
		pic.findViewById(R.id.detail_next).performClick();
		assertEquals("路演现场", text(pic, R.id.detail_title));
	}
}
