/*
 * Opens the training screens one at a time with the app's stored login and checks what they load
 * from StubServer. Small helpers lay out a RecyclerView to read its rows, read a LoadingLayout's
 * state, and wait for started intents. Tests that record views use a freshly registered phone
 * number, so the view records StubServer returns hold only what the test added. The last test
 * points the proxy port at a closed socket to force a failed load. It then stores a refused token
 * to check that each screen shows the same error view.
 */
package com.lanrarex.jxsmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrarex.jxsmx.activity.*;
import com.lanrarex.jxsmx.http.HttpInterface;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.SPUtils;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** Questions, PPTs, PDF, other training, videos, records, achievement, service. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
    private static final String PW = "abc12345";

    @Before
    public void setUp() {
        Host.startServer();
    }

    private static String token() {
        return SPUtils.get(RuntimeEnvironment.getApplication(), "user_token", "");
    }

    /**
     * Every caller passes a different phone number, so each account starts with no view records.
     */
    private static void freshAccount(String phone) {
        Host.register(phone, PW);
        Host.logIn(phone, PW);
    }

    /**
     * A null intent is allowed and builds the activity with Robolectric's default launch intent.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the list out and returns the text of view id in each row. */
    private static List<String> rows(Activity activity, int listId, int id) {
        // A RecyclerView creates row views only during layout, so the list is measured and laid
        // out at a fixed 1080 by 6000 before its children are read. Only rows laid out within that
        // size are counted.
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * The position is a child index, so it is valid only after rows() has laid the list out.
     */
    private static void tapRow(Activity activity, int listId, int position) {
        ((RecyclerView) activity.findViewById(listId)).getChildAt(position).performClick();
    }

    /** The LoadingLayout's state: "content" when its list shows, else its status view's tip text. */
    private static String status(Activity activity) {
        // With one child only the content exists: "content" if it is visible, else "none".
        // Otherwise child 1 is the status view, and its child 1 holds the tip text.
        ViewGroup loading = activity.findViewById(R.id.loading);
        if (loading.getChildCount() == 1) {
            return loading.getChildAt(0).getVisibility() == View.VISIBLE ? "content" : "none";
        }
        return ((TextView) ((ViewGroup) loading.getChildAt(1)).getChildAt(1)).getText().toString();
    }

    private static String settle(Activity activity) {
        // The loop ends on any state other than the loading tip, whether content, empty or error.
        Host.waitFor(() -> !"加载中...".equals(status(activity)));
        return status(activity);
    }

    private static Intent next(Activity activity) {
        // peek leaves the intent in place while polling, and the get that follows consumes it.
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String title(BaseActivity activity) {
        return activity.mTvBaseTitle.getText().toString();
    }

    private static String records(String type) throws Exception {
        // The raw response body of the user's view records is read as text so tests can search it
        // for an item title.
        return HttpRequest.getHttpInstance().getOtherTrainRecordData(token(), type).toBlocking().first().string();
    }

    @Test
    public void questionsListAndTapTogglesTheAnswer() {
        Host.logIn("13800138000", PW);
        CommonQuestionActivity activity = start(CommonQuestionActivity.class, null);
        int list = R.id.rcv_common_question;
        Host.waitFor(() -> rows(activity, list, R.id.tv_question_title).size() == 4);
        assertEquals("如何成为校园销售代表？", rows(activity, list, R.id.tv_question_title).get(0));
        View item = ((RecyclerView) activity.findViewById(list)).getChildAt(0);
        View answer = item.findViewById(R.id.ll_question);
        ImageView arrow = item.findViewById(R.id.iv_question);
        assertEquals(View.GONE, answer.getVisibility());
        // Each tap on a row flips its answer between GONE and VISIBLE and swaps the arrow between
        // the up and down images.
        item.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(R.mipmap.arrow_top, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        item.performClick();
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(R.mipmap.arrow_bottom, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pptTabsLoadTheirOwnItemsAndATapRecordsThenOpensThePdf() throws Exception {
        freshAccount("13770140014");
        TrainPPTActivity ppt = start(TrainPPTActivity.class, null);
        int list = R.id.rcv_train_ppt;
        assertEquals("content", settle(ppt));
        assertEquals("石墨烯材料基础知识", rows(ppt, list, R.id.tv_title).get(0));
        // Each category tab replaces the list with that category's own two items.
        ppt.findViewById(R.id.tv_train3).performClick();
        Host.waitFor(() -> rows(ppt, list, R.id.tv_title).equals(List.of("商务着装与仪态", "电话与拜访礼仪")));
        ppt.findViewById(R.id.tv_train2).performClick();
        Host.waitFor(() -> rows(ppt, list, R.id.tv_title).equals(List.of("校园销售入门", "客户沟通与需求挖掘")));

        // Tapping the second row opens the PDF viewer with that item's link and title, and also
        // records the view on the server.
        tapRow(ppt, list, 1);
        Intent intent = next(ppt);
        assertEquals(PDFWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://smx.example/pdf/sales.pdf", intent.getStringExtra("link"));
        assertEquals("客户沟通与需求挖掘", intent.getStringExtra("title"));
        assertTrue(records("ppt").contains("客户沟通与需求挖掘"));
    }

    @Test
    public void pdfViewerToastsLoadedForAPdfAndFailedForAPage() {
        Host.logIn("13800138000", PW);
        start(PDFWebActivity.class, new Intent().putExtra("link", "http://smx.example/pdf/product.pdf"));
        Host.waitFor(() -> "加载完成".equals(Host.toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        start(PDFWebActivity.class, new Intent().putExtra("link", "http://smx.example/index/index/aaa.html"));
        Host.waitFor(() -> "加载失败".equals(Host.toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A link the server does not have, and no link at all, fail the same way.
        for (String link : new String[]{"http://smx.example/pdf/missing.pdf", null}) {
            // Without the reset, the fail toast from the previous pass would satisfy the wait at
            // once.
            ShadowToast.reset();
            // A null link still builds an intent, with the extra set to null.
            start(PDFWebActivity.class, new Intent().putExtra("link", link));
            Host.waitFor(() -> "加载失败".equals(Host.toast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void otherTrainListsTheCategoryAndATapRecordsThenOpensThePage() throws Exception {
        freshAccount("13770140016");
        int list = R.id.rcv_other_train;
        // The extra is the category sent to the server and used for records, and the screen shows
        // a different title for it.
        OtherTrainActivity book = start(OtherTrainActivity.class, new Intent().putExtra("title", "电子书链接"));
        assertEquals("产品链接", title(book));
        assertEquals("content", settle(book));
        assertEquals(List.of("石墨烯入门读本", "产品使用与保养手册"), rows(book, list, R.id.tv_title));
        tapRow(book, list, 0);
        Intent intent = next(book);
        assertEquals(WebLinkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://app.example/v1/banner/other_content?id=3", intent.getStringExtra("link"));
        assertEquals("石墨烯入门读本", intent.getStringExtra("title"));
        assertTrue(records("电子书链接").contains("石墨烯入门读本"));
    }

    @Test
    public void videoGridOpensThePlayerWhichPlaysTheLink() {
        Host.logIn("13800138000", PW);
        VideoListActivity videos = start(VideoListActivity.class, null);
        assertEquals("content", settle(videos));
        assertEquals(List.of("公司与产品介绍", "石墨烯地暖安装演示", "校园推广实战分享"),
                rows(videos, R.id.rcv_video_list, R.id.tv_video_title));
        tapRow(videos, R.id.rcv_video_list, 1);
        // The second grid cell opens the player with the intro video's link.
        Intent intent = shadowOf(videos).getNextStartedActivity();
        assertEquals("http://app-server.example/videos/intro.mp4", intent.getStringExtra("link"));

        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoView video = (VideoView) ((ViewGroup) player.get().findViewById(R.id.mVideoView)).getChildAt(0);
        assertEquals("http://app-server.example/videos/intro.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        // Leaving the screen stops the player for good.
        player.pause().stop().destroy();
        assertEquals(ShadowVideoView.STOP, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void recordScreensListExactlyTheViewedItemsAndAchievementCountsThem() throws Exception {
        freshAccount("13770140021");
        HttpInterface api = HttpRequest.getHttpInstance();
        // The nickname makes this user's achievement row findable. The two records are created
        // through the API, one PPT and one report, so each record screen lists exactly one item.
        api.modifyNickname(token(), "学员0021").toBlocking().first();
        api.recordTrainData(token(), "ppt", 6).toBlocking().first();
        api.recordTrainData(token(), "检测报告", 2).toBlocking().first();
        MyTrainActivity train = start(MyTrainActivity.class, null);

        train.findViewById(R.id.ll_ppt).performClick();
        TrainPPTRecordActivity ppt = start(TrainPPTRecordActivity.class, shadowOf(train).getNextStartedActivity());
        assertEquals("培训PPT", title(ppt));
        assertEquals("content", settle(ppt));
        assertEquals(List.of("商务着装与仪态"), rows(ppt, R.id.rcv_train_ppt_record, R.id.tv_title));
        tapRow(ppt, R.id.rcv_train_ppt_record, 0);
        Intent pdf = shadowOf(ppt).getNextStartedActivity();
        assertEquals(PDFWebActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("http://app-server.example/pdf/etiquette.pdf", pdf.getStringExtra("link"));

        train.findViewById(R.id.ll_report).performClick();
        OtherTrainRecordActivity report = start(OtherTrainRecordActivity.class, shadowOf(train).getNextStartedActivity());
        assertEquals("检测报告", title(report));
        assertEquals("content", settle(report));
        assertEquals(List.of("石墨烯护腰产品安全检测报告"), rows(report, R.id.rcv_other_train, R.id.tv_title));
        tapRow(report, R.id.rcv_other_train, 0);
        Intent page = shadowOf(report).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app.example/v1/banner/other_content?id=2", page.getStringExtra("link"));

        // Nothing of this type viewed: the empty view.
        train.findViewById(R.id.ll_book).performClick();
        OtherTrainRecordActivity book = start(OtherTrainRecordActivity.class, shadowOf(train).getNextStartedActivity());
        assertEquals("产品链接", title(book));
        // No e-book record exists for this account, so the loading layout shows the empty tip.
        assertEquals("暂无相关数据", settle(book));

        MyAchievementActivity achievement = start(MyAchievementActivity.class, null);
        assertEquals("content", settle(achievement));
        List<String> names = rows(achievement, R.id.rcv_achievement, R.id.tv_nickname);
        // The list holds other users too, so the row is found by this user's nickname, and its
        // count reads as the two recorded items.
        assertEquals("2项", rows(achievement, R.id.rcv_achievement, R.id.tv_num).get(names.indexOf("学员0021")));
    }

    @Test
    public void customerServiceShowsPhoneAndWechat() {
        Host.logIn("13800138000", PW);
        CustomerServiceActivity service = start(CustomerServiceActivity.class, null);
        TextView phone = service.findViewById(R.id.tv_phone);
        Host.waitFor(() -> phone.getText().length() > 0);
        assertEquals("400-000-0000", phone.getText().toString());
        assertEquals("xiaoyuan_kefu", ((TextView) service.findViewById(R.id.tv_wechat)).getText().toString());
    }

    @Test
    public void failedLoadShowsTheErrorViewAndRetryReloads() throws Exception {
        Host.logIn("13800138000", PW);
        String port = System.getProperty("http.proxyPort");
        // Binding port 0 gets a free port and the try block closes it again, so requests through
        // that proxy port are refused.
        try (ServerSocket unused = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(unused.getLocalPort()));
        }
        // Idle keep-alive connections to the live proxy would carry the request.
        Object handler = Proxy.getInvocationHandler(HttpRequest.getHttpInstance());
        // The Retrofit instance is read from the interface proxy handler's this$0 field to reach
        // the OkHttp pool. Evicting the pool forces new connections to the refused port.
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).connectionPool().evictAll();
        VideoListActivity videos;
        try {
            videos = start(VideoListActivity.class, null);
            assertEquals("网络连接失败", settle(videos));
        } finally {
            // The real port is restored in finally, so later tests reach the server even if the
            // assertion fails.
            System.setProperty("http.proxyPort", port);
        }
        // Child 2 of the status view is the retry button. A tap reloads with the restored port and
        // fills the three videos.
        TextView retry = (TextView) ((ViewGroup) ((ViewGroup) videos.findViewById(R.id.loading)).getChildAt(1)).getChildAt(2);
        assertEquals("重试", retry.getText().toString());
        retry.performClick();
        assertEquals("content", settle(videos));
        assertEquals(3, rows(videos, R.id.rcv_video_list, R.id.tv_video_title).size());

        // A refused token (an ended session) gives each screen that loads with it the error view.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_token", "expired");
        List<Activity> screens = List.of(start(VideoListActivity.class, null), start(TrainPPTActivity.class, null),
                start(OtherTrainActivity.class, new Intent().putExtra("title", "检测报告")),
                start(TrainPPTRecordActivity.class, new Intent().putExtra("title", "培训PPT")),
                start(OtherTrainRecordActivity.class, new Intent().putExtra("title", "检测报告")),
                start(MyAchievementActivity.class, null), start(MyDataActivity.class, null));
        for (Activity screen : screens) {
            // The class name is the assertion message, so a failure names the screen that did not
            // show the error view.
            assertEquals(screen.getClass().getSimpleName(), "网络连接失败", settle(screen));
        }
    }
}
