/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.nativeads;

/** A native ad made of fixed assets. */
public class StaticNativeAd extends BaseNativeAd {
    private final String mTitle;
    private final String mText;
    private final String mIconImageUrl;
    private final String mMainImageUrl;
    private final String mCallToAction;

    public StaticNativeAd(String title, String text, String iconImageUrl, String mainImageUrl, String callToAction) {
        mTitle = title;
        mText = text;
        mIconImageUrl = iconImageUrl;
        mMainImageUrl = mainImageUrl;
        mCallToAction = callToAction;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public String getIconImageUrl() {
        return mIconImageUrl;
    }

    public String getMainImageUrl() {
        return mMainImageUrl;
    }

    public String getCallToAction() {
        return mCallToAction;
    }
}
