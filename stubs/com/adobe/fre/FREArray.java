/*
 * Stand-in for the Adobe AIR runtime's FREArray: an ActionScript Array of FREObjects.
 */
package com.adobe.fre;

import java.util.ArrayList;
import java.util.List;

public class FREArray extends FREObject {
	private final List<FREObject> elements = new ArrayList<FREObject>();

	private FREArray() {
		super(null, "Array");
	}

	public static FREArray newArray(int numElements) throws FREASErrorException, FREWrongThreadException,
			IllegalStateException {
		if (numElements < 0) {
			throw new FREASErrorException();
		}
		FREArray array = new FREArray();
		for (int i = 0; i < numElements; i++) {
			array.elements.add(null);
		}
		return array;
	}

	public long getLength() throws FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
		return elements.size();
	}

	/** The element at the index; null (undefined) past the end. */
	public FREObject getObjectAt(long index) throws FREInvalidObjectException, FREWrongThreadException,
			IllegalStateException {
		return index >= 0 && index < elements.size() ? elements.get((int) index) : null;
	}

	/** Sets the element, growing the array as ActionScript does. */
	public void setObjectAt(long index, FREObject value) throws FREInvalidObjectException,
			FRETypeMismatchException, FREWrongThreadException, IllegalStateException {
		if (index < 0) {
			throw new FRETypeMismatchException();
		}
		while (elements.size() <= index) {
			elements.add(null);
		}
		elements.set((int) index, value);
	}
}
