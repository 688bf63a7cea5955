/*
 * Wraps a loaded MoPub NativeAd as a TradPlus base ad. The constructor copies the ad's text and
 * image URLs into a TPNativeAdView and forwards MoPub impression and click events to
 * mShowListener. registerClickView hands the container to MoPub's prepare, and clean destroys the
 * ad. The view accessors return null, so display is built by the caller from getTPNativeView.
 */
package com.tradplus.ads.mopub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.StaticNativeAd;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;

import java.util.ArrayList;
import java.util.List;

public class MopubNativeAd extends TPBaseAd {
    private Context mContext;
    private NativeAd mNativeAd;
    private TPNativeAdView tpNativeAdView;

    public MopubNativeAd(Context mContext, NativeAd mNativeAd) {
        this.mContext = mContext;
        this.mNativeAd = mNativeAd;
        initAdInfo();
    }

    private void initAdInfo(){
        tpNativeAdView = new TPNativeAdView();

        // Only StaticNativeAd content is copied; any other kind leaves the TPNativeAdView with no
        // fields set.
        if(mNativeAd.getBaseNativeAd() instanceof StaticNativeAd){
            StaticNativeAd ad = (StaticNativeAd) mNativeAd.getBaseNativeAd();
            tpNativeAdView.setTitle(ad.getTitle());
            // The ad body text is mapped to the subtitle.
            tpNativeAdView.setSubTitle(ad.getText());
            tpNativeAdView.setIconImageUrl(ad.getIconImageUrl());
            tpNativeAdView.setMainImageUrl(ad.getMainImageUrl());
            tpNativeAdView.setCallToAction(ad.getCallToAction());
        }

        // Events that arrive while mShowListener is still null are dropped by the null checks.
        mNativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
                if(mShowListener!=null)
                    mShowListener.onAdShown();
            }

            @Override
            public void onClick(View view) {
                if(mShowListener!=null)
                    mShowListener.onAdClicked();
            }
        });
    }
    @Override
    public void clean() {
        if(mNativeAd!=null)
            mNativeAd.destroy();
    }

    @Override
    public ViewGroup getCustomAdContainer() {
        // No container, media views or render view are supplied; the caller lays out its own view
        // from getTPNativeView.
        return null;
    }

    @Override
    public List<View> getMediaViews() {
        return null;
    }

    @Override
    public View getRenderView() {
        return null;
    }

    @Override
    public int getNativeAdType() {
        return 0;
    }

    @Override
    public Object getNetworkObj() {
        // Returns the underlying MoPub NativeAd for callers that need network-specific access.
        return mNativeAd;
    }

    @Override
    public TPNativeAdView getTPNativeView() {
        return tpNativeAdView;
    }

    @Override
    public void registerClickView(ViewGroup viewGroup, ArrayList<View> arrayList) {
        if(mNativeAd!=null){
            // The whole group is passed to prepare; the view list argument is not used.
            mNativeAd.prepare(viewGroup);
        }
    }
}
