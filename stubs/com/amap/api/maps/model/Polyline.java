// Stand-in for AMap's Polyline (com.amap.api.maps.model.Polyline): a line drawn on a map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public boolean isDottedLine() {
        return options.dottedLine;
    }

    public int getColor() {
        return options.color;
    }
}
