/*
 * Shows the user's videos in a two-column grid with first load, pull-to-refresh and load-more, and
 * opens a tapped video in VideoPlayerActivity. onCreate binds the views, builds the adapter, wires
 * the refresh and reload listeners and starts a type 0 fetch. getVideoData runs the request on an
 * IO thread and parses the JSON on the main thread. It passes the videos to notifyData through
 * mListBeansAdd. The type code (0 first load or reload, 1 refresh, 2 load more) decides whether
 * the list is replaced or extended and which indicator is finished.
 */
package com.lanrarex.jxsmx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.adpter.VideoListAdapter;
import com.lanrarex.jxsmx.bean.VideoBean;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.GsonUtils;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.widget.RcvItemDecoration;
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

public class VideoListActivity extends BaseActivity {
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rcv_video_list)
    RecyclerView mRcvVideoList;

    /**
     * Layout from the latest refresh or load-more callback; it remains null until the user first
     * pulls.
     */
    private RefreshLayout mRefreshLayout;
    /**
     * Page counter checked against mTotalPages before a load-more; raised before the request and
     * lowered if the request fails.
     */
    private int mCurrentPages = 1;
    private int mTotalPages;
    /**
     * List given to the adapter in initRcv and mutated in place, so each notify call describes
     * this same list.
     */
    private List<VideoBean.DataBean> mListBeans = new ArrayList<>();
    /**
     * Batch parsed in onNext, read immediately afterwards by notifyData.
     */
    private List<VideoBean.DataBean> mListBeansAdd;
    private VideoListAdapter mVideoListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("视频列表");
        // The adapter is created before any request is sent, so notifyData finds it set when the
        // response arrives.
        initRcv();
        initLoading();
        getVideoData(0);
    }

    private void initLoading() {
        mFooter.setTextSizeTitle(12);
        mFooter.setAccentColorId(R.color.colorPrimary);
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                // While the counter is below mTotalPages it is incremented, for example 1 to 2,
                // and a type 2 request appends results. Otherwise the footer is marked finished so
                // load-more stops firing.
                if (mCurrentPages < mTotalPages) {
                    mCurrentPages++;
                    getVideoData(2);
                } else {
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout = refreshLayout;
                mCurrentPages = 1;
                // Resets the finished flag so load-more works again after a refresh.
                refreshLayout.setLoadmoreFinished(false);
                getVideoData(1);
            }
        });
        mLoading.setStatus(LoadingLayout.Loading);
        mLoading.setEmptyText("暂无相关数据");
        // The error view's reload action restarts from page one as a first load.
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                mCurrentPages = 1;
                getVideoData(0);
            }
        });
    }

    /**
     * Requests the video list with the token stored under "user_token"; the request is the same
     * for every type, and type only steers how the outcome is shown.
     */
    private void getVideoData(int type) {
        //0：首次加载，页数重置为第一页
        if (type == 0) {
            mCurrentPages = 1;
        }
        HttpRequest.getHttpInstance().getVideoData(SPUtils.get(this, "user_token", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("getAchievementData", "onError = " + e.getMessage());
                        // Only a first load switches to the error view; refresh and load-more
                        // failures end both spinners as failed.
                        if (type == 0) {
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Error);
                            }
                        } else {
                            if (mRefreshLayout != null) {
                                if (type == 2) {
                                    // Rolls back the page raised in onLoadmore so the counter
                                    // still matches the rows shown.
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
                            // Reading the body can throw IOException and parsing can throw
                            // JSONException; both reach onError, which here runs on the main
                            // thread.
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("getAchievementData", object.toString());
                            // Only a code of 200 updates the list. Any other code, or a parse
                            // failure, is handled as a failed request.
                            if (object.optInt("code") == 200) {
                                VideoBean videoBean = GsonUtils.parseJsonWithGson(object.toString(), VideoBean.class);
                                mListBeansAdd = videoBean.getData();
                                notifyData(type);
                            } else {
                                onError(new Exception(object.optString("msg")));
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
     * Types 0 and 1 replace the list contents and type 2 appends; type 0 sets the Empty or Success
     * state, while 1 and 2 finish their spinner.
     */
    private void notifyData(int type) {
        if (type == 0) {
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mVideoListAdapter.notifyDataSetChanged();
            // A first load with no videos shows the empty text instead of a blank grid.
            if (mListBeans.size() == 0) {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Empty);
                }
            } else {
                if (mLoading != null) {
                    mLoading.setStatus(LoadingLayout.Success);
                }
            }
        } else if (type == 1) {
            if (mListBeans.size() != 0) {
                mListBeans.clear();
            }
            mListBeans.addAll(mListBeansAdd);
            mVideoListAdapter.notifyDataSetChanged();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        } else if (type == 2) {
            mListBeans.addAll(mListBeansAdd);
            // Start index is the old size: 8 shown plus 4 new gives 12, so 4 rows are inserted
            // from 12 − 4 = 8.
            mVideoListAdapter.notifyItemRangeInserted(mListBeans.size() - mListBeansAdd.size(), mListBeansAdd.size());
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    private void initRcv() {
        mVideoListAdapter = new VideoListAdapter(this, R.layout.item_video_list, mListBeans);
        // Two items per row; RcvItemDecoration receives 30 as its spacing argument.
        mRcvVideoList.setLayoutManager(new GridLayoutManager(this, 2));
        mRcvVideoList.setNestedScrollingEnabled(false);
        mRcvVideoList.addItemDecoration(new RcvItemDecoration(30));
        mRcvVideoList.setAdapter(mVideoListAdapter);
        mVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VideoListActivity.this, VideoPlayerActivity.class);
                // The video address is the server base address plus the item's content, read by
                // position from mListBeans, which the adapter displays.
                intent.putExtra("link","http://app-server.example/"+mListBeans.get(position).getContent());
                startActivity(intent);
            }
        });
    }
}
