/*
 * Stand-in for the Fyber SDK's rewarded video requester: a video is available once the cache holds
 * one; the currency requester attached is run when the video is completed.
 */
package com.fyber.requesters;

import android.content.Context;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.ads.videos.RewardedVideoActivity;
import com.fyber.cache.CacheManager;

public class RewardedVideoRequester extends Requester<RewardedVideoRequester, RequestCallback> {
	private static VirtualCurrencyRequester forNextVideo;

	private VirtualCurrencyRequester currencyRequester;
	private boolean notifyUserOnCompletion;

	private RewardedVideoRequester(RequestCallback callback) {
		super(callback);
	}

	public static RewardedVideoRequester create(RequestCallback callback) {
		return new RewardedVideoRequester(callback);
	}

	public RewardedVideoRequester withVirtualCurrencyRequester(VirtualCurrencyRequester requester) {
		currencyRequester = requester;
		return this;
	}

	public RewardedVideoRequester notifyUserOnCompletion(boolean notify) {
		notifyUserOnCompletion = notify;
		return this;
	}

	/** The currency requester of the video shown, once. */
	public static synchronized VirtualCurrencyRequester takeCurrencyRequester() {
		VirtualCurrencyRequester requester = forNextVideo;
		forNextVideo = null;
		return requester;
	}

	@Override
	protected void fill(Context context, Fyber.Settings settings) {
		if (!CacheManager.hasCachedVideos()) {
			callback.onAdNotAvailable(AdFormat.REWARDED_VIDEO);
			return;
		}
		synchronized (RewardedVideoRequester.class) {
			forNextVideo = currencyRequester;
		}
		callback.onAdAvailable(adIntent(context, RewardedVideoActivity.class, AdFormat.REWARDED_VIDEO, settings)
				.putExtra(RewardedVideoActivity.EXTRA_NOTIFY_ON_COMPLETION, notifyUserOnCompletion));
	}
}
