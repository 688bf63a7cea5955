/*
 * Adapts the MoPub native SDK to the TradPlus native adapter contract. loadCustomAd checks the
 * server extras and, the first time a placement id is seen, applies GDPR consent and initializes
 * MoPub before calling startLoad; ids already recorded in AppKeyManager go straight to startLoad.
 * startLoad builds a MoPubNative request whose success callback wraps the result in a
 * MopubNativeAd and whose failure callback maps the error through MopubErrorUtil, both reporting
 * to mLoadAdapterListener. The context is held only weakly between the load call and the callback,
 * and clean destroys the request object.
 */
package com.tradplus.ads.mopub;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;
import com.tradplus.ads.mobileads.TradPlusErrorCode;
import com.tradplus.ads.mobileads.util.AppKeyManager;
import com.tradplus.ads.pushcenter.utils.RequestUtils;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.Map;

class MoPubTwitterNative extends TPNativeAdapter {
    private MoPubNative mMoPubNative;
    private MopubNativeAd mopubNativeAd;
    private WeakReference<Context> mContextWeakReference;

    /**
     * Only checks that the key exists, so a present but null or empty placement id still passes.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        return serverExtras.containsKey("placementId");
    }

    @Override
    public void clean() {
        // mMoPubNative stays null until startLoad runs, so clean before a load, or before SDK
        // initialization finishes, does nothing.
        if(mMoPubNative != null)
            mMoPubNative.destroy();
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
    public void loadCustomAd(Context context, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // Stored before validation so the load callback can later check whether the context is
        // still alive.
        mContextWeakReference = new WeakReference<>(context);
        if (!extrasAreValid(serverExtras)) {
            mLoadAdapterListener.loadAdapterLoadFailed(TradPlusErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        String adUnitId = serverExtras.get("placementId");
        // AppKeyManager remembers which placement ids finished initialization for NATIVE, so
        // consent setup and SDK init run only on first use of an id.
        if(!AppKeyManager.getInstance().isInited(adUnitId,AppKeyManager.AdType.NATIVE)){
            // Consent is pushed to MoPub before initializeSdk is called.
            suportGDPR(context,localExtras);
            MoPub.initializeSdk(context, new SdkConfiguration.Builder(adUnitId).build(), new SdkInitializationListener(){
                @Override
                public void onInitializationFinished() {
                    // An empty id is never recorded, so every load with it repeats initialization.
                    if (!TextUtils.isEmpty(adUnitId)){
                        AppKeyManager.getInstance().addAppKey(adUnitId,AppKeyManager.AdType.NATIVE);
                    }
                    // The ad request starts only from this callback, after initialization has
                    // finished.
                    startLoad(context,adUnitId);

                }
            });
        }else{
            startLoad(context,adUnitId);
        }

    }
    private void startLoad(Context context,String adUnitId){
        mMoPubNative = new MoPubNative(context, adUnitId, new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                // Reads the weakly held context instead of the parameter; if it has been collected
                // the ad is discarded and the listener hears neither a load nor a failure.
                Context context = mContextWeakReference.get();
                if(context==null){
                    return;
                }

                mopubNativeAd = new MopubNativeAd(context,nativeAd);

                if(mLoadAdapterListener!=null){
                    mLoadAdapterListener.loadAdapterLoaded(mopubNativeAd);
                }

            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                // NETWORK_NO_FILL is the template that receives the MoPub native error's int code
                // and name.
                mLoadAdapterListener.loadAdapterLoadFailed(MopubErrorUtil.getTradPlusNativeErrorCode(TradPlusErrorCode.NETWORK_NO_FILL,errorCode));
            }
        });

        // These five assets match the fields MopubNativeAd copies into its TPNativeAdView.
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
        RequestParameters requestParameters = new RequestParameters.Builder().desiredAssets(desiredAssets).build();

        // This renderer supports every ad but creates no view and draws nothing; the ad content
        // reaches the app through MopubNativeAd's TPNativeAdView instead.
        mMoPubNative.registerAdRenderer(new MoPubAdRenderer() {
            @Override
            public View createAdView(Context context, ViewGroup parent) {
                return null;
            }

            @Override
            public void renderAdView(View view, BaseNativeAd baseNativeAd) {

            }

            @Override
            public boolean supports(BaseNativeAd nativeAd) {
                return true;
            }
        });
        // Sent last, after the listener and renderer are attached.
        mMoPubNative.makeRequest(requestParameters);

    }
    private void suportGDPR(Context context,Map<String, Object> localExtras){
        if(localExtras!=null){
            // Both keys must be present, with gdpr_consent holding an Integer and isue a Boolean
            // for the casts below; a value of 0 grants consent and any other value revokes it,
            // while isue is only logged.
            if (localExtras.size()>0&&localExtras.containsKey("gdpr_consent")&&localExtras.containsKey("isue")){
                boolean choice =  (int)(localExtras.get("gdpr_consent"))==0;
                boolean isUe = (boolean) localExtras.get("isue");
                Log.i("gdpr","suportGDPR: "+choice+":isUe:"+isUe);
                PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();

                // When MoPub returns no manager, consent is left unchanged.
                if (personalInfoManager != null) {
                    if (choice) personalInfoManager.grantConsent();
                    else personalInfoManager.revokeConsent();
                }
            }

        }

    }
}
