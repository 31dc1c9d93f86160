/*
 * Hosts five section tabs, the image views main_part1 to main_part5, each showing one list
 * fragment in the content container. beginCreate makes this activity the listener for all five
 * tabs, initMoveView supplies their indicator views, and onCreate selects the tab named by the
 * "type" extra. onClick resets the previous tab's image and records the new tab in m_Oldclick. It
 * then either swaps the fragment at once through changePart or slides the indicator with
 * startSlip. changePart expects m_Oldclick to already hold the new tab and frag to hold the
 * fragment currently shown.
 */
package com.lanrono.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.ellavel.fragment.ListFragment;
import com.ellavel.ui.AbsMainActivity;
import com.lanrono.R;
import com.lanrono.fragment.CyzkListFragment;
import com.lanrono.fragment.CyzkWeiboListFragment;

/**
 * 五个大部分的fragment
 * Activity只用来显示，实例化fragment
 * 资讯
 * 创业
 * 信息
 * 关注
 * 微博
 */
public class MainActivity extends AbsMainActivity implements
		View.OnClickListener {
	/**
	 * The selected tab; it is null until the first selection, which lets the first onClick skip
	 * the reset step.
	 */
	ImageView m_Oldclick;
	/**
	 * Per-tab fragment cache; this class assigns only the first five.
	 */
	ListFragment m_list_frag_1,m_list_frag_2,m_list_frag_3,m_list_frag_4,m_list_frag_5,m_list_frag_6,m_list_frag_7;
	/**
	 * Holds the result of the last tag lookup and is reused by every branch of changePart.
	 */
	Fragment findresult = null;

	/* 设置 */
	public void setting(View v) {
		// Opens the settings screen without touching any tab state.
		Intent settting = new Intent();
		settting.setClass(this, SettingActivity.class);
		startActivity(settting);
	}
	
	/**
	 * The tab named by the "type" extra (the first by default) is selected only after the base
	 * onCreate, so its view must already exist.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 设置fragment页面 */
		onClick(findViewById(getIntent().getIntExtra("type", R.id.main_part1)));
	}

	@Override
	public void beginCreate() {
		// All five tabs share this activity as their listener, so onClick tells them apart by view
		// id.
		sethasHome(false);// 没有返回按钮
		findViewById(R.id.main_part1).setOnClickListener(this);
		findViewById(R.id.main_part2).setOnClickListener(this);
		findViewById(R.id.main_part3).setOnClickListener(this);
		findViewById(R.id.main_part4).setOnClickListener(this);
		findViewById(R.id.main_part5).setOnClickListener(this);
		super.beginCreate();
	}

	@Override
	public ImageView[] initMoveView(int sum) {
		// The five slots are filled by index, so sum must be at least 5 or an
		// ArrayIndexOutOfBoundsException is thrown; the slot order matches the tab order used in
		// onClick.
		ImageView[] m_MoveView = new ImageView[sum];
		m_MoveView[0] = (ImageView) findViewById(R.id.main_part1_move);
		m_MoveView[1] = (ImageView) findViewById(R.id.main_part2_move);
		m_MoveView[2] = (ImageView) findViewById(R.id.main_part3_move);
		m_MoveView[3] = (ImageView) findViewById(R.id.main_part4_move);
		m_MoveView[4] = (ImageView) findViewById(R.id.main_part5_move);
		return m_MoveView;
	}

	/** 点击标题分类进行改变 */
	public void onClick(View current_view) {
		if (m_Oldclick != null) {
			// Tapping the selected tab again returns early, leaving the shown fragment in place.
			if (m_Oldclick.getId() == current_view.getId())
				return;
			// Clears the selected background that changePart sets, then puts back that tab's
			// normal icon.
			m_Oldclick.setBackgroundDrawable(null);
			if (m_Oldclick.getId() == R.id.main_part1)// 资讯
				m_Oldclick.setImageResource(R.drawable.main_part_1_n);
			else if (m_Oldclick.getId() == R.id.main_part2)// 创业
				m_Oldclick.setImageResource(R.drawable.main_part_2_n);
			else if (m_Oldclick.getId() == R.id.main_part3)// 信息
				m_Oldclick.setImageResource(R.drawable.main_part_3_n);
			else if (m_Oldclick.getId() == R.id.main_part4)// 关注
				m_Oldclick.setImageResource(R.drawable.main_part_4_n);
			else if (m_Oldclick.getId() == R.id.main_part5)// 微博
				m_Oldclick.setImageResource(R.drawable.main_part_5_n);
		}
		m_Oldclick = (ImageView) current_view;
		// Without animation the fragment changes at once; otherwise the indicator at the tab's
		// index slides, for example main_part3 uses m_MoveView[2].
		if (!hasAnimation) {
			changePart(current_view, getSupportFragmentManager());
		} else {
			if (current_view.getId() == R.id.main_part1)
				startSlip(current_view, m_MoveView[0]);
			else if (current_view.getId() == R.id.main_part2)
				startSlip(current_view, m_MoveView[1]);
			else if (current_view.getId() == R.id.main_part3)
				startSlip(current_view, m_MoveView[2]);
			else if (current_view.getId() == R.id.main_part4)
				startSlip(current_view, m_MoveView[3]);
			else if (current_view.getId() == R.id.main_part5)
				startSlip(current_view, m_MoveView[4]);
		}
	}

	/**
	 * 添加fragment
	 * @param current_view
	 * @param fragmentManager
	 */
	public void changePart(View current_view, FragmentManager fragmentManager) {
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// 标题选中背景
		m_Oldclick.setBackgroundResource(R.drawable.lanmu_bh_h);
		if (current_view.getId() == R.id.main_part1) {
			m_Oldclick.setImageResource(R.drawable.main_part1_h);
			// A fragment that the manager already holds under this tag replaces the cached field;
			// otherwise the cached instance is used, or a new one is created.
			findresult = fragmentManager.findFragmentByTag("2131361915");
			if (findresult != null) {
				m_list_frag_1 = (CyzkListFragment) findresult;
			}
			if (m_list_frag_1 == null) {
				m_list_frag_1 = CyzkListFragment.newInstance("zixun");
				// newInstance takes the list's key string, and setSecond(false) is applied only
				// when the instance is first created.
				m_list_frag_1.setSecond(false);
			}
			// The shown fragment is removed and the chosen one is added in one commit, so the
			// container never holds two lists.
			if (frag != null)
				fragmentTransaction.remove(frag);
			frag = m_list_frag_1;
			fragmentTransaction.add(R.id.content, frag);
			fragmentTransaction.commit();
		} else if (current_view.getId() == R.id.main_part2) {
			m_Oldclick.setImageResource(R.drawable.main_part2_h);
			fragmentTransaction = fragmentManager.beginTransaction();
			findresult = fragmentManager.findFragmentByTag("2131361916");
			if (findresult != null) {
				m_list_frag_2 = (CyzkListFragment) findresult;
			}
			if (m_list_frag_2 == null) {
				m_list_frag_2 = CyzkListFragment.newInstance("chuangye");
			}
			if (frag != null)
				fragmentTransaction.remove(frag);
			frag = m_list_frag_2;
			fragmentTransaction.add(R.id.content, frag);
			fragmentTransaction.commit();
		} else if (current_view.getId() == R.id.main_part3) {
			m_Oldclick.setImageResource(R.drawable.main_part3_h);
			fragmentTransaction = fragmentManager.beginTransaction();
			findresult = fragmentManager.findFragmentByTag("2131361917");
			if (findresult != null) {
				m_list_frag_3 = (CyzkListFragment) findresult;
			}
			if (m_list_frag_3 == null) {
				m_list_frag_3 = CyzkListFragment.newInstance("xinxi");
			}
			if (frag != null)
				fragmentTransaction.remove(frag);
			frag = m_list_frag_3;
			fragmentTransaction.add(R.id.content, frag);
			fragmentTransaction.commit();
		} else if (current_view.getId() == R.id.main_part4) {
			m_Oldclick.setImageResource(R.drawable.main_part4_h);
			fragmentTransaction = fragmentManager.beginTransaction();
			findresult = fragmentManager.findFragmentByTag("2131361918");
			if (findresult != null) {
				m_list_frag_4 = (CyzkListFragment) findresult;
			}
			if (m_list_frag_4 == null) {
				m_list_frag_4 = CyzkListFragment.newInstance("guanzhu");
			}
			if (frag != null)
				fragmentTransaction.remove(frag);
			frag = m_list_frag_4;
			// Adding the fragment under the same tag it was looked up by is what lets
			// findFragmentByTag return it on a later call.
			fragmentTransaction.add(R.id.content, frag,"2131361918");
			fragmentTransaction.commit();
		} else if (current_view.getId() == R.id.main_part5) {
			m_Oldclick.setImageResource(R.drawable.main_part5_h);
			fragmentTransaction = fragmentManager.beginTransaction();
			findresult = fragmentManager.findFragmentByTag("2131361919");
			if (findresult != null) {
				// The weibo tab caches a CyzkWeiboListFragment, which is created with a fixed
				// numeric string instead of a section key.
				m_list_frag_5 = (CyzkWeiboListFragment) findresult;
			}
			// Here the removal is staged before the cache check; nothing runs until commit, so
			// this order changes nothing.
			if (frag != null)
				fragmentTransaction.remove(frag);
			if (m_list_frag_5 == null) {
				m_list_frag_5 = CyzkWeiboListFragment.newInstance("2466190222");
				m_list_frag_5.setSecond(false);
			}
			frag = m_list_frag_5;
			fragmentTransaction.add(R.id.content, frag,"2131361919");
			fragmentTransaction.commit();
		}
	}

	/* (non-Javadoc)
	 * @see com.ellavel.ui.AbsMainActivity#dothings(android.view.View)
	 */
	@Override
	public void dothings(View current_view) {

	}
}
