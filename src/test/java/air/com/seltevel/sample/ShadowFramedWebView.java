package air.com.seltevel.sample;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * A host workaround: Robolectric's WebView engine drops the frame that layout gives a WebView, so
 * WebViews stay 0x0, and draws nothing. This shadow keeps the frame, as a device's WebView does,
 * and stands in for the renderer: a WebView drawn into a bitmap fills it with one solid colour made
 * from the page it loaded, so that different pages capture differently. Registered in
 * robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowFramedWebView extends ShadowWebView {
	@RealObject
	private WebView realWebView;

	@Implementation
	protected boolean setFrame(int left, int top, int right, int bottom) {
		return realWebView.new PrivateAccess().super_setFrame(left, top, right, bottom);
	}

	@Implementation
	protected void onDraw(Canvas canvas) {
		Bitmap target = ReflectionHelpers.getField(Shadow.extract(canvas), "targetBitmap");
		if (target != null) {
			String page = getLastLoadedUrl() + (getLastLoadData() == null ? "" : getLastLoadData().data)
					+ (getLastLoadDataWithBaseURL() == null ? "" : getLastLoadDataWithBaseURL().data);
			target.eraseColor(0xFF000000 | page.hashCode());
		}
	}
}
