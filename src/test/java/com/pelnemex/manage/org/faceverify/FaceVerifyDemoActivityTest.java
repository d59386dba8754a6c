/*
 * Covers the real-name flow on FaceVerifyDemoActivity and the store cancellation on
 * FaceVerifyDemoActivity2. Each test picks a card picture holding a QR code, waits for the screen
 * to fill name and ID number, then taps faceVerifyMid to run the face check. Setting the system
 * property manage.face.result to success makes the check pass; without it the check fails.
 * ShadowLog output is caught in a buffer, so faceCheckStarted can tell whether the face SDK login
 * ran. Outcomes are read back from the backend with AsUser posts, such as judge/IndexRealUserInfo
 * and the store query.
 */
package com.pelnemex.manage.org.faceverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Collections;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.pelnemex.manage.org.AsUser;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.Screens;
import com.pelnemex.manage.org.TestBackend;
import com.pelnemex.manage.org.base.model.UserInfo;
import com.pelnemex.manage.org.login.MainLoginActivity;
import com.pelnemex.manage.org.main.MainActivity;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragmentMainTest;
import com.pelnemex.manage.org.main.fragment.home_fragment.HomeFragment_Main;
import com.pelnemex.manage.org.shopstore.StoreBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Real-name check and store cancellation: the ID card read from its picture (OCR stand-in), then the WeBank face check (its stand-in answers "fail" by default). */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyDemoActivityTest {
    /**
     * Gathers Robolectric's log output for one test; catchLog points ShadowLog at it.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();

    @Before
    public void catchLog() {
        ShadowLog.stream = new PrintStream(log, true);
    }

    @After
    public void releaseLog() {
        // Resets logging and the face-result property, so a success setting does not carry into
        // the next test.
        ShadowLog.stream = null;
        System.clearProperty("manage.face.result");
    }

    /** A picture of the card, 200 x 200 as the picker cuts it: its fields in a QR code (text null: a plain white picture). */
    private static File cardPicture(String text) throws Exception {
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // A new BitMatrix(200) has no bits set, so a null text gives a plain white picture with no
        // code to find.
        BitMatrix code = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // Each set module becomes a black pixel on white, the contrast a QR reader expects.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
        // Written to the app's cache dir, where the picked file can be read back from.
        File f = File.createTempFile("card", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Taps the card row and picks the picture in the system picker, as the user does. */
    private static void pickCard(Activity screen, File picture) {
        Screens.pickPicture(screen, R.id.tm_id_card_front, picture);
    }

    /** The screen with the card of this name and number read (as pickCard, once the reply has filled the fields). */
    private static FaceVerifyDemoActivity cardRead(String name, String idNo) throws Exception {
        FaceVerifyDemoActivity screen = Robolectric.buildActivity(FaceVerifyDemoActivity.class).setup().get();
        pickCard(screen, cardPicture("姓名:" + name + "\n公民身份号码:" + idNo));
        // The ID number field shows only once the card has been read, so its visibility marks that
        // the reply arrived.
        assertTrue("card read", AsUser.waitFor(() -> screen.findViewById(R.id.et_idNo).isShown()));
        return screen;
    }

    @Test
    public void cardPictureAndPassedFaceCheckMakeUserVerified() throws Exception {
        UserInfo me = TestBackend.login("13800006403");
        // Set before the flow starts, so this test's face check passes.
        System.setProperty("manage.face.result", "success");
        MainActivity main = Screens.openMain(me);
        main.findViewById(R.id.activity_item_button4).performClick(); // 服务: not yet certified, so the real-name check
        Intent[] open = {null};
        assertTrue("real-name check opened", AsUser.waitFor(() -> {
            // Drains started intents until the real-name screen turns up, because the 服务 click may
            // start other screens first.
            for (Intent i; open[0] == null && (i = shadowOf(main).getNextStartedActivity()) != null; )
                if (FaceVerifyDemoActivity.class.getName().equals(i.getComponent().getClassName())) open[0] = i;
            return open[0] != null;
        }));
        FaceVerifyDemoActivity screen = Robolectric.buildActivity(FaceVerifyDemoActivity.class, open[0]).setup().get();
        assertTrue("card row only", screen.findViewById(R.id.tm_id_card_front).isShown() && !screen.findViewById(R.id.et_name).isShown()
                && !screen.findViewById(R.id.faceVerifyMid).isShown());
        pickCard(screen, cardPicture(null));
        // A picture without a code is refused with a toast containing 无法识别, and the form stays
        // hidden.
        assertTrue("no code: can't read", AsUser.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("无法识别")));
        assertFalse(screen.findViewById(R.id.et_name).isShown());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // the row takes a second tap after half a second
        // The full card text: birthday, address and gender are checked later as the backend stored
        // them from this card.
        pickCard(screen, cardPicture("姓名:王小明\n性别:男\n出生:1980-01-01\n住址:北京市朝阳区\n公民身份号码:110105198001010016"));
        TextView name = screen.findViewById(R.id.et_name);
        assertTrue("card read", AsUser.waitFor(() -> name.isShown() && "王小明".equals(name.getText().toString())));
        assertEquals("110105198001010016", ((TextView) screen.findViewById(R.id.et_idNo)).getText().toString());
        // Once the card is read, its row hides and the name and number fields take its place.
        assertFalse("card row hidden", screen.findViewById(R.id.tm_id_card_front).isShown());
        screen.findViewById(R.id.faceVerifyMid).performClick();

        // A passed check finishes the screen, and the backend then holds realStatus 1 with the
        // card's fields.
        assertTrue("verified", AsUser.waitFor(screen::isFinishing));
        JsonObject user = AsUser.post(me, 8090, "judge/IndexRealUserInfo", "{\"userId\":\"" + me.getId() + "\"}").getAsJsonObject("data");
        assertEquals("1", user.get("realStatus").getAsString());
        assertEquals("110105198001010016", user.get("userIDNo").getAsString());
        assertEquals("1980-01-01 北京市朝阳区 男", user.get("idBirthday").getAsString() + " " + user.get("idAddress").getAsString() + " " + user.get("idGender").getAsString());
    }

    @Test
    public void storeIsCancelledByCardAndFaceCheck() throws Exception {
        UserInfo owner = StoreBackend.storeOwner("13800006406", "注销店");
        System.setProperty("manage.face.result", "success");
        // Opens the owner's store workbench; the fourth of its fragments holds the 注销店铺 entry.
        HomeFragment_Main home = HomeFragmentMainTest.openWorkbench(owner).get_HomeFragment_Store();
        home.getView().findViewById(R.id.tm_home_fragment_store_layout_title4).performClick();
        Screens.withText(home.getMFragments().get(3).getView(), "注销店铺").get(0).performClick();
        FaceVerifyDemoActivity2 screen = Screens.next(FaceVerifyDemoActivity2.class);
        assertTrue("card row only", screen.findViewById(R.id.tm_id_card_front).isShown() && !screen.findViewById(R.id.et_name).isShown()
                && !screen.findViewById(R.id.faceVerifyMid).isShown());
        pickCard(screen, cardPicture("姓名:王小明\n公民身份号码:110105198001010016"));
        TextView name = screen.findViewById(R.id.et_name);
        assertTrue("card read", AsUser.waitFor(() -> name.isShown() && "王小明".equals(name.getText().toString())));
        assertFalse("card row hidden", screen.findViewById(R.id.tm_id_card_front).isShown());
        Screens.pass(1000); // the app drops a toast within 1 s of the one before
        screen.findViewById(R.id.faceVerifyMid).performClick();

        assertTrue("cancelled", AsUser.waitFor(screen::isFinishing));
        assertEquals("店铺注销成功", ShadowToast.getTextOfLatestToast());
        // Once cancelled, the owner's store query no longer mentions the store's name.
        assertFalse(AsUser.post(owner, 8050, "store/queryStoreInfoNew", "{\"userId\":\"" + owner.getId() + "\"}").toString().contains("注销店"));
    }

    @Test
    public void recordMovesFromAnotherPhone() throws Exception {
        UserInfo old = TestBackend.login("13800006404");
        // Before me logs in, another account already holds a record with this name and number.
        AsUser.post(old, 8090, "judge/addUserInfo", "{\"userId\":\"" + old.getId() + "\",\"name\":\"李四\",\"idNo\":\"110105199002020026\"}");
        UserInfo me = TestBackend.login("13800006405");
        FaceVerifyDemoActivity screen = cardRead("李四", "110105199002020026");
        screen.findViewById(R.id.faceVerifyMid).performClick();

        // The same card on a second account makes the screen ask in FaceVerifyDialog whether to
        // move the record, showing the other account's masked phone.
        assertTrue("asked to move", AsUser.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FaceVerifyDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.tm_dialog_content)).getText().toString().contains("138****6404"));
        ask.findViewById(R.id.tm_sure).performClick();

        // Confirming moves the record: realStatus becomes 1 for me and 0 for the old account, and
        // the user is sent to MainLoginActivity to log in again.
        assertTrue("moved", AsUser.waitFor(screen::isFinishing));
        assertEquals("实名认证已完成,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", AsUser.post(me, 8090, "judge/IndexRealUserInfo", "{\"userId\":\"" + me.getId() + "\"}").getAsJsonObject("data").get("realStatus").getAsString());
        assertEquals("0", AsUser.post(old, 8090, "judge/IndexRealUserInfo", "{\"userId\":\"" + old.getId() + "\"}").getAsJsonObject("data").get("realStatus").getAsString());
    }

    /** The face SDK was logged in to, as the screen logs it. */
    private boolean faceCheckStarted() {
        // Searches the whole buffer, so a login logged at any point in the same test counts.
        return log.toString().contains("FaceVerifyDemoActivity: onLoginSuccess");
    }

    @Test
    public void failedFaceCheckLeavesUserUnverified() throws Exception {
        UserInfo me = TestBackend.login("13800006401");
        // The success property is not set here, so the face check fails.
        FaceVerifyDemoActivity screen = cardRead("王小明", "11010519491231002X");
        screen.findViewById(R.id.faceVerifyMid).performClick();

        assertTrue("face check started", AsUser.waitFor(this::faceCheckStarted));
        // Waits until the SDK login is logged, then settles so the failed result has been handled
        // before the screen and backend are checked.
        AsUser.settle();
        assertFalse("screen stays open", screen.isFinishing());
        assertEquals("0", AsUser.post(me, 8090, "judge/IndexRealUserInfo", "{\"userId\":\"" + me.getId() + "\"}")
                .getAsJsonObject("data").get("realStatus").getAsString());
    }

    @Test
    public void wrongIdNumberIsRefused() throws Exception {
        TestBackend.login("13800006402");
        // This number is refused on the tap itself with a toast, before any SDK login; the settle
        // gives a late start time to show up in the log.
        FaceVerifyDemoActivity screen = cardRead("王小明", "110105194912310021");
        screen.findViewById(R.id.faceVerifyMid).performClick();
        assertEquals("用户证件号错误", ShadowToast.getTextOfLatestToast());
        AsUser.settle();
        assertFalse(faceCheckStarted());
    }
}
