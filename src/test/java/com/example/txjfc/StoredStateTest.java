/*
 * Exercises the two on-device stores without the server. ACache values are written and read back
 * through fresh ACache.get calls; a boolean comes back as its text "true", and putting a null
 * String removes the value. HawkUtil keeps the login: a face set on the returned user persists,
 * and setting null clears it.
 */
package com.example.txjfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.example.txjfc.NewUI.Gerenzhongxin.bean.UserLoginMessagesJb;
import com.example.txjfc.utils.ACache;
import com.example.txjfc.utils.zxfUtils.HawkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the screens keep on the device: the ACache values and the stored login. */
@RunWith(RobolectricTestRunner.class)
public class StoredStateTest {

    @Test
    public void cacheKeepsValuesAcrossInstancesAndDropsNull() {
        Context context = RuntimeEnvironment.getApplication();
        ACache.get(context).put("dizhi_id", "7");
        ACache.get(context).put("good_id_order", true);
        assertEquals("7", ACache.get(context).getAsString("dizhi_id"));
        assertEquals("true", ACache.get(context).getAsString("good_id_order"));
        // The cast picks the String overload of put; after it, getAsString returns null for that
        // key.
        ACache.get(context).put("dizhi_id", (String) null);
        assertNull(ACache.get(context).getAsString("dizhi_id"));
    }

    @Test
    public void loginKeepsAFaceSetOnTheStoredUserAndLogoutClearsIt() {
        UserLoginMessagesJb.DataBean user = new UserLoginMessagesJb.DataBean();
        user.setId("5");
        user.setSession("s-5");
        HawkUtil.getInstance().setUserMessage(user);
        // The face is set only on the object getUserMessage returned, with no further
        // setUserMessage, yet the next read still sees it.
        HawkUtil.getInstance().getUserMessage().setFace("http://127.0.0.1/img/f.png");
        assertEquals("http://127.0.0.1/img/f.png", HawkUtil.getInstance().getUserMessage().getFace());
        assertEquals("s-5", HawkUtil.getInstance().getUserMessage().getSession());

        // Storing null stands for logout.
        HawkUtil.getInstance().setUserMessage(null);
        assertNull(HawkUtil.getInstance().getUserMessage());
    }
}
