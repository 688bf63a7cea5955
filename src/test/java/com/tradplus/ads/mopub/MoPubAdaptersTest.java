/*
 * Drives each adapter through Host against the stub network. Each test puts ads on AdServer,
 * loads, then acts on the resulting views, dialogs or rewarded calls and compares the Host's
 * events list. AdServer, the consent manager and the rewarded listener are static, so each test
 * uses unit ids of its own.
 */
package com.tradplus.ads.mopub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mopub.common.AdServer;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubView;
import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The adapters as the host joins them, with the stand-ins in the host's and the network's place. */
@RunWith(RobolectricTestRunner.class)
public class MoPubAdaptersTest {
    /**
     * Index order matters, because the noFill table in loadFailuresCarryTheirCause is read by the
     * same index.
     */
    private static final List<Supplier<TPBaseAdapter>> FORMATS = List.of(MoPubTwitterBanner::new,
            MoPubTwitterInterstitial::new, MoPubTwitterInterstitialVideo::new, MoPubTwitterNative::new);

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void serve(String adUnitId) {
        AdServer.put(adUnitId, new AdServer.Ad("Ad of " + adUnitId, null, null, null, null));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerIsShownOnLoadClickedAndCleanedWithoutRefresh() {
        serve("banner-job");
        MoPubTwitterBanner banner = new MoPubTwitterBanner();
        Host host = Host.load(null, banner, activity, "banner-job", 0);
        View view = host.ad.getRenderView();
        assertTrue(view instanceof MoPubView);
        assertEquals(640, view.getLayoutParams().width);
        assertEquals(100, view.getLayoutParams().height);
        // Five minutes covers several 60 s refresh periods of the stub view. The expected list
        // still holds a single "loaded", so no refresh reloaded the banner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        view.performClick();
        assertEquals(List.of("loaded", "shown", "clicked"), host.events);

        // Giving the view a parent lets the next assertion check that clean detached it.
        new FrameLayout(activity).addView(view);
        banner.clean();
        assertNull(view.getParent());
        // After clean a click adds no event, so the view no longer reports to the host.
        view.performClick();
        assertEquals(3, host.events.size());
    }

    @Test
    public void interstitialIsShownClickedAndClosed() {
        serve("interstitial-job");
        MoPubTwitterInterstitial interstitial = new MoPubTwitterInterstitial();
        Host host = Host.load(null, interstitial, activity, "interstitial-job", 0);
        assertTrue(interstitial.isReady());
        interstitial.showAd();
        // Once shown, the ad is spent, so isReady turns false.
        assertFalse(interstitial.isReady());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        // The dismiss callback is delivered through the main looper, so idle before looking for
        // "closed".
        Host.idle();
        assertEquals(List.of("loaded", "shown", "clicked", "closed"), host.events);
        // A second load of the unit skips initialisation; a context that only wraps the Activity still loads.
        assertEquals(List.of("loaded"), Host.load(null, new MoPubTwitterInterstitial(), new ContextWrapper(activity),
                "interstitial-job", 0).events);
    }

    @Test
    public void rewardedCallbacksReachTheAdapterOfTheirOwnUnit() {
        // Two units with different rewards let each events list be tied to its own unit.
        AdServer.put("rewarded-a", new AdServer.Ad("A", "coins", 5));
        AdServer.put("rewarded-b", new AdServer.Ad("B", "gems", 1));
        MoPubTwitterInterstitialVideo a = new MoPubTwitterInterstitialVideo();
        MoPubTwitterInterstitialVideo b = new MoPubTwitterInterstitialVideo();
        Host hostA = Host.load(null, a, activity, "rewarded-a", 0);
        Host hostB = Host.load(null, b, activity, "rewarded-b", 0);
        assertTrue(a.isReady());
        // The stub plays a's video synchronously, adding shown, reward and closed to hostA.
        a.showAd();
        // The network reports every unit to the adapter that loaded last.
        b.onRewardedVideoClicked("rewarded-a");
        // The click handed to b for rewarded-a lands in hostA's events, so callbacks are routed by
        // unit id, not by adapter instance.
        assertFalse(a.isReady());
        // b's ad stays loaded, because a's show spent only rewarded-a.
        assertTrue(b.isReady());
        assertEquals(List.of("loaded", "shown", "reward", "closed", "clicked"), hostA.events);
        assertEquals(List.of("loaded"), hostB.events);
        b.showAd();
        assertEquals(List.of("loaded", "shown", "reward", "closed"), hostB.events);
    }

    @Test
    public void nativeAssetsAreCopiedAndTheViewReportsImpressionAndClick() {
        AdServer.put("native-job", new AdServer.Ad("Title", "Text", "icon.png", "main.png", "Install"));
        Host host = Host.load(null, new MoPubTwitterNative(), activity, "native-job", 0);
        TPNativeAdView assets = host.ad.getTPNativeView();
        // Every asset is present on the server ad, and each one arrives unchanged.
        assertEquals(List.of("Title", "Text", "icon.png", "main.png", "Install"), List.of(assets.getTitle(),
                assets.getSubTitle(), assets.getIconImageUrl(), assets.getMainImageUrl(), assets.getCallToAction()));
        FrameLayout container = new FrameLayout(activity);
        host.ad.registerClickView(container, new ArrayList<>());
        container.performClick();
        assertEquals(List.of("loaded", "shown", "clicked"), host.events);

        host.ad.clean();
        // After clean, a click on the container adds no event.
        container.performClick();
        assertEquals(3, host.events.size());
    }

    @Test
    public void loadFailuresCarryTheirCause() {
        // Expected tail for each FORMATS index. The native adapter reports a message of its own
        // for no fill.
        String[] noFill = {"3 No ad for this ad unit.", "3 No ad for this ad unit.", "3 No ad for this ad unit.",
                "3 No native ad for this ad unit."};
        for (int i = 0; i < FORMATS.size(); i++) {
            // A null placementId fails at once with a configuration error, before any request.
            assertFailed(Host.load(null, FORMATS.get(i).get(), activity, null, 0), "ADAPTER_CONFIGURATION_ERROR");
            // no-fill is never put on the server, so every format gets a no-fill failure.
            assertEquals(List.of("load failed: NETWORK_NO_FILL " + noFill[i]),
                    Host.load(null, FORMATS.get(i).get(), activity, "no-fill", 0).events);
        }
        // These formats refuse the Application context, while a ContextWrapper around an Activity
        // still loads, as interstitialIsShownClickedAndClosed shows.
        assertFailed(Host.load(null, new MoPubTwitterInterstitial(), activity.getApplication(), "x", 0),
                "ADAPTER_ACTIVITY_ERROR");
        assertFailed(Host.load(null, new MoPubTwitterInterstitialVideo(), activity.getApplication(), "x", 0),
                "ADAPTER_ACTIVITY_ERROR");
    }

    private static void assertFailed(Host host, String error) {
        assertEquals(1, host.events.size());
        // Only the prefix is fixed, because the code and message follow the error name; the event
        // itself is the failure message.
        assertTrue(host.events.get(0), host.events.get(0).startsWith("load failed: " + error + " "));
    }

    @Test
    public void showWithoutAReadyAdFails() {
        MoPubTwitterInterstitial interstitial = new MoPubTwitterInterstitial();
        // interstitial-none is never served, so events[0] is the load failure and the show failure
        // is events[1].
        Host host = Host.load(null, interstitial, activity, "interstitial-none", 0);
        interstitial.showAd();
        assertEquals("show failed: SHOW_FAILED", host.events.get(1));

        serve("interstitial-cleaned");
        interstitial = new MoPubTwitterInterstitial();
        host = Host.load(null, interstitial, activity, "interstitial-cleaned", 0);
        // clean drops the loaded ad, so isReady is false and the show fails.
        interstitial.clean();
        assertFalse(interstitial.isReady());
        interstitial.showAd();
        assertEquals(List.of("loaded", "show failed: SHOW_FAILED"), host.events);

        MoPubTwitterInterstitialVideo rewarded = new MoPubTwitterInterstitialVideo();
        host = Host.load(null, rewarded, activity, "rewarded-none", 0);
        rewarded.showAd();
        assertEquals("show failed: SHOW_FAILED", host.events.get(1));

        AdServer.put("rewarded-withdrawn", new AdServer.Ad("W", "coins", 1));
        rewarded = new MoPubTwitterInterstitialVideo();
        host = Host.load(null, rewarded, activity, "rewarded-withdrawn", 0);
        // Withdrawing the unit after load makes the stub's playback fail, which reaches the host
        // as SHOW_FAILED.
        AdServer.put("rewarded-withdrawn", null);
        rewarded.showAd();
        assertEquals(List.of("loaded", "show failed: SHOW_FAILED"), host.events);
    }

    @Test
    public void consentIsSetBeforeTheFirstInitialisationOnly() {
        // There is one static manager, so every load's consent is read from this same object.
        PersonalInfoManager consent = MoPub.getPersonalInformationManager();
        for (int i = 0; i < FORMATS.size(); i++) {
            String unit = "consent-" + i;
            serve(unit);
            Host.load(null, FORMATS.get(i).get(), activity, unit, 0);
            // gdprConsent 0 on a unit's first initialisation leaves consent granted.
            assertTrue(consent.canCollectPersonalInformation());
            // A second load on the same placementId skips initialisation, and with it consent.
            Host second = Host.load(null, FORMATS.get(i).get(), activity, unit, 2);
            assertEquals("loaded", second.events.get(0));
            assertTrue(consent.canCollectPersonalInformation());
            // A new placementId initialises again and takes the 2, which revokes consent. The next
            // format's first load, with 0, grants it again, so each pass starts from true.
            Host.load(null, FORMATS.get(i).get(), activity, unit + "-other", 2);
            assertFalse(consent.canCollectPersonalInformation());
        }
    }

    @Test
    public void eachAdapterNamesItsNetwork() {
        for (Supplier<TPBaseAdapter> format : FORMATS) {
            // Each call builds a fresh adapter, so the names and versions come without any load.
            assertEquals("MoPub", format.get().getNetworkName());
            assertEquals("5.15.0", format.get().getNetworkVersion());
        }
    }
}
