/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.nativeads;

import android.view.View;

/** A loaded native ad: once prepared on a view, it counts an impression and takes its clicks. */
public class NativeAd {
    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private final BaseNativeAd mBaseNativeAd;
    private MoPubNativeEventListener mListener;

    public NativeAd(BaseNativeAd baseNativeAd) {
        mBaseNativeAd = baseNativeAd;
    }

    public BaseNativeAd getBaseNativeAd() {
        return mBaseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        mListener = listener;
    }

    public void prepare(View view) {
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
        // This stub reports the impression at once; MoPub's SDK counts it only once the view
        // becomes visible.
        if (mListener != null) {
            mListener.onImpression(view);
        }
    }

    public void destroy() {
        mListener = null;
    }
}
