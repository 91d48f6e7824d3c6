/*
 * Robolectric tests cover the profile screen reached from the 我的 tab: what it shows from
 * User.getInfo, and the avatar, nickname, sex and phone changes. Each change is checked through
 * its toast, through the requests the server received and, for saved values, on a freshly built
 * profile screen. openProfile logs in and waits for the phone field. Each change screen is built
 * with next, saved by tapping txjf_youshangjiao and awaited through isFinishing before
 * reopenProfile rebuilds the profile. Refusals are asserted right after the tap with no wait, and
 * a request count of zero shows that nothing was sent.
 */
package com.example.txjfc.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.txjfc.NewUI.Gerenzhongxin.messages.MyMessagesActivity;
import com.example.txjfc.NewUI.Gerenzhongxin.tijian_tu.PermissionsActivity;
import com.example.txjfc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The profile screen and its avatar, nickname, sex and phone changes. */
public class ProfileTest extends PersonalTestBase {

    /** The profile screen opened from the 我的 tab, once its fields are filled. */
    private Activity openProfile() throws Exception {
        // openEntry logs in first, so the profile loads the logged-in user's data.
        Activity profile = openEntry(R.id.rv_owner_messages_my);
        TextView phone = profile.findViewById(R.id.origion_tel_number_content_tv1);
        // A non-empty phone field is the sign that the info reply has been applied; the other
        // fields are read without their own wait.
        waitFor(() -> phone.getText().length() > 0);
        return profile;
    }

