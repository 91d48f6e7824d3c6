// Stand-in for AMap's PolylineOptions (com.amap.api.maps.model.PolylineOptions): what a new line looks like.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    boolean dottedLine;
    boolean visible = true;
    int color;
    float width;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * Kept but never read by the stub Polyline, whereas AMap's Polyline reports its width.
     */
    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }
}
