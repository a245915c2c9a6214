/*
 * Stand-in for the Adobe AIR runtime's FREBitmapData: an ActionScript BitmapData whose pixels
 * (32-bit ARGB words in native byte order) can be read and written while it is acquired.
 */
package com.adobe.fre;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Keeps the pixels in one direct native-order buffer filled at construction; acquire and release
 * only flip a flag that getBits, getWidth and getHeight require, and a repeated acquire or an
 * unmatched release throws IllegalStateException.
 */
public class FREBitmapData extends FREObject {
	private final int width;
	private final int height;
	private final ByteBuffer pixels;
	private boolean acquired;

	private FREBitmapData(int width, int height, int argb) {
		super(null, "flash.display.BitmapData");
		this.width = width;
		this.height = height;
		this.pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
		for (int i = 0; i < width * height; i++) {
			pixels.putInt(argb);
		}
		pixels.clear();
	}

	/** A new BitmapData filled with the colour of fillColor's four bytes (A, R, G, B). */
	public static FREBitmapData newBitmapData(int width, int height, boolean transparent, Byte[] fillColor)
			throws FREASErrorException, FREWrongThreadException, IllegalArgumentException {
		if (width <= 0 || height <= 0) {
			throw new IllegalArgumentException("width and height must be positive");
		}
		int argb = 0;
		for (Byte b : fillColor) {
			argb = (argb << 8) | (b & 0xff);
		}
		return new FREBitmapData(width, height, transparent ? argb : argb | 0xff000000);
	}

	public void acquire() throws FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
		if (acquired) {
			throw new IllegalStateException("already acquired");
		}
		acquired = true;
	}

	public void release() throws FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
		if (!acquired) {
			throw new IllegalStateException("not acquired");
		}
		acquired = false;
	}

	public ByteBuffer getBits() throws FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
		checkAcquired();
		ByteBuffer bits = pixels.duplicate().order(ByteOrder.nativeOrder());
		bits.clear();
		return bits;
	}

	public int getWidth() throws FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
		checkAcquired();
		return width;
	}

	public int getHeight() throws FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
		checkAcquired();
		return height;
	}

	private void checkAcquired() {
		if (!acquired) {
			throw new IllegalStateException("the bitmap data is not acquired");
		}
	}
}
