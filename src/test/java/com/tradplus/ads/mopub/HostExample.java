/*
 * Runs each ad format once against the in-memory AdServer and prints what the Host sees. Ads are
 * put on the server first. Each adapter is then loaded, shown or clicked through the same Views
 * and Dialogs a user would touch, and cleaned before the next format. Each callback prints under
 * the Host's name, so the output reads as one sequence per format. The last two loads print the
 * failure lines for a unit the server lacks and for a missing placementId.
 */
package com.tradplus.ads.mopub;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mopub.common.AdServer;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The start: plays the host on a Robolectric Activity and prints each callback that the host gets.
 * Run it with: mvn -q test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup screen = activity.findViewById(android.R.id.content);
        // Units must be put before loading, because the stub server answers on the main looper
        // with whatever it holds at that moment.
        AdServer.put("banner-1", new AdServer.Ad("Spring sale", null, null, null, null));
        AdServer.put("interstitial-1", new AdServer.Ad("Try the new game", null, null, null, null));
        // The three-argument Ad is a rewarded ad worth 10 coins, which matches the text printed
        // below.
        AdServer.put("rewarded-1", new AdServer.Ad("Watch and earn", "coins", 10));
        AdServer.put("native-1", new AdServer.Ad("Fresh coffee", "Delivered in ten minutes",
                "https://ads.example/icon.png", "https://ads.example/main.png", "Order now"));

        MoPubTwitterBanner banner = new MoPubTwitterBanner();
        System.out.println("network: " + banner.getNetworkName() + " " + banner.getNetworkVersion());
        // load has already idled, so host.ad is set here when the unit is served.
        Host host = Host.load("banner", banner, activity, "banner-1", 0);
        View bannerView = host.ad.getRenderView();
        screen.addView(bannerView);
        // Layout params are in pixels, so dividing by density gives dp; at xhdpi, density 2 turns
        // 640x100 px into 320x50 dp.
        float density = activity.getResources().getDisplayMetrics().density;
        System.out.println("banner: " + Math.round(bannerView.getLayoutParams().width / density) + "x"
                + Math.round(bannerView.getLayoutParams().height / density) + " dp");
        bannerView.performClick();
        // After clean, the banner view no longer reports clicks to this host.
        banner.clean();

        MoPubTwitterInterstitial interstitial = new MoPubTwitterInterstitial();
        Host.load("interstitial", interstitial, activity, "interstitial-1", 0);
        System.out.println("interstitial: ready " + interstitial.isReady());
        interstitial.showAd();
        // The stub interstitial is a Dialog whose content is one TextView. Clicking it reports a
        // click, and dismissing it reports the close.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        // Dialog delivers its dismiss callback through a message on the main looper, so idling
        // lets "closed" print before the next format starts.
        Host.idle();
        interstitial.clean();

        MoPubTwitterInterstitialVideo rewarded = new MoPubTwitterInterstitialVideo();
        Host.load("rewarded", rewarded, activity, "rewarded-1", 0);
        System.out.println("rewarded: ready " + rewarded.isReady() + ", reward 10 coins");
        // The stub plays the rewarded video synchronously, so shown, reward and closed print
        // during this call.
        rewarded.showAd();
        rewarded.clean();

        MoPubTwitterNative nativeAdapter = new MoPubTwitterNative();
        host = Host.load("native", nativeAdapter, activity, "native-1", 0);
        TPNativeAdView assets = host.ad.getTPNativeView();
        System.out.println("native: " + assets.getTitle() + " | " + assets.getSubTitle() + " | "
                + assets.getIconImageUrl() + " | " + assets.getMainImageUrl() + " | " + assets.getCallToAction());
        FrameLayout container = new FrameLayout(activity);
        screen.addView(container);
        // With an empty list of click views, a click on the container itself is still reported, as
        // the next line shows.
        host.ad.registerClickView(container, new ArrayList<>());
        container.performClick();
        host.ad.clean();
        nativeAdapter.clean();

        // banner-none is never put on the server, so this load prints a no-fill failure.
        Host.load("banner, unit the server does not hold", new MoPubTwitterBanner(), activity, "banner-none", 0);
        // With no placementId, the load fails with a configuration error and no request is made.
        Host.load("native, no placementId", new MoPubTwitterNative(), activity, null, 0);
    }
}
