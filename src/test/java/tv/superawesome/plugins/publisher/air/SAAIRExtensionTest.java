/*
 * Loads SAAIRExtension into an AirHost and checks its bumper-name function: a String argument
 * returns null and is logged under the SABumperPage tag, a call with no argument throws
 * ArrayIndexOutOfBoundsException through the host, and an int argument adds no log line, so the
 * log holds only the one name.
 */
package tv.superawesome.plugins.publisher.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import air.com.seltevel.sample.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SAAIRExtensionTest {

	@Test
	public void bumperNameIsSetByTheFunctionAndLeftWithoutAnArgument() throws Exception {
		AirHost host = new AirHost().load(new SAAIRExtension());
		assertNull(host.call("SuperAwesomeAIRBumperOverrideName", "Seltevel Games"));
		try {
			host.call("SuperAwesomeAIRBumperOverrideName");
			fail("no argument to read");
		} catch (ArrayIndexOutOfBoundsException expected) {
		}
		host.call("SuperAwesomeAIRBumperOverrideName", 7);
		List<String> names = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SABumperPage")) {
			names.add(item.msg);
		}
		assertEquals("[bumper page name: Seltevel Games]", names.toString());
	}
}
