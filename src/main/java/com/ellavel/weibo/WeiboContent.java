/*
 * Plain fields that DataSource.fromJson fills from matching JSON keys.
 */
package com.ellavel.weibo;

/** 一条微博或评论 */
public class WeiboContent {
	public String id, name, text, time;
}
