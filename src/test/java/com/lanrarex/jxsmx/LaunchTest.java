/*
 * Checks SplashActivity's first and later launches, its agreement link and GuideActivity, reading
 * the "isFirstRun" flag in the "share" preferences. On a first launch the tests tap the agree or
 * exit view and look at the flag and the next started activity. For a later launch the test stores
 * the flag as false and steps the main looper's clock on both sides of three seconds. The guide
 * test taps the next view until its text becomes the enter-home label, then expects MainActivity.
 */
package com.lanrarex.jxsmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrarex.jxsmx.activity.GuideActivity;
import com.lanrarex.jxsmx.activity.MainActivity;
import com.lanrarex.jxsmx.activity.SplashActivity;
import com.lanrarex.jxsmx.activity.WebLinkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** First and later launch, the guide, the web page. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    /**
     * The default of true makes an app with no stored flag count as a first run.
     */
    private static boolean isFirstRun() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE)
                .getBoolean("isFirstRun", true);
    }

    @Test
    public void firstLaunchAgreeStoresTheFlagAndOpensTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The view is looked up through the decor view rather than the activity's content view.
        splash.getWindow().getDecorView().findViewById(R.id.tv_agree).performClick();
        assertFalse(isFirstRun());
        assertEquals(GuideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchExitClosesAndAsksAgainNextTime() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.getWindow().getDecorView().findViewById(R.id.tv_exit).performClick();
        assertTrue(splash.isFinishing());
        // Exit finishes the splash but leaves the flag true, so the next launch shows the same
        // prompt.
        assertTrue(isFirstRun());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensTheWebPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView proxy = splash.getWindow().getDecorView().findViewById(R.id.tv_proxy);
        Spanned text = (Spanned) proxy.getText();
        // The first ClickableSpan must cover exactly the bracketed agreement title. Calling its
        // onClick directly has the same effect as a tap on that span.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议及隐私政策》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(proxy);

        Intent intent = shadowOf(splash).getNextStartedActivity();
        // WebLinkActivity is built from the intent the span started, so its title and the loaded
        // URL both come from that intent's extras.
        WebLinkActivity web = Robolectric.buildActivity(WebLinkActivity.class, intent).setup().get();
        assertEquals("用户协议及隐私政策", web.mTvBaseTitle.getText().toString());
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals("http://service.example/index/index/aaa.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void laterLaunchOpensTheTabsAfterThreeSeconds() {
        RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstRun", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms nothing has started and after 200 ms more MainActivity has, so the delay lies
        // between 2.9 and 3.1 seconds.
        shadowOf(splash.getMainLooper()).idleFor(java.time.Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(splash.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Left within the 3 s: nothing opens afterwards.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        // This splash is destroyed 1000 ms in, and 3000 ms more passes the delay, so its pending
        // start must have been dropped.
        shadowOf(splash.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        left.pause().stop().destroy();
        shadowOf(splash.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // A launch that carries a data URI opens the tabs too.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("jxsmx://open"));
        SplashActivity linked = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // A launch intent that carries a data URI still reaches MainActivity once 3100 ms have
        // passed.
        shadowOf(splash.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertEquals(MainActivity.class.getName(), shadowOf(linked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideShowsEachPageThenTheTabs() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        TextView title = guide.findViewById(R.id.tv_guide_title);
        TextView next = guide.findViewById(R.id.tv_next);
        // The guide's first title is set through the main looper, so the test waits for it before
        // counting.
        Host.waitFor(() -> title.getText().length() > 0);
        // The count starts at 1 for the page already shown. Each tap must change the title, and
        // the loop stops when the next view shows the enter-home text, so three pages means two
        // taps.
        int pages = 1;
        while (!next.getText().toString().equals("进入首页")) {
            String before = title.getText().toString();
            next.performClick();
            assertFalse(before.equals(title.getText().toString()));
            pages++;
        }
        assertEquals(3, pages);
        next.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
