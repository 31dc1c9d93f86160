/*
 * Shows the favorites screen as two tabs, each backed by a list fragment created on first use and
 * then swapped into the content container. beginCreate selects the second tab at start. btn_click
 * restores the previous tab's normal background and records the new tab in m_Oldclick. It then
 * either swaps the fragment at once through changePart or starts a slide toward the matching move
 * view. changePart reads m_Oldclick, so btn_click must set that field first.
 */
package com.lanrono.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ellavel.fragment.ListFragment;
import com.ellavel.setting.AbsFavoritesActivity;
import com.lanrono.R;
import com.lanrono.fragment.CyzkListFragment;
import com.lanrono.fragment.CyzkPicListFragment;

/**
 * 
 * @Description:<收藏界面>
 */
public class FavoritesActivity extends AbsFavoritesActivity {
	/**
	 * Kept across tab switches, so each tab's list fragment is built once and reused on later
	 * selections.
	 */
	ListFragment m_list_frag_1;
	ListFragment m_list_frag_2;

	public void beginCreate() {
		super.beginCreate();
		/* 设置初始位置 */
		btn_click(findViewById(R.id.main_part2));
	}

	public void btn_click(View current_view) {
		if (m_Oldclick != null) {
			// Tapping the tab that is already selected does nothing, so no fragment is removed and
			// re-added.
			if (m_Oldclick.getId() == current_view.getId())
				return;
			if (m_Oldclick.getId() == R.id.main_part1)
				m_Oldclick.setBackgroundResource(R.drawable.main_part_1_n);
			else if (m_Oldclick.getId() == R.id.main_part2)
				m_Oldclick.setBackgroundResource(R.drawable.main_part_2_n);
		}
		// The cast requires each tab to be a TextView.
		m_Oldclick = (TextView) current_view;
		if (!hasAnimation) {
			changePart(current_view, getSupportFragmentManager());
		} else {
			if (current_view.getId() == R.id.main_part1)
				startSlip(current_view, m_MoveView[0]);
			else if (current_view.getId() == R.id.main_part2)
				startSlip(current_view, m_MoveView[1]);
		}
	}

	public void changePart(View current_view, FragmentManager fragmentManager) {
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		if (current_view.getId() == R.id.main_part1) {
			m_Oldclick.setBackgroundResource(R.drawable.main_part1_h);
			if (m_list_frag_1 == null) {
				m_list_frag_1 = CyzkPicListFragment
						.newInstance("AbsFavoritesActivitylistitempic");
			}
			// Only one fragment sits in the content container at a time: the current one in frag
			// is removed and the chosen one is added in the same transaction, then frag points at
			// it.
			if (frag != null)
				fragmentTransaction.remove(frag);
			frag = m_list_frag_1;
			fragmentTransaction.add(R.id.content, frag);
			fragmentTransaction.commit();
		} else if (current_view.getId() == R.id.main_part2) {
			m_Oldclick.setBackgroundResource(R.drawable.main_part3_h);
			fragmentTransaction = fragmentManager.beginTransaction();
			if (frag != null)
				fragmentTransaction.remove(frag);
			if (m_list_frag_2 == null) {
				m_list_frag_2 = CyzkListFragment
						.newInstance("AbsFavoritesActivitylistitemfa");
				// 自定义列表布局
				m_list_frag_2.setLayoutResource(R.layout.shouchang_m_list);
			}
			frag = m_list_frag_2;
			fragmentTransaction.add(R.id.content, frag);
			fragmentTransaction.commit();
		}
	}
}
