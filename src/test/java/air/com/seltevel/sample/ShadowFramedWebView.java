package air.com.seltevel.sample;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * A host workaround: Robolectric's WebView engine drops the frame that layout gives a WebView, so
 * WebViews stay 0x0. This shadow keeps the frame, as a device's WebView does, and changes nothing
 * else. Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowFramedWebView extends ShadowWebView {
	@RealObject
	private WebView realWebView;

	@Implementation
	protected boolean setFrame(int left, int top, int right, int bottom) {
		return realWebView.new PrivateAccess().super_setFrame(left, top, right, bottom);
	}
}
