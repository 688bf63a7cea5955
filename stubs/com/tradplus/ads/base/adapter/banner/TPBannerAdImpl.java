/* Stand-in of the host ad-mediation SDK, which cannot be had: only what the adapters call. */
package com.tradplus.ads.base.adapter.banner;

import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;

import java.util.ArrayList;
import java.util.List;

/** A banner: the network's object and the view that the host puts on screen. */
public class TPBannerAdImpl extends TPBaseAd {
    private final Object mNetworkObj;
    private final View mView;

    public TPBannerAdImpl(Object networkObj, View view) {
        mNetworkObj = networkObj;
        mView = view;
    }

    public void adShown() {
        if (mShowListener != null) {
            mShowListener.onAdShown();
        }
    }

    public void adClicked() {
        if (mShowListener != null) {
            mShowListener.onAdClicked();
        }
    }

    @Override
    public View getRenderView() {
        return mView;
    }

    @Override
    public Object getNetworkObj() {
        return mNetworkObj;
    }

    @Override
    public void clean() {
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        return null;
    }

    @Override
    public List<View> getMediaViews() {
        return null;
    }

    @Override
    public int getNativeAdType() {
        return 0;
    }

    @Override
    public TPNativeAdView getTPNativeView() {
        return null;
    }

    @Override
    public void registerClickView(ViewGroup viewGroup, ArrayList<View> clickViews) {
    }
}
