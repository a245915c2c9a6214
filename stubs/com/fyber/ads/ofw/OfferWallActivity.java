/*
 * Stand-in for the Fyber SDK's offer wall: a placeholder wall whose offer is completed after
 * OFFER_MS on the main looper's clock, crediting PAYOUT coins; it then closes with RESULT_OK when
 * asked to close on redirect, else stays until the back press (RESULT_CANCELED). Started without
 * an offer wall's Intent it closes with RESULT_ERROR.
 */
package com.fyber.ads.ofw;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.fyber.ads.AdFormat;
import com.fyber.requesters.VirtualCurrencyRequester;

public class OfferWallActivity extends Activity {
	public static final String EXTRA_CLOSE_ON_REDIRECT = "com.fyber.CLOSE_ON_REDIRECT";
	public static final int RESULT_ERROR = -20;
	public static final long OFFER_MS = 3000;
	public static final double PAYOUT = 50;

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView wall = new TextView(this);
		wall.setText("Offer wall");
		setContentView(wall);
		if (AdFormat.fromIntent(getIntent()) != AdFormat.OFFER_WALL) {
			setResult(RESULT_ERROR);
			finish();
			return;
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				VirtualCurrencyRequester.grant(PAYOUT);
				if (getIntent().getBooleanExtra(EXTRA_CLOSE_ON_REDIRECT, false)) {
					setResult(RESULT_OK);
					finish();
				}
			}
		}, OFFER_MS);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
