/*
 * One entry that ListFragment turns into a tab; part_type becomes the list type when selected.
 */
package com.ellavel.entity;

/** 栏目：part_sa 是它所属的大栏目 */
public class part {
	public String part_type, part_name, part_sa;
}
