// Stand-in for the app's server (not available): feedback sent by a user.
package shopserver;

import java.util.ArrayList;
import java.util.List;

/** One feedback (Store.feedbacks) sent with User.coupleBack. */
public class Feedback {
    public String id;
    public String userId;
    /** Contact name and phone. */
    public String name;
    public String tel;
    public String content;
    /** Paths ("/img/...") of the attached pictures, from Base.saveImages. */
    public List<String> images = new ArrayList<>();
    /** Epoch millis. */
    public long time;
}
