/*
 * One list entry, passed in intent extras; toString makes ArrayAdapter rows show the title.
 */
package com.ellavel.entity;

import java.io.Serializable;

public class Listitem implements Serializable {
	public String nid, n_mark, title, des, icon, cid, u_date, content;
	/** 0 文章，1 图片 */
	public int sugfrom;

	public String toString() {
		return title;
	}
}
