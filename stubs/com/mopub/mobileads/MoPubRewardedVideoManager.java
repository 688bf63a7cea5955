/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.mobileads;

public class MoPubRewardedVideoManager {
    public static class RequestParameters {
        private final String mKeywords;

        public RequestParameters(String keywords) {
            mKeywords = keywords;
        }
    }
}
