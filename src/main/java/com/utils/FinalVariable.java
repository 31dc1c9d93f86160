/*
 * Constant holder for the product id string.
 */
package com.utils;

public class FinalVariable {
	/** 产品 id，注册和每次请求都带上 */
	public static final String pid = "1";
}
