/* Stand-in of the host ad-mediation SDK, which cannot be had: only what the adapters call. */
package com.tradplus.ads.mobileads.util;

import java.util.HashSet;
import java.util.Set;

/** Records which app keys a network's SDK has been initialised with, for each ad type. */
public class AppKeyManager {
    public enum AdType { BANNER, INTERSTITIAL, INTERSTITIALVIDEO, NATIVE }

    private static final AppKeyManager INSTANCE = new AppKeyManager();
    private final Set<String> mInited = new HashSet<>();

    public static AppKeyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addAppKey(String key, AdType type) {
        mInited.add(type + ":" + key);
    }

    public synchronized boolean isInited(String key, AdType type) {
        return mInited.contains(type + ":" + key);
    }
}
