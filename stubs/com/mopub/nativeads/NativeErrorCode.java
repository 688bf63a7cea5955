/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.nativeads;

public enum NativeErrorCode {
    NETWORK_NO_FILL(3, "No native ad for this ad unit."),
    NATIVE_RENDERER_CONFIGURATION_ERROR(4, "No registered renderer supports this native ad.");

    private final int mIntCode;
    private final String mMessage;

    NativeErrorCode(int intCode, String message) {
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
