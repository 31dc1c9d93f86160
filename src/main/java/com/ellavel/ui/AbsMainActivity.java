/*
 * Base screen for tab pages: it inflates layout, sets the title and keeps ClientInfo.max true
 * while in the foreground. startSlip hides every indicator, shows the selected one and hands the
 * switch to changePart.
 */
package com.ellavel.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.ellavel.dao.ClientInfo;
import com.lanrono.R;
import com.utils.Utils;

/**
 * 栏目界面：layout 里 R.id.content 放当前栏目的 fragment。
 */
public abstract class AbsMainActivity extends FragmentActivity {
	public ImageView[] m_MoveView;
	public Fragment frag;
	public boolean hasAnimation = false;
	boolean hasHome = true;
	/**
	 * Subclass constructors may change this; onCreate reads it.
	 */
	protected int layout = R.layout.main;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		beginCreate();
	}

	/** 有返回按钮时标题栏显示 "titel" */
	public void sethasHome(boolean hasHome) {
		this.hasHome = hasHome;
	}

	public void beginCreate() {
		m_MoveView = initMoveView(5);
		if (hasHome)
			Utils.initTitle(this, getIntent().getStringExtra("titel"));
	}

	public ImageView[] initMoveView(int sum) {
		// Returns an all-null array; startSlip skips null slots.
		return new ImageView[sum];
	}

	/** 移动条移到选中的栏目下，再换 fragment */
	public void startSlip(View current_view, ImageView move) {
		for (ImageView v : m_MoveView)
			if (v != null)
				v.setVisibility(View.INVISIBLE);
		move.setVisibility(View.VISIBLE);
		changePart(current_view, getSupportFragmentManager());
	}

	public abstract void changePart(View current_view, FragmentManager fragmentManager);

	public void dothings(View current_view) {
	}

	protected void onResume() {
		super.onResume();
		// Paired with onPause, so max is true only between resume and pause.
		ClientInfo.max = true;
	}

	protected void onPause() {
		super.onPause();
		ClientInfo.max = false;
	}
}
