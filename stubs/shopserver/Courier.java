// Stand-in for the app's server (not available): a courier company or a delivery rider (seed data).
package shopserver;

/**
 * Store.couriers: express companies that carry flash-sale parcels (name, service phone, logo).
 * Store.riders: the platform's riders who bring delivery orders (name, phone).
 */
public class Courier {
    public String id;
    public String name;
    public String phone;
    /** Image path under the server (couriers only). */
    public String logo = "";
}
