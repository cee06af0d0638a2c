/*
 * Drives the account screens under Robolectric against a stub server started before each test.
 * Activities are built and set up, fields are filled and buttons clicked through small helpers,
 * and then toasts, started intents, shared preferences and direct API calls are checked.
 * Validation toasts appear during the click and are read at once. Results of server calls arrive
 * later, so they are awaited with Host.waitFor. Several tests also ask the server directly to
 * confirm that a change really reached it, not just the local store.
 */
package com.lanrarex.jxsmx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrarex.jxsmx.activity.*;
import com.lanrarex.jxsmx.http.HttpRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import server.StubServer;

/** Register, log in, reset password, my data and logout, nickname, avatar. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    /**
     * Opens the preferences file named jxsmx, which the assertions treat as the app's store for
     * the token and user fields.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jxsmx", Context.MODE_PRIVATE);
    }

    private static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        Host.click(a.findViewById(id));
    }

    /** Clicks and returns the toast it showed at once (null when none). */
    private static String clickToast(Activity a, int id) {
        // Earlier toasts are cleared first, so a click that shows no toast returns null instead of
        // an old message.
        ShadowToast.reset();
        click(a, id);
        return Host.toast();
    }

    private static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call takes the next screen
        // started and calls must follow their clicks in order.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static JSONObject api(rx.Observable<okhttp3.ResponseBody> call) throws Exception {
        // Blocks until the Rx call gives its first response and parses the body as JSON, which
        // checks the server without any screen.
        return new JSONObject(call.toBlocking().first().string());
    }

    private static JSONObject profile() throws Exception {
        // Sends the stored token, or an empty one when nobody is logged in.
        return api(HttpRequest.getHttpInstance().getMineData(prefs().getString("user_token", ""))).getJSONObject("data");
    }

    private static void waitCountdown(Activity a) {
        // Waits until the code button shows a countdown label, which proves the code request went
        // through.
        Host.waitFor(() -> text(a, R.id.get_code).matches("\\d+s后重试"));
    }

    @Test
    public void registerChecksEachFieldInOrderAndLinksTheAgreement() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String p = "13977010001", rule = "密码必须是8-16位的数字、字符组合(不能是纯数字)";
        // Each row holds name, phone, code, password and the expected toast. Each row corrects the
        // field that failed in the row before it, so the rows pass only if the screen checks the
        // fields in this order. The last row is fully valid except that the agreement box is
        // unchecked.
        String[][] cases = {
                {"", p, "123456", "abc12345", "姓名不能为空"},
                {"张三", "", "123456", "abc12345", "手机号不能为空"},
                {"张三", "1397701", "123456", "abc12345", "请输入正确的手机号码"},
                {"张三", p, "", "abc12345", "验证码不能为空"},
                {"张三", p, "123456", "", "密码不能为空"},
                {"张三", p, "123456", "12345678", rule},
                {"张三", p, "123456", "abcdefgh", rule},
                {"张三", p, "123456", "abc12345", "请勾选用户协议"}};
        for (String[] c : cases) {
            set(a, R.id.et_name, c[0]);
            set(a, R.id.et_phone, c[1]);
            set(a, R.id.et_code, c[2]);
            set(a, R.id.et_password, c[3]);
            assertEquals(c[4], clickToast(a, R.id.tv_register));
        }
        // No row got past validation, so the screen must still be open.
        assertFalse(a.isFinishing());

        // The agreement link must open the web screen and pass the agreement page's address in the
        // link extra.
        click(a, R.id.tv_agreement);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://service.example/index/index/zhucexieyi.html", web.getStringExtra("link"));
    }

    @Test
    public void registerWithTheSmsCodeCountsDownAndTheAccountLogsIn() {
        String phone = "13977010002";
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        set(a, R.id.et_name, "注册用户");
        set(a, R.id.et_phone, phone);
        set(a, R.id.et_password, "abc12345");
        ((CheckBox) a.findViewById(R.id.cv_agreement)).setChecked(true);
        click(a, R.id.get_code);
        waitCountdown(a);
        // Reads the code the stub server issued for this phone, since no real SMS can arrive in a
        // test.
        String code = StubServer.lastCode(phone);
        // idleFor advances the paused main looper's clock, so the once-per-second ticks run
        // without real waiting: one second takes the label from 60 to 59, and 60 more seconds run
        // it past zero to the reset label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("59s后重试", text(a, R.id.get_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(a, R.id.get_code));

        set(a, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.tv_register);
        Host.waitFor(() -> "验证码错误".equals(Host.toast()));
        assertFalse(a.isFinishing());

        set(a, R.id.et_code, code);
        click(a, R.id.tv_register);
        Host.waitFor(a::isFinishing);
        // Logging in afterwards shows that the server kept both the account and the name given at
        // registration.
        Host.logIn(phone, "abc12345");
        assertEquals("注册用户", prefs().getString("user_nickname", null));
    }

    @Test
    public void loginStoresTheUserAndFinishes() {
        // Host.logIn must leave the values below in the store; the three flags are stored as
        // strings, not numbers.
        Host.logIn("13800138000", "abc12345");
        SharedPreferences p = prefs();
        assertFalse(p.getString("user_token", "").isEmpty());
        assertEquals("示例用户", p.getString("user_nickname", null));
        assertEquals("13800138000", p.getString("user_phone", null));
        assertEquals("http://api.example/images/avatar.png", p.getString("user_photo", null));
        assertEquals("0", p.getString("is_identity", null));
        assertEquals("1", p.getString("is_join", null));
        assertEquals("1", p.getString("is_overdue", null));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordAndLinksOn() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the phone check fires first; filling the phone then exposes the
        // password check.
        assertEquals("请输入手机号", clickToast(a, R.id.tv_login));
        set(a, R.id.et_phone, "13800138000");
        assertEquals("请输入密码", clickToast(a, R.id.tv_login));
        set(a, R.id.et_password, "wrong123");
        click(a, R.id.tv_login);
        Host.waitFor(() -> "密码错误".equals(Host.toast()));
        assertFalse(a.isFinishing());
        // A failed login must not write anything to the store.
        assertTrue(prefs().getAll().isEmpty());

        click(a, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(), next(a));
        click(a, R.id.tv_forget_password);
        assertEquals(ModifyPasswordActivity.class.getName(), next(a));
    }

    @Test
    public void resetPasswordWithTheForgetCode() throws Exception {
        String phone = "13977010003";
        // The account is created through Host so that this test goes through the reset screen
        // alone.
        Host.register(phone, "abc12345");
        ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        set(a, R.id.et_phone, phone);
        click(a, R.id.get_code);
        waitCountdown(a);
        set(a, R.id.et_code, StubServer.lastCode(phone));
        set(a, R.id.et_password, "newpass99");
        click(a, R.id.tv_confirm);
        Host.waitFor(a::isFinishing);

        // Both passwords are tried directly against the API: the old one must be refused and the
        // new one accepted.
        JSONObject old = api(HttpRequest.getHttpInstance().doPasswordLogin(phone, "abc12345"));
        assertEquals("密码错误", old.getString("msg"));
        assertEquals(200, api(HttpRequest.getHttpInstance().doPasswordLogin(phone, "newpass99")).getInt("code"));
    }

    @Test
    public void myDataShowsTheProfileLeadsOnAndLogsOut() {
        Host.logIn("13800138000", "abc12345");
        // Opened first so the test can check that logout also finishes other open screens.
        MyTrainActivity train = Robolectric.buildActivity(MyTrainActivity.class).setup().get();
        MyDataActivity a = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        Host.waitFor(() -> text(a, R.id.tv_name).equals("示例用户"));
        assertEquals("13800138000", text(a, R.id.tv_phone));

        click(a, R.id.ll_nickname);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ModifyNicknameActivity.class.getName(), i.getComponent().getClassName());
        // The current nickname and avatar address are passed on to the screens that edit them.
        assertEquals("示例用户", i.getStringExtra("nickname"));
        click(a, R.id.ll_head);
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://api.example/images/avatar.png", i.getStringExtra("headImg"));
        click(a, R.id.ll_modify_password);
        assertEquals(ModifyPasswordActivity.class.getName(), next(a));

        click(a, R.id.ll_exit);
        // The exit click brings up a confirm button, which is looked up through the activity
        // window's decor view.
        Host.click(a.getWindow().getDecorView().findViewById(R.id.btn_confirm));
        // Logout must clear every stored key, finish both screens and open login with isExit set
        // to "1".
        assertTrue(prefs().getAll().isEmpty());
        assertTrue(train.isFinishing());
        assertTrue(a.isFinishing());
        Intent exit = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals("1", exit.getStringExtra("isExit"));

        // Login is rebuilt from the logout intent; with isExit present, a successful login goes on
        // to MainActivity instead of simply finishing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, exit).setup().get();
        set(login, R.id.et_phone, "13800138000");
        set(login, R.id.et_password, "abc12345");
        click(login, R.id.tv_login);
        Host.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), next(login));
    }

    @Test
    public void changeNicknameStoresItAndTheServerHasIt() throws Exception {
        Host.register("13977010004", "abc12345");
        Host.logIn("13977010004", "abc12345");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ModifyNicknameActivity.class).putExtra("nickname", "新用户");
        ModifyNicknameActivity a = Robolectric.buildActivity(ModifyNicknameActivity.class, in).setup().get();
        // The screen prefills the nickname it received as an extra.
        assertEquals("新用户", text(a, R.id.et_nickname));
        set(a, R.id.et_nickname, "");
        assertEquals("昵称不能为空", clickToast(a, R.id.tv_save));

        set(a, R.id.et_nickname, "改名用户");
        click(a, R.id.tv_save);
        Host.waitFor(a::isFinishing);
        assertEquals("改名用户", prefs().getString("user_nickname", null));
        // The new name is checked both in the local store and on the server.
        assertEquals("改名用户", profile().getString("nickname"));
    }

    @Test
    public void changeAvatarUploadsThePickedImage() throws Exception {
        Host.register("13977010005", "abc12345");
        Host.logIn("13977010005", "abc12345");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                .putExtra("headImg", "http://api.example/images/avatar.png");
        PhotoPreviewActivity a = Robolectric.buildActivity(PhotoPreviewActivity.class, in).setup().get();
        // The filter icon offers a file option, which must ask for any image type with request
        // code 100.
        click(a, R.id.iv_filter);
        Host.click(a.getWindow().getDecorView().findViewById(R.id.tv_file));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(100, pick.requestCode);

        // The decoded bytes are saved to a .png temp file and returned as the picker's result,
        // standing in for the user's choice.
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        File file = File.createTempFile("head", ".png");
        Files.write(file.toPath(), png);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Picking an image hides the filter icon and shows the save button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_save_photo).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_filter).getVisibility());

        a.findViewById(R.id.tv_save_photo).performClick();
        // The upload dialog stays up until the second request has stored the photo.
        String[] photoAtDismiss = {null};
        // The listener can only be attached after the click, because the dialog exists only from
        // then on.
        ShadowDialog.getLatestDialog().setOnDismissListener(d -> photoAtDismiss[0] = prefs().getString("user_photo", ""));
        Host.waitFor(a::isFinishing);
        // Exactly one toast, the success message, so neither of the two requests showed an error.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("头像上传成功", Host.toast());
        String photo = prefs().getString("user_photo", "");
        // The stored photo must be an uploaded file address with a generated name.
        assertTrue(photo, photo.matches("http://api\\.example/uploads/\\w+\\.png"));
        assertEquals(photo, photoAtDismiss[0]);
        // substring(7) drops the seven-character scheme prefix, so the server's avatar must equal
        // the stored address without its scheme.
        assertEquals(photo.substring(7), profile().getString("avatar"));
        // Downloading the stored address and comparing the bytes shows that the server kept the
        // uploaded file unchanged.
        try (InputStream body = new URL(photo).openStream()) {
            assertArrayEquals(png, body.readAllBytes());
        }
    }
}
