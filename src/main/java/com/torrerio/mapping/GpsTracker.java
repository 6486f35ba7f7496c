/*
 * Feeds a SatelliteView from the platform GPS provider. The constructor fetches the
 * LocationManager and builds two listeners. One copies each position fix into the owner's location
 * field and clears it when the provider goes out of service. The other hands the current satellite
 * list to the owner's updateSatellites on each satellite status event. startLocationUpdates and
 * stopLocationUpdates register and remove both listeners together; when no LocationManager is
 * available, neither listener is built and both calls do nothing.
 */
package com.torrerio.mapping;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

class GpsTracker {

    LocationManager     locationManager;
    private long        minTime;
    private float       minDistance;
    private LocationListener    locationListener;
    private GpsStatus.Listener  gpsStatusListener;

    /**
     * View whose location field and satellite lists both listeners write to.
     */
    final SatelliteView owner;

    public GpsTracker(SatelliteView owner, Context context) {
        this.owner = owner;
        minTime = 3000; // update every 3 second
        // With minTime, these values are passed to requestLocationUpdates: at least 3000 ms
        // between fixes and at least 10 m of movement.
        minDistance = 10;
        initLocation(context);
    }

    public void onUpdateTime(int updateInterval) {
    }

    private void initLocation(Context context) {

        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            locationListener = new LocationListener() {

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    // Clearing the location makes the status line fall back to the searching text
                    // until the next fix arrives.
                    if (status == LocationProvider.OUT_OF_SERVICE)
                        owner.location = null;
                }

                @Override
                public void onProviderEnabled(String provider) {}

                @Override
                public void onProviderDisabled(String provider) {}

                @Override
                public void onLocationChanged(Location location) {
                    // Stores a copy, so the view keeps its own object rather than the one the
                    // framework handed in.
                    owner.location = new Location(location);
                }
            };

            gpsStatusListener = new GpsStatus.Listener() {

                @Override
                public void onGpsStatusChanged(int event) {
                    // Takes a fresh status snapshot on every event; only satellite-status events
                    // are acted on and all others fall through to the empty default.
                    GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                    switch (event) {
                        case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                            Iterable<GpsSatellite> gpss = gpsStatus.getSatellites();
                            owner.updateSatellites(gpss);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }


    public void startLocationUpdates() {
        if (locationManager != null) {
            locationManager.addGpsStatusListener(gpsStatusListener);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    minTime, minDistance, locationListener);
        }
    }


    public void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeGpsStatusListener(gpsStatusListener);
            locationManager.removeUpdates(locationListener);
        }
    }
}
