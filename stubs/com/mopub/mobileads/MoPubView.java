/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mopub.common.AdServer;

/** A banner: loads the unit's ad into itself; a click on it is a click on the ad. */
public class MoPubView extends FrameLayout {
    /**
     * Fixed here, while MoPub takes the refresh interval from the ad server's response.
     */
    private static final long REFRESH_MILLIS = 60_000;

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String mAdUnitId;
    private boolean mAutorefreshEnabled = true;
    private BannerAdListener mListener;

    public MoPubView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onBannerClicked(this);
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAutorefreshEnabled(boolean enabled) {
        mAutorefreshEnabled = enabled;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        mListener = listener;
    }

    /**
     * The fetched ad becomes a plain TextView here, where MoPub renders the creative it was
     * served.
     */
    public void loadAd() {
        AdServer.answer(() -> {
            if (mListener == null) {
                return;
            }
            AdServer.Ad ad = AdServer.fetch(mAdUnitId);
            if (ad == null) {
                mListener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
                return;
            }
            removeAllViews();
            TextView content = new TextView(getContext());
            content.setText(ad.title);
            addView(content);
            mListener.onBannerLoaded(this);
            if (mAutorefreshEnabled) {
                new Handler(Looper.getMainLooper()).postDelayed(this::loadAd, REFRESH_MILLIS);
            }
        });
    }

    public void destroy() {
        mListener = null;
        removeAllViews();
    }
}
