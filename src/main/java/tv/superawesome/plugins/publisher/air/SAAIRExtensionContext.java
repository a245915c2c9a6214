/*
 * Hands AIR a name-to-function map with a single entry, so SuperAwesomeAIRBumperOverrideName is
 * the only function ActionScript can call through this context.
 */
package tv.superawesome.plugins.publisher.air;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the SuperAwesome functions that ActionScript calls by name.
 */
public class SAAIRExtensionContext extends FREContext {

    @Override
    public Map<String, FREFunction> getFunctions() {
        // Each call builds a new map and new function object.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("SuperAwesomeAIRBumperOverrideName", new SAAIRBumperPage.SuperAwesomeAIRBumperOverrideName());
        return functionMap;
    }

    @Override
    public void dispose() {
    }
}
