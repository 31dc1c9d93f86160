/*
 * Each prefix ends in ? for appended parameters and is fixed from port at class load.
 */
package com.utils;

/**
 * 服务器地址。port 是内容服务的端口（本机 127.0.0.1）。
 */
public class Urls {
	public static int port = 8087;
	public static String main = "http://127.0.0.1:" + port + "/";
	public static String list = main + "list?";
	public static String draw_list = main + "list?";
	public static String add = main + "add?";
}
