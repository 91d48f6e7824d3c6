// Stand-in for the app's server (not available): distances and reverse geocoding over the seed's cities and places.
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Great-circle distances and the city / district / nearest place of a point. */
public class Geo {
    private static final double EARTH_RADIUS_M = 6371000;

    /** What a point lies in: its city (nearest city centre), district and nearest named place. */
    public static class Located {
        public City city;
        /** null when the city has no districts. */
        public City.Area area;
        /** Nearest seed place in that city, or null. */
        public Place place;

        public String provinceName() {
            return city.provinceName;
        }

        public String areaName() {
            return area == null ? "" : area.name;
        }

        public String areaId() {
            return area == null ? "" : area.id;
        }

        /** Province, city, district and place as one text, e.g. "山东省济南市历下区 泉城广场". */
        public String text() {
            String region = city.provinceName + city.name + areaName();
            return place == null ? region : region + " " + place.name;
        }
    }

    /** A named place (seed data), found by keyword search and near a point. */
    public static class Place {
        public String name;
        public String cityId;
        public String address = "";
        public double lng;
        public double lat;

        /** "lng,lat" as the app's location screens read it. */
        public String location() {
            return lng + "," + lat;
        }
    }

    /** Distance in metres between two points given as (lng, lat). */
    public static double distance(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** A distance as the app shows it: "850m" below a kilometre, else "1.2km". */
    public static String distanceText(double metres) {
        if (metres < 1000) {
            return Math.round(metres) + "m";
        }
        return String.format("%.1fkm", metres / 1000);
    }

    /** Parses a coordinate; NaN when blank or not a number. */
    public static double parse(String s) {
        try {
            return s == null || s.trim().isEmpty() ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * The city, district and nearest place of (lng, lat); null when the store has no cities. The
     * district is the one whose centre is nearest, or, for a point on a seed place, the one that
     * the place's address names.
     */
    public static Located locate(Store store, double lng, double lat) {
        Located l = new Located();
        for (City c : store.cities) {
            if (l.city == null || distance(lng, lat, c.lng, c.lat) < distance(lng, lat, l.city.lng, l.city.lat)) {
                l.city = c;
            }
        }
        if (l.city == null) {
            return null;
        }
        for (City.Area a : l.city.areas) {
            if (l.area == null || distance(lng, lat, a.lng, a.lat) < distance(lng, lat, l.area.lng, l.area.lat)) {
                l.area = a;
            }
        }
        List<Place> near = placesNear(store, lng, lat, l.city.id);
        l.place = near.isEmpty() ? null : near.get(0);
        // A point on a seed place lies in the district that the place's address names.
        if (l.place != null && distance(lng, lat, l.place.lng, l.place.lat) < 1) {
            for (City.Area a : l.city.areas) {
                if (l.place.address.contains(a.name)) {
                    l.area = a;
                }
            }
        }
        return l;
    }

    /** The places of cityId ("" = all cities), nearest to (lng, lat) first. */
    public static List<Place> placesNear(Store store, final double lng, final double lat, String cityId) {
        List<Place> list = new ArrayList<>();
        for (Place p : store.places) {
            if (cityId.isEmpty() || p.cityId.equals(cityId)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingDouble(p -> distance(lng, lat, p.lng, p.lat)));
        return list;
    }
}
