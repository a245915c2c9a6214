/*
 * Native function that turns an AIR array of banner sizes and an array of parameters into Java
 * values and asks the provider wrapper singleton to request a banner for the context's activity.
 * Each size entry is itself an array parsed by the data converter, and the params are converted
 * into a map.
 */
package com.fyber.ane.functions.banner;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.fyber.ads.banners.NetworkBannerSize;
import com.fyber.ane.utils.DataConverter;
import com.fyber.ane.wrapper.FYBAirProviderWrapper;

import java.util.ArrayList;

public class RequestBanner implements FREFunction {

    @Override
    public FREObject call(FREContext freContext, FREObject[] args) {
        // Both arguments are cast with no length or null check, so a missing or non-array argument
        // throws here, outside the try block.
        FREArray freBannerSizes = (FREArray) args[0];
        FREArray freParams = (FREArray) args[1];
        ArrayList<NetworkBannerSize> bannersizes = new ArrayList<>();
        try {
            for (int i = 0; i < freBannerSizes.getLength(); i++) {
                bannersizes.add(DataConverter.parseBannerSize((FREArray) freBannerSizes.getObjectAt(i)));
            }

            FYBAirProviderWrapper.INSTANCE.requestBanner(freContext.getActivity(), bannersizes,
                    DataConverter.arrayToMap(freParams));
        } catch (FREInvalidObjectException | FREWrongThreadException | FRETypeMismatchException e) {
            // A failure while parsing any size or the params means the request is never made.
            e.printStackTrace();
        }

        return null;
    }
}
