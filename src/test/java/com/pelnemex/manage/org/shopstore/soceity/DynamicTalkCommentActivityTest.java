/*
 * Robolectric tests of DynamicTalkCommentActivity, a post's detail page. Each test stores a post
 * and, where needed, comments through SocialBackend, converts a discussion feed item with Gson
 * into a DynamicHomePageModel, and passes it to the page as the "dynamicHomePageModel" extra. The
 * tests then send comments, tap likes, dislikes and sort words, and check both the rows and the
 * backend's counts. Comment rows are read through first, which forces layout before reading the
 * top row, and counts through marks and comment, which query the comment list as a given user.
 */
package com.pelnemex.manage.org.shopstore.soceity;

import static com.pelnemex.manage.org.friend.SocialBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.friend.SocialBackend;
import com.pelnemex.manage.org.shopstore.soceity.model.DynamicHomePageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** On a post's detail page, comment on it and like it; like and dislike a comment, by two users (its row shown at phone size); a comment and a reply; its comments newest or oldest first. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTalkCommentActivityTest {
    @Test
    public void commentAndLikeAPost() throws Exception {
        UserInfo author = TestBackend.login("13800003151");
        // The author posts a discussion with an empty labelId; another user then reads it from the
        // type 0 feed.
        SocialBackend.post(author, "community/addComment", "{\"message\":\"新店开张\",\"pictures\":[],\"type\":\"1\",\"labelId\":\"\"}");
        UserInfo me = TestBackend.login("13800003152");
        JsonObject post = SocialBackend.post(me, "community/communityDiscussion", "{\"type\":\"0\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        // Gson maps the feed item's fields onto the model the page expects.
        DynamicHomePageModel model = new Gson().fromJson(post, DynamicHomePageModel.class);

        DynamicTalkCommentActivity detail = Robolectric.buildActivity(DynamicTalkCommentActivity.class,
                new Intent().putExtra("dynamicHomePageModel", model)).setup().get();
        assertEquals("新店开张", ((TextView) detail.findViewById(R.id.tm_content)).getText().toString());
        View like = detail.findViewById(R.id.tm_un_zan); // the post's own, found before a comment row (same ids) is listed
        TextView likes = detail.findViewById(R.id.tm_un_zan_num);
        detail.findViewById(R.id.tm_time).performClick();
        ((EditText) detail.findViewById(R.id.tm_editText)).setText("恭喜恭喜");
        detail.findViewById(R.id.tm_send).performClick();
        RecyclerView comments = detail.findViewById(R.id.tm_comment_list);
        // Passes once the comment list's adapter exists and holds the one new comment.
        assertTrue("comment listed", waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The comment count in the header goes from none to 评论(1).
        assertEquals("评论(1)", ((TextView) detail.findViewById(R.id.tm_comment_num)).getText().toString());

        like.performClick();
        // The post's like count shown on the page becomes 1.
        assertTrue("like counted", waitFor(() -> "1".equals(likes.getText().toString())));

        JsonObject after = SocialBackend.post(me, "community/communityDiscussion", "{\"type\":\"0\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        // The backend shows one comment, one like, and isPraise 1 for the user who liked.
        assertEquals("1", after.get("commentCount").getAsString());
        assertEquals("1", after.get("praiseNum").getAsString());
        assertEquals("1", after.get("isPraise").getAsString());
        assertEquals("his like, not the author's", "0", SocialBackend.post(author, "community/communityDiscussion", "{\"type\":\"2\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("isPraise").getAsString());
        // The post's comment list holds the text just sent.
        JsonObject comment = SocialBackend.post(me, "community/queryCommentList", "{\"msgId\":\"" + model.getMsgId() + "\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("恭喜恭喜", comment.get("commentMessage").getAsString());
    }

    @Test
    public void commentsListNewestOrOldestFirst() throws Exception {
        UserInfo author = TestBackend.login("13800038105");
        // ownPost gives a post whose msgId the comments below attach to.
        DynamicHomePageModel model = ownPost(author, "今日盘点");
        // State 8 with type 1 adds a comment; the two comments are added in the order 先到, then 后到.
        for (String c : new String[]{"先到", "后到"})
            SocialBackend.post(author, "community/singleOperation", "{\"state\":\"8\",\"type\":\"1\",\"msgId\":\"" + model.getMsgId() + "\",\"message\":\"" + c + "\"}");

        DynamicTalkCommentActivity detail = Robolectric.buildActivity(DynamicTalkCommentActivity.class,
                new Intent().putExtra("dynamicHomePageModel", model)).setup().get();
        RecyclerView comments = detail.findViewById(R.id.tm_comment_list);
        assertTrue("opened oldest first", waitFor(() -> "先到".equals(first(detail, comments)))); // before a tap's reload races it
        // 最新 puts the later comment on top.
        Screens.withText(Screens.layout(detail), "最新").get(0).performClick();
        assertTrue("newest first", waitFor(() -> "后到".equals(first(detail, comments))));
        // 最早 puts the earlier comment back on top.
        Screens.withText(detail.getWindow().getDecorView(), "最早").get(0).performClick();
        assertTrue("oldest first", waitFor(() -> "先到".equals(first(detail, comments))));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void commentIsLikedAndDisliked() throws Exception {
        UserInfo author = TestBackend.login("13800003153");
        DynamicHomePageModel model = ownPost(author, "周末促销");
        // Only the author comments; the page then runs as a second user, who likes and dislikes
        // that comment.
        SocialBackend.post(author, "community/singleOperation", "{\"state\":\"8\",\"type\":\"1\",\"msgId\":\"" + model.getMsgId() + "\",\"message\":\"几点开始\"}");
        UserInfo me = TestBackend.login("13800003154");

        DynamicTalkCommentActivity detail = Robolectric.buildActivity(DynamicTalkCommentActivity.class,
                new Intent().putExtra("dynamicHomePageModel", model)).setup().get();
        RecyclerView comments = detail.findViewById(R.id.tm_comment_list);
        assertTrue("comment listed", waitFor(() -> "几点开始".equals(first(detail, comments))));
        View row = comments.getChildAt(0);
        // The list must be at least as tall as its row, so the row fits in it at phone size.
        assertTrue("the list holds its row at phone size (the page scrolls)", row.getHeight() > 0 && comments.getHeight() >= row.getHeight());
        assertEquals("赞 and 踩 over their tap areas", 2, Screens.withText((View) row.findViewById(R.id.tm_un_zan).getParent(), "赞").size()
                + Screens.withText((View) row.findViewById(R.id.tm_un_cai).getParent(), "踩").size());
        TextView likes = row.findViewById(R.id.tm_un_zan_num), dislikes = row.findViewById(R.id.tm_un_cai_num);
        // Liking first gives 1 like, which the backend also records.
        row.findViewById(R.id.tm_un_zan).performClick();
        assertTrue("liked", waitFor(() -> "1".equals(likes.getText().toString())));
        assertEquals("1", comment(me, model).get("praiseNum").getAsString());
        row.findViewById(R.id.tm_un_cai).performClick();
        // A dislike takes back the user's like, so likes drop to 0 and dislikes rise to 1.
        assertTrue("disliked, the like taken back", waitFor(() -> "0".equals(likes.getText().toString())));
        assertEquals("1", dislikes.getText().toString());
        assertEquals("1", comment(me, model).get("criticismNum").getAsString());
        // The wait lets the next tap on the like button count.
        Screens.pass(600);
        row.findViewById(R.id.tm_un_zan).performClick();
        assertTrue("liked again, the dislike taken back", waitFor(() -> "1".equals(likes.getText().toString())));
        assertEquals("0", dislikes.getText().toString());
        // marks gives likes, dislikes, the asker's like flag and the asker's dislike flag: one
        // like, no dislikes, liked by this user.
        assertEquals("1 0 1 0", marks(me, model));

        // After this login the new page runs as the second user, so the first user's like must not
        // show as his.
        UserInfo other = TestBackend.login("13800003155"); // a second user: the first one's like is not his
        DynamicTalkCommentActivity his = Robolectric.buildActivity(DynamicTalkCommentActivity.class,
                new Intent().putExtra("dynamicHomePageModel", model)).setup().get();
        RecyclerView list = his.findViewById(R.id.tm_comment_list);
        assertTrue("comment listed", waitFor(() -> "几点开始".equals(first(his, list))));
        View hisRow = list.getChildAt(0);
        // His like icon is the un-liked drawable, although the comment has a like.
        assertEquals(R.mipmap.tm_un_zan_icon, shadowOf(((ImageView) hisRow.findViewById(R.id.tm_un_zan)).getDrawable()).getCreatedFromResId());
        hisRow.findViewById(R.id.tm_un_cai).performClick();
        // "1 1 0 1": the first user's like stands, his dislike is added, and only the dislike flag
        // is his.
        assertTrue("his dislike", waitFor(() -> "1 1 0 1".equals(marks(other, model))));
        assertEquals("the first user's like stands", "1", ((TextView) hisRow.findViewById(R.id.tm_un_zan_num)).getText().toString());
        // From the first user's view the same counts carry his like flag and no dislike flag.
        assertEquals("1 1 1 0", marks(me, model));
    }

    @Test
    public void aCommentReadsAsACommentAReplyAsAReply() throws Exception {
        UserInfo author = TestBackend.login("13800003156");
        DynamicHomePageModel model = ownPost(author, "新品到货");
        UserInfo buyer = TestBackend.login("13800003157");
        // The buyer's comment carries the author's id as attentionId, the way the page sends a
        // comment on a post.
        SocialBackend.post(buyer, "community/singleOperation", "{\"state\":\"8\",\"type\":\"1\",\"msgId\":\"" + model.getMsgId()
                + "\",\"attentionId\":\"" + author.getId() + "\",\"message\":\"有红色吗\"}"); // as the page sends a comment on the post
        // Logging back in as the author makes the page run as him, so his reply is sent as the
        // author.
        TestBackend.login("13800003156");

        DynamicTalkCommentActivity detail = Robolectric.buildActivity(DynamicTalkCommentActivity.class,
                new Intent().putExtra("dynamicHomePageModel", model)).setup().get();
        RecyclerView comments = detail.findViewById(R.id.tm_comment_list);
        assertTrue("a comment, not a reply to the author", waitFor(() -> "有红色吗".equals(first(detail, comments))));
        comments.getChildAt(0).findViewById(R.id.tm_comment).performClick(); // 回复
        ((EditText) detail.findViewById(R.id.tm_editText)).setText("有的");
        detail.findViewById(R.id.tm_send).performClick();
        // The reply is the second row, and its text is the buyer's user name followed by the
        // reply.
        assertTrue("the reply names the buyer", waitFor(() -> Screens.layout(detail) != null && comments.getChildCount() == 2 && (buyer.getUserName() + "有的")
                .equals(((TextView) comments.getChildAt(1).findViewById(R.id.tm_content)).getText().toString())));
    }

    /** The author's new discussion post, as the 讨论 feed lists it. */
    private static DynamicHomePageModel ownPost(UserInfo author, String message) {
        // Posts a discussion with no pictures; the message goes into the JSON unescaped.
        SocialBackend.post(author, "community/addComment", "{\"message\":\"" + message + "\",\"pictures\":[],\"type\":\"1\"}");
        // The first item of the author's type 2 query is taken as the post just made.
        JsonObject post = SocialBackend.post(author, "community/communityDiscussion", "{\"type\":\"2\"}").getAsJsonArray("data").get(0).getAsJsonObject();
        return new Gson().fromJson(post, DynamicHomePageModel.class);
    }

    private static String marks(UserInfo as, DynamicHomePageModel post) {
        JsonObject c = comment(as, post);
        // Joins the four values in a fixed order, so one string compare checks both counts and
        // both of the asker's flags.
        return c.get("praiseNum").getAsString() + " " + c.get("criticismNum").getAsString() + " " + c.get("isPraise").getAsString() + " " + c.get("isCriticism").getAsString();
    }

    private static JsonObject comment(UserInfo as, DynamicHomePageModel post) {
        // Returns the first comment on the post as the given user sees it; these tests put only
        // one comment in the list when they call it.
        return SocialBackend.post(as, "community/queryCommentList", "{\"msgId\":\"" + post.getMsgId() + "\"}").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static String first(DynamicTalkCommentActivity detail, RecyclerView comments) {
        Screens.layout(detail);
        // Returns null when no row is bound yet, so a waitFor comparing against a text keeps
        // polling.
        return comments.getChildCount() == 0 ? null : ((TextView) comments.getChildAt(0).findViewById(R.id.tm_content)).getText().toString();
    }
}
