/* Stand-in of the host ad-mediation SDK, which cannot be had: only what the adapters call. */
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mobileads.TradPlusErrorCode;

/** The host's listener for the result of one load. */
public interface TPLoadAdapterListener {
    void loadAdapterLoaded(TPBaseAd ad);

    void loadAdapterLoadFailed(TradPlusErrorCode error);
}