    /** The profile screen again, as it shows after returning from a change screen. */
    private Activity reopenProfile() throws Exception {
        // Built directly rather than by going back, so the screen loads its data again and shows
        // what the server now holds. It is called only after openProfile has logged in earlier in
        // the same test.
        Activity profile = Robolectric.buildActivity(MyMessagesActivity.class).setup().get();
        TextView phone = profile.findViewById(R.id.origion_tel_number_content_tv1);
        waitFor(() -> phone.getText().length() > 0);
        return profile;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Nickname, sex and the masked phone number from User.getInfo. */
    @Test
    public void profileShowsNameSexAndMaskedPhone() throws Exception {
        Activity profile = openProfile();
        assertEquals("个人资料", text(profile, R.id.txjf_titile_content));
        assertEquals("体验用户", text(profile, R.id.sheshi_user_nicehng_tv1));
        assertEquals("保密", text(profile, R.id.origion_sex_xinbie_content_tv1));
        // Only the first three and last four digits are shown: 13800000000 becomes 138****0000.
        assertEquals("138****0000", text(profile, R.id.origion_tel_number_content_tv1));
    }

    /** A camera picture is uploaded (Base.saveImages) and becomes the avatar (User.information). */
    @Test
    public void cameraPictureBecomesTheAvatar() throws Exception {
        // The permissions are granted before the screen opens, so the camera choice goes straight
        // to the capture request.
        grantPhotoPermissions();
        Activity profile = openProfile();
        click(profile, R.id.sheshi_yi_er);
        clickInPopup(profile, R.id.shouji);
        takePicture(profile);
        waitForToast("保存成功");
        // The upload is tagged with path "head_pic".
        assertEquals("head_pic", last("Base.saveImages").get("path"));
        String face = last("User.information").get("faceImg");
        assertEquals(face, server.store().users.get(0).face);
        // faceImg is an /img/ path; removing that prefix gives the key under which the store keeps
        // the image, so a value "/img/x" is looked up as "x".
        assertTrue(server.store().images.containsKey(face.substring("/img/".length())));
    }

    /** Without the camera and storage permissions the permission screen opens instead. */
    @Test
    public void cameraWithoutPermissionsAsksForThem() throws Exception {
        Activity profile = openProfile();
        grantPhotoPermissions();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profile, R.id.sheshi_yi_er);
        clickInPopup(profile, R.id.shouji);
        // The permission screen is expected as the next started activity, in place of a camera
        // request.
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, count("Base.saveImages"));
    }

    /** A new nickname is saved and shown on the profile. */
    @Test
    public void nicknameIsChanged() throws Exception {
        Activity profile = openProfile();
        click(profile, R.id.shezhi_er);
        Activity edit = next(profile);
        // The edit field is prefilled with the current nickname.
        assertEquals("体验用户", ((EditText) edit.findViewById(R.id.editext_content_nicheng_update)).getText().toString());
        ((EditText) edit.findViewById(R.id.editext_content_nicheng_update)).setText("小明2号");
        click(edit, R.id.txjf_youshangjiao);
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明2号", text(reopenProfile(), R.id.sheshi_user_nicehng_tv1));
    }

    /** One character, then symbols: a toast each and nothing sent. */
    @Test
    public void shortOrSymbolNicknameIsRefused() throws Exception {
        Activity profile = openProfile();
        click(profile, R.id.shezhi_er);
        Activity edit = next(profile);
        EditText name = edit.findViewById(R.id.editext_content_nicheng_update);
        name.setText("小");
        click(edit, R.id.txjf_youshangjiao);
        // A one-character name is refused on the tap itself, before any request.
        assertEquals("昵称不能少于两个字", ShadowToast.getTextOfLatestToast());
        name.setText("小明!!");
        click(edit, R.id.txjf_youshangjiao);
        // "小明!!" passes the length rule but is refused for its symbols.
        assertEquals("请按要求填写！", ShadowToast.getTextOfLatestToast());
        // Neither refusal sent User.information.
        assertEquals(0, count("User.information"));
    }

    /** Choosing 女 is saved and shown. */
    @Test
    public void sexIsChanged() throws Exception {
        Activity profile = openProfile();
        click(profile, R.id.rv_sex_xingbie);
        Activity edit = next(profile);
        // A user whose sex is 保密 opens with goods_static_3_no ticked.
        assertTrue(((RadioButton) edit.findViewById(R.id.goods_static_3_no)).isChecked());
        ((RadioButton) edit.findViewById(R.id.goods_static_2_no)).setChecked(true);
        click(edit, R.id.txjf_youshangjiao);
        waitFor(edit::isFinishing);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        // 女 is sent as "2". The other tests show 保密 as "0" and, through the store value set below,
        // 男 as "1".
        assertEquals("2", last("User.information").get("sex"));
        assertEquals("女", text(reopenProfile(), R.id.origion_sex_xinbie_content_tv1));
    }

    /** A user shown as 男 who picks 保密 sends 保密 ("0"): picking one button unticks the other. */
    @Test
    public void maleChangedToSecretSendsSecret() throws Exception {
        // The store is changed before the screen loads, so User.getInfo reports this user as 男.
        server.store().users.get(0).sex = "1";
        Activity profile = openProfile();
        click(profile, R.id.rv_sex_xingbie);
        Activity edit = next(profile);
        // A click rather than setChecked, so the radio buttons' own unticking runs as it does for
        // a user.
        click(edit, R.id.goods_static_3_no);
        click(edit, R.id.txjf_youshangjiao);
        waitFor(edit::isFinishing);
        assertEquals("0", last("User.information").get("sex"));
    }

    /** A new phone number confirmed with the SMS code sent to it becomes the login number. */
    @Test
    public void phoneNumberIsChanged() throws Exception {
        Activity profile = openProfile();
        click(profile, R.id.rv_telphone_number);
        Activity edit = next(profile);
        assertEquals("138****0000", text(edit, R.id.tv_current_tel111));
        ((EditText) edit.findViewById(R.id.new_tel_number_content1)).setText("13911112222");
        click(edit, R.id.origion_tel_number_content1);
        // lastSmsCode stays null until the server has issued a code for that number, so this waits
        // for the send request to land.
        waitFor(() -> server.lastSmsCode("13911112222") != null);
        waitForToast("验证码已发送");
        ((EditText) edit.findViewById(R.id.editext_yanzhegma_update_content1)).setText(server.lastSmsCode("13911112222"));
        click(edit, R.id.txjf_youshangjiao);
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The rebuilt profile shows the new number masked the same way: 13911112222 becomes
        // 139****2222.
        assertEquals("139****2222", text(reopenProfile(), R.id.origion_tel_number_content_tv1));
    }

    /** Saving before a code was sent only asks to check the input. */
    @Test
    public void phoneSavedWithoutCodeIsRefused() throws Exception {
        Activity profile = openProfile();
        click(profile, R.id.rv_telphone_number);
        Activity edit = next(profile);
        ((EditText) edit.findViewById(R.id.new_tel_number_content1)).setText("13911112222");
        ((EditText) edit.findViewById(R.id.editext_yanzhegma_update_content1)).setText("123456");
        click(edit, R.id.txjf_youshangjiao);
        // A code typed without any send request is refused on the tap, with no request made.
        assertEquals("请认真核对信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("User.information"));
    }
}
