/*
 * Stands in for the host SDK in tests. load makes one Host both the load listener and, where the
 * adapter takes one, the show listener, then calls loadCustomAd and drains the main looper so the
 * queued network answers arrive before it returns. A loaded ad also gets this Host as its show
 * listener, so shows and clicks land in the same events list. Tests compare that list against
 * expected sequences.
 */
package com.tradplus.ads.mopub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;
import com.tradplus.ads.base.adapter.TPShowAdapterListener;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mobileads.TradPlusErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the host SDK for one adapter: hands it its listeners, loads, hands a loaded ad the show
 * listener, and keeps each callback as a line (printed too where the host has a name).
 */
class Host implements TPLoadAdapterListener, TPShowAdapterListener {
    final List<String> events = new ArrayList<>();
    TPBaseAd ad;
    private final String mName;

    private Host(String name) {
        mName = name;
    }

    /** Loads with serverExtras {placementId} (none where it is null) and localExtras {gdpr_consent, isue}. */
    static Host load(String name, TPBaseAdapter adapter, Context context, String placementId, int gdprConsent) {
        Host host = new Host(name);
        adapter.setLoadAdapterListener(host);
        // Only interstitial and rewarded adapters take a show listener at the adapter level;
        // banner and native ads get one through the loaded ad in loadAdapterLoaded.
        if (adapter instanceof TPInterstitialAdapter) {
            ((TPInterstitialAdapter) adapter).setShowListener(host);
        } else if (adapter instanceof TPRewardAdapter) {
            ((TPRewardAdapter) adapter).setShowListener(host);
        }
        Map<String, String> serverExtras = new HashMap<>();
        // With placementId left out, the tests drive the adapters' configuration-error path.
        if (placementId != null) {
            serverExtras.put("placementId", placementId);
        }
        Map<String, Object> localExtras = new HashMap<>();
        // The tests pass 0 and 2 here and read the resulting consent back from
        // PersonalInfoManager.
        localExtras.put("gdpr_consent", gdprConsent);
        localExtras.put("isue", true);
        adapter.loadCustomAd(context, localExtras, serverExtras);
        // Without this, the network's answers stay queued on the main looper, and events is still
        // empty when load returns.
        idle();
        return host;
    }

    /** Lets the network's answers, which come on the main thread, arrive. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void loadAdapterLoaded(TPBaseAd ad) {
        this.ad = ad;
        // A null ad is still recorded as "loaded"; it just gets no show listener.
        if (ad != null) {
            ad.setShowListener(this);
        }
        add("loaded");
    }

    @Override
    public void loadAdapterLoadFailed(TradPlusErrorCode error) {
        // The error's name, code and message, for example "load failed: NETWORK_NO_FILL 3 No ad
        // for this ad unit.", which the failure tests match.
        add("load failed: " + error + " " + error.getCode() + " " + error.getErrormessage());
    }

    @Override
    public void onAdShown() {
        add("shown");
    }

    @Override
    public void onAdClicked() {
        add("clicked");
    }

    @Override
    public void onAdClosed() {
        add("closed");
    }

    @Override
    public void onAdVideoError(TradPlusErrorCode error) {
        // Only the error's name is kept, for example "show failed: SHOW_FAILED".
        add("show failed: " + error);
    }

    @Override
    public void onReward() {
        add("reward");
    }

    private void add(String event) {
        events.add(event);
        // A null name, as the tests pass, keeps the run quiet; the event is recorded either way.
        if (mName != null) {
            System.out.println(mName + ": " + event);
        }
    }
}
