/*
 * Converts MoPub error codes into TradPlus error codes by writing the MoPub int code, as a string,
 * and the enum name onto a given TradPlusErrorCode.
 */
package com.tradplus.ads.mopub;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.nativeads.NativeErrorCode;
import com.tradplus.ads.mobileads.TradPlusErrorCode;

public class MopubErrorUtil {

    public static TradPlusErrorCode getTradPlusErrorCode(TradPlusErrorCode tradPlusError,MoPubErrorCode errorCode){
        // Sets the fields on the passed instance and returns that same instance, not a new object.
        tradPlusError.setCode(errorCode.getIntCode()+"");
        tradPlusError.setErrormessage(errorCode.toString());
        return tradPlusError;
    }

    /**
     * Same mapping as above, for errors from native ad loading.
     */
    public static TradPlusErrorCode getTradPlusNativeErrorCode(TradPlusErrorCode tradPlusError,NativeErrorCode errorCode){

        tradPlusError.setCode(errorCode.getIntCode()+"");
        tradPlusError.setErrormessage(errorCode.toString());
        return tradPlusError;
    }
}
