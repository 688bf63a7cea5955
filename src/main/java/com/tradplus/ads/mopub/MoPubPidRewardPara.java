/*
 * A value pair that MopubInterstitialCallbackRouter keeps per ad unit; both fields are set only in
 * the constructor, and the amount stays a String that is never parsed here.
 */
package com.tradplus.ads.mopub;

/**
 * The reward that the host's server extras give for one ad unit: the currency's name and the amount.
 */
public class MoPubPidRewardPara {
    private String currency;
    private String amount;

    public MoPubPidRewardPara(String currencyName, String amount) {
        this.currency = currencyName;
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }
}
