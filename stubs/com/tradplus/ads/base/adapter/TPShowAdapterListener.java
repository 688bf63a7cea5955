/* Stand-in of the host ad-mediation SDK, which cannot be had: only what the adapters call. */
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.mobileads.TradPlusErrorCode;

/** The host's listener for what happens to an ad once it is shown. */
public interface TPShowAdapterListener {
    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdVideoError(TradPlusErrorCode error);

    void onReward();
}
