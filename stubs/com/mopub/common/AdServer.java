/*
 * Stand-in of the ad network's ad server, which is gone: an in-memory table from ad unit id to the
 * ad it serves, filled by the example or a test. A unit that it holds nothing for has no fill.
 */
package com.mopub.common;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AdServer {
    /** One ad: a native ad's assets (a banner or an interstitial shows its title), or a reward. */
    public static class Ad {
        public final String title;
        public final String text;
        public final String iconImageUrl;
        public final String mainImageUrl;
        public final String callToAction;
        public final String rewardLabel;
        public final int rewardAmount;

        public Ad(String title, String text, String iconImageUrl, String mainImageUrl, String callToAction) {
            this(title, text, iconImageUrl, mainImageUrl, callToAction, null, 0);
        }

        public Ad(String title, String rewardLabel, int rewardAmount) {
            this(title, null, null, null, null, rewardLabel, rewardAmount);
        }

        private Ad(String title, String text, String iconImageUrl, String mainImageUrl, String callToAction,
                   String rewardLabel, int rewardAmount) {
            this.title = title;
            this.text = text;
            this.iconImageUrl = iconImageUrl;
            this.mainImageUrl = mainImageUrl;
            this.callToAction = callToAction;
            this.rewardLabel = rewardLabel;
            this.rewardAmount = rewardAmount;
        }
    }

    private static final Map<String, Ad> ADS = new HashMap<>();

    public static synchronized void put(String adUnitId, Ad ad) {
        ADS.put(adUnitId, ad);
    }

    public static synchronized Ad fetch(String adUnitId) {
        return ADS.get(adUnitId);
    }

    /** The server's answer comes later, on the main thread, as a network's does. */
    public static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
