/* Stand-in of the host ad-mediation SDK, which cannot be had: only what the adapters call. */
package com.tradplus.ads.pushcenter.utils;

import java.util.Collections;
import java.util.Map;

public class RequestUtils {
    private static final RequestUtils INSTANCE = new RequestUtils();
    /** The host's names of the networks, by network id. */
    private static final Map<String, String> NETWORK_NAMES = Collections.singletonMap("3", "MoPub");

    public static RequestUtils getInstance() {
        return INSTANCE;
    }

    public String getCustomAs(String networkId) {
        return NETWORK_NAMES.get(networkId);
    }
}
