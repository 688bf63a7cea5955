/* Stand-in of the host ad-mediation SDK, which cannot be had: only what the adapters call. */
package com.tradplus.ads.mobileads.util;

import android.app.Activity;
import android.content.Context;

public class TPContextUtils {
    private static final TPContextUtils INSTANCE = new TPContextUtils();

    public static TPContextUtils getInstance(Context context) {
        return INSTANCE;
    }

    /** The Activity that the context is, or null where it is none. */
    public Context compareContext(Context context) {
        return context instanceof Activity ? context : null;
    }
}
