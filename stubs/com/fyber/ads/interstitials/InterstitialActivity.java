/*
 * Stand-in for the Fyber SDK's interstitial activity: a placeholder video ad that ends after
 * PLAY_MS on the main looper's clock; a tap on it or a back press closes it sooner. Each close
 * goes through finishInterstitialActivity with its reason.
 */
package com.fyber.ads.interstitials;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class InterstitialActivity extends Activity {
	public static final long PLAY_MS = 3000;
	public static final String EXTRA_CLOSE_REASON = "com.fyber.CLOSE_REASON";

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView ad = new TextView(this);
		ad.setText("Interstitial ad");
		ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishInterstitialActivity(InterstitialAdCloseReason.ReasonUserClickedOnAd, getLocalClassName());
			}
		});
		setContentView(ad);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finishInterstitialActivity(InterstitialAdCloseReason.ReasonVideoEnded, getLocalClassName());
			}
		}, PLAY_MS);
	}

	@Override
	public void onBackPressed() {
		finishInterstitialActivity(InterstitialAdCloseReason.ReasonUserClosedAd, getLocalClassName());
	}

	protected void finishInterstitialActivity(InterstitialAdCloseReason reason, String activityName) {
		handler.removeCallbacksAndMessages(null);
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_CLOSE_REASON, reason.name()));
		finish();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
