// Stand-in for Play services' connection result (Play services on the device is not here).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
