/* Stand-in of the host ad-mediation SDK, which cannot be had: only what the adapters call. */
package com.tradplus.ads.base.adapter.interstitial;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;

/** A full-screen format: the host hands in a show listener too, and shows the ad once it is ready. */
public abstract class TPInterstitialAdapter extends TPBaseAdapter {
    protected TPShowAdapterListener mShowListener;

    public void setShowListener(TPShowAdapterListener listener) {
        mShowListener = listener;
    }

    public abstract void showAd();

    public abstract boolean isReady();
}
