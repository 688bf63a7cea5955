/*
 * One app-wide instance keeps three maps keyed by ad unit id: the load listener, the show listener
 * and the reward parameters. A caller registers with the add methods and later looks the entries
 * up by the unit id that the network passes back. An add must therefore come before the callback
 * that reads it, or the lookup gets null. Nothing here ever removes an entry.
 */
package com.tradplus.ads.mopub;

import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One router for the app. MoPubRewardedVideos reports every unit to a single listener, so the
 * load listener, show listener and reward parameters are kept here by ad unit id. A second add
 * for the same id replaces the first.
 */
public class MopubInterstitialCallbackRouter {
    /**
     * Created when the class loads, so every getInstance call returns this same router.
     */
    private static final MopubInterstitialCallbackRouter instance = new MopubInterstitialCallbackRouter();

    private final Map<String, TPLoadAdapterListener> listeners = new HashMap<>();
    private final Map<String, TPShowAdapterListener> showListeners = new HashMap<>();
    /**
     * The three maps are filled independently, so one id may have a load listener and no reward
     * entry.
     */
    private final Map<String, MoPubPidRewardPara> pidRewardParas = new HashMap<>();

    public static MopubInterstitialCallbackRouter getInstance() {
        return instance;
    }

    public void addListener(String adUnitId, TPLoadAdapterListener listener) {
        listeners.put(adUnitId, listener);
    }

    public TPLoadAdapterListener getListener(String adUnitId) {
        return listeners.get(adUnitId);
    }

    public void addShowListener(String adUnitId, TPShowAdapterListener listener) {
        showListeners.put(adUnitId, listener);
    }

    public TPShowAdapterListener getShowListener(String adUnitId) {
        return showListeners.get(adUnitId);
    }

    public void addPidListener(String adUnitId, MoPubPidRewardPara moPubPidRewardPara) {
        pidRewardParas.put(adUnitId, moPubPidRewardPara);
    }

    public MoPubPidRewardPara getMoPubPidRewardPara(String adUnitId) {
        return pidRewardParas.get(adUnitId);
    }
}
