/*
 * Exercises ApplyAgentActivity against StubServer, and each test registers and logs in its own
 * phone number so the server holds no application for it at the start. open() waits for the
 * screen's title text, which shows that the screen's first load has answered. The first test fills
 * one more of the nine FIELDS on each pass and expects the toast for the first empty field, then
 * the agreement toast, and checks the agreement link. The second test answers two image pickers
 * with in-memory bytes and submits. It then checks that the server got the form plus URLs that
 * serve those same bytes, and that the result view closes.
 */
package com.lanrarex.jxsmx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrarex.jxsmx.activity.ApplyAgentActivity;
import com.lanrarex.jxsmx.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import server.StubServer;

/** Apply to join, with the form checks and the upload chain. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAgentTest {
    /**
     * The order matches the order in which submit reports empty fields: fill(values) writes
     * values[i] into FIELDS[i], so index i of the test's toast list is the toast expected when
     * fields 0 to i-1 are filled.
     */
    private static final int[] FIELDS = {R.id.et_name, R.id.et_sex, R.id.et_age, R.id.et_place, R.id.et_card,
            R.id.et_school, R.id.et_phone, R.id.et_we_chat, R.id.et_mail};

    private ApplyAgentActivity activity;

    @Before
    public void setUp() {
        Host.startServer();
    }

    /**
     * Registering and then logging in stores the token the screen needs. A phone number no other
     * test uses keeps StubServer.application for it null until this screen submits.
     */
    private void open(String phone) {
        Host.register(phone, "abc12345");
        Host.logIn(phone, "abc12345");
        activity = Robolectric.buildActivity(ApplyAgentActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.tv_apply_title);
        Host.waitFor(() -> title.getText().toString().equals("申请成为校园销售代表"));
    }

    /**
     * Only the first values.length fields are written and the rest keep their text, so a call with
     * no values changes nothing.
     */
    private void fill(String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    /** Answers the picker that a tap on the view opened with an image of the given bytes. */
    private void pick(int viewId, String name, byte[] bytes) {
        // Host.click idles the main looper, so the picker request has been recorded before it is
        // read below.
        Host.click(activity.findViewById(viewId));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        Uri uri = Uri.parse("content://gallery/" + name);
        // The stream has to be registered before receiveResult, because the activity reads the
        // image from this URI when it handles RESULT_OK.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * The argument has no scheme. Every test starts StubServer on the http.proxyPort port, so the
     * URL is fetched through that server.
     */
    private static byte[] get(String hostPath) throws Exception {
        try (InputStream in = new URL("http://" + hostPath).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void formChecksStopAtTheFirstEmptyFieldThenTheAgreement() {
        open("13912340001");
        String[] toasts = {"姓名不能为空", "性别不能为空", "年龄不能为空", "籍贯不能为空", "身份证号不能为空",
                "学校、专业不能为空", "手机号不能为空", "微信号不能为空", "邮箱地址不能为空"};
        String[] values = {"张三", "男", "20", "北京", "11010519491231002X", "示例大学", "13912340001", "wx1", "a@b.c"};
        // Pass i fills i fields, so field i is the first empty one. Pass 0 fills nothing and
        // expects the name toast, and pass 8 fills eight fields and expects the mail toast.
        for (int i = 0; i < toasts.length; i++) {
            fill(java.util.Arrays.copyOf(values, i));
            Host.click(activity.findViewById(R.id.tv_submit));
            assertEquals(toasts[i], Host.toast());
        }
        fill(values);
        Host.click(activity.findViewById(R.id.tv_submit));
        // With all nine fields filled but the box unchecked, the agreement toast shows and no
        // application reaches the server.
        assertEquals("请勾选申请协议", Host.toast());
        assertNull(StubServer.application("13912340001"));

        Host.click(activity.findViewById(R.id.tv_agreement));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://smx.example/index/index/shenqingxieyi.html", web.getStringExtra("link"));
    }

    @Test
    public void applyUploadsThePickedImagesThenSubmitsThem() throws Exception {
        open("13912340002");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_card_img).getVisibility());
        byte[] front = "front of the card".getBytes();
        byte[] photo = "latest photo".getBytes();
        pick(R.id.iv_positive_card, "front.png", front);
        pick(R.id.iv_camera, "photo.png", photo);
        fill("张三", "男", "20", "北京", "11010519491231002X", "示例大学", "13912340002", "wx1", "a@b.c");
        ((android.widget.CheckBox) activity.findViewById(R.id.cv_agreement)).setChecked(true);
        // A plain performClick, not Host.click, leaves the looper un-idled, so the dialog can be
        // checked while the upload chain is still running.
        activity.findViewById(R.id.tv_submit).performClick();
        // The uploads run under a dialog that back cannot close, so a second tap cannot start
        // another chain.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertFalse(shadowOf(wait).isCancelable());

        Host.waitFor(() -> StubServer.application("13912340002") != null);
        Map<String, String> sent = StubServer.application("13912340002");
        assertEquals("张三", sent.get("name"));
        assertEquals("11010519491231002X", sent.get("id_number"));
        // The fields hold host-and-path URLs, and fetching them must return exactly the picked
        // bytes.
        assertArrayEquals(front, get(sent.get("id_card_z")));
        assertArrayEquals(photo, get(sent.get("latest_photo")));
        // Images that were never picked are sent as empty strings, not left out.
        assertEquals("", sent.get("id_card_f"));
        assertEquals("", sent.get("id_type_photo"));

        // The chain ends by storing is_join as "3" in the "jxsmx" preferences. Waiting for that
        // value also gives the dialog time to be dismissed.
        Host.waitFor(() -> "3".equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("jxsmx", Context.MODE_PRIVATE).getString("is_join", "")));
        assertFalse(wait.isShowing());
        View close = activity.getWindow().getDecorView().findViewById(R.id.iv_close);
        assertNotNull(close);
        close.performClick();
        // The close tap removes the result view only after the looper has run, so 1000 ms of
        // idling comes before the view is looked up again.
        Host.idle(1000);
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.iv_close));
    }
}
