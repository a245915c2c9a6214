/*
 * Stand-in for the Fyber SDK's virtual currency requester. The completed placeholder ads credit
 * coins of the default currency (grant); a request answers with the coins credited since the last
 * request for that currency id, an error for an unknown currency id or a start without a security
 * token.
 */
package com.fyber.requesters;

import android.content.Context;
import android.widget.Toast;

import com.fyber.Fyber;
import com.fyber.currency.VirtualCurrencyErrorResponse;
import com.fyber.currency.VirtualCurrencyResponse;

import java.util.HashMap;
import java.util.Map;

public class VirtualCurrencyRequester extends Requester<VirtualCurrencyRequester, VirtualCurrencyCallback> {
	public static final String DEFAULT_CURRENCY_ID = "coins";
	public static final String DEFAULT_CURRENCY_NAME = "Coins";

	private static final Map<String, Double> credited = new HashMap<String, Double>();
	private static final Map<String, Double> answered = new HashMap<String, Double>();
	private static final Map<String, String> lastTransaction = new HashMap<String, String>();
	private static int transactions;

	static {
		credited.put(DEFAULT_CURRENCY_ID, 0.0);
	}

	private boolean notifyUserOnReward;
	private String currencyId = "";

	private VirtualCurrencyRequester(VirtualCurrencyCallback callback) {
		super(callback);
	}

	public static VirtualCurrencyRequester create(VirtualCurrencyCallback callback) {
		return new VirtualCurrencyRequester(callback);
	}

	public VirtualCurrencyRequester notifyUserOnReward(boolean notify) {
		notifyUserOnReward = notify;
		return this;
	}

	public VirtualCurrencyRequester forCurrencyId(String currencyId) {
		this.currencyId = currencyId == null ? "" : currencyId;
		return this;
	}

	/** Credits coins of the default currency, as the ad server does for a completed ad. */
	public static synchronized void grant(double coins) {
		credited.put(DEFAULT_CURRENCY_ID, credited.get(DEFAULT_CURRENCY_ID) + coins);
		lastTransaction.put(DEFAULT_CURRENCY_ID, "transaction-" + (++transactions));
	}

	@Override
	protected void fill(Context context, Fyber.Settings settings) {
		if (settings.getSecurityToken().isEmpty()) {
			callback.onRequestError(RequestError.SECURITY_TOKEN_NOT_PROVIDED);
			return;
		}
		String id = currencyId.isEmpty() ? DEFAULT_CURRENCY_ID : currencyId;
		double delta;
		String transaction;
		synchronized (VirtualCurrencyRequester.class) {
			Double total = credited.get(id);
			if (total == null) {
				callback.onError(new VirtualCurrencyErrorResponse(VirtualCurrencyErrorResponse.ErrorType.SERVER_ERROR,
						"ERROR_INVALID_CURRENCY_ID", "No currency with the id " + id));
				return;
			}
			Double before = answered.put(id, total);
			delta = total - (before == null ? 0 : before);
			transaction = lastTransaction.get(id);
		}
		if (notifyUserOnReward && delta > 0) {
			Toast.makeText(context, "You received " + delta + " " + DEFAULT_CURRENCY_NAME, Toast.LENGTH_SHORT).show();
		}
		callback.onSuccess(new VirtualCurrencyResponse(delta, id, DEFAULT_CURRENCY_NAME, transaction));
	}
}
