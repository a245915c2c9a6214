/*
 * Stand-in for the Fyber SDK's user segmentation data: one store of values by name, which the
 * typed setters fill and getCustomValue reads back.
 */
package com.fyber.user;

import android.location.Location;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class User {
	private static final Map<String, Object> values = new HashMap<String, Object>();

	public static void setAge(Integer age) {
		addCustomValue("age", age);
	}

	public static void setGender(UserGender gender) {
		addCustomValue("gender", gender);
	}

	public static void setEducation(UserEducation education) {
		addCustomValue("education", education);
	}

	public static void setInterests(String[] interests) {
		addCustomValue("interests", interests);
	}

	public static void setConnection(UserConnection connection) {
		addCustomValue("connection", connection);
	}

	public static void setLocation(Location location) {
		addCustomValue("location", location);
	}

	public static Location getLocation() {
		return (Location) getCustomValue("location");
	}

	public static void setDevice(String device) {
		addCustomValue("device", device);
	}

	public static void setNumberOfSessions(Integer sessions) {
		addCustomValue("number_of_sessions", sessions);
	}

	public static void setPsTime(Long psTime) {
		addCustomValue("ps_time", psTime);
	}

	public static void setLastSession(Long lastSession) {
		addCustomValue("last_session", lastSession);
	}

	public static void setBirthdate(Date birthdate) {
		addCustomValue("birthdate", birthdate);
	}

	public static void setIap(Boolean iap) {
		addCustomValue("iap", iap);
	}

	public static void setIapAmount(Float amount) {
		addCustomValue("iap_amount", amount);
	}

	public static void setAppVersion(String appVersion) {
		addCustomValue("app_version", appVersion);
	}

	public static synchronized void addCustomValue(String key, Object value) {
		values.put(key, value);
	}

	public static synchronized Object getCustomValue(String key) {
		return values.get(key);
	}
}
