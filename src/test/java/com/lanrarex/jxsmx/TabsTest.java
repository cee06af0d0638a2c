/*
 * Drives MainActivity and its four tab fragments against StubServer through Host's login and
 * waits. main() builds an activity and records its controller so tearDown destroys every one
 * built. tab() waits until MainActivity's login check has added the fragments, then picks one by
 * its exact class in TABS. Tests begin logged out and check what each entry opens. They then log
 * in and build a fresh MainActivity to see the logged-in result. They set preference states such
 * as is_join, is_overdue and is_identity through SPUtils, and post EventMineInformation so tabs
 * that are already shown re-read them.
 */
package com.lanrarex.jxsmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.lanrarex.jxsmx.activity.*;
import com.lanrarex.jxsmx.event.EventMineInformation;
import com.lanrarex.jxsmx.fragment.*;
import com.lanrarex.jxsmx.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The main screen and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * The logged-in tests share this account, and this class logs into it without registering it.
     */
    private static final String PHONE = "13800138000", PASS = "abc12345";
    /**
     * The array index is the tab index, and tab() compares classes with ==, so a subclass of a
     * listed fragment would not match.
     */
    private static final Class<?>[] TABS = {FirstFragment.class, SecondFragment.class, ThirdFragment.class, FourthFragment.class};
    /**
     * Every MainActivity a test builds is kept here so tearDown destroys each one and none
     * outlives its test.
     */
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        controllers.forEach(ActivityController::destroy);
    }

    private MainActivity main() {
        controllers.add(Robolectric.buildActivity(MainActivity.class).setup());
        return controllers.get(controllers.size() - 1).get();
    }

    /** The tab's view, once MainActivity's login check has answered and added the tabs. */
    private static View tab(MainActivity main, int index) {
        // An empty fragment list means the login check has not answered yet. waitFor fails the
        // test if the list stays empty.
        Host.waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == TABS[index]) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + index);
    }

    private static void put(String key, String value) {
        SPUtils.put(RuntimeEnvironment.getApplication(), key, value);
    }

    private static String pref(String key) {
        return SPUtils.get(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * Host.click idles the looper so the start is recorded. getNextStartedActivity consumes the
     * intent, so the next check only sees later starts.
     */
    private static Intent clickOpens(Activity activity, View view, Class<?> screen) {
        Host.click(view);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A view of the newest DialogPlus shown over the activity. */
    private static View inDialog(Activity activity, int id) {
        // DialogPlus adds its layout to the content view, so children are searched from the last
        // one backwards and the newest dialog holding the id wins.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View view = content.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no dialog view");
    }

    @Test
    public void mainShowsOneTabAtATimeAndStoresTheLoginState() {
        MainActivity main = main();
        // Waiting for the tabs also means the logged-out login check has answered, and that answer
        // stores is_overdue as "0".
        tab(main, 0);
        assertEquals("0", pref("is_overdue"));
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_join, R.id.tv_tab_train, R.id.tv_tab_mine};
        // Tabs are clicked from the last to the first, and after each click only the clicked tab
        // is VISIBLE while the other three are GONE.
        for (int t = 3; t >= 0; t--) {
            Host.click(main.findViewById(tabs[t]));
            for (int i = 0; i < 4; i++) {
                assertEquals(i == t ? View.VISIBLE : View.GONE, tab(main, i).getVisibility());
            }
        }
        Host.logIn(PHONE, PASS);
        // Storing "0" first means a "1" can only come from the login check of the new, logged-in
        // MainActivity.
        put("is_overdue", "0");
        main();
        Host.waitFor(() -> "1".equals(pref("is_overdue")));
    }

    @Test
    public void homeShowsTheServersContentAndGatesTheApplyEntry() {
        MainActivity main = main();
        View home = tab(main, 0);
        ViewFlipper notices = home.findViewById(R.id.vf_notice_scroll);
        // The home tab fills the flipper with two notices from the server reply.
        Host.waitFor(() -> notices.getChildCount() == 2);
        assertEquals("秋季校园销售代表招募开始报名", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_notice_title)).getText().toString());
        // A pull to refresh replaces the notices.
        View shown = notices.getChildAt(0);
        ((SmartRefreshLayout) home.findViewById(R.id.refresh)).autoRefresh();
        Host.idle(1500);
        Host.waitFor(() -> notices.getChildAt(0) != shown);
        assertEquals(2, notices.getChildCount());
        assertTrue(((TextView) home.findViewById(R.id.tv_introduce_content)).getText().toString().contains("本公司专注于石墨烯材料"));
        View banner = ((ViewGroup) home.findViewById(R.id.main_top_banner)).getChildAt(0);
        assertEquals("http://app.example/index/index/zhaomu.html", clickOpens(main, banner, WebLinkActivity.class).getStringExtra("link"));
        // Logged out, the apply entry opens the login screen. After logging in, a new
        // MainActivity's apply entry opens ApplyAgentActivity instead.
        clickOpens(main, home.findViewById(R.id.iv_apply_agent), LoginActivity.class);
        Intent more = clickOpens(main, home.findViewById(R.id.tv_more), WebLinkActivity.class);
        assertEquals("http://app.example/index/index/jianjie", more.getStringExtra("link"));

        Host.logIn(PHONE, PASS);
        MainActivity in = main();
        clickOpens(in, tab(in, 0).findViewById(R.id.iv_apply_agent), ApplyAgentActivity.class);
    }

    @Test
    public void joinTabShowsExactlyOnePanelForTheJoinState() {
        // With is_overdue at "0", the join panels depend only on is_join.
        put("is_overdue", "0");
        MainActivity main = main();
        View join = tab(main, 1);
        // The two arrays pair up: "1" shows ll_join3, "3" shows ll_join2, and "2", "0" and an
        // empty value all show ll_join1.
        String[] states = {"1", "3", "2", "0", ""};
        int[] shown = {R.id.ll_join3, R.id.ll_join2, R.id.ll_join1, R.id.ll_join1, R.id.ll_join1};
        for (int s = 0; s < states.length; s++) {
            put("is_join", states[s]);
            EventBus.getDefault().post(new EventMineInformation());
            for (int id : new int[]{R.id.ll_join1, R.id.ll_join2, R.id.ll_join3}) {
                // The state is passed as the assertion message, so a failure names the is_join
                // value that showed the wrong panel.
                assertEquals(states[s], id == shown[s] ? View.VISIBLE : View.GONE, join.findViewById(id).getVisibility());
            }
        }
    }

    @Test
    public void joinTabShowsTheApprovedUsersCodeToCopyRightAfterLogIn() {
        MainActivity main = main();
        View join = tab(main, 1);
        // The tab is selected while logged out, so its apply button opens the login screen.
        Host.click(main.findViewById(R.id.tv_tab_join));
        clickOpens(main, join.findViewById(R.id.tv_apply1), LoginActivity.class);
        // Logging in does not rebuild this MainActivity, so the wait shows that the join tab that
        // was already open refreshes itself with the approved user's code and name.
        Host.logIn(PHONE, PASS);
        TextView code = join.findViewById(R.id.tv_code);
        Host.waitFor(() -> code.getText().toString().equals("专属编码：JX000001"));
        assertEquals("示例用户", ((TextView) join.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, join.findViewById(R.id.ll_join3).getVisibility());
        // The copy view puts only the code, without its label, on the clipboard, and toasts the
        // copy-success text.
        Host.click(join.findViewById(R.id.iv_copy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JX000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", Host.toast());
        // The training button inside the join tab switches to tab 2 and hides the join tab.
        Host.click(join.findViewById(R.id.tv_train));
        assertEquals(View.VISIBLE, tab(main, 2).getVisibility());
        assertEquals(View.GONE, join.getVisibility());
    }

    /**
     * The report entry of a joined user who is not yet verified opens the identity dialog. The
     * name and ID number are typed into that dialog's fields before its commit button is pressed.
     */
    private static void checkIdentity(MainActivity main, String idNumber) {
        Host.click(tab(main, 2).findViewById(R.id.ll_report));
        ((EditText) inDialog(main, R.id.et_name)).setText("张三");
        ((EditText) inDialog(main, R.id.et_code)).setText(idNumber);
        Host.click(inDialog(main, R.id.tv_commit));
    }

    @Test
    public void trainingEntriesPassTheLoginJoinAndIdentityGates() {
        put("is_overdue", "0");
        MainActivity out = main();
        // Logged out, the report entry opens the login screen before any join or identity check.
        clickOpens(out, tab(out, 2).findViewById(R.id.ll_report), LoginActivity.class);

        String phone = "13912341001";
        Host.register(phone, PASS);
        Host.logIn(phone, PASS);
        MainActivity main = main();
        // A newly registered account has not joined, so the PPT entry opens a dialog whose apply
        // button leads to ApplyAgentActivity.
        Host.click(tab(main, 2).findViewById(R.id.ll_train_ppt));
        clickOpens(main, inDialog(main, R.id.tv_apply), ApplyAgentActivity.class);

        // Posting the event makes the training tab read the new is_join value.
        put("is_join", "1");
        EventBus.getDefault().post(new EventMineInformation());
        String base = "11010119900307123";
        int sum = 0;
        // The check digit of an 18-character ID comes from the first 17 digits: the weight for
        // position i is 2^(17-i) mod 11. Position 0 gets 131072 mod 11 = 7 and position 16 gets 2,
        // and sum mod 11 indexes the check-digit table.
        for (int i = 0; i < 17; i++) {
            sum += (base.charAt(i) - '0') * ((1 << (17 - i)) % 11);  // GB 11643 weights
        }
        char check = "10X98765432".charAt(sum % 11);
        // The wrong digit is '1' when the correct one is '0' and '0' otherwise, so it always
        // differs, including when the correct one is 'X'.
        checkIdentity(main, base + (check == '0' ? '1' : '0'));
        Host.waitFor(() -> "身份证号码有误".equals(Host.toast()));
        checkIdentity(main, base + check);
        Host.waitFor(() -> "认证成功".equals(Host.toast()));
        // After a successful check the report entry opens OtherTrainActivity with the report
        // title. A brand-new MainActivity does the same, so the verified state outlasts the
        // activity.
        Intent report = clickOpens(main, tab(main, 2).findViewById(R.id.ll_report), OtherTrainActivity.class);
        assertEquals("检测报告", report.getStringExtra("title"));
        MainActivity again = main();
        clickOpens(again, tab(again, 2).findViewById(R.id.ll_report), OtherTrainActivity.class);
    }

    @Test
    public void trainingShowsTheServersVideosAndPlaysTheFirst() {
        Host.logIn(PHONE, PASS);
        // is_identity is stored directly so the training tab skips the identity dialog and loads
        // the videos.
        put("is_identity", "1");
        MainActivity main = main();
        View train = tab(main, 2);
        // The third video row turns visible only once the server's list has arrived, so waiting on
        // it covers all three rows.
        Host.waitFor(() -> train.findViewById(R.id.ll_video3).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, train.findViewById(R.id.ll_video1).getVisibility());
        assertEquals(View.VISIBLE, train.findViewById(R.id.ll_video2).getVisibility());
        Intent play = clickOpens(main, train.findViewById(R.id.ll_video1), VideoPlayerActivity.class);
        assertEquals("http://api.example/videos/intro.mp4", play.getStringExtra("link"));
    }

    @Test
    public void mineTabShowsTheServersNameAndGatesItsScreens() {
        // The three arrays line up by index. Logged out, the first three items open the login
        // screen, while customer service opens either way.
        int[] items = {R.id.ll_my_data, R.id.ll_my_train, R.id.ll_my_achievement, R.id.ll_customer_service};
        Class<?>[] out = {LoginActivity.class, LoginActivity.class, LoginActivity.class, CustomerServiceActivity.class};
        Class<?>[] in = {MyDataActivity.class, MyTrainActivity.class, MyAchievementActivity.class, CustomerServiceActivity.class};
        MainActivity main = main();
        View mine = tab(main, 3);
        // After 500 ms logged out, the mine tab shows its loading layout's content and the login
        // prompt as the name.
        Host.idle(500);
        assertEquals(View.VISIBLE, ((ViewGroup) mine.findViewById(R.id.loading)).getChildAt(0).getVisibility());
        assertEquals("点击登陆", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        for (int i = 0; i < items.length; i++) {
            clickOpens(main, mine.findViewById(items[i]), out[i]);
        }

        Host.logIn(PHONE, PASS);
        // Clearing the stored nickname and phone means the name line shown next must come from the
        // server's reply, formatted as nickname, tab, bar, tab, phone.
        put("user_nickname", "");
        put("user_phone", "");
        main = main();
        mine = tab(main, 3);
        TextView name = mine.findViewById(R.id.tv_name);
        Host.waitFor(() -> name.getText().toString().equals("示例用户\t|\t13800138000"));
        for (int i = 0; i < items.length; i++) {
            clickOpens(main, mine.findViewById(items[i]), in[i]);
        }
    }
}
