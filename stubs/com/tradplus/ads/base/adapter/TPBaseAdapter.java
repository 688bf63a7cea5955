/* Stand-in of the host ad-mediation SDK, which cannot be had: only what the adapters call. */
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

/** What every format's adapter has in common: the host hands in its load listener, then loads. */
public abstract class TPBaseAdapter {
    protected TPLoadAdapterListener mLoadAdapterListener;

    public void setLoadAdapterListener(TPLoadAdapterListener listener) {
        mLoadAdapterListener = listener;
    }

    public abstract void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public void clean() {
    }
}
