/*
 * Sets app-wide defaults for two UI libraries and keeps a static handle to the application
 * context. The static block registers a header factory with SmartRefreshLayout, so each refresh
 * layout gets a ClassicsHeader with small title and time text. onCreate stores the Application in
 * mContext and then fills LoadingLayout's shared config with texts, images, colours and
 * reload-button settings.
 */
package com.lanrarex.jxsmx;

import android.app.Application;
import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.weavey.loading.lib.LoadingLayout;

public class MyApplication extends Application {
    /**
     * Holds the Application itself, assigned in onCreate; it is null until then, so any code
     * reading it must run after the application is created.
     */
    public static Context mContext;
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;

        setLoadingLayout();
    }
    static {
        // Runs once, when the class is first loaded, which is ahead of onCreate, so the factory is
        // registered before the application's own setup runs.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Besides building the header, the factory recolours the layout it is called for,
                // passing colour resource ids rather than colour values.
                layout.setPrimaryColorsId(R.color.transparent, R.color.colorPrimary);
                ClassicsHeader header = new ClassicsHeader(context);
                header.setTextSizeTitle(12f);
                header.setTextSizeTime(10f);
                return header;
            }
        });
    }

    private void setLoadingLayout(){
        // getConfig() is static, so these settings serve as defaults for LoadingLayout across the
        // app rather than for one view.
        LoadingLayout.getConfig()
                .setErrorText("网络连接失败").setEmptyText("暂时没有数据")
                .setNoNetworkText("无网络连接，请检查您的网络链接")
                .setLoadingPageLayout(R.layout.dialog_loading)
                .setErrorImage(R.mipmap.error)
                .setEmptyImage(R.mipmap.empty)
                .setNoNetworkImage(R.mipmap.error)
                .setAllTipTextColor(R.color.colorTextPrimary)
                .setAllTipTextSize(14)
                .setReloadButtonText("重试")
                .setReloadButtonTextSize(14)
                .setReloadButtonTextColor(R.color.colorTextPrimary)
                .setReloadButtonWidthAndHeight(140, 40);
    }
}
