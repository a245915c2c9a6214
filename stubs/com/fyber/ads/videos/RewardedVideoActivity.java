/*
 * Stand-in for the Fyber SDK's rewarded video player: the placeholder video completes after
 * PLAY_MS on the main looper's clock, credits PAYOUT coins, closes with CLOSE_FINISHED and runs
 * the currency requester attached to the request; a back press closes it with CLOSE_ABORTED, and
 * an Intent that is no rewarded video's with ERROR.
 */
package com.fyber.ads.videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.fyber.ads.AdFormat;
import com.fyber.requesters.RewardedVideoRequester;
import com.fyber.requesters.VirtualCurrencyRequester;

public class RewardedVideoActivity extends Activity {
	public static final String EXTRA_NOTIFY_ON_COMPLETION = "com.fyber.NOTIFY_ON_COMPLETION";
	public static final String EXTRA_ENGAGEMENT_STATUS = "ENGAGEMENT_STATUS";
	public static final long PLAY_MS = 3000;
	public static final double PAYOUT = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView video = new TextView(this);
		video.setText("Rewarded video");
		setContentView(video);
		if (AdFormat.fromIntent(getIntent()) != AdFormat.REWARDED_VIDEO) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					setResultAndClose("ERROR");
				}
			});
			return;
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				VirtualCurrencyRequester.grant(PAYOUT);
				if (getIntent().getBooleanExtra(EXTRA_NOTIFY_ON_COMPLETION, false)) {
					Toast.makeText(RewardedVideoActivity.this, "Video completed", Toast.LENGTH_SHORT).show();
				}
				setResultAndClose("CLOSE_FINISHED");
				VirtualCurrencyRequester currency = RewardedVideoRequester.takeCurrencyRequester();
				if (currency != null) {
					currency.request(RewardedVideoActivity.this);
				}
			}
		}, PLAY_MS);
	}

	@Override
	public void onBackPressed() {
		setResultAndClose("CLOSE_ABORTED");
	}

	protected void setResultAndClose(String closeRequestStatus) {
		handler.removeCallbacksAndMessages(null);
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_ENGAGEMENT_STATUS, closeRequestStatus));
		finish();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
