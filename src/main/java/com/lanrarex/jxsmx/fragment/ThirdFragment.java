/*
 * Shows a tab of training resources and up to three featured videos, and gates every tile on three
 * flags read from shared preferences. The flags "is_overdue", "is_join" and "is_identity" are read
 * on the first view creation and again whenever an EventMineInformation event arrives. An overdue
 * value of "0" hides the video strip; any other value wires the refresh control and calls
 * getVideoData, whose response fills mListBeans and lets initData show one to three tiles with
 * covers loaded by Glide. Taps lead to login, the identity dialog, the not-joined dialog or the
 * target screen, and a successful identity check rewrites the stored flag.
 */
package com.lanrarex.jxsmx.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.activity.ApplyAgentActivity;
import com.lanrarex.jxsmx.activity.CommonQuestionActivity;
import com.lanrarex.jxsmx.activity.LoginActivity;
import com.lanrarex.jxsmx.activity.OtherTrainActivity;
import com.lanrarex.jxsmx.activity.TrainPPTActivity;
import com.lanrarex.jxsmx.activity.VideoListActivity;
import com.lanrarex.jxsmx.activity.VideoPlayerActivity;
import com.lanrarex.jxsmx.activity.WebLinkActivity;
import com.lanrarex.jxsmx.bean.VideoBean;
import com.lanrarex.jxsmx.dialog.ProgressDialog;
import com.lanrarex.jxsmx.event.EventMineInformation;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.GsonUtils;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.util.ToastUtils;
import com.weavey.loading.lib.LoadingLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ThirdFragment extends BaseFragment {

    /**
     * Reassigned on every onCreateView; on the first creation the view is bound twice, and the
     * second binding replaces the first.
     */
    Unbinder unbinder;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.footer)
    ClassicsFooter mFooter;
    @BindView(R.id.ll_video1)
    LinearLayout mLlVideo1;
    @BindView(R.id.ll_video2)
    LinearLayout mLlVideo2;
    @BindView(R.id.ll_video3)
    LinearLayout mLlVideo3;
    @BindView(R.id.loading)
    LoadingLayout mLoading;
    @BindView(R.id.ll_videos)
    LinearLayout mLlVideos;
    /**
     * Captured from the refresh callbacks, so it stays null until the user first pulls;
     * getVideoData's callbacks check for null because the fetch also runs at creation and on
     * events.
     */
    private RefreshLayout mRefreshLayout;
    private Context mContext;
    private View mView;
    /**
     * Cached copies of the preference flags, compared as strings; the cache is reloaded only in
     * onCreateView's first pass and in messageEventBus, while doIdentity also sets isIdentity
     * directly.
     */
    private String IsOverdue;
    private String IsJoin;
    private String isIdentity;
    /**
     * Replaced as a whole by each successful fetch rather than appended to; items 0, 1 and 2 feed
     * the three video tiles in order.
     */
    private List<VideoBean.DataBean> mListBeans = new ArrayList<>();
    /**
     * Every request of this tab, dropped when it is destroyed.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * The context is captured once here and reused by every dialog, intent and request.
     * Registering here pairs with unregistering in onDestroy, so events reach this fragment for
     * its whole life, not only while its view is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        EventBus.getDefault().register(this);
    }

    /**
     * The inflated view is cached in mView, so flags are read and data fetched only on the first
     * call. Later calls hand back the same view and first remove it from its old parent, because a
     * view can have only one parent and adding it again would throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_three, container, false);
            unbinder = ButterKnife.bind(this, mView);
            // With nothing stored, overdue and join are empty and identity is "0". For example, on
            // a fresh install "" is not equal to "0", so the else branch shows the strip and
            // starts a fetch.
            IsOverdue = SPUtils.get(mContext, "is_overdue", "");
            IsJoin = SPUtils.get(mContext, "is_join", "");
            isIdentity = SPUtils.get(mContext, "is_identity", "0");

            // In the "0" case no request is sent, so the loading layout is set to Success here to
            // clear its spinner.
            if (IsOverdue.equals("0")) {
                mLoading.setStatus(LoadingLayout.Success);
                mLlVideos.setVisibility(View.GONE);
            } else {
                mLlVideos.setVisibility(View.VISIBLE);
                initRefresh();
                getVideoData();
            }
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binds again on both paths, so unbinder always belongs to the view being returned.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests still in flight so their callbacks never run after the fragment is
        // gone. In RxJava 1, anything added to the composite after this point is unsubscribed at
        // once.
        mSubscriptions.unsubscribe();
    }

    //接收EventBus,重新读取状态并刷新视频区域
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void messageEventBus(EventMineInformation messageEvent) {
        // POSTING mode runs this on the poster's thread, and the method changes views, so the
        // event must be posted from the main thread. Each event rewires the refresh listeners and
        // starts a new fetch with its own progress dialog.
        LogUtils.E("ThirdFragment", " messageEventBus  --- ThirdFragment 执行 ");

        IsOverdue = SPUtils.get(mContext, "is_overdue", "");
        IsJoin = SPUtils.get(mContext, "is_join", "");
        isIdentity = SPUtils.get(mContext, "is_identity", "0");

        if (IsOverdue.equals("0")) {
            mLoading.setStatus(LoadingLayout.Success);
            mLlVideos.setVisibility(View.GONE);
        } else {
            mLlVideos.setVisibility(View.VISIBLE);
            initRefresh();
            getVideoData();
        }
    }

    /**
     * The dialog is not cancelable, so only the close icon or the apply button dismisses it. Apply
     * sends a user whose overdue flag is "0" to login and any other user to ApplyAgentActivity.
     */
    private void showNoJoinDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_no_join, null);
        ViewHolder viewHolder = new ViewHolder(view);
        DialogPlus dialog = DialogPlus.newDialog(mContext)
                .setCancelable(false)
                .setContentHolder(viewHolder)
                .setContentBackgroundResource(R.color.transparent)
                .setGravity(Gravity.CENTER)
                .setMargin(150, 0, 150, 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.iv_close:
                                dialog.dismiss();
                                break;

                            case R.id.tv_apply:

                                // Reads the cached IsOverdue at tap time, not at the moment the
                                // dialog was built.
                                if(IsOverdue.equals("0")){
                                    jumpLoginForResult();
                                    dialog.dismiss();
                                }else {
                                    startActivity(new Intent(mContext, ApplyAgentActivity.class));
                                    dialog.dismiss();
                                }
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    //初始化刷新控件
    private void initRefresh() {
        // Sets the Loading state before any fetch, so the caller must start a request afterwards
        // or the spinner stays. Calling it again replaces the earlier listeners instead of adding
        // more.
        mFooter.setAccentColorId(R.color.colorAccent);
        mFooter.setTextSizeTitle(12);
        mLoading.setStatus(LoadingLayout.Loading);
        //重新加载
        mLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoading.setStatus(LoadingLayout.Loading);
                getVideoData();

            }
        });
        //加载/刷新
        mRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Paging does not exist here: load-more is marked finished at once, which disables
                // further pull-ups until a refresh clears the flag.
                mRefreshLayout = refreshlayout;

                refreshlayout.setLoadmoreFinished(true);
                refreshlayout.finishLoadmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation closes before the request returns; the progress dialog
                // shows progress instead. Clearing the load-more flag undoes what onLoadmore set.
                mRefreshLayout = refreshlayout;

                refreshlayout.finishRefresh();
                mRefreshLayout.setLoadmoreFinished(false);

                getVideoData();
            }
        });
    }

    /**
     * Every tile follows one decision order: overdue "0" leads to login; otherwise join "1" with
     * identity "1" opens the content; join "1" with identity "0" opens the identity dialog; any
     * other join value opens the not-joined dialog. For example, overdue "1", join "0", identity
     * "1" shows the not-joined dialog, because identity matters only after join is "1".
     */
    @OnClick({R.id.ll_report, R.id.ll_common_question, R.id.ll_train_ppt, R.id.ll_video, R.id.ll_book, R.id.ll_xdlc, R.id.ll_zcsm, R.id.ll_platform_link, R.id.ll_video1, R.id.ll_video2, R.id.ll_video3})
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            //检测报告
            case R.id.ll_report:
                if(IsOverdue.equals("0")){
                    jumpLoginForResult();

                }else {
                    if (IsJoin.equals("1") && isIdentity.equals("1")) {
                        // Three tiles share OtherTrainActivity and differ only in the "title"
                        // extra they pass.
                        intent = new Intent(mContext, OtherTrainActivity.class);
                        intent.putExtra("title", "检测报告");
                        startActivity(intent);

                    } else if(IsJoin.equals("1") && isIdentity.equals("0")){
                        showIdentityDialog();

                    }else {
                        showNoJoinDialog();
                    }
                }
                break;
            //常见问题
            case R.id.ll_common_question:
                if(IsOverdue.equals("0")){
                    jumpLoginForResult();

                }else {
                    if (IsJoin.equals("1") && isIdentity.equals("1")) {
                        startActivity(new Intent(mContext, CommonQuestionActivity.class));

                    } else if(IsJoin.equals("1") && isIdentity.equals("0")){
                        showIdentityDialog();

                    }else {
                        showNoJoinDialog();
                    }
                }
                break;
            //培训PPT
            case R.id.ll_train_ppt:
                if(IsOverdue.equals("0")){
                    jumpLoginForResult();

                }else {
                    if (IsJoin.equals("1") && isIdentity.equals("1")) {
                        startActivity(new Intent(mContext, TrainPPTActivity.class));

                    } else if(IsJoin.equals("1") && isIdentity.equals("0")){
                        showIdentityDialog();

                    }else {
                        showNoJoinDialog();
                    }
                }
                break;
            //视频列表
            case R.id.ll_video:
                if(IsOverdue.equals("0")){
                    jumpLoginForResult();

                }else {
                    if (IsJoin.equals("1") && isIdentity.equals("1")) {
                        startActivity(new Intent(mContext, VideoListActivity.class));

                    } else if(IsJoin.equals("1") && isIdentity.equals("0")){
                        showIdentityDialog();

                    }else {
                        showNoJoinDialog();
                    }
                }
                break;
            //电子书籍
            case R.id.ll_book:
                if(IsOverdue.equals("0")){
                    jumpLoginForResult();

                }else {
                    if (IsJoin.equals("1") && isIdentity.equals("1")) {
                        intent = new Intent(mContext, OtherTrainActivity.class);
                        intent.putExtra("title", "电子书链接");
                        startActivity(intent);

                    } else if(IsJoin.equals("1") && isIdentity.equals("0")){
                        showIdentityDialog();

                    }else {
                        showNoJoinDialog();
                    }
                }
                break;
            //政策说明
            case R.id.ll_zcsm:
                if(IsOverdue.equals("0")){
                    jumpLoginForResult();

                }else {
                    if (IsJoin.equals("1") && isIdentity.equals("1")) {
                        intent = new Intent(mContext, OtherTrainActivity.class);
                        intent.putExtra("title", "政策说明");
                        startActivity(intent);

                    } else if(IsJoin.equals("1") && isIdentity.equals("0")){
                        showIdentityDialog();

                    }else {
                        showNoJoinDialog();
                    }
                }
                break;
            //下单流程
            case R.id.ll_xdlc:
                if(IsOverdue.equals("0")){
                    jumpLoginForResult();

                }else {
                    if (IsJoin.equals("1") && isIdentity.equals("1")) {
                        // WebLinkActivity receives both a "title" and a "link" extra; the
                        // platform-link tile below uses the same pair.
                        intent = new Intent(mContext, WebLinkActivity.class);
                        intent.putExtra("title", "示例平台下单流程");
                        intent.putExtra("link", "http://api.example/index/index/xiadan/");
                        startActivity(intent);

                    } else if(IsJoin.equals("1") && isIdentity.equals("0")){
                        showIdentityDialog();

                    }else {
                        showNoJoinDialog();
                    }
                }
                break;
            //跳转平台官方商城
            case R.id.ll_platform_link:
                if(IsOverdue.equals("0")){
                    jumpLoginForResult();

                }else {
                    if (IsJoin.equals("1") && isIdentity.equals("1")) {
                        intent = new Intent(mContext, WebLinkActivity.class);
                        intent.putExtra("title", "示例平台官方商城");
                        intent.putExtra("link", "https://shop.example/");
                        startActivity(intent);

                    } else if(IsJoin.equals("1") && isIdentity.equals("0")){
                        showIdentityDialog();

                    }else {
                        showNoJoinDialog();
                    }
                }
                break;

            // The video tiles check only join and identity, with no overdue branch. The item's
            // content field is a relative path appended to the fixed base address, and the index
            // matches the tile's position.
            case R.id.ll_video1:
                if (IsJoin.equals("1") && isIdentity.equals("1")) {
                    intent = new Intent(mContext, VideoPlayerActivity.class);
                    intent.putExtra("link", "http://api.example/" + mListBeans.get(0).getContent());
                    startActivity(intent);

                } else if(IsJoin.equals("1") && isIdentity.equals("0")){
                    showIdentityDialog();

                }else {
                    showNoJoinDialog();
                }
                break;

            case R.id.ll_video2:
                if (IsJoin.equals("1") && isIdentity.equals("1")) {
                    intent = new Intent(mContext, VideoPlayerActivity.class);
                    intent.putExtra("link", "http://api.example/" + mListBeans.get(1).getContent());
                    startActivity(intent);

                } else if(IsJoin.equals("1") && isIdentity.equals("0")){
                    showIdentityDialog();

                }else {
                    showNoJoinDialog();
                }
                break;

            case R.id.ll_video3:
                if (IsJoin.equals("1") && isIdentity.equals("1")) {
                    intent = new Intent(mContext, VideoPlayerActivity.class);
                    intent.putExtra("link", "http://api.example/" + mListBeans.get(2).getContent());
                    startActivity(intent);

                } else if(IsJoin.equals("1") && isIdentity.equals("0")){
                    showIdentityDialog();

                }else {
                    showNoJoinDialog();
                }
                break;
        }
    }

    //显示身份验证弹窗
    private void showIdentityDialog() {

        // The two fields are local variables captured by the anonymous listener, so they are read
        // when commit is tapped. Commit closes the dialog at once and passes the text as typed,
        // empty or not, so the outcome is shown only by doIdentity's toast.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_identity_code, null);

        EditText mEtName = view.findViewById(R.id.et_name);
        EditText mEtCode = view.findViewById(R.id.et_code);

        ViewHolder viewHolder = new ViewHolder(view);
        DialogPlus dialog = DialogPlus.newDialog(mContext)
                .setCancelable(false)
                .setContentHolder(viewHolder)
                .setContentBackgroundResource(R.color.transparent)
                .setGravity(Gravity.CENTER)
                .setMargin(150, 0, 150, 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.iv_close:
                                dialog.dismiss();
                                break;

                            case R.id.tv_commit:
                                doIdentity(mEtName.getText().toString(), mEtCode.getText().toString());
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialog.show();
    }

    //身份验证
    private void doIdentity(String realname, String idcode) {
        // The progress dialog is created per call and is dismissed on every exit path, success or
        // error. The token defaults to an empty string when none is stored. The request runs on
        // the io scheduler and its callbacks run on the main thread, where views and toasts may be
        // touched.
        Dialog dialog = ProgressDialog.createLoadingDialog(mContext, "验证中...");
        dialog.show();

        String userToken = SPUtils.get(mContext, "user_token", "");

        mSubscriptions.add(HttpRequest.getHttpInstance().doIdentity(userToken, realname, idcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("doPasswordLogin", e.getMessage());
                        ToastUtils.show(mContext, e.getMessage());
                        if(dialog!=null && dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("doPasswordLogin", object.toString());

                            // optInt returns 0 when "code" is missing or not numeric, so such a
                            // reply counts as a failure. On 200 both the cached field and the
                            // stored preference change, so the next tap opens content without
                            // waiting for an event.
                            if (object.optInt("code") == 200) {
                                isIdentity = "1";
                                SPUtils.put(mContext, "is_identity", "1");

                            }

                            // The server's "msg" is shown for every code, so both failure and
                            // success messages come from the reply.
                            ToastUtils.show(mContext, object.optString("msg"));
                            if(dialog!=null && dialog.isShowing()){
                                dialog.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse and read failures reuse onError, which shows the exception
                            // text and dismisses the progress dialog.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }

                }));
    }

    //获取视频列表
    private void getVideoData() {
        // Each call shows its own progress dialog, so overlapping calls stack dialogs. On code 200
        // the list is replaced and the tiles redrawn. Any other code still ends in Success and
        // leaves the earlier tiles as they were. Only a thrown error shows the error view and
        // reports a failed refresh through finishRefresh(false).
        Dialog dialog = ProgressDialog.createLoadingDialog(mContext, "加载中...");
        dialog.show();

        String userToken = SPUtils.get(mContext, "user_token", "");

        mSubscriptions.add(HttpRequest.getHttpInstance().getVideoData(userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("getVideoData", "onError = " + e.getMessage());
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (mLoading != null) {
                            mLoading.setStatus(LoadingLayout.Error);
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject object = new JSONObject(responseBody.string());
                            LogUtils.E("getVideoData", object.toString());

                            if (object.optInt("code") == 200) {
                                // The body is parsed a second time from object.toString() because
                                // an OkHttp ResponseBody can be read only once, and its string was
                                // already consumed above.
                                VideoBean videoBean = GsonUtils.parseJsonWithGson(object.toString(), VideoBean.class);
                                mListBeans = videoBean.getData();

                                initData();
                            }

                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (mLoading != null) {
                                mLoading.setStatus(LoadingLayout.Success);
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.setLoadmoreFinished(false);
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
     * Three separate branches pick the layout by size: exactly 1, exactly 2, or more than 2. A
     * null or empty list matches none of them, so the tiles keep their earlier state. With 5 items
     * only the first three get tiles and the rest are ignored. Covers arrive later, because Glide
     * calls onResourceReady only when the bitmap has loaded.
     */
    private void initData() {

        if (mListBeans != null && mListBeans.size() == 1) {
            //加载封面
            Glide.with(mContext)
                    .asBitmap()
                    .load("http://api.example/" + mListBeans.get(0).getThumb())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The bitmap becomes the tile's background rather than an image view's
                            // content, so it fills whatever size the LinearLayout has.
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            mLlVideo1.setBackground(drawable);
                        }
                    });

            mLlVideo1.setVisibility(View.VISIBLE);
            // INVISIBLE instead of GONE keeps the empty tiles' space, so the shown tiles keep
            // their positions.
            mLlVideo2.setVisibility(View.INVISIBLE);
            mLlVideo3.setVisibility(View.INVISIBLE);
        }

        if (mListBeans != null && mListBeans.size() == 2) {
            //加载封面
            Glide.with(mContext)
                    .asBitmap()
                    .load("http://api.example/" + mListBeans.get(0).getThumb())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            mLlVideo1.setBackground(drawable);
                        }
                    });
            Glide.with(mContext)
                    .asBitmap()
                    .load("http://api.example/" + mListBeans.get(1).getThumb())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable2 = new BitmapDrawable(resource);
                            mLlVideo2.setBackground(drawable2);
                        }
                    });

            mLlVideo1.setVisibility(View.VISIBLE);
            mLlVideo2.setVisibility(View.VISIBLE);
            mLlVideo3.setVisibility(View.INVISIBLE);
        }

        // The visibility is set before the cover loads start, so the three tiles appear with their
        // layout backgrounds until each bitmap arrives.
        if (mListBeans != null && mListBeans.size() > 2) {
            mLlVideo1.setVisibility(View.VISIBLE);
            mLlVideo2.setVisibility(View.VISIBLE);
            mLlVideo3.setVisibility(View.VISIBLE);

            //加载封面
            Glide.with(mContext)
                    .asBitmap()
                    .load("http://api.example/" + mListBeans.get(0).getThumb())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            mLlVideo1.setBackground(drawable);
                        }
                    });
            Glide.with(mContext)
                    .asBitmap()
                    .load("http://api.example/" + mListBeans.get(1).getThumb())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable2 = new BitmapDrawable(resource);
                            mLlVideo2.setBackground(drawable2);
                        }
                    });
            Glide.with(mContext)
                    .asBitmap()
                    .load("http://api.example/" + mListBeans.get(2).getThumb())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable3 = new BitmapDrawable(resource);
                            mLlVideo3.setBackground(drawable3);
                        }
                    });
        }

    }

    //跳转登录
    private void jumpLoginForResult() {
        // Uses plain startActivity, so no result comes back here. After login this fragment picks
        // up new flags only when messageEventBus runs.
        startActivity(new Intent(mContext, LoginActivity.class));
    }
}
