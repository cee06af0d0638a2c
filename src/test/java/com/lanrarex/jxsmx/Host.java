package com.lanrarex.jxsmx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrarex.jxsmx.activity.LoginActivity;
import com.lanrarex.jxsmx.http.HttpRequest;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * What the tests and the start share: the API server stand-in in this JVM (the proxy properties
 * point every host at it) and a main looper that runs until the app's replies have landed.
 */
final class Host {

    /**
     * Starts the server stand-in once per run, and lets ButterKnife's clicks through again: its
     * debouncing flag is static, and a test that ends right after a click leaves it off.
     */
    static void startServer() {
        StubServer.start(Integer.getInteger("http.proxyPort"), new File(System.getProperty("stub.data")));
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Clicks the view and runs what the click posted, as ButterKnife's next click needs. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for the given milliseconds of both the app's clock and real time. */
    static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        fail("condition not met in time");
    }

    /** The text of the last toast, shown by ToastUtils or by Toast.makeText. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /** Logs in through the login screen, which stores the token and the user's fields. */
    static void logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
    }

    /** Registers a new account through the app's API calls, with the code the SMS stand-in sent. */
    static void register(String phone, String password) {
        HttpRequest.getHttpInstance().getVerCode(phone, "register").toBlocking().first();
        HttpRequest.getHttpInstance().doRegister("新用户", password, StubServer.lastCode(phone), phone).toBlocking().first();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
