/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.mobileads;

import com.mopub.common.AdServer;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Rewarded videos by ad unit id, all reported to one listener for the app. */
public class MoPubRewardedVideos {
    private static final Map<String, AdServer.Ad> LOADED = new HashMap<>();
    private static MoPubRewardedVideoListener sListener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    /**
     * The parameters are ignored here, while MoPub sends their keywords with the request.
     */
    public static void loadRewardedVideo(String adUnitId, MoPubRewardedVideoManager.RequestParameters parameters) {
        AdServer.answer(() -> {
            AdServer.Ad ad = AdServer.fetch(adUnitId);
            if (ad != null) {
                LOADED.put(adUnitId, ad);
            }
            if (sListener == null) {
                return;
            }
            if (ad == null) {
                sListener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
            } else {
                sListener.onRewardedVideoLoadSuccess(adUnitId);
            }
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return LOADED.containsKey(adUnitId);
    }

    /**
     * The video plays with no screen: started, completed with the unit's reward, closed. It is then
     * spent. It streams from the ad server, so it fails to play where the server no longer holds it.
     */
    public static void showRewardedVideo(String adUnitId) {
        // Every callback runs synchronously inside this call, while MoPub plays the video in an
        // Activity of its own and reports as it goes.
        AdServer.Ad ad = LOADED.remove(adUnitId);
        if (ad == null || sListener == null) {
            return;
        }
        if (AdServer.fetch(adUnitId) == null) {
            sListener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
            return;
        }
        sListener.onRewardedVideoStarted(adUnitId);
        sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward(ad.rewardLabel, ad.rewardAmount));
        sListener.onRewardedVideoClosed(adUnitId);
    }
}
