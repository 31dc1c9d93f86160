/*
 * Shows the three font sizes as radio buttons and saves a new choice at once, where
 * ArticleActivity reads it on each show.
 */
package com.ellavel.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanrono.R;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

/** 文章字号：小 s，中 m（默认），大 b，存为 set_text */
public class TextSize extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page);
		Utils.initTitle(this, getIntent().getStringExtra("titel"));
		RadioGroup sizes = (RadioGroup) findViewById(R.id.page_sizes);
		sizes.setVisibility(View.VISIBLE);
		String t = PerfHelper.getStringData("set_text");
		((RadioButton) sizes.getChildAt("s".equals(t) ? 0 : "b".equals(t) ? 2 : 1)).setChecked(true);
		sizes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int i = group.indexOfChild(group.findViewById(checkedId));
				// The child index picks one letter of "smb": 0 gives s, 2 gives b.
				PerfHelper.setInfo("set_text", "smb".substring(i, i + 1));
			}
		});
	}
}
