/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.common;

/** What a completed rewarded video earns: a label and an amount. */
public class MoPubReward {
    /**
     * No getters, unlike MoPub's getLabel and getAmount.
     */
    private final String mLabel;
    private final int mAmount;

    public MoPubReward(String label, int amount) {
        mLabel = label;
        mAmount = amount;
    }
}
