// Stand-in for the app's server (not available): an advertisement in one slot (seed data).
package shopserver;

/**
 * An ad of a slot (positionId: 60 home carousel, 61 home pop-up, 70 nearby-stores carousel, 80
 * flash-sale carousel, 81 flash-sale banner) in a city ("" = every city). type/typeVal say where a
 * tap leads (skillIndex, skill, goods, shop, web...).
 */
public class Ad {
    public String id;
    public String positionId;
    public String cityId = "";
    public String title = "";
    /** Image path under the server ("/img/..."). */
    public String img = "";
    public String type = "";
    public String typeVal = "";
    /** Pop-up of type "distribute": image for logged-out users / for logged-in users. */
    public String logo = "";
    public String thumb_url = "";
}
