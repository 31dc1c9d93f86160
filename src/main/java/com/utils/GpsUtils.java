/*
 * Reads the network provider's cached location without asking for a new fix; needs
 * ShareApplication.context set.
 */
package com.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ellavel.app.ShareApplication;

public class GpsUtils {
	/** 最近一次的网络定位，没有时为 null */
	public static Location getLocation() {
		LocationManager lm = (LocationManager) ShareApplication.context
				.getSystemService(Context.LOCATION_SERVICE);
		return lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
