/*
 * Checks posting rules against the test server: who may delete a post, which empty inputs the
 * screens and the API refuse, how a post's media type follows its upload, and what a guest sees.
 * Before each test it takes the server and calls PostingTest.reset with two ids. Posts are made
 * through PostingTest.makePost and read back either through the API or straight from the server's
 * in-memory state. Post texts carry System.nanoTime, so each test finds its own feed row among
 * posts left by earlier runs.
 */
package com.rensaren.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rensaren.AppTestRunner;
import com.rensaren.Comment.Comment;
import com.rensaren.Comment.Report_Abuse;
import com.rensaren.Comment.Three_Dot;
import com.rensaren.Common.Generalvalues;
import com.rensaren.R;
import com.rensaren.TestSupport;
import com.rensaren.server.ApiServer;
import com.rensaren.server.State;
import com.renvato.tab.TabLayoutActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The rules posting rests on: only the owner deletes, empty input is refused, the media type comes from the upload. */
@RunWith(AppTestRunner.class)
public class PostingRulesTest {

    ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestSupport.server();
        // Called before every test with these two ids; the guest test calls it again with others.
        PostingTest.reset("2", "3");
    }

    @Test
    public void onlyTheOwnerDeletes() throws Exception {
        String text = "Sofia keeps this " + System.nanoTime();
        // Made as user 3, the id whose delete request below removes it.
        String feedId = PostingTest.makePost(server, "3", text, null, null);
        TabLayoutActivity tabs = Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
        // The row's ll_report_user opens the three-dot screen, which follow then returns.
        PostingTest.feedRow(tabs, text).findViewById(R.id.ll_report_user).performClick();
        Three_Dot dot = TestSupport.follow(tabs, Three_Dot.class);
        dot.findViewById(R.id.txt_delete).performClick();
        assertEquals("You can only delete your own post", ShadowToast.getTextOfLatestToast());
        // The refused delete leaves the post in server state.
        assertTrue(hasPost(feedId));

        // Through the API, a delete by user 2 gets one result code and keeps the post; the owner's
        // delete gets another and removes it.
        assertEquals("193", result("deleteUserPost.php?feedID=" + feedId + "&userID=2"));
        assertTrue(hasPost(feedId));
        assertEquals("192", result("deleteUserPost.php?feedID=" + feedId + "&userID=3"));
        assertTrue(!hasPost(feedId));
    }

    @Test
    public void emptyInputIsRefused() throws Exception {
        TabLayoutActivity tabs = Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
        tabs.findViewById(R.id.add_new_post).performClick();
        TestSupport.waitFor("new post screen", () -> tabs.findViewById(R.id.ll_post) != null);
        // Tapping post with no heading entered is refused by a toast.
        tabs.findViewById(R.id.ll_post).performClick();
        assertEquals("Post Heading Required", ShadowToast.getTextOfLatestToast());

        String feedId = PostingTest.makePost(server, "3", "Quiet post " + System.nanoTime(), null, null);
        // The bundle goes in the intent_data extra, with the class name and the id of the post to
        // comment on.
        Bundle data = new Bundle();
        data.putString("class_name", "feed_adapter");
        data.putString("feedID", feedId);
        data.putString("userimage", "");
        data.putString("feedimage", "");
        ActivityController<Comment> comment = Robolectric.buildActivity(Comment.class,
                new Intent(RuntimeEnvironment.getApplication(), Comment.class).putExtra("intent_data", data)).setup();
        // Posting with the comment box untouched is refused.
        comment.get().findViewById(R.id.upload_comment).performClick();
        assertEquals("Blank Comment Can't be posted", ShadowToast.getTextOfLatestToast());
        comment.pause();

        Report_Abuse report = Robolectric.buildActivity(Report_Abuse.class, new Intent(RuntimeEnvironment.getApplication(),
                Report_Abuse.class).putExtra("class_name", "feed_adapter").putExtra("feed_id", feedId)).setup().get();
        report.findViewById(R.id.report_post).performClick();
        assertEquals("Please a comment for abusing post", ShadowToast.getTextOfLatestToast());
        // The report screen stays open after the refusal.
        assertTrue(!report.isFinishing());

        // The API also refuses a comment of one space (%20): its result is not 134 and no comment
        // is stored.
        assertNotEquals("134", result("setFeedComment.php?feedID=" + feedId + "&userID=2&commentTEXT=%20"));
        // Reads the server's state directly rather than through the API.
        assertEquals(0, post(feedId).comments.size());
    }

    @Test
    public void mediaTypeComesFromTheUpload() throws Exception {
        // The .JPG and .mp4 uploads share the same three bytes, so their type follows the
        // extension, upper case included; the upload with no extension is judged by its bytes.
        String photo = PostingTest.makePost(server, "2", "Photo " + System.nanoTime(), "shot.JPG", new byte[]{1, 2, 3});
        String clip = PostingTest.makePost(server, "2", "Clip " + System.nanoTime(), "clip.mp4", new byte[]{1, 2, 3});
        String unnamed = PostingTest.makePost(server, "2", "Unnamed " + System.nanoTime(), "upload",
                new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        String plain = PostingTest.makePost(server, "2", "Words " + System.nanoTime(), null, null);
        JSONArray feed = TestSupport.api("getFeeds.php?userID=2").getJSONArray("newsfeed");
        // An image gets an empty thumbnail and a video a .png one; a post with no upload is typed
        // other, with an empty feedIMG.
        assertEquals("image", feedItem(feed, photo).getString("mediaTYPE"));
        assertEquals("", feedItem(feed, photo).getString("thumbnail"));
        assertEquals("video", feedItem(feed, clip).getString("mediaTYPE"));
        assertTrue(feedItem(feed, clip).getString("thumbnail").endsWith(".png"));
        assertEquals("video", feedItem(feed, unnamed).getString("mediaTYPE"));
        assertEquals("other", feedItem(feed, plain).getString("mediaTYPE"));
        assertEquals("", feedItem(feed, plain).getString("feedIMG"));

        // The new-post screen previews what it will upload by the file's type.
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        // The file only has to exist under a video name; it is left empty.
        new FileOutputStream(video).close();
        // These static values are set before the tabs screen is built, so it finds them when it
        // starts.
        Generalvalues.new_path = video.getAbsolutePath();
        Generalvalues.new_post_bool = true;
        TabLayoutActivity tabs = Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
        TestSupport.waitFor("new post screen", () -> tabs.findViewById(R.id.video_post) != null);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.video_post).getVisibility());
        assertEquals(View.GONE, tabs.findViewById(R.id.img_post).getVisibility());
    }

    @Test
    public void guestGetsTheSignUpDialog() throws Exception {
        String text = "Guest sees " + System.nanoTime();
        PostingTest.makePost(server, "2", text, null, null);
        // Resets with other ids once the post exists, for the guest view that follows.
        PostingTest.reset("3", "4");
        TabLayoutActivity tabs = Robolectric.buildActivity(TabLayoutActivity.class).setup().get();
        View row = PostingTest.feedRow(tabs, text);
        for (View action : new View[]{tabs.findViewById(R.id.add_new_post), row.findViewById(R.id.ll_comment),
                row.findViewById(R.id.ll_report_user), row.findViewById(R.id.ll_share)}) {
            // Keeping the latest dialog from before the tap proves each tap shows a new one rather
            // than finding the last one again.
            AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
            action.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog != before && dialog.isShowing());
            assertEquals("SignUp first to use this feature", shadowOf(dialog).getMessage().toString());
            // Dismissed so the next tap starts from a closed dialog.
            dialog.dismiss();
        }
        // No tap started another activity.
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    private String result(String path) throws Exception {
        return TestSupport.api(path).getString("result");
    }

    private State.Post post(String id) {
        // Scans the server's in-memory posts by id, returning null when there is no match.
        for (State.Post p : server.state.posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private boolean hasPost(String id) {
        return post(id) != null;
    }

    private static JSONObject feedItem(JSONArray feed, String id) throws Exception {
        for (int i = 0; i < feed.length(); i++) {
            if (feed.getJSONObject(i).getString("feedID").equals(id)) {
                return feed.getJSONObject(i);
            }
        }
        // A missing post fails the test with its id rather than returning null.
        throw new AssertionError("no post " + id);
    }
}
