/*
 * Loads and shows rewarded video through the static MoPubRewardedVideos API, which reports events
 * by ad unit id instead of by object. For that reason the listeners are kept in the shared
 * MopubInterstitialCallbackRouter, keyed by placement id, and each callback looks up the listener
 * for the id it receives. startLoad registers the load listener and the reward parameters, and
 * showAd registers the show listener. loadCustomAd must therefore run before showAd, since it sets
 * both the router and the id that every other method uses.
 */
package com.tradplus.ads.mopub;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;
import com.tradplus.ads.mobileads.TradPlusErrorCode;
import com.tradplus.ads.mobileads.util.AppKeyManager;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.util.Map;
import java.util.Set;

public class  MoPubTwitterInterstitialVideo extends TPRewardAdapter implements MoPubRewardedVideoListener {

    /**
     * Here this holds the placementId from the server extras, which is the key for every router
     * lookup and SDK call.
     */
    private String mAdUnitId;

    /**
     * Fetched in loadCustomAd; the callbacks dereference it without a null check, so they depend
     * on a prior load.
     */
    private MopubInterstitialCallbackRouter mopubInterstitialCallbackRouter;
    /**
     * Key to retrieve the amount to reward the user upon a successful video.
     */
    public static final String AMOUNT_KEY = "amount";

