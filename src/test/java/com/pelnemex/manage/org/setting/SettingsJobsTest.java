/*
 * Robolectric tests for settings jobs: feedback and complaint sent with text and four pictures,
 * the privacy friend picker, agreement pages, and the 关于 rows. The helper follow taps a view once
 * the current screen's requests have answered, builds whatever activity the tap started, and waits
 * for that screen's requests in turn; the tests chain it across screens. The helper pageShown
 * fetches the URL a WebView screen loaded, so its HTML title can be checked.
 */
package com.pelnemex.manage.org.setting;

import static com.pelnemex.manage.org.Screens.pass;
import static com.pelnemex.manage.org.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.about.WebViewActivity;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.base.util.ThreadPoolUtils;
import com.pelnemex.manage.org.login.MainLoginForPassWordActivity;
import com.pelnemex.manage.org.setting.about.AboutUsActivity;
import com.pelnemex.manage.org.setting.about.ComplainActivity;
import com.pelnemex.manage.org.setting.help.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;

/** Feedback and complaint sent with typed text and four pictures (feedback also before its types have loaded), the event-privacy friend picker, an agreement page, and the rows of 关于. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /** Taps the view (once the screen's requests have answered) and opens the screen it starts, its opening requests answered. */
    private static Activity follow(Activity from, int viewId) throws Exception {
        // Looks the view up on the given screen and hands it to the view overload.
        return follow(from.findViewById(viewId));
    }

    /** The same for the view tapped. */
    private static Activity follow(View tap) throws Exception {
        // Waits for pending replies first, since a tap can depend on data those replies deliver.
        Screens.replied();
        tap.performClick();
        // A one-slot array lets the polling lambda keep the intent it finds.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The activity class is loaded from the intent's component name; asSubclass makes sure it
        // is an Activity before Robolectric builds it.
        Activity a = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        Screens.replied();
        return a;
    }

    @Test
    public void feedbackIsSentWithATypeAndText() throws Exception {
        Screens.freshDevice();
        TestBackend.login("13800001311");
        // The help screen's first entry opens the feedback screen.
        Activity feedback = follow(Robolectric.buildActivity(HelpActivity.class).setup().get(), R.id.tm_help_0);
        RecyclerView types = feedback.findViewById(R.id.tm_list);
        // Waits until the three feedback types have loaded.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 3);
        // Lays the screen out so the type list creates the child views tapped next.
        Screens.layout(feedback);
        types.getChildAt(1).findViewById(R.id.tm_feedback_type).performClick();
        ((EditText) feedback.findViewById(R.id.tm_content)).setText("列表加载太慢");
        // The list is read from the screen's field and not copied, so its size can still be
        // checked after submitting.
        List<String> pictures = ((FeedbackActivity) feedback).pictureArray;
        Screens.addPictures(feedback, feedback.getWindow().getDecorView(), feedback.findViewById(R.id.tm_list_pic), pictures, 4, 4);
        // Waits a second before submitting, so the success toast is not dropped for following an
        // earlier one.
        pass(1000); // the app drops a toast within 1 s of the one before
        feedback.findViewById(R.id.tm_submit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // Four pictures were added, and all four remain in the list after sending.
        assertEquals("all four pictures sent", 4, pictures.size());
    }

    @Test
    public void feedbackIsSentBeforeItsTypesHaveLoaded() throws Exception {
        Screens.freshDevice();
        TestBackend.login("13800001319");
        CountDownLatch hold = new CountDownLatch(1); // the app's request threads kept busy: the type list is not asked for yet
        // Six tasks block on the latch, keeping the app's request pool busy so the type list is
        // not requested yet.
        for (int i = 0; i < 6; i++) ThreadPoolUtils.execute(() -> { try { hold.await(); } catch (InterruptedException ignored) { } });
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.tm_content)).setText("类型还没出来");
        pass(1000); // the app drops a toast within 1 s of the one before
        hold.countDown(); // the list's reply is handled only once the main thread idles, after the tap
        // The feedback is submitted with no type chosen, because none could load.
        feedback.findViewById(R.id.tm_submit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void complaintIsSentWithTypedText() throws Exception {
        Screens.freshDevice();
        TestBackend.login("13800001312");
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The complaint screen is reached through the 关于 row whose text reads 投诉.
        Activity complain = follow(Screens.withText(about.getWindow().getDecorView(), "投诉").get(0));
        EditText content = complain.findViewById(R.id.tm_about_content);
        assertEquals("请输入投诉内容", content.getHint().toString());
        content.setText("商家不发货");
        // The complaint screen exposes its picture list through a getter.
        List<String> pictures = ((ComplainActivity) complain).getPictureArray();
        Screens.addPictures(complain, complain.getWindow().getDecorView(), complain.findViewById(R.id.tm_list), pictures, 4, 4);
        pass(1000); // the app drops a toast within 1 s of the one before
        // The complaint is submitted from the title bar's right button.
        complain.findViewById(R.id.title_right_button1).performClick();
        waitFor(complain::isFinishing);
        assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
        assertEquals("all four pictures sent", 4, pictures.size());
    }

    @Test
    public void privacyPickerListsFriendsAndSavesTheChoice() throws Exception {
        Screens.freshDevice();
        UserInfo friend = TestBackend.login("13800001313");
        UserInfo me = TestBackend.login("13800001314");
        AsUser.post(friend, 8090, "auth/sendfriendrequest", "{\"friendId\":\"" + me.getId() + "\"}");
        // A friend request answered by the other side makes the two users friends, so the picker
        // has one entry.
        AsUser.post(me, 8090, "auth/sendfriendresponse", "{\"friendId\":\"" + friend.getId() + "\"}");
        Activity security = Robolectric.buildActivity(CurrencySetting2Activity.class).setup().get();
        Screens.replied(); // the settings arrive: 隐私 opens only with them
        // On the security screen, the second button opens the privacy screen, and that screen's
        // fifth row opens the picker.
        Activity privacy = follow(security, R.id.tm_activity_currencysetting2_button2);
        Activity picker = follow(privacy, R.id.tm_activity_privacy_layout5);
        RecyclerView list = picker.findViewById(R.id.tm_friend_recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Checks that the list sits inside the tm_friend_data view.
        assertTrue("the list in the data view the code shows", picker.findViewById(R.id.tm_friend_data).findViewById(R.id.tm_friend_recyclerview) == list);
        Screens.layout(picker);
        // Ticks the only friend, then confirms with the title button.
        list.getChildAt(0).performClick();
        picker.findViewById(R.id.title_right_button1).performClick();
        waitFor(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray hidden = AsUser.post(me, 8090, "settings/getfriendlist", "{\"updateType\":\"hide\"}")
                .getAsJsonObject("data").getAsJsonArray("friendList");
        // The server now lists that friend in the "hide" list with status 1.
        assertEquals(friend.getId(), hidden.get(0).getAsJsonObject().get("userId").getAsString());
        assertEquals(1, hidden.get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void privacyPickerWithNoFriendsClosesOnDone() throws Exception {
        Screens.freshDevice();
        TestBackend.login("13800001315");
        Activity security = Robolectric.buildActivity(CurrencySetting2Activity.class).setup().get();
        Screens.replied();
        // Goes through privacy to the picker in one expression, since the privacy screen is not
        // needed afterwards.
        Activity picker = follow(follow(security, R.id.tm_activity_currencysetting2_button2), R.id.tm_activity_privacy_layout5);
        picker.findViewById(R.id.title_right_button1).performClick();
        // With no friends, the done tap finishes the picker at once, without any request to wait
        // for.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void agreementLinkShowsTheAgreementPage() throws Exception {
        Screens.freshDevice();
        // Starts the test backend without signing anyone in, so the password login screen can be
        // shown.
        TestBackend.start();
        Activity login = Robolectric.buildActivity(MainLoginForPassWordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainLoginForPassWordActivity.class).putExtra("phoneNum", "")).setup().get();
        // The agreement link on the login screen opens the WebView screen.
        Activity page = follow(login, R.id.tm_show_m_for_password);
        String html = pageShown(page);
        assertTrue(html, html.contains("<title>用户协议</title>"));
    }

    /** The HTML of the page the WebView screen loaded. */
    private static String pageShown(Activity page) throws Exception {
        assertTrue(page instanceof WebViewActivity);
        // Robolectric's WebView shadow records the last URL, which the test then fetches itself.
        String url = shadowOf((WebView) page.findViewById(R.id.tm_web_view_layout_web)).getLastLoadedUrl();
        // The "\A" delimiter makes Scanner return the whole stream as one token, which is the full
        // HTML.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    @Test
    public void aboutRowsOpenThePagesTheyName() throws Exception {
        Screens.freshDevice();
        TestBackend.login("13800001317");
        // The fourth row of 通用设置 opens the 关于 screen.
        Activity about = follow(Robolectric.buildActivity(CurrencySettingActivity.class).setup().get(), R.id.tm_activity_currency_setting_layout4);
        for (String word : new String[]{"隐私政策", "用户协议"}) {
            // Each row is found by its text, and its page's HTML title must repeat that text.
            String html = pageShown(follow(Screens.withText(about.getWindow().getDecorView(), word).get(0)));
            assertTrue(html, html.contains("<title>" + word + "</title>"));
        }
        pass(1000); // the app drops a toast within 1 s of the one before
        Screens.withText(about.getWindow().getDecorView(), "检查更新").get(0).performClick();
        // The 检查更新 tap reports that the app is already up to date.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
