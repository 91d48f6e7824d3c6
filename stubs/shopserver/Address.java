// Stand-in for the app's server (not available): a user's delivery address.
package shopserver;

/**
 * One delivery address of a user (Store.addresses). The region names and {@link #addr} are derived
 * from the point (lng/lat) the user picked; {@link #address} is the detail the user typed
 * (building, floor, room).
 */
public class Address {
    public String id;
    public String userId;
    /** Receiver's name. */
    public String name = "";
    public String mobile = "";
    public String provinceName = "";
    public String cityName = "";
    public String areaName = "";
    /** District id (City.Area.id), "" when the point lies in no known district. */
    public String areaId = "";
    /** Detail text typed by the user. */
    public String address = "";
    /** The picked place as text (region + nearest place name), shown above the detail. */
    public String addr = "";
    public double lng;
    public double lat;
    /** The address used when none is chosen (the first one a user creates, until changed). */
    public boolean isDefault;

    /** The full one-line address: region, place and detail. */
    public String fullText() {
        String place = addr.isEmpty() ? provinceName + cityName + areaName : addr;
        return address.isEmpty() ? place : place + " " + address;
    }
}
