/* Stand-in of the ad network SDK, which no registry serves: only what the adapters call. */
package com.mopub.common.privacy;

/** The user's consent to the collection of personal information. */
public class PersonalInfoManager {
    /**
     * Unlike MoPub, ignores whether GDPR applies.
     */
    private boolean mConsent;

    public void grantConsent() {
        mConsent = true;
    }

    public void revokeConsent() {
        mConsent = false;
    }

    public boolean canCollectPersonalInformation() {
        return mConsent;
    }
}
