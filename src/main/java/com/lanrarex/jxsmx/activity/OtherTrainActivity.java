/*
 * Shows a paged list of training items for the category named in the "title" extra, and records a
 * view before opening an item's page. onCreate sets the header, then initLoading and initRcv must
 * run before getOtherTrainData(0), because the reply callbacks write into the adapter and loading
 * layout those two set up. Every fetch goes through getOtherTrainData with a state code: 0 for
 * first load or retry, 1 for pull-to-refresh and 2 for load-more. notifyData then merges the reply
 * into mListBeans, the list the adapter reads. Tapping an item calls recordTrainData, which opens
 * WebLinkActivity only after the server accepts the record.
 */
package com.lanrarex.jxsmx.activity;

import android.app.Dialog;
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
import com.lanrarex.jxsmx.adpter.OtherTrainAdapter;
import com.lanrarex.jxsmx.bean.OtherTrainBean;
import com.lanrarex.jxsmx.dialog.ProgressDialog;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.GsonUtils;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.util.ToastUtils;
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

public class OtherTrainActivity extends BaseActivity {

    @BindView(R.id.rcv_other_train)
    RecyclerView mRcvOtherTrain;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    /**
     * Category sent with both requests; it is also the header text, except for one category that
     * is shown under another label.
     */
    private String mTitle;
    private OtherTrainAdapter mOtherTrainAdapter;
    /**
     * Set by the pull and load-more callbacks before they start states 1 and 2, so it is non-null
     * whenever those replies arrive.
     */
    private RefreshLayout mRefreshLayout;

