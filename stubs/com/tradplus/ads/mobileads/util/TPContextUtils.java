/* Stand-in of the host ad-mediation SDK, which cannot be had: only what the adapters call. */
package com.tradplus.ads.mobileads.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class TPContextUtils {
    private static final TPContextUtils INSTANCE = new TPContextUtils();

    public static TPContextUtils getInstance(Context context) {
        return INSTANCE;
    }

    /** The Activity that the context is or wraps, or null where there is none. */
    public Context compareContext(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? context : null;
    }
}
