/*
 * Drives ArticleActivity over items placed in ShareApplication.items and checks read marks,
 * paging, favourites, server comments and the stored text size. open builds the items and starts
 * the activity at index 0; text reads a view's string.
 */
package com.lanrono;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.dao.DataSource;
import com.ellavel.entity.Listitem;
import com.ellavel.fragment.ListFragment;
import com.ellavel.setting.TextSize;
import com.lanrono.ui.ArticleActivity;
import com.utils.cache.PerfHelper;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The article, its comments and the text size. */
public class ArticleJobsTest extends AppTest {

	/**
	 * Each nid also serves as n_mark, and title and body are built from it, so seeing "title 2"
	 * proves the page moved to the second item.
	 */
	ArticleActivity open(String... nids) {
		Listitem[] items = new Listitem[nids.length];
		for (int i = 0; i < nids.length; i++) {
			items[i] = new Listitem();
			items[i].nid = items[i].n_mark = nids[i];
			items[i].title = "title " + nids[i];
			items[i].content = "body " + nids[i];
		}
		ShareApplication.items = Arrays.asList(items);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class);
		// The whole list is set globally before launch and the intent carries the first item with
		// its index, so paging can reach the other items.
		return Robolectric.buildActivity(ArticleActivity.class, i.putExtra("item", items[0]).putExtra("current_index", 0)).setup().get();
	}

	String text(ArticleActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void articleMarksReadPagesAndStoresFavouriteOnce() {
		ArticleActivity a = open("1", "2");
		assertEquals("title 1", text(a, R.id.detail_title));
		assertEquals("body 1", text(a, R.id.detail_body));
		assertEquals(1, DataSource.count("readitem", "nid='1'"));
		// Two next clicks on a two-item list still land on item 2, so paging stops at the end.
		a.findViewById(R.id.detail_next).performClick();
		a.findViewById(R.id.detail_next).performClick();
		assertEquals("title 2", text(a, R.id.detail_title));
		assertEquals(1, DataSource.count("readitem", "nid='2'"));
		// Two favourite clicks must still leave exactly one stored row, the one for nid 2.
		a.findViewById(R.id.detail_fav).performClick();
		a.findViewById(R.id.detail_fav).performClick();
		assertEquals(1, DataSource.count("listitemfa", "type='AbsFavoritesActivitylistitemfa' and nid='2'"));
		assertEquals(1, DataSource.count("listitemfa", "1"));
	}

	@Test
	public void commentsComeFromTheServer() throws Exception {
		final ArticleActivity a = open("101");
		a.findViewById(R.id.detail_comment).performClick();
		// The comment fragment is attached asynchronously, so the test waits for it before
		// casting.
		waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.content) != null);
		final ListFragment<?> f = (ListFragment<?>) a.getSupportFragmentManager().findFragmentById(R.id.content);
		// Two comment rows for nid 101 must arrive from the server.
		waitFor(() -> f.list_adapter.datas.size() == 2);
		TextView des = (TextView) f.list_adapter.getView(1, null, f.listview).findViewById(R.id.article_comment_des);
		assertEquals("", des.getText().toString());
	}

	@Test
	public void textSizeChosenChangesTheArticleBody() {
		float m = ((TextView) open("1").findViewById(R.id.detail_body)).getTextSize();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), TextSize.class).putExtra("titel", "文章字号");
		TextSize ts = Robolectric.buildActivity(TextSize.class, i).setup().get();
		assertEquals("文章字号", ((TextView) ts.findViewById(R.id.common_title_text)).getText());
		RadioGroup sizes = (RadioGroup) ts.findViewById(R.id.page_sizes);
		// The middle size starts checked; clicking the third stores "b" under set_text.
		assertEquals(sizes.getChildAt(1).getId(), sizes.getCheckedRadioButtonId());
		sizes.getChildAt(2).performClick();
		assertEquals("b", PerfHelper.getStringData("set_text"));
		float b = ((TextView) open("1").findViewById(R.id.detail_body)).getTextSize();
		// The body text must grow by a factor of 20/17 over the default, within 0.01.
		assertEquals(20 / 17f, b / m, 0.01);
	}
}
