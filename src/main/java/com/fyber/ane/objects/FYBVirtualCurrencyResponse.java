/*
 * Holds the fields of a virtual currency reward response in one process-wide instance: callers
 * fill it through the setters and read it back through the getters. Because every caller gets the
 * same object, each setter overwrites the value left by the previous response.
 */
package com.fyber.ane.objects;

/*
 * This class holds the Reward transaction response parameters
 */
public class FYBVirtualCurrencyResponse {

	/**
	 * Created eagerly, and the private constructor keeps this the only instance.
	 */
	private static FYBVirtualCurrencyResponse Instance = new FYBVirtualCurrencyResponse();

	private String transactionID;
	private String currencyID;
	private String currencyName;
	private double deltaOfCoins;


	private FYBVirtualCurrencyResponse() {

	}

	public static FYBVirtualCurrencyResponse getInstance() {
		return Instance;
	}

	public String getTransactionID() {
		return transactionID;
	}

	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}

	public String getCurrencyID() {
		return currencyID;
	}

	public void setCurrencyID(String currencyID) {
		this.currencyID = currencyID;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public double getDeltaOfCoins() {
		return deltaOfCoins;
	}

	public void setDeltaOfCoins(double deltaOfCoins) {
		this.deltaOfCoins = deltaOfCoins;
	}

}
