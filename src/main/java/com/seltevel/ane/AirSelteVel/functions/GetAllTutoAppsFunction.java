/*
 * Returns to the AIR side an array of the installed package names that share this app's package up
 * to and including its last dot; this app itself is included. Any exception is printed and null is
 * returned.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed apps of the same publisher: the packages whose name starts with this
 * app's package less its last segment.
 */
public class GetAllTutoAppsFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			Activity activity = context.getActivity();
			String ownPackage = activity.getPackageName();
			// For "a.b.c" the prefix is "a.b.". A name with no dot gives lastIndexOf -1, so the
			// prefix is empty and every installed package matches.
			String prefix = ownPackage.substring(0, ownPackage.lastIndexOf('.') + 1);
			List<String> apps = new ArrayList<String>();
			for (PackageInfo info : activity.getPackageManager().getInstalledPackages(0)) {
				if (info.packageName.startsWith(prefix)) {
					apps.add(info.packageName);
				}
			}
			FREArray result = FREArray.newArray(apps.size());
			for (int i = 0; i < apps.size(); i++) {
				result.setObjectAt(i, FREObject.newObject(apps.get(i)));
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
