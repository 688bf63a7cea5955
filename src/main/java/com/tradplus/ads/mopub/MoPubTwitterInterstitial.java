/*
 * Loads and shows one interstitial through MoPubInterstitial, passing its events to the inherited
 * load and show listeners. loadCustomAd resolves an Activity context, checks the placement id and
 * initializes the SDK once per id for the INTERSTITIAL type, with GDPR consent applied before,
 * then calls startLoad. isReady and showAd both depend on the readiness of the held interstitial,
 * and clean destroys it, after which neither can succeed until the next load.
 */
package com.tradplus.ads.mopub;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;
import com.tradplus.ads.mobileads.TradPlusErrorCode;
import com.tradplus.ads.mobileads.util.AppKeyManager;
import com.tradplus.ads.mobileads.util.TPContextUtils;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.util.Map;

public class MoPubTwitterInterstitial extends TPInterstitialAdapter implements MoPubInterstitial.InterstitialAdListener {


    /**
     * Created in startLoad and set back to null by clean; every show-side check reads this field.
     */
    private MoPubInterstitial mInterstitial;
    private long mAdLoadTimeStamp;
    private String mAdUnitId;
    private String mParams;

    /**
     * The placement id must be present and non-empty; it is used both to initialize the SDK and as
     * the ad unit id of the interstitial.
     */
    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        final String adUnitId = serverExtras.get("placementId");
        return (adUnitId != null && adUnitId.length() > 0);
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException here;
     * the listener is set before load so load callbacks reach this object.
     */
    private void startLoad(Context context, String adUnitId){
        mInterstitial = new MoPubInterstitial((Activity) context, adUnitId);
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();
    }

    /**
     * Lifecycle Callbacks
     *
     * @param context  the Activity Context to initialize the adapter.
     * @param localExtras An object containing additional information used to request ads.
     * @param serverExtras      An object containing data used to configure the adapter.
     */
    @Override
    public void loadCustomAd(final Context context,
                             final Map<String, Object> localExtras,
                             final Map<String, String> serverExtras)
    {

        // With no load listener no result could be reported, so the call returns silently.
        if (mLoadAdapterListener == null) {
            return;
        }
        // compareContext supplies the context used for loading; a null result fails with
        // ADAPTER_ACTIVITY_ERROR, and this check runs before the extras check, so it is reported
        // first.
        final Context activityContext = TPContextUtils.getInstance(context).compareContext(context);
        if (activityContext == null){
            mLoadAdapterListener.loadAdapterLoadFailed(TradPlusErrorCode.ADAPTER_ACTIVITY_ERROR);
            return;
        }
        if (!extrasAreValid(serverExtras)) {
            mLoadAdapterListener.loadAdapterLoadFailed(TradPlusErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        final String adUnitId = serverExtras.get("placementId");
        // Unlike the banner adapter, these values are recorded only after the extras pass
        // validation.
        mAdUnitId = (String) localExtras.get("com_tp_ad_unit_id");
        mParams = serverExtras.toString();
        mAdLoadTimeStamp = System.currentTimeMillis();

        // The placement id is added to AppKeyManager only after initialization finishes, so a load
        // started before then initializes again; consent is applied first so the SDK starts with
        // it.
        if (!AppKeyManager.getInstance().isInited(adUnitId, AppKeyManager.AdType.INTERSTITIAL)){
            suportGDPR(context,localExtras);

            MoPub.initializeSdk(context, new SdkConfiguration.Builder(adUnitId).build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    if (!TextUtils.isEmpty(adUnitId)){
                        AppKeyManager.getInstance().addAppKey(adUnitId, AppKeyManager.AdType.INTERSTITIAL);
                    }
                    // The resolved activity context is used for the load, while initializeSdk
                    // receives the raw context passed in.
                    startLoad(activityContext, adUnitId);
                }
            });
        } else {
            startLoad(activityContext, adUnitId);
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
    public void showAd() {
            // Shows only when the interstitial exists and reports ready; otherwise the show
            // listener receives SHOW_FAILED and nothing is queued for a later try.
            if (mInterstitial != null && mInterstitial.isReady()) {
                mInterstitial.show();
            } else {
                if (mShowListener!=null){
                    mShowListener.onAdVideoError(TradPlusErrorCode.SHOW_FAILED);
                }
                Log.d("TradPlus", "Tried to show a MoPub interstitial ad before it finished loading. Please try again.");
            }

    }

    @Override
    public boolean isReady() {
        // False after clean or before any load, since the field is then null.
        if(mInterstitial == null){
            return false;
        }
        return mInterstitial.isReady();
    }


    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // A load result arriving after clean is ignored.
        if (mInterstitial == null) {
            return;
        }

        if (mLoadAdapterListener != null) {
            // No ad object is passed on load; showing goes through mInterstitial directly.
            mLoadAdapterListener.loadAdapterLoaded(null);
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // MopubErrorUtil gets NETWORK_NO_FILL with the MoPub error code and returns the TradPlus
        // code that is reported.
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoadFailed(
                    MopubErrorUtil.getTradPlusErrorCode(TradPlusErrorCode.NETWORK_NO_FILL, errorCode));
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        // Show, click and dismiss events each pass to the show listener only when one is set.
        if (mShowListener != null) {
            mShowListener.onAdShown();
        }
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        if (mShowListener != null) {
            mShowListener.onAdClicked();
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        if (mShowListener != null) {
            mShowListener.onAdClosed();
        }
    }


    @Override
    public void clean() {
        // The base clean runs first, then the interstitial is destroyed and set to null, so
        // isReady becomes false and showAd reports SHOW_FAILED.
        super.clean();
        if (mInterstitial != null) {
            mInterstitial.destroy();
            mInterstitial = null;
        }
    }

    /**
     * Needs both gdpr_consent and isue: a gdpr_consent of 0 grants consent and any other integer
     * revokes it, while isue is only logged. A value of another type throws ClassCastException,
     * and a null one throws NullPointerException on unboxing.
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
