/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.mobileads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.mopub.common.AdServer;

/** A full-screen ad, shown as a plain Dialog on the Activity. */
public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final Activity mActivity;
    private final String mAdUnitId;
    private InterstitialAdListener mListener;
    private AdServer.Ad mAd;
    private Dialog mDialog;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        mActivity = activity;
        mAdUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void load() {
        AdServer.answer(() -> {
            if (mListener == null) {
                return;
            }
            mAd = AdServer.fetch(mAdUnitId);
            mDialog = null;
            if (mAd == null) {
                mListener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
            } else {
                mListener.onInterstitialLoaded(this);
            }
        });
    }

    /** Loaded and not yet shown. */
    public boolean isReady() {
        return mAd != null && mDialog == null;
    }

    /**
     * Returns nothing and silently skips an ad that is not ready, whereas MoPub's show returns a
     * boolean that is false in that case.
     */
    public void show() {
        if (!isReady()) {
            return;
        }
        TextView content = new TextView(mActivity);
        content.setText(mAd.title);
        content.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onInterstitialClicked(this);
            }
        });
        mDialog = new Dialog(mActivity);
        mDialog.setContentView(content);
        mDialog.setOnDismissListener(d -> {
            if (mListener != null) {
                mListener.onInterstitialDismissed(this);
            }
        });
        mDialog.show();
        if (mListener != null) {
            mListener.onInterstitialShown(this);
        }
    }

    public void destroy() {
        mListener = null;
        mAd = null;
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
