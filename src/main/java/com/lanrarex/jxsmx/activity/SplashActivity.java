/*
 * Shows a consent dialog on first run, or otherwise forwards to MainActivity. A flag isFirstRun in
 * the private preferences file share decides the path. While that flag is absent or true, an
 * uncancelable dialog shows the agreement text with a tappable policy link, and agreeing stores
 * false and opens GuideActivity. Later launches wait 3 seconds through mHandler and mRunnable
 * before opening MainActivity, and onDestroy withdraws that delay.
 */
package com.lanrarex.jxsmx.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.jxsmx.R;

public class SplashActivity extends AppCompatActivity {
    private Handler mHandler;

    /**
     * One shared instance is needed, because removeCallbacks in onDestroy only drops a post of
     * this same Runnable object.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            jumpToMain();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SharedPreferences sharedPreferences = getSharedPreferences("share",
                MODE_PRIVATE); //私有模式
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //使用布尔值 判断是否是第一次运行app

        boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
        // The editor is final so that the dialog's click listener can write the flag later.
        final SharedPreferences.Editor editor = sharedPreferences.edit(); //编辑
        if (isFirstRun) {
            View view = LayoutInflater.from(SplashActivity.this).inflate(R.layout.dialog_proxy, null);
            TextView tv_proxy = view.findViewById(R.id.tv_proxy);
            tv_proxy.setText(getClickableSpan());
            // Without LinkMovementMethod the ClickableSpan in the text would not receive taps.
            tv_proxy.setMovementMethod(LinkMovementMethod.getInstance());
            // setCancelable(false) stops Back or an outside tap from closing the dialog, so only
            // the agree and exit views leave it.
            DialogPlus dialog = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.color.transparent)
                    .setCancelable(false)
                    .setMargin(100, 0, 100, 0)
                    .setGravity(Gravity.CENTER)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.tv_agree:
                                    editor.putBoolean("isFirstRun", false);
                                    // apply writes in the background, and the flag is set before
                                    // leaving so the next launch skips the dialog.
                                    editor.apply();
                                    dialog.dismiss();
                                    Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                                // Exit leaves the flag untouched, so the dialog appears again on
                                // the next launch.
                                case R.id.tv_exit:
                                    dialog.dismiss();
                                    finish();
                                    break;
                            }
                        }
                    })
                    .create();
            dialog.show();
        } else {
            //获取启动时传入的数据
            Intent intent = getIntent();
            // When getIntent returns null neither branch runs and the screen stays open.
            if (intent != null) {
                Uri data = intent.getData();
                // A launch intent that carries a data URI opens the tabs at once; no link is
                // handled here.
                if (data == null) { //如果为 null  则正常跳转
                    //延迟3秒跳转到下一页
                    mHandler = new Handler();
                    // mHandler is only created on this path, which is why onDestroy checks it for
                    // null.
                    mHandler.postDelayed(mRunnable, 3000);
                } else {
                    jumpToMain();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the 3 s are up drops the pending jump.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    private SpannableString getClickableSpan() {
        String text = "“京烯”是示例研究院提供的一款服务于广大客座销售代表的软件,适用于广大大学生、自由职业者兼职和学习。为了实现上述目的，我们在向您提供服务时，可能需要收集使用您的相关信息，我们承诺您的个人信息仅会用于我们所声明的目的。详情请查看《用户协议及隐私政策》";
        SpannableString spannableString = new SpannableString(text);

        //用户协议及隐私政策链接
        ClickableSpan clickableSpanReg = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                jumpToWeb();
            }
        };
        // The span covers the last 11 characters, the bracketed policy title, so a different
        // ending to the text needs a different count.
        spannableString.setSpan(clickableSpanReg, spannableString.length() - 11, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Opens the policy page in WebLinkActivity, passing the link and title as extras.
     */
    public void jumpToWeb() {
        Intent intent = new Intent(SplashActivity.this, WebLinkActivity.class);
        intent.putExtra("link", "http://service.example/index/index/aaa.html");
        intent.putExtra("title", "用户协议及隐私政策");
        startActivity(intent);
    }

    /**
     * finish() takes the splash off the back stack, so Back from MainActivity does not return
     * here.
     */
    public void jumpToMain() {
        Intent intentSkip = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intentSkip);
        finish();
    }
}
