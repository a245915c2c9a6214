/*
 * Converts arrays passed across the native extension boundary into Java values, reading each array
 * as alternating key and value elements. One method builds a string map, and the other picks
 * recognised keys out of the array to build a network banner size.
 */
package com.fyber.ane.utils;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ads.banners.BannerSize;
import com.fyber.ads.banners.NetworkBannerSize;

import java.util.HashMap;
import java.util.Map;

/**
 * Util functions for converting FREObjects
 */
public class DataConverter {
	
	public static Map<String, String> arrayToMap(FREArray array) throws FREWrongThreadException, FREInvalidObjectException, FRETypeMismatchException {
		int length = (int) array.getLength();
		// An odd length means a key lacks its value, so the array is rejected; an empty array
		// passes and yields an empty map.
		if (length % 2 != 0) {
			throw new IllegalArgumentException("Array is not a MAP");
		}
		Map<String, String> map = new HashMap<String, String>();
		// entries are stored as consecutive key/value pairs
		for (int i = 0; i + 1 < length; i += 2) {
			String key = array.getObjectAt(i).getAsString();
			String value = array.getObjectAt(i + 1).getAsString();
			// A repeated key keeps its last value, e.g. [a, 1, a, 2] gives {a=2}.
			map.put(key, value);
		}
		return map;
	}
	
	public static NetworkBannerSize parseBannerSize(FREArray fREBannerSizes) throws FREWrongThreadException, FREInvalidObjectException, FRETypeMismatchException{
		BannerSize.Builder bannerSizeBuilder =   BannerSize.Builder.newBuilder();
		String networkName = "";
		int bannerSizesListLength = (int) fREBannerSizes.getLength();
		
		// Reading stops at 100 elements, which is at most 50 key/value pairs.
		if(bannerSizesListLength > 100){
			bannerSizesListLength = 100;
		}
		// entries are stored as consecutive key/value pairs
		for (int i = 0; i < bannerSizesListLength; i= i + 2) {
			// Keys other than networkName, bannerWidth and bannerHeight are skipped; networkName
			// keeps its initial value if the key is absent, and a repeated networkName keeps its
			// last value.
			if(fREBannerSizes.getObjectAt(i).getAsString().equals("networkName")){
				networkName = fREBannerSizes.getObjectAt(i+1).getAsString();
			} else if (fREBannerSizes.getObjectAt(i).getAsString().equals("bannerWidth")){
				bannerSizeBuilder.withWidth(fREBannerSizes.getObjectAt(i+1).getAsInt());
			} else if (fREBannerSizes.getObjectAt(i).getAsString().equals("bannerHeight")){
				bannerSizeBuilder.withHeight(fREBannerSizes.getObjectAt(i+1).getAsInt());
			}
		}
		return new NetworkBannerSize(networkName, bannerSizeBuilder.build());
	}
}
