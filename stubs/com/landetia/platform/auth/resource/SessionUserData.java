/*
 * Stand-in for the sign-in service's session data, which can't be had: only the user's time zone,
 * which the host application gives when it registers the data in WxRegistry. GWT-translatable.
 */
package com.landetia.platform.auth.resource;

public class SessionUserData {

    private final String timeZone;

    /**
     * @param timeZone None (null) or "LOCAL", "UTC", "+N"/"-N" hours, or a zone id
     */
    public SessionUserData(final String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZone() {
        return timeZone;
    }
}
