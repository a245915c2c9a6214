/*
 * Answers ActionScript with a Boolean: true when the package manager returns package info for the
 * name in args[0], and false when it throws NameNotFoundException.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Tells whether the package named by args[0] is installed.
 */
public class IsInstalledFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			String packageName = args[0].getAsString();
			boolean installed;
			try {
				context.getActivity().getPackageManager().getPackageInfo(packageName, 0);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				installed = false;
			}
			return FREObject.newObject(installed);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
