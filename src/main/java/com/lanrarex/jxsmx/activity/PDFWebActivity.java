package com.lanrarex.jxsmx.activity;

import android.app.Dialog;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.dialog.ProgressDialog;
import com.lanrarex.jxsmx.util.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * PDF 显示
 */
public class PDFWebActivity extends BaseActivity {


    /**
     * Link and title come from the intent extras "link" and "title".
     */
    private String mLink;
    private String mTitle;
    private Dialog mDialog;

    @BindView(R.id.pdfView)
    PDFView mPdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        // Binding must follow setContentView, or mPdfView cannot be found in the layout.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        mLink = getIntent().getStringExtra("link");
        mTitle = getIntent().getStringExtra("title");

        // mRlBaseTitle and mTvBaseTitle are not declared here, so they come from BaseActivity; the
        // title bar is forced visible and shows the "title" extra.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText(mTitle);

        // The progress dialog stays up until the viewer reports load complete or error, or the
        // download fails, and a touch outside it does not close it.
        mDialog = ProgressDialog.createLoadingDialog(this, "加载中,请稍后...");
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(false);

        // The HTTP request runs on a worker thread, since Android throws
        // NetworkOnMainThreadException for network I/O on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getInputStream();

            }
        }).start();
    }

    /**
     * Plain GET with 10000 ms (10 s) connect and read timeouts; only a 200 response is handed to
     * the viewer, which is set up on the main thread and reads the stream itself.
     */
    private void getInputStream() {
        HttpURLConnection connection = null;
        URL url;
        InputStream inputStream = null;
        try {
            url = new URL(mLink);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            int code = connection.getResponseCode();
            System.out.println("connection.getResponseCode()=" + code);
            if (code == 200) {
                inputStream = connection.getInputStream();
                final InputStream stream = inputStream;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadPDF(stream);
                    }
                });
            } else {
                throw new IOException("HTTP " + code);
            }

        } catch (IOException e) {
            // Any other response code, a bad or missing URL or an IOException ends the wait as a
            // failed load.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(PDFWebActivity.this, "加载失败");
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            });
        }

    }


    /**
     * Opens the document on page 0 with vertical scrolling, double tap zoom, no annotations, no
     * password and no scroll handle.
     */
    private void loadPDF(InputStream inputStream) {

        mPdfView.fromStream(inputStream)
                .enableSwipe(true)                                      // allows to block changing pages using swipe
                .swipeHorizontal(false)                                 //手势水平滑动
                .enableDoubletap(true)                                  //双击
                .defaultPage(0)                                         //设置默认显示第1页
                .onDraw(new OnDrawListener() {                          // called on page draw
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                    }
                })
                .onLoad(new OnLoadCompleteListener() { // called after document is loaded
                    @Override
                    public void loadComplete(int nbPages) {
                        Toast.makeText(getApplicationContext(), "加载完成", Toast.LENGTH_SHORT).show();
                        // The load and error callbacks both close the progress dialog.
                        mDialog.dismiss();
                    }
                })
                .onPageChange(new OnPageChangeListener() { // called on page change
                    @Override
                    public void onPageChanged(int page, int pageCount) {

                    }
                })
                .onPageScroll(new OnPageScrollListener() { // called on page scroll
                    @Override
                    public void onPageScrolled(int page, float positionOffset) {

                    }
                })
                .onError(new OnErrorListener() { // called on error

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(PDFWebActivity.this,"加载失败");
                        if (mDialog!=null&&mDialog.isShowing()){
                            mDialog.dismiss();
                        }
                    }
                })
                .enableAnnotationRendering(false)                       // render annotations (such as comments, colors or forms)
                .password(null)                                         //设置密码
                .scrollHandle(null)
                .load();
    }

    /**
     * Back closes the progress dialog before finish so no dialog window stays attached to a
     * finished activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mDialog!=null&&mDialog.isShowing()){
                    mDialog.dismiss();
                }
                finish();

                break;
        }

        // The key event is still passed on to the superclass after finish.
        return super.onKeyDown(keyCode, event);

    }
}
