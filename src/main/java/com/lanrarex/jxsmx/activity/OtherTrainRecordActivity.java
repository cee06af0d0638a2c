/*
 * Shows the user's record list for one training category and opens an item's page directly when it
 * is tapped. It runs the same load cycle as OtherTrainActivity: getOtherTrainRecordData fetches
 * with state 0, 1 or 2, and notifyData replaces or extends mListBeans, the list the adapter reads.
 * Unlike that screen, each request is added to mSubscriptions, which onDestroy unsubscribes, so
 * replies pending at that point are not delivered to the destroyed views.
 */
package com.lanrarex.jxsmx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.adpter.OtherTrainRecordAdapter;
import com.lanrarex.jxsmx.bean.OtherTrainRecordBean;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.GsonUtils;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.util.Utils;
import com.lanrarex.jxsmx.widget.RecycleViewDivider;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OtherTrainRecordActivity extends BaseActivity {

    @BindView(R.id.rcv_other_train)
    RecyclerView mRcvOtherTrain;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    /**
     * Category sent to the server; for the product-link label it differs from the header text.
     */
    private String mTitle;
    private OtherTrainRecordAdapter mOtherTrainAdapter;
    private RefreshLayout mRefreshLayout;

    /**
     * Page counter checked against mTotalPages by load-more, raised before that request and
     * lowered if it fails.
     */
    private int mCurrentPages = 1;
    private int mTotalPages;
    /**
     * Shared with the adapter and mutated in place, never reassigned.
     */
    private List<OtherTrainRecordBean.DataBean> mListBeans = new ArrayList<>();
    private List<OtherTrainRecordBean.DataBean> mListBeansAdd;
    /**
     * Every request of this screen, dropped when it is destroyed.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_train);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        // The product-link label arrives here, but the request uses the e-book-link category,
        // mirroring OtherTrainActivity, which shows that category under this label.
        if (getIntent().getStringExtra("title").equals("产品链接")){
            mTitle = "电子书链接";
            mTvBaseTitle.setText("产品链接");
        }else {
            mTitle = getIntent().getStringExtra("title");
            mTvBaseTitle.setText(mTitle);
        }

        initLoading();
        initRcv();
        //获取数据
        getOtherTrainRecordData(0);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops pending replies from touching views; a
        // CompositeSubscription that has been unsubscribed also unsubscribes anything added to it
        // later.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * 初始化刷新控件
     */
    private void initLoading() {
        //初始化刷新控件
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                // Example: at page 2 of 3 the counter becomes 3 and a state-2 fetch starts; at 3
                // of 3, load-more is closed without a request.
                if (mCurrentPages < mTotalPages){
                    mCurrentPages++;
                    getOtherTrainRecordData(2);
                }else {
                    mRefreshLayout.setLoadmoreFinished(true);
                    mRefreshLayout.finishLoadmore();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                mCurrentPages = 1;
                // Reopens load-more that an earlier end-of-list closed.
                mRefreshLayout.setLoadmoreFinished(false);
                getOtherTrainRecordData(1);
            }
        });
        //初始化加载动画
        mLoading.setStatus(LoadingLayout.Loading);
        //自定义无数据时的字
        mLoading.setEmptyText("暂无相关数据");
        //点击重试时的操作
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry goes through state 0, so its reply replaces the list and picks the empty
                // or content view.
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                getOtherTrainRecordData(0);
            }
        });
    }

    /**
     * 获取其他训练的数据，state = 0 ：正常进入 state = 1 ：下拉刷新 state = 2 ：上拉加载
     * @param state
     */
    private void getOtherTrainRecordData(final int state) {
        if (state == 0){
            mCurrentPages = 1;
        }
        // Adding the returned Subscription is what lets onDestroy cancel this request.
        mSubscriptions.add(HttpRequest.getHttpInstance().getOtherTrainRecordData(SPUtils.get(this,"user_token",""),mTitle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("getOtherTrainData","onError = " + e.getMessage());
                        // Only a failed first load or retry shows the error screen; refresh and
                        // load-more only stop their indicator as failed.
                        if (state == 0){
                            if (mLoading != null){
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        }else {
                            if (mRefreshLayout != null){
                                if (state == 2){
                                    // Returns the counter to the last page that loaded, so the
                                    // next load-more retries the same page.
                                    mCurrentPages--;
                                }
                                mRefreshLayout.finishLoadmore(false);
                                mRefreshLayout.finishRefresh(false);
                            }
                        }

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A read or parse failure goes to onError so the screen leaves its
                            // loading state.
                            JSONObject result = new JSONObject(responseBody.string());
                            LogUtils.E("getOtherTrainData",result.toString());
                            // Only code 200 changes the list. Other codes are handled as a failed
                            // request.
                            if (result.optInt("code") == 200){
                                OtherTrainRecordBean otherTrainBean = GsonUtils.parseJsonWithGson(result.toString(), OtherTrainRecordBean.class);
                                mListBeansAdd = otherTrainBean.getData();
                                notifyData(state);
                            } else {
                                // The server's msg becomes the error message that onError logs.
                                onError(new Exception(result.optString("msg")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }

                    }
                }));
    }

    /**
     * 刷新页面
     * @param state
     */
    private void notifyData(int state) {
        if (state == 0){
            // States 0 and 1 replace the contents; state 2 appends.
            if (mListBeans.size() != 0){
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mOtherTrainAdapter.notifyDataSetChanged();
            // The empty view is chosen only for state 0; an empty refresh leaves a blank list.
            if (mListBeans.size() == 0){
                if (mLoading != null){
                    mLoading.setStatus(LoadingLayout.Empty);
                }
            }else {
                if (mLoading != null){
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        }else if (state == 1){
            if (mListBeans.size() != 0){
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mOtherTrainAdapter.notifyDataSetChanged();
            if (mRefreshLayout != null){
                mRefreshLayout.finishRefresh();
            }
        }else if (state == 2){
            mListBeans.addAll(mListBeansAdd);
            // Example: 20 items before and 10 new gives size 30, so positions 20 to 29 are
            // reported inserted.
            mOtherTrainAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshLayout != null){
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    private void initRcv() {
        // The adapter reads mListBeans directly, which is why notifyData changes it in place.
        mOtherTrainAdapter = new OtherTrainRecordAdapter(this,R.layout.item_other_train,mListBeans);
        mRcvOtherTrain.setLayoutManager(new LinearLayoutManager(this));
        mRcvOtherTrain.setNestedScrollingEnabled(false);
        // Divider 5 dp thick, converted to pixels for the screen density.
        mRcvOtherTrain.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL, Utils.dip2px(this,5), ContextCompat.getColor(this, R.color.colorDivider)));
        mRcvOtherTrain.setAdapter(mOtherTrainAdapter);
        mOtherTrainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the item page at once, without the record request that OtherTrainActivity
                // makes first; position indexes mListBeans.
                Intent intent = new Intent(OtherTrainRecordActivity.this,WebLinkActivity.class);
                intent.putExtra("link","http://app.example/v1/banner/other_content?id=" + mListBeans.get(position).getId());
                intent.putExtra("title",mListBeans.get(position).getTitle());
                startActivity(intent);
            }
        });
    }
}
