/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.nativeads;

import java.util.EnumSet;

public class RequestParameters {
    public enum NativeAdAsset { TITLE, TEXT, ICON_IMAGE, MAIN_IMAGE, CALL_TO_ACTION_TEXT }

    private final EnumSet<NativeAdAsset> mDesiredAssets;

    private RequestParameters(EnumSet<NativeAdAsset> desiredAssets) {
        mDesiredAssets = desiredAssets;
    }

    /** The assets that an ad answering this request carries; with none named, all of them. */
    EnumSet<NativeAdAsset> getDesiredAssets() {
        return mDesiredAssets != null ? mDesiredAssets : EnumSet.allOf(NativeAdAsset.class);
    }

    public static class Builder {
        private EnumSet<NativeAdAsset> mDesiredAssets;

        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            mDesiredAssets = desiredAssets;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(mDesiredAssets);
        }
    }
}
