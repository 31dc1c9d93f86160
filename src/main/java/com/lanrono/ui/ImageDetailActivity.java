/*
 * Image detail screen whose creation hook only defers to the base class.
 */
package com.lanrono.ui;

import com.ellavel.ui.AbsImageDetailActivity;

/**
 * 图片详情页
 */
public class ImageDetailActivity extends AbsImageDetailActivity {
	
    @Override
    public void onBeginCreate() {
		super.onBeginCreate();
    }

	
}
