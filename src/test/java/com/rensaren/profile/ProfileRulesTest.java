package com.rensaren.profile;

import static com.rensaren.profile.ProfileTest.post;
import static com.rensaren.profile.ProfileTest.signup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rensaren.AppTestRunner;
import com.rensaren.Common.Common_String;
import com.rensaren.Common.Generalvalues;
import com.rensaren.Common.Shared_Pref;
import com.rensaren.More.Feedbak_Class;
import com.rensaren.Profile.Edit_Profile;
import com.rensaren.R;
import com.rensaren.TestSupport;
import com.rensaren.notification.GCMIntentService;
import com.rensaren.notification.Personal_Notification;
import com.rensaren.notification.Push_Notification;
import com.renvato.tab.TabLayoutActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules under profiles and notifications: follow counts, notifications, the pushAll parent rule, refused input, push targets. */
@RunWith(AppTestRunner.class)
public class ProfileRulesTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.server();
    }

    static JSONObject profile(String who, String asker) throws Exception {
        return TestSupport.api("getUserProfile.php?userID=" + who + "&fromuserID=" + asker).getJSONObject("profile");
    }

    static JSONArray notifications(String who) throws Exception {
        return TestSupport.api("getUserNotificationsAll.php?userID=" + who).getJSONArray("notifications");
    }

    @Test
    public void followCountsAndNotificationsMadeAndMarkedRead() throws Exception {
        String a = signup()[0], b = signup()[0];
        assertEquals("166", TestSupport.api("setUserFollow.php?followed=" + b + "&followingID=" + a).getString("result"));
        TestSupport.api("setUserFollow.php?followed=" + b + "&followingID=" + a); // twice counts once
        assertEquals("0", TestSupport.api("setUserFollow.php?followed=" + a + "&followingID=" + a).getString("result"));
        assertEquals("1", profile(b, a).getString("followers"));
        assertEquals("1", profile(b, a).getString("isFOLLOW"));
        assertEquals("0", profile(a, b).getString("isFOLLOW"));
        assertEquals("1", profile(a, a).getString("following"));
        assertEquals(1, profile(b, b).getInt("bellCOUNT"));
        assertEquals(0, profile(b, a).getInt("bellCOUNT")); // only the owner sees the bell

        String post = post(a);
        TestSupport.api("setFeedLikes.php?userID=" + b + "&feedID=" + post);
        TestSupport.api("setFeedLikes.php?userID=" + a + "&feedID=" + post); // one's own like makes none
        TestSupport.api("setFeedComment.php?userID=" + b + "&feedID=" + post + "&commentTEXT=well%20done");
        assertEquals(2, profile(a, a).getInt("bellCOUNT"));
        JSONArray list = notifications(a);
        assertEquals(2, list.length());
        assertEquals("comment", list.getJSONObject(0).getString("notificationTYPE"));
        assertEquals("well done", list.getJSONObject(0).getString("commentTEXT"));
        assertEquals("like", list.getJSONObject(1).getString("notificationTYPE"));
        assertEquals(post, list.getJSONObject(1).getString("feedID"));
        assertEquals("0", list.getJSONObject(1).getString("readSTATUS"));
        assertEquals(0, profile(a, a).getInt("bellCOUNT"));
        assertEquals("1", notifications(a).getJSONObject(1).getString("readSTATUS"));

        assertEquals("131", TestSupport.api("setFeedDislike.php?userID=" + b + "&feedID=" + post).getString("result"));
        assertEquals(1, notifications(a).length()); // the like's notification goes with it
        assertEquals("118", TestSupport.api("setUserUnFollow.php?followed=" + b + "&followingID=" + a).getString("result"));
        assertEquals("0", profile(b, a).getString("followers"));
        assertEquals("0", profile(a, a).getString("following"));
    }

    @Test
    public void pushAllIsTheParentSetting() throws Exception {
        String[] me = signup();
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), me[0], me[1], "3");
        Push_Notification push = Robolectric.buildActivity(Push_Notification.class).setup().get();
        TestSupport.waitFor("settings", () -> push.findViewById(R.id.scrol_mainview).getVisibility() == View.VISIBLE);
        push.findViewById(R.id.tg_pushnotiication).performClick();
        TestSupport.waitFor("all off", () -> !isOn(push, R.id.tg_pushnotiication));
        push.findViewById(R.id.tg_goal).performClick();
        TestSupport.waitFor("refused", () -> "Enable Parent Setting First".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(isOn(push, R.id.tg_goal));
        assertEquals("1", TestSupport.api("getUserPushSettings.php?userID=" + me[0]).getJSONArray("settings").getJSONObject(0).getString("pushGoal"));
        push.findViewById(R.id.tg_pushnotiication).performClick();
        TestSupport.waitFor("all on", () -> isOn(push, R.id.tg_pushnotiication));
        push.findViewById(R.id.tg_goal).performClick();
        TestSupport.waitFor("goal off", () -> !isOn(push, R.id.tg_goal));
    }

    static boolean isOn(Push_Notification push, int id) {
        return shadowOf(push.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.button_b;
    }

    @Test
    public void emptyInputIsRefused() throws Exception {
        String[] me = signup();
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), me[0], me[1], "3");
        Edit_Profile edit = Robolectric.buildActivity(Edit_Profile.class).setup().get();
        ((EditText) edit.findViewById(R.id.edt_lastname)).setText("");
        edit.findViewById(R.id.txt_updateprofile).performClick();
        assertEquals("Field can't be blank", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edt_firstname)).setText("");
        ((EditText) edit.findViewById(R.id.edt_lastname)).setText("Last");
        edit.findViewById(R.id.txt_updateprofile).performClick();
        assertEquals("Field can't be blank", ShadowToast.getTextOfLatestToast());
        assertEquals("First " + me[1], profile(me[0], me[0]).getString("userFULLNAME"));

        Feedbak_Class feedback = Robolectric.buildActivity(Feedbak_Class.class).setup().get();
        String[] fields = {"Name Required", "Email Required", "Feedback Text Required"};
        int[] ids = {R.id.name, R.id.email, R.id.post};
        for (int i = 0; i < ids.length; i++) {
            feedback.findViewById(R.id.title_post).performClick();
            assertEquals(fields[i], ShadowToast.getTextOfLatestToast());
            ((EditText) feedback.findViewById(ids[i])).setText("x");
        }
        assertEquals("0", TestSupport.api("sendFeedbackMail.php?name=a&email=&feedback=b").getString("result"));

        Personal_Notification none = Robolectric.buildActivity(Personal_Notification.class).setup().get();
        TextView error = none.findViewById(R.id.txt_error);
        TestSupport.waitFor("empty list", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("No Data Available", error.getText().toString());
    }

    @Test
    public void editProfileSendsReservedCharactersAsTyped() throws Exception {
        String[] me = signup();
        TestSupport.storeUser(RuntimeEnvironment.getApplication(), me[0], me[1], "3");
        Edit_Profile edit = Robolectric.buildActivity(Edit_Profile.class).setup().get();
        ((EditText) edit.findViewById(R.id.edt_firstname)).setText("Rock & Roll");
        ((EditText) edit.findViewById(R.id.edt_lastname)).setText("C#+1");
        ((EditText) edit.findViewById(R.id.edt_password)).setText("p&w=2");
        edit.findViewById(R.id.txt_updateprofile).performClick();
        Shared_Pref pref = new Shared_Pref(edit);
        TestSupport.waitFor("saved", () -> "C#+1".equals(pref.get_user_data().get("user_lastname")));
        assertEquals("Rock & Roll", pref.get_user_data().get("user_firstname"));
        assertEquals("p&w=2", TestSupport.server().state.users.get(me[0]).password);
    }

    /** The push's notifytag picks what the notification's tap opens; a non-message push shows nothing. */
    @Test
    public void pushTagChoosesTheTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[][] cases = {{"highlights", "highlights"}, {"news", "home"}, {"", "matchday"}};
        for (String[] c : cases) {
            Generalvalues.retainpage = "profile";
            Notification n = receive(new Intent().putExtra("message", "m").putExtra("notifytag", c[0]));
            assertEquals(c[1], Generalvalues.retainpage);
            assertEquals(TabLayoutActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        Intent upgrade = shadowOf(receive(new Intent().putExtra("message", "m").putExtra("notifytag", "upgrade")).contentIntent).getSavedIntent();
        assertEquals("market://details?id=com.rensaren", upgrade.getDataString());

        nm.cancelAll();
        int badge = Common_String.badgeCount;
        assertNull(receive(new Intent().putExtra("message", "m").putExtra("message_type", "deleted_messages")));
        assertEquals(badge, Common_String.badgeCount);
    }

    static Notification receive(Intent push) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }
}
