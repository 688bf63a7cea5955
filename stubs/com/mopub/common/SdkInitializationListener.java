/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
