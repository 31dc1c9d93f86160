/*
 * Holds one page of results; list starts empty and callers append to it.
 */
package com.ellavel.entity;

import java.util.ArrayList;
import java.util.List;

public class Data {
	public List list = new ArrayList();
}
