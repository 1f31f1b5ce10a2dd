/*
 * Location request settings: an interval of 6000 ms, a fastest interval of 3000 ms, and balanced
 * power accuracy.
 */
package com.accenture.montana.logic.location;

import com.accenture.montana.tools.location.settings.LocationSettings;
import com.google.android.gms.location.LocationRequest;

public class TimeoutConfig implements LocationSettings {

    @Override
    public long getInterval() {
        return 1000 * 6;
    }

    @Override
    public long getFastestInterval() {
        return 1000 * 3;
    }

    @Override
    public int getPriority() {
        return LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
    }
}
