// Stand-in for the app's server (not available): a city with its districts (seed data).
package shopserver;

import java.util.ArrayList;
import java.util.List;

public class City {
    public String id;
    public String name;
    public String provinceName;
    public double lng;
    public double lat;
    public List<Area> areas = new ArrayList<>();

    public static class Area {
        public String id;
        public String name;
        public double lng;
        public double lat;
    }
}
