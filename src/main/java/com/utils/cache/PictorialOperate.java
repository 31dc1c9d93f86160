/*
 * Groups picture items into rows of a fixed size for a grid list, and flattens such rows back.
 */
package com.utils.cache;

import com.ellavel.entity.PicItem;
import com.ellavel.entity.Pictorial;

import java.util.ArrayList;
import java.util.List;

public class PictorialOperate {
	/** 每 size 张图片装成一行 */
	public static List<Pictorial> packing(List<PicItem> list, int size) {
		List<Pictorial> rows = new ArrayList<Pictorial>();
		for (int i = 0; i < list.size(); i += size) {
			Pictorial p = new Pictorial();
			// The last row takes the remainder: 3 items with size 2 give rows of 2 and 1. Each row
			// copies its slice, so later changes to list do not reach it.
			p.piclist = new ArrayList<PicItem>(list.subList(i, Math.min(i + size, list.size())));
			rows.add(p);
		}
		return rows;
	}

	/** 把各行拆回一个列表 */
	public static List<PicItem> unboxing(List<Pictorial> rows) {
		List<PicItem> list = new ArrayList<PicItem>();
		for (Pictorial p : rows)
			list.addAll(p.piclist);
		return list;
	}
}
