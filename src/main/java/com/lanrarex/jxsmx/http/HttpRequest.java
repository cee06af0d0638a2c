/*
 * Builds one Retrofit client against Global.BaseUrl with an RxJava call adapter the first time it
 * is needed, then gives every caller that same HttpInterface proxy. Because the method is
 * synchronized, two threads cannot build the client twice.
 */
package com.lanrarex.jxsmx.http;

import com.lanrarex.jxsmx.global.Global;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class HttpRequest {

    private static HttpInterface mHttpInterface;

    //接口返回ResponseBody，不需要转换器
    public static synchronized HttpInterface getHttpInstance() {
        if (mHttpInterface == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Global.BaseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            mHttpInterface = retrofit.create(HttpInterface.class);
        }
        return mHttpInterface;
    }
}
