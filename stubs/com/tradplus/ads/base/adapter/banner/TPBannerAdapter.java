/* Stand-in of the host ad-mediation SDK, which cannot be had: only what the adapters call. */
package com.tradplus.ads.base.adapter.banner;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

public abstract class TPBannerAdapter extends TPBaseAdapter {
}
