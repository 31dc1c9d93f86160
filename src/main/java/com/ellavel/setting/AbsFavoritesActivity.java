/*
 * Favorites screen on AbsMainActivity; the constructor sets the favorites layout before onCreate
 * inflates it.
 */
package com.ellavel.setting;

import android.widget.TextView;

import com.ellavel.ui.AbsMainActivity;
import com.lanrono.R;

/** 收藏：两个文字栏目（图片、文章） */
public abstract class AbsFavoritesActivity extends AbsMainActivity {
	public TextView m_Oldclick;

	public AbsFavoritesActivity() {
		layout = R.layout.favorites;
	}
}
