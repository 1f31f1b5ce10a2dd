package com.accenture.montana.logic.location;

import android.content.Context;

import com.accenture.montana.logic.location.impl.PermissionImpl;
import com.accenture.montana.tools.location.listener.LocationCallback;
import com.accenture.montana.tools.location.listener.LocationListener;
import com.accenture.montana.tools.permission.PermissionRequester;

public final class PermissionFactory {

    /**
     * The returned listener starts a location request when notified, and results go to
     * locationListener; a permission denial or a connection failure goes to locationCallback.
     */
    public static PermissionRequest.Listener create(Context context,
                                  PermissionRequester permissionRequester,
                                  LocationListener locationListener,
                                  LocationCallback locationCallback) {
        return new PermissionImpl(context, locationListener, locationCallback, permissionRequester);
    }
}
