// Stand-in for AMap's Marker (com.amap.api.maps.model.Marker): a marker placed on a map.
package com.amap.api.maps.model;

public class Marker {
    /** What the owning map does for a marker. */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);
    }

    private final MarkerOptions options;
    private final Host host;

    public Marker(MarkerOptions options, Host host) {
        this.options = options;
        this.host = host;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public boolean isVisible() {
        return options.visible;
    }

    /** Takes the marker (and its info window) off the map. */
    public void destroy() {
        host.remove(this);
    }

    /** Shows the view the map's InfoWindowAdapter gives for this marker, replacing any other. */
    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