    /**
     * Page counter compared with mTotalPages to decide whether load-more fetches. It is raised
     * before a load-more request and lowered again if that request fails.
     */
    private int mCurrentPages = 1;
    /**
     * Upper bound for load-more; while mCurrentPages is not below it, load-more is closed without
     * a request.
     */
    private int mTotalPages;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, never replaced,
     * so the adapter keeps reading the same object.
     */
    private List<OtherTrainBean.DataBean> mListBeans = new ArrayList<>();
    /**
     * Page from the latest successful reply, handed from onNext to notifyData.
     */
    private List<OtherTrainBean.DataBean> mListBeansAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_train);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTitle = getIntent().getStringExtra("title");
        // The e-book-link category is requested under its own name but shown with the product-link
        // label; OtherTrainRecordActivity maps the label back the other way.
        if (mTitle.equals("电子书链接")){
            mTvBaseTitle.setText("产品链接");
        }else {
            mTvBaseTitle.setText(mTitle);
        }

        initLoading();
        initRcv();
        //获取数据
        getOtherTrainData(0);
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
                // Example: with mCurrentPages 2 and mTotalPages 3, the counter moves to 3 and a
                // state-2 fetch starts; at 3 of 3, load-more is closed instead.
                if (mCurrentPages < mTotalPages){
                    mCurrentPages++;
                    getOtherTrainData(2);
                }else {
                    // Marks load-more as finished so it stops triggering until onRefresh reopens
                    // it.
                    mRefreshLayout.setLoadmoreFinished(true);
                    mRefreshLayout.finishLoadmore();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                // Refresh restarts paging at page 1 and reopens load-more that an earlier
                // end-of-list closed.
                mCurrentPages = 1;
                mRefreshLayout.setLoadmoreFinished(false);
                getOtherTrainData(1);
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
                // Retry from the error screen goes through state 0, so its reply replaces the list
                // and picks the empty or content view.
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                getOtherTrainData(0);
            }
        });
    }

    /**
     * 获取其他训练的数据，state = 0 ：正常进入 state = 1 ：下拉刷新 state = 2 ：上拉加载
     * @param state
     */
    private void getOtherTrainData(final int state) {
        // Resetting here makes the first load and a retry both start at page 1.
        if (state == 0){
            mCurrentPages = 1;
        }
        // Subscribes on the io scheduler and observes on the main thread, so every callback below
        // may touch views.
        HttpRequest.getHttpInstance().getOtherTrainData(SPUtils.get(this,"user_token",""),mTitle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("getOtherTrainData","onError = " + e.getMessage());
                        // A failed first load shows the loading layout's error screen, whose retry
                        // button leads to onReload; other states only stop their indicator.
                        if (state == 0){
                            if (mLoading != null){
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        }else {
                            if (mRefreshLayout != null){
                                if (state == 2){
                                    // Undoes the increment from onLoadmore so the next load-more
                                    // asks for the same page again; for example 2 becomes 3,
                                    // fails, and returns to 2.
                                    mCurrentPages--;
                                }
                                // Both indicators are closed because states 1 and 2 share this
                                // path.
                                mRefreshLayout.finishLoadmore(false);
                                mRefreshLayout.finishRefresh(false);
                            }
                        }

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body; an IOException from it or a
                            // JSONException from parsing goes to onError, so the screen still
                            // leaves its loading state.
                            JSONObject result = new JSONObject(responseBody.string());
                            LogUtils.E("getOtherTrainData",result.toString());
                            // Only code 200 changes the list. Other codes are handled as a failed
                            // request.
                            if (result.optInt("code") == 200){
                                // The logged JSON text is parsed a second time with Gson into the
                                // typed bean, of which only getData() is used.
                                OtherTrainBean otherTrainBean = GsonUtils.parseJsonWithGson(result.toString(), OtherTrainBean.class);
                                mListBeansAdd = otherTrainBean.getData();
                                notifyData(state);
                            } else {
                                // The server's msg becomes the exception message, so the log line
                                // in onError shows it.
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
                });
    }

    /**
     * 刷新页面
     * @param state
     */
    private void notifyData(int state) {
        if (state == 0){
            // States 0 and 1 replace the list contents; state 2 appends to them.
            if (mListBeans.size() != 0){
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mOtherTrainAdapter.notifyDataSetChanged();
            // The empty view is chosen only on first load or retry; an empty refresh leaves a
            // blank list behind the refresh layout.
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
            // Start index of the appended block: with 10 items before and 5 new, size is 15, so
            // positions 10 to 14 are reported as inserted.
            mOtherTrainAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshLayout != null){
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    private void initRcv() {
        // The adapter receives mListBeans itself, which is why notifyData mutates that list rather
        // than assigning a new one.
        mOtherTrainAdapter = new OtherTrainAdapter(this,R.layout.item_other_train,mListBeans);
        mRcvOtherTrain.setLayoutManager(new LinearLayoutManager(this));
        mRcvOtherTrain.setNestedScrollingEnabled(false);
        // Divider 5 dp thick, converted to pixels for the screen density.
        mRcvOtherTrain.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL, Utils.dip2px(this,5), ContextCompat.getColor(this, R.color.colorDivider)));
        mRcvOtherTrain.setAdapter(mOtherTrainAdapter);
        mOtherTrainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mListBeans, the list the adapter displays.
                recordTrainData(position);
            }
        });
    }

    private void recordTrainData(final int position) {
        // Progress dialog shown for the record request; the success, refusal and failure paths
        // each dismiss it.
        final Dialog dialog = ProgressDialog.createLoadingDialog(this, "");
        dialog.show();
        // Sends the category with the tapped item's id. position is read again in onNext, so the
        // list must not change in between for the same item to open.
        HttpRequest.getHttpInstance().recordTrainData(SPUtils.get(this,"user_token",""),mTitle,mListBeans.get(position).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("recordTrainData",e.getMessage());
                        // The failure message is shown to the user as well as logged.
                        ToastUtils.show(OtherTrainActivity.this,e.getMessage());
                        if (dialog != null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject result = new JSONObject(responseBody.string());
                            LogUtils.E("recordTrainData",result.toString());
                            // The item's page opens in WebLinkActivity only after the server
                            // accepts the record; a refusal toasts the server's msg.
                            if (result.optInt("code") == 200){
                                Intent intent = new Intent(OtherTrainActivity.this,WebLinkActivity.class);
                                // The page address is built from the item id, and the item title
                                // goes along for the next screen's header.
                                intent.putExtra("link","http://app.example/v1/banner/other_content?id=" + mListBeans.get(position).getId());
                                intent.putExtra("title",mListBeans.get(position).getTitle());
                                startActivity(intent);
                            } else {
                                ToastUtils.show(OtherTrainActivity.this, result.optString("msg"));
                            }
                            // Placed after both branches, so a refused record also closes the
                            // dialog.
                            if (dialog != null && dialog.isShowing()){
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }

                    }
                });
    }
}