    /**
     * Key to retrieve the label of the reward.
     */
    public static final String CURRENCY_NAME_KEY = "currencyName";
    /**
     * Currency name and amount are read from the server extras and stay null when their keys are
     * absent.
     */
    private String mCurrencyName;
    private String mAmount;

    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        final String adUnitId = serverExtras.get("placementId");
        return (adUnitId != null && adUnitId.length() > 0);
    }

    /**
     * Registers this instance as the rewarded listener of the static API, then stores the load
     * listener and reward parameters under mAdUnitId before requesting the video, so the load
     * callback finds them. The request passes an empty string as its request parameter.
     */
    private void startLoad(){
        MoPubRewardedVideos.setRewardedVideoListener(this);
        if (mopubInterstitialCallbackRouter != null) {
            mopubInterstitialCallbackRouter.addListener(mAdUnitId, mLoadAdapterListener);

            MoPubPidRewardPara moPubPidRewardPara = new MoPubPidRewardPara(mCurrencyName, mAmount);
            mopubInterstitialCallbackRouter.addPidListener(mAdUnitId, moPubPidRewardPara);

            MoPubRewardedVideos.loadRewardedVideo(mAdUnitId, new MoPubRewardedVideoManager.RequestParameters(""));
        }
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
        if (mLoadAdapterListener == null) {
            return;
        }
        // Only an Application context is rejected; any other Context is accepted, with no cast to
        // Activity.
        if (context instanceof Application){
            mLoadAdapterListener.loadAdapterLoadFailed(TradPlusErrorCode.ADAPTER_ACTIVITY_ERROR);
            return;
        }

        // The router is fetched before validation, so it is set even when the extras then fail.
        mopubInterstitialCallbackRouter = MopubInterstitialCallbackRouter.getInstance();

        if (!extrasAreValid(serverExtras)) {
            mLoadAdapterListener.loadAdapterLoadFailed(TradPlusErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        mAdUnitId = serverExtras.get("placementId");
        mCurrencyName =  serverExtras.get(CURRENCY_NAME_KEY);
        mAmount =  serverExtras.get(AMOUNT_KEY);

        // The id is added to AppKeyManager only when initialization finishes, so concurrent first
        // loads each initialize; consent is applied before initializeSdk.
        if (!AppKeyManager.getInstance().isInited(mAdUnitId, AppKeyManager.AdType.INTERSTITIALVIDEO)) {
            suportGDPR(context,localExtras);
            MoPub.initializeSdk(context, new SdkConfiguration.Builder(mAdUnitId).build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                    if (!TextUtils.isEmpty(mAdUnitId)){
                        AppKeyManager.getInstance().addAppKey(mAdUnitId, AppKeyManager.AdType.INTERSTITIALVIDEO);
                    }
                    startLoad();
                }
            });
        } else {
            startLoad();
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
        // The show listener is registered only at show time; with no show listener set, whatever
        // listener the router already holds for this id is used for the failure below.
        if( mopubInterstitialCallbackRouter != null &&mShowListener != null) {
            mopubInterstitialCallbackRouter.addShowListener( mAdUnitId, mShowListener);
        }
        // When no video is available for the id, SHOW_FAILED goes to the router's show listener
        // for it and nothing is shown.
        if (MoPubRewardedVideos.hasRewardedVideo(mAdUnitId)) {
            MoPubRewardedVideos.showRewardedVideo(mAdUnitId);
        } else {
            if (mopubInterstitialCallbackRouter.getShowListener(mAdUnitId) != null){
                mopubInterstitialCallbackRouter.getShowListener(mAdUnitId).onAdVideoError(TradPlusErrorCode.SHOW_FAILED);
            }
        }
    }

    @Override
    public boolean isReady() {
        // Readiness comes straight from the SDK for the current id, not from a field of this
        // object.
        return MoPubRewardedVideos.hasRewardedVideo(mAdUnitId);
    }

    @Override
    public void onRewardedVideoLoadSuccess(String adUnitId) {
        // Load results go to the listener stored for the reported id, so loads for different ids
        // each reach their own listener.
        if (mopubInterstitialCallbackRouter.getListener(adUnitId) != null){
            mopubInterstitialCallbackRouter.getListener(adUnitId).loadAdapterLoaded(null);
        }
    }

    @Override
    public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
        if (mopubInterstitialCallbackRouter.getListener(adUnitId) != null){
            mopubInterstitialCallbackRouter.getListener(adUnitId).loadAdapterLoadFailed(
                    MopubErrorUtil.getTradPlusErrorCode(TradPlusErrorCode.NETWORK_NO_FILL, errorCode));
        }
    }

    @Override
    public void onRewardedVideoStarted(String adUnitId) {
        // Start, playback error, click and close events are each passed on only when the router
        // holds a show listener for that id.
        if (mopubInterstitialCallbackRouter.getShowListener(adUnitId) != null){
            mopubInterstitialCallbackRouter.getShowListener(adUnitId).onAdShown();
        }
    }

    @Override
    public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
        if (mopubInterstitialCallbackRouter.getShowListener(adUnitId) != null){
            mopubInterstitialCallbackRouter.getShowListener(adUnitId).onAdVideoError(TradPlusErrorCode.SHOW_FAILED);
        }
    }

    @Override
    public void onRewardedVideoClicked(String adUnitId) {
        if (mopubInterstitialCallbackRouter.getShowListener(adUnitId) != null){
            mopubInterstitialCallbackRouter.getShowListener(adUnitId).onAdClicked();
        }
    }

    @Override
    public void onRewardedVideoClosed(String adUnitId) {
        if (mopubInterstitialCallbackRouter.getShowListener(adUnitId) != null){
            mopubInterstitialCallbackRouter.getShowListener(adUnitId).onAdClosed();
        }
    }

    /**
     * A completion can name several ids; each id whose show listener is registered gets onReward,
     * while the MoPubReward value is not passed on.
     */
    @Override
    public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
        for (String adUnitId : adUnitIds) {
            mopubInterstitialCallbackRouter.getMoPubPidRewardPara(adUnitId).getCurrency();
            mopubInterstitialCallbackRouter.getMoPubPidRewardPara(adUnitId).getAmount();
            if (mopubInterstitialCallbackRouter.getShowListener(adUnitId) != null){
                mopubInterstitialCallbackRouter.getShowListener(adUnitId).onReward();
            }
        }
    }


    /**
     * Needs both gdpr_consent and isue: 0 grants consent and any other integer revokes it, while
     * isue is only logged. A value of another type throws ClassCastException, and a null one
     * throws NullPointerException on unboxing.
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
