/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.mobileads;

/**
 * Two codes only; MoPub's enum has many.
 */
public enum MoPubErrorCode {
    NO_FILL(3, "No ad for this ad unit."),
    VIDEO_PLAYBACK_ERROR(4, "The video could not be played.");

    private final int mIntCode;
    private final String mMessage;

    MoPubErrorCode(int intCode, String message) {
        mIntCode = intCode;
        mMessage = message;
    }

    public int getIntCode() {
        return mIntCode;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
