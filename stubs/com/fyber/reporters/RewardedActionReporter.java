/* Stand-in for the Fyber SDK's rewarded action reporter: records each action once, like installs. */
package com.fyber.reporters;

import android.content.Context;

import com.fyber.exceptions.IdException;

public class RewardedActionReporter {
	private final String appId;
	private final String actionId;

	private RewardedActionReporter(String appId, String actionId) {
		this.appId = appId;
		this.actionId = actionId;
	}

	public static RewardedActionReporter create(String appId, String actionId) throws IdException {
		InstallReporter.create(appId);
		if (actionId == null || actionId.trim().isEmpty()) {
			throw new IdException("The action id must not be empty");
		}
		return new RewardedActionReporter(appId, actionId);
	}

	public void report(Context context) {
		InstallReporter.record(context, "action:" + appId + ":" + actionId);
	}
}
