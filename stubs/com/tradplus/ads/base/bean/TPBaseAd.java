/* Stand-in of the host ad-mediation SDK, which cannot be had: only what the adapters call. */
package com.tradplus.ads.base.bean;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import java.util.ArrayList;
import java.util.List;

/** A loaded ad as the host holds it; the host hands in the show listener once the ad has loaded. */
public abstract class TPBaseAd {
    protected TPShowAdapterListener mShowListener;

    public void setShowListener(TPShowAdapterListener listener) {
        mShowListener = listener;
    }

    public abstract void clean();

    public abstract ViewGroup getCustomAdContainer();

    public abstract List<View> getMediaViews();

    public abstract View getRenderView();

    public abstract int getNativeAdType();

    public abstract Object getNetworkObj();

    public abstract TPNativeAdView getTPNativeView();

    public abstract void registerClickView(ViewGroup viewGroup, ArrayList<View> clickViews);
}
