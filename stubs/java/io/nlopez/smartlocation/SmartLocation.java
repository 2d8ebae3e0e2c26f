// Stand-in for SmartLocation, which is not served here: one fix from android.location.LocationManager.
package io.nlopez.smartlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

public class SmartLocation {

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl();
    }

    public class LocationControl {

        public LocationControl oneFix() {
            return this;
        }

        @SuppressLint("MissingPermission")
        public void start(OnLocationUpdatedListener listener) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Picks GPS when it is enabled and the network provider otherwise, instead of the
            // library's default Play Services provider.
            String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            manager.requestSingleUpdate(provider, listener::onLocationUpdated, Looper.getMainLooper());
        }
    }
}
