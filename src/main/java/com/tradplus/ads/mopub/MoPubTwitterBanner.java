/*
 * Loads one banner through the MoPub SDK and reports the result to the load listener inherited
 * from TPBannerAdapter. loadCustomAd checks the server extras, then either loads at once or first
 * initializes the SDK for the placement id, applying GDPR consent from the local extras before
 * initialization. startLoad builds a MoPubView with this object as its listener. onBannerLoaded
 * wraps that view in a TPBannerAdImpl, which later click callbacks forward to, and clean detaches
 * and destroys the view.
 */
package com.tradplus.ads.mopub;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.tradplus.ads.base.adapter.banner.TPBannerAdImpl;
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter;
import com.tradplus.ads.common.util.DeviceUtils;
import com.tradplus.ads.common.util.Views;
import com.tradplus.ads.mobileads.TradPlusErrorCode;
import com.tradplus.ads.mobileads.util.AppKeyManager;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.util.Map;

class MoPubTwitterBanner extends TPBannerAdapter implements MoPubView.BannerAdListener {

    private long mAdLoadTimeStamp;
    /**
     * True only when both size keys map to Integer values; a missing key yields null, which fails
     * instanceof, so absent sizes count as invalid.
     */
    private boolean localExtrasAreValid(Map<String, Object> localExtras) {
        return ((localExtras.get("com_tp_ad_width") instanceof Integer)
                && (localExtras.get("com_tp_ad_height") instanceof Integer));
    }

    /**
     * A placement id is required and must be non-empty; a null map throws NullPointerException
     * here.
     */
    private boolean serverExtrasAreValid(Map<String, String> serverExtras) {
        final String adUnitId = serverExtras.get("placementId");
        return (adUnitId != null && adUnitId.length() > 0);
    }

    private MoPubView mMoPubView;
    private Integer width;
    private Integer height;
    private TPBannerAdImpl mTpBannerAd;
    private String mAdUnitId;
    private String mParams;
    /**
     * Lifecycle Callbacks
     */
    @Override
    public void loadCustomAd(final Context context,
                             final Map<String, Object> localExtras,
                             final Map<String, String> serverExtras)
    {

        // With no load listener there is nowhere to report a result, so the call returns without
        // doing anything.
        if (mLoadAdapterListener == null) {
            return;
        }

        // These values are stored before the extras are checked, so they are set even when the
        // load then fails with a configuration error.
        mAdUnitId = (String) localExtras.get("com_tp_ad_unit_id");
        mParams = serverExtras.toString();
        mAdLoadTimeStamp = System.currentTimeMillis();
        if (!serverExtrasAreValid(serverExtras)) {
            mLoadAdapterListener.loadAdapterLoadFailed(TradPlusErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        final String placementId = serverExtras.get("placementId");

        // The size is always the standard 320 by 50 value in dp, whatever the local extras hold;
        // startLoad turns it into pixels.
        width = MoPubTwitterBanner.STANDARD_WIDTH;
        height = MoPubTwitterBanner.STANDARD_HEIGHT;


        // AppKeyManager records per placement id and ad type whether the SDK was initialized; the
        // id is added only once initialization finishes, so a second load started before then also
        // initializes. Consent is applied before initializeSdk so the SDK starts with it.
        if (!AppKeyManager.getInstance().isInited(placementId, AppKeyManager.AdType.BANNER)){
            suportGDPR(context,localExtras);
        MoPub.initializeSdk(context, new SdkConfiguration.Builder(placementId).build(), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                if (!TextUtils.isEmpty(placementId)){
                    AppKeyManager.getInstance().addAppKey(placementId, AppKeyManager.AdType.BANNER);
                }
                startLoad(context, localExtras, placementId);
            }
        });

    } else {
        startLoad(context, localExtras, placementId);
    }
}

    /**
     * Must run after width and height are set in loadCustomAd, since the layout params are derived
     * from them through DeviceUtils.dip2px.
     */
    private void startLoad(Context context,final Map<String, Object> localExtras,String adUnitId){
        mMoPubView = new MoPubView(context);
        mMoPubView.setAdUnitId(adUnitId);
        // Autorefresh is off, so each load delivers at most one ad and a new ad needs a new
        // loadCustomAd call.
        mMoPubView.setAutorefreshEnabled(false);
        mMoPubView.setLayoutParams(new FrameLayout.LayoutParams(DeviceUtils.dip2px(context, width),
                DeviceUtils.dip2px(context, height)));
        // The listener is attached before loadAd so that no load callback is missed.
        mMoPubView.setBannerAdListener(this);

        // A NoClassDefFoundError from the MoPub classes at load time is turned into a
        // NETWORK_NO_FILL failure, not thrown to the caller.
        try {
            mMoPubView.loadAd();
        }catch (NoClassDefFoundError e){
            mLoadAdapterListener.loadAdapterLoadFailed(TradPlusErrorCode.NETWORK_NO_FILL);
        }
    }

    /**
     * The view is removed from its parent before it is destroyed; setting the field to null makes
     * a late onBannerLoaded return early.
     */
    @Override
    public void clean() {
        if (mMoPubView != null) {
            Views.removeFromParent(mMoPubView);
            mMoPubView.destroy();
            mMoPubView = null;
        }
    }

    @Override
    public String getNetworkName() {
        return RequestUtils.getInstance().getCustomAs("3");
    }

    @Override
    public String getNetworkVersion() {
        return "5.15.0";
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        if (null == mMoPubView){
            return;
        }
        // The wrapper holds the loaded view, and adShown is called straight after delivery, so the
        // impression is reported at load time, not when the view is displayed.
        mTpBannerAd = new TPBannerAdImpl(null,mMoPubView);
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoaded(mTpBannerAd);
        }
        mTpBannerAd.adShown();
    }
    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoadFailed(
                    MopubErrorUtil.getTradPlusErrorCode(TradPlusErrorCode.NETWORK_NO_FILL, errorCode));
        }
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        // Clicks that come before a successful load are dropped, since the wrapper does not exist
        // yet.
        if(mTpBannerAd != null){
            mTpBannerAd.adClicked();
        }
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }

    public static final String HEIGHT = "hight";
    public static final String WIDTH = "width";


    /**
     * Standard banner size in dp, used for every load.
     */
    private final static int STANDARD_WIDTH = 320;

    private final static int STANDARD_HEIGHT = 50;

    /**
     * Runs only when both gdpr_consent and isue are present: a gdpr_consent of 0 grants consent
     * and any other integer revokes it, while isue is only logged. A gdpr_consent value that is
     * not an Integer throws ClassCastException, and a null one throws NullPointerException on
     * unboxing.
     */
    private void suportGDPR(Context context, Map<String, Object> localExtras){
        if (localExtras != null && localExtras.size() > 0) {
            if (localExtras.containsKey("gdpr_consent") && localExtras.containsKey("isue")) {
                Boolean isGdpr = (Integer) localExtras.get("gdpr_consent")==0;
                Log.i("gdpr", "suportGDPR: "+isGdpr+":isUe:"+(Boolean)localExtras.get("isue"));
                PersonalInfoManager personalInformationManager = MoPub.getPersonalInformationManager();
                if (personalInformationManager != null){
                    if(isGdpr){
                        personalInformationManager.grantConsent();
                    }else{
                        personalInformationManager.revokeConsent();
                    }
                }
            }
        }
    }
}
