/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.nativeads;

import android.content.Context;

import com.mopub.common.AdServer;
import com.mopub.nativeads.RequestParameters.NativeAdAsset;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** Requests native ads for one unit; an ad is handed on only when a registered renderer supports it. */
public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final String mAdUnitId;
    private final List<MoPubAdRenderer> mRenderers = new ArrayList<>();
    private MoPubNativeNetworkListener mListener;

    /**
     * The context is dropped here, while MoPub keeps it to make its requests.
     */
    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        mAdUnitId = adUnitId;
        mListener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        mRenderers.add(renderer);
    }

    public void makeRequest(RequestParameters parameters) {
        AdServer.answer(() -> {
            if (mListener == null) {
                return;
            }
            AdServer.Ad ad = AdServer.fetch(mAdUnitId);
            if (ad == null) {
                mListener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                return;
            }
            // Assets missing from the desired set come back null here, while MoPub sends the set
            // to its server with the request.
            EnumSet<NativeAdAsset> assets = parameters.getDesiredAssets();
            StaticNativeAd staticAd = new StaticNativeAd(
                    assets.contains(NativeAdAsset.TITLE) ? ad.title : null,
                    assets.contains(NativeAdAsset.TEXT) ? ad.text : null,
                    assets.contains(NativeAdAsset.ICON_IMAGE) ? ad.iconImageUrl : null,
                    assets.contains(NativeAdAsset.MAIN_IMAGE) ? ad.mainImageUrl : null,
                    assets.contains(NativeAdAsset.CALL_TO_ACTION_TEXT) ? ad.callToAction : null);
            for (MoPubAdRenderer renderer : mRenderers) {
                if (renderer.supports(staticAd)) {
                    mListener.onNativeLoad(new NativeAd(staticAd));
                    return;
                }
            }
            mListener.onNativeFail(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
        });
    }

    public void destroy() {
        mListener = null;
    }
}
