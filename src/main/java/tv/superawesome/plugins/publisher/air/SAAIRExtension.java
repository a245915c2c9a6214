package tv.superawesome.plugins.publisher.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The SuperAwesome extension's initializer, loaded by the AIR runtime.
 */
public class SAAIRExtension implements FREExtension {

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        return new SAAIRExtensionContext();
    }

    @Override
    public void dispose() {
    }
}
