/*
 * Stand-in for the Adobe AIR runtime's FREObject: a reference to an ActionScript value. It holds
 * a String, an int, a Number, a Boolean, or an object of a class with its properties; reading it
 * as another type throws FRETypeMismatchException, as the runtime does.
 */
package com.adobe.fre;

import java.util.LinkedHashMap;
import java.util.Map;

public class FREObject {
	private final Object value;
	private final String className;
	private final Map<String, FREObject> properties;

	FREObject(Object value, String className) {
		this.value = value;
		this.className = className;
		this.properties = className == null ? null : new LinkedHashMap<String, FREObject>();
	}

	/** A new instance of the ActionScript class; the arguments go to its constructor. */
	public FREObject(String className, FREObject[] constructorArgs) throws FRETypeMismatchException,
			FREInvalidObjectException, FREASErrorException, FRENoSuchNameException, FREWrongThreadException,
			IllegalStateException {
		this((Object) null, className);
		if (className == null || className.isEmpty()) {
			throw new FRENoSuchNameException();
		}
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value, (String) null);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value, (String) null);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value, (String) null);
	}

	public static FREObject newObject(double value) throws FREWrongThreadException {
		if (value == Math.rint(value) && Math.abs(value) <= Integer.MAX_VALUE) {
			return new FREObject((int) value, (String) null);
		}
		return new FREObject(value, (String) null);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof String)) {
			throw new FRETypeMismatchException();
		}
		return (String) value;
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof Boolean)) {
			throw new FRETypeMismatchException();
		}
		return (Boolean) value;
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof Integer)) {
			throw new FRETypeMismatchException();
		}
		return (Integer) value;
	}

	public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof Number)) {
			throw new FRETypeMismatchException();
		}
		return ((Number) value).doubleValue();
	}

	/** The property's value; null (undefined) when the object has no such property. */
	public FREObject getProperty(String propertyName) throws FRETypeMismatchException, FREInvalidObjectException,
			FREASErrorException, FRENoSuchNameException, FREWrongThreadException, IllegalStateException {
		if (properties == null) {
			throw new FRENoSuchNameException();
		}
		return properties.get(propertyName);
	}

	public void setProperty(String propertyName, FREObject propertyValue) throws FRETypeMismatchException,
			FREInvalidObjectException, FREASErrorException, FRENoSuchNameException, FREReadOnlyException,
			FREWrongThreadException, IllegalStateException {
		if (properties == null) {
			throw new FRENoSuchNameException();
		}
		properties.put(propertyName, propertyValue);
	}

	/** The ActionScript class of an object; null for a String, int, Number or Boolean. */
	public String getClassName() {
		return className;
	}

	/** The primitive value (String, Integer, Double, Boolean); null for an object. */
	public Object getValue() {
		return value;
	}

	/** The object's properties in the order they were set; null for a primitive. */
	public Map<String, FREObject> getProperties() {
		return properties;
	}
}
