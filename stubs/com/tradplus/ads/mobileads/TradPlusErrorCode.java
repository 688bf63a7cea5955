/* Stand-in of the host ad-mediation SDK, which cannot be had: only what the adapters call. */
package com.tradplus.ads.mobileads;

/** The host's errors. An adapter may overwrite code and message with the network's own. */
public enum TradPlusErrorCode {
    ADAPTER_CONFIGURATION_ERROR("1001", "The adapter's configuration is missing or wrong."),
    ADAPTER_ACTIVITY_ERROR("1002", "The ad needs an Activity."),
    NETWORK_NO_FILL("1003", "The network has no ad."),
    SHOW_FAILED("1004", "The ad could not be shown.");

    private String code;
    private String errormessage;

    TradPlusErrorCode(String code, String errormessage) {
        this.code = code;
        this.errormessage = errormessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrormessage() {
        return errormessage;
    }

    public void setErrormessage(String errormessage) {
        this.errormessage = errormessage;
    }
}
