/*
 * Runs a sign-up form: it loads header content and section visibility flags from two requests,
 * lets the user pick up to five single images, checks the text fields and then submits everything.
 * A submit tap checks the form, shows a blocking loading dialog and uploads each picked image one
 * at a time in a fixed order: ID front, ID back, life photo, ID-type photo, extra photo. Each
 * upload step stores its returned path in a URL field and then calls the next step whose list is
 * non-empty. The last step calls submitApplyAgent, which sends the text fields together with the
 * collected paths. The five selection lists, filled by onActivityResult, and the five URL fields
 * are the state these steps share, and every request is held in one CompositeSubscription that
 * onDestroy releases.
 */
package com.lanrarex.jxsmx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.lanrarex.jxsmx.R;
import com.lanrarex.jxsmx.bean.ApplyAgentBean;
import com.lanrarex.jxsmx.bean.DisplayBean;
import com.lanrarex.jxsmx.dialog.ProgressDialog;
import com.lanrarex.jxsmx.event.EventMineInformation;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.GsonUtils;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.util.ToastUtils;
import com.lanrarex.jxsmx.widget.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @Description: 招募客座销售代表
 */
public class ApplyAgentActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; none of them can be used before that call
     * returns.
     */
    @BindView(R.id.iv_apply_agent)
    ImageView mIvApplyAgent;
    @BindView(R.id.tv_apply_title)
    TextView mTvApplyTitle;
    @BindView(R.id.tv_apply_introduce)
    TextView mTvApplyIntroduce;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.ll_age)
    LinearLayout mLlAge;
    @BindView(R.id.ll_place)
    LinearLayout mLlPlace;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;
    @BindView(R.id.ll_school)
    LinearLayout mLlSchool;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_we_chat)
    LinearLayout mLlWeChat;
    @BindView(R.id.ll_email)
    LinearLayout mLlEmail;
    @BindView(R.id.cv_agreement)
    CheckBox mCvAgreement;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_we_chat)
    EditText mEtWeChat;
    @BindView(R.id.et_mail)
    EditText mEtMail;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_sex)
    EditText mEtSex;
    @BindView(R.id.et_age)
    EditText mEtAge;
    @BindView(R.id.et_place)
    EditText mEtPlace;
    @BindView(R.id.et_card)
    EditText mEtCard;
    /**
     * Its text is sent to the server by submitApplyAgent, but identityApplyAgent does not require
     * it to be filled.
     */
    @BindView(R.id.et_card_type)
    TextView mEtCardType;
    /**
     * Preview targets for the ID front and back picks; onActivityResult loads each pick's cropped
     * file into them.
     */
    @BindView(R.id.iv_positive_card)
    ImageView mIvPositive;
    @BindView(R.id.iv_negative_card)
    ImageView mIvNegative;
    @BindView(R.id.et_school)
    EditText mEtSchool;
    @BindView(R.id.tv_card_img)
    TextView mTvCardImg;
    @BindView(R.id.tv_person_img)
    TextView mTvPersonImg;
    @BindView(R.id.tv_other_card)
    TextView mTvOtherCard;
    @BindView(R.id.ll_other_card)
    LinearLayout mLlOtherCard;
    @BindView(R.id.tv_card)
    TextView mTvCard;
    @BindView(R.id.iv_card)
    ImageView mIvCard;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    /**
     * Shown and hidden together with mTvCardImg by the id_card_z flag in initView.
     */
    @BindView(R.id.rl_card_img)
    RelativeLayout mRlCardImg;

    // 申请页内容
    private ApplyAgentBean.DataBean mApplyAgentData;
    // 是否显示
    private DisplayBean.DataBean mDisplayData;

    // 相册样式
    private PictureParameterStyle mPictureParameterStyle;

    // 身份证正面
    private List<LocalMedia> selectMedia1 = new ArrayList<>();
    /**
     * Request codes let onActivityResult tell the five pickers apart; each code pairs with the
     * selection list declared just before it, and clickBtn passes the same pair to the picker.
     */
    private static final int REQUEST_POSITIVE_IMAGE = 0x01;
    // 身份证背面
    private List<LocalMedia> selectMedia2 = new ArrayList<>();
    private static final int REQUEST_NEGATIVE_IMAGE = 0x02;
    // 最新生活照
    private List<LocalMedia> selectMedia3 = new ArrayList<>();
    private static final int REQUEST_CAMERA_IMAGE = 0x03;
    // 证件照
    private List<LocalMedia> selectMedia4 = new ArrayList<>();
    private static final int REQUEST_CARD_IMAGE = 0x04;
    // 添加图片
    private List<LocalMedia> selectMedia5 = new ArrayList<>();
    private static final int REQUEST_ADD_IMAGE = 0x05;

    /**
     * Paths returned by the uploads, sent to the server by submitApplyAgent. Each stays empty when
     * its image was never picked. A value is only overwritten by a later successful upload of the
     * same image and is never reset between submit attempts.
     */
    private String positiveUrl = "";
    private String negativeUrl = "";
    private String cameraUrl = "";
    private String cardUrl = "";
    private String addUrl = "";

    /**
     * Created at the submit tap and shown until the upload chain and the submit end, so a second
     * tap cannot start another chain.
     */
    private Dialog mDialog;
    /**
     * Every request of this screen, dropped when it is destroyed.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Binds the views, sets the title bar, then starts both loading requests; their replies fill
     * the page later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every @BindView id in it.
        setContentView(R.layout.activity_apply_agent);
        ButterKnife.bind(this);
        // These title bar views are not declared in this class and are reached through
        // BaseActivity.
        mRlBaseTitle.setVisibility(View.VISIBLE);
        mTvBaseTitle.setText("诚招客座销售代表");

        // The agreement box starts unticked, so identityApplyAgent refuses every submit until the
        // user ticks it.
        mCvAgreement.setChecked(false);

        //1. 通用自定义样式设置
        getDefaultStyle();

        // The two requests run independently and touch different views, so whichever reply arrives
        // first can be applied without waiting for the other.
        getApplyAgentData();
        getDisplayData();

    }

    /**
     * Releases every request this screen started.
     */
    @Override
    protected void onDestroy() {
        // Unsubscribing first stops a pending reply from touching views or the loading dialog once
        // the screen is gone; in RxJava 1 a CompositeSubscription that is already unsubscribed
        // also unsubscribes anything added to it later.
        mSubscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Loads the show/hide flags for the image sections. Views are only changed once a 200 reply
     * has set mDisplayData.
     */
    private void getDisplayData(){
        // Network work runs on the io scheduler and the callbacks run on the main thread, because
        // onNext changes view visibility.
        mSubscriptions.add(HttpRequest.getHttpInstance().getDisplayData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is only logged; every section keeps its visibility
                        // from the layout.
                        LogUtils.e("getApplyAgentData", "onError = "+e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and can throw IOException; that
                            // exception, like a JSONException, is only printed, and the views stay
                            // as they are.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getApplyAgentData", jsonObject.toString());
                            // Only code 200 calls initView. With any other code mDisplayData stays
                            // null and every image section keeps its visibility from the layout.
                            if (jsonObject.optInt("code") == 200) {
                                // The JSON is parsed a second time, into the bean, so that
                                // initView can read typed flag values.
                                DisplayBean displayBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), DisplayBean.class);
                                mDisplayData = displayBean.getData();
                                initView();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Precondition: mDisplayData is non-null. For each flag, 1 shows its section and 2 hides it. Any
     * other value leaves that section as the layout or an earlier call set it.
     */
    private void initView(){
        // Example: with id_card_z = 2, both the ID-card caption and its image container disappear;
        // with 0 or 3, neither branch runs and both keep their current visibility.
        if (mDisplayData.getId_card_z()==1){
            LogUtils.e("xwz","idcard is visible");
            mTvCardImg.setVisibility(View.VISIBLE);
            mRlCardImg.setVisibility(View.VISIBLE);
        }else if (mDisplayData.getId_card_z()==2){
            LogUtils.e("xwz","idcard is gone");
            mTvCardImg.setVisibility(View.GONE);
            mRlCardImg.setVisibility(View.GONE);
        }

        // The life-photo flag toggles its caption and the picker image mIvCamera, which also
        // serves as that photo's preview.
        if (mDisplayData.getLatest_photo()==1){
            mTvPersonImg.setVisibility(View.VISIBLE);
            mIvCamera.setVisibility(View.VISIBLE);
        }else if (mDisplayData.getLatest_photo()==2){
            mTvPersonImg.setVisibility(View.GONE);
            mIvCamera.setVisibility(View.GONE);
        }

        // The ID-type photo flag toggles four views together: two captions, the row container and
        // the picker image.
        if (mDisplayData.getId_type_photo()==1){
            mTvOtherCard.setVisibility(View.VISIBLE);
            mLlOtherCard.setVisibility(View.VISIBLE);
            mTvCard.setVisibility(View.VISIBLE);
            mIvCard.setVisibility(View.VISIBLE);
        }else if (mDisplayData.getId_type_photo()==2){
            mTvOtherCard.setVisibility(View.GONE);
            mLlOtherCard.setVisibility(View.GONE);
            mTvCard.setVisibility(View.GONE);
            mIvCard.setVisibility(View.GONE);
        }

        // The extra-photo flag toggles its caption and the mIvAdd picker image.
        if (mDisplayData.getRecomment_photo()==1){
            mTvAdd.setVisibility(View.VISIBLE);
            mIvAdd.setVisibility(View.VISIBLE);
        }else if (mDisplayData.getRecomment_photo()==2){
            mTvAdd.setVisibility(View.GONE);
            mIvAdd.setVisibility(View.GONE);
        }

    }


    /**
     * Fetches the header title, image path and description, using the same thread split as
     * getDisplayData.
     */
    private void getApplyAgentData() {
        mSubscriptions.add(HttpRequest.getHttpInstance().getApplyAgentData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is only logged, so the header keeps its layout
                        // defaults, just as it does for a reply whose code is not 200.
                        LogUtils.e("getApplyAgentData", "onError = "+e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A read or parse failure is printed, and initData is not called.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("getApplyAgentData", jsonObject.toString());
                            // Only code 200 fills mApplyAgentData and calls initData. Otherwise the
                            // header keeps its layout defaults.
                            if (jsonObject.optInt("code") == 200) {
                                ApplyAgentBean applyAgentBean = GsonUtils.parseJsonWithGson(jsonObject.toString(), ApplyAgentBean.class);
                                mApplyAgentData = applyAgentBean.getData();
                                initData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Precondition: mApplyAgentData is non-null. It is only called from the 200 branch of
     * getApplyAgentData.
     */
    private void initData() {
        // 头部
        mTvApplyTitle.setText(mApplyAgentData.getXiaoshou_title());
        // The returned relative image path is appended to a fixed host prefix. Glide loads the
        // image asynchronously into the header image and ties the load to this activity's
        // lifecycle.
        Glide.with(this).load("http://smx.example/" + mApplyAgentData.getXiaoshou()).into(mIvApplyAgent);
        // Html.fromHtml turns the markup in the description into styled text for the TextView.
        mTvApplyIntroduce.setText(Html.fromHtml(mApplyAgentData.getDes_content()));
    }

    /**
     * One handler serves all seven clickable views that ButterKnife wires up by id; the switch
     * picks the action from the id of the tapped view.
     */
    @OnClick({R.id.tv_agreement, R.id.iv_positive_card, R.id.iv_negative_card,
            R.id.iv_card, R.id.iv_camera, R.id.iv_add, R.id.tv_submit})
    public void clickBtn(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement:
                // Opens the agreement page in WebLinkActivity, passing its title and page address
                // as extras under the keys "title" and "link".
                Intent intent = new Intent(this, WebLinkActivity.class);
                intent.putExtra("title", "销售代表申请协议");
                intent.putExtra("link", "http://smx.example/index/index/shenqingxieyi.html");
                startActivity(intent);
                break;
            // Opens a single-select gallery with a camera button and returns through
            // onActivityResult under REQUEST_POSITIVE_IMAGE. Passing selectMedia1 makes the picker
            // start with the previous pick selected. Cropping is on with a 124:90 frame (about
            // 1.38 wide for each 1 tall) at compression quality 80, and uploadPositiveImg later
            // sends the crop output.
            case R.id.iv_positive_card:    // 上传身份证正面
                //相册
                PictureSelector.create(ApplyAgentActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                        .imageSpanCount(4)// 每行显示个数 int
                        .cameraFileName("")                             // 拍照文件名
                        .selectionMode(PictureConfig.SINGLE)            // 单选
                        .isSingleDirectReturn(false)                    // 是否单选模式下 是否直接返回
                        .previewImage(true)                             // 是否可以预览图片 true or false
                        .previewVideo(false)                            // 是否可预览视频 true or false
                        .enablePreviewAudio(false)                      // 是否可播放音频 true or false
                        .isCamera(true)                                 // 是否显示拍照按钮 true or false
                        .isZoomAnim(true)                               // 图片列表点击 缩放效果
                        .enableCrop(true)                               // 是否裁剪 true or false
                        .compress(true)                                 // 是否压缩 true or false
                        .compressQuality(80)                      // 图片压缩后输出质量 0~ 100
                        .synOrAsy(true)                                 //同步或异步压缩 可选 true or false
                        .withAspectRatio(124, 90)             // 裁剪比例
                        .isGif(true)                                    // 是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)                     // 裁剪框是否可拖拽 true or false
                        .selectionMedia(selectMedia1)                    // 传入已选图片 List<LocalMedia> list
                        .isDragFrame(true)                              // 是否可拖动裁剪框(固定)
                        .cutOutQuality(40)                              // 裁剪压缩质量
                        .minimumCompressSize(100)                       // 小于100kb的图片不压缩
                        .rotateEnabled(true)                           // 裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)                             // 裁剪是否可放大缩小图片 true or false
                        .forResult(REQUEST_POSITIVE_IMAGE);
                // The picker result arrives later in onActivityResult, not here.
                break;
            // Same settings as the front picker, including the 124:90 crop frame, but it reads and
            // returns selectMedia2 under REQUEST_NEGATIVE_IMAGE.
            case R.id.iv_negative_card:    // 上传身份证背面
                //相册
                PictureSelector.create(ApplyAgentActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                        .imageSpanCount(4)// 每行显示个数 int
                        .cameraFileName("")                             // 拍照文件名
                        .selectionMode(PictureConfig.SINGLE)            // 单选
                        .isSingleDirectReturn(false)                    // 是否单选模式下 是否直接返回
                        .previewImage(true)                             // 是否可以预览图片 true or false
                        .previewVideo(false)                            // 是否可预览视频 true or false
                        .enablePreviewAudio(false)                      // 是否可播放音频 true or false
                        .isCamera(true)                                 // 是否显示拍照按钮 true or false
                        .isZoomAnim(true)                               // 图片列表点击 缩放效果
                        .enableCrop(true)                               // 是否裁剪 true or false
                        .compress(true)                                 // 是否压缩 true or false
                        .compressQuality(80)                      // 图片压缩后输出质量 0~ 100
                        .synOrAsy(true)                                 //同步或异步压缩 可选 true or false
                        .withAspectRatio(124, 90)             // 裁剪比例
                        .isGif(true)                                    // 是否显示gif图片 true or false
                        .freeStyleCropEnabled(true)                     // 裁剪框是否可拖拽 true or false
                        .selectionMedia(selectMedia2)                    // 传入已选图片 List<LocalMedia> list
                        .isDragFrame(true)                              // 是否可拖动裁剪框(固定)
                        .cutOutQuality(40)                              // 裁剪压缩质量
                        .minimumCompressSize(100)                       // 小于100kb的图片不压缩
                        .rotateEnabled(true)                           // 裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)                             // 裁剪是否可放大缩小图片 true or false
                        .forResult(REQUEST_NEGATIVE_IMAGE);
                break;
            // Unlike the two ID pickers this one has no crop step and compresses at quality 50
            // instead of 80, so uploadCardImg reads getCompressPath rather than getCutPath.
            case R.id.iv_card:    // 上传证件照
                //相册
                PictureSelector.create(ApplyAgentActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                        .imageSpanCount(4)// 每行显示个数 int
                        .cameraFileName("")                             // 拍照文件名
                        .selectionMode(PictureConfig.SINGLE)            // 单选
                        .isSingleDirectReturn(false)                    // 是否单选模式下 是否直接返回
                        .previewImage(true)                             // 是否可以预览图片 true or false
                        .previewVideo(false)                            // 是否可预览视频 true or false
                        .enablePreviewAudio(false)                      // 是否可播放音频 true or false
                        .isCamera(true)                                 // 是否显示拍照按钮 true or false
                        .isZoomAnim(true)                               // 图片列表点击 缩放效果
                        .compress(true)                                 // 是否压缩 true or false
                        .compressQuality(50)                      // 图片压缩后输出质量 0~ 100
                        .synOrAsy(true)                                 //同步或异步压缩 可选 true or false
                        .isGif(true)                                    // 是否显示gif图片 true or false
                        .selectionMedia(selectMedia4)                    // 传入已选图片 List<LocalMedia> list
                        .minimumCompressSize(100)                       // 小于100kb的图片不压缩
                        .forResult(REQUEST_CARD_IMAGE);
                break;
            // Same settings as the ID-type photo picker, but with selectMedia3 and
            // REQUEST_CAMERA_IMAGE; the picked photo then replaces the camera icon as its own
            // preview.
            case R.id.iv_camera:    // 上传最新生活照
                //相册
                PictureSelector.create(ApplyAgentActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                        .imageSpanCount(4)// 每行显示个数 int
                        .cameraFileName("")                             // 拍照文件名
                        .selectionMode(PictureConfig.SINGLE)            // 单选
                        .isSingleDirectReturn(false)                    // 是否单选模式下 是否直接返回
                        .previewImage(true)                             // 是否可以预览图片 true or false
                        .previewVideo(false)                            // 是否可预览视频 true or false
                        .enablePreviewAudio(false)                      // 是否可播放音频 true or false
                        .isCamera(true)                                 // 是否显示拍照按钮 true or false
                        .isZoomAnim(true)                               // 图片列表点击 缩放效果
                        .compress(true)                                 // 是否压缩 true or false
                        .compressQuality(50)                      // 图片压缩后输出质量 0~ 100
                        .synOrAsy(true)                                 //同步或异步压缩 可选 true or false
                        .isGif(true)                                    // 是否显示gif图片 true or false
                        .selectionMedia(selectMedia3)                    // 传入已选图片 List<LocalMedia> list
                        .minimumCompressSize(100)                       // 小于100kb的图片不压缩
                        .forResult(REQUEST_CAMERA_IMAGE);
                break;
            // Same settings again, with selectMedia5 and REQUEST_ADD_IMAGE; the picked image
            // replaces the add icon in mIvAdd.
            case R.id.iv_add:    // 上传推荐图
                //相册
                PictureSelector.create(ApplyAgentActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                        .imageSpanCount(4)// 每行显示个数 int
                        .cameraFileName("")                             // 拍照文件名
                        .selectionMode(PictureConfig.SINGLE)            // 单选
                        .isSingleDirectReturn(false)                    // 是否单选模式下 是否直接返回
                        .previewImage(true)                             // 是否可以预览图片 true or false
                        .previewVideo(false)                            // 是否可预览视频 true or false
                        .enablePreviewAudio(false)                      // 是否可播放音频 true or false
                        .isCamera(true)                                 // 是否显示拍照按钮 true or false
                        .isZoomAnim(true)                               // 图片列表点击 缩放效果
                        .compress(true)                                 // 是否压缩 true or false
                        .compressQuality(50)                      // 图片压缩后输出质量 0~ 100
                        .synOrAsy(true)                                 //同步或异步压缩 可选 true or false
                        .isGif(true)                                    // 是否显示gif图片 true or false
                        .selectionMedia(selectMedia5)                    // 传入已选图片 List<LocalMedia> list
                        .minimumCompressSize(100)                       // 小于100kb的图片不压缩
                        .forResult(REQUEST_ADD_IMAGE);
                break;
            case R.id.tv_submit:    // 立即申请
                // A failed check shows only a toast, so no dialog opens and no request starts.
                if (identityApplyAgent()) {
                    mDialog = ProgressDialog.createLoadingDialog(ApplyAgentActivity.this, "上传中");
                    // The dialog is not cancelable, so a back press cannot close it while the
                    // chain runs; every path that ends the chain dismisses it.
                    mDialog.setCancelable(false);
                    mDialog.show();
                    // 依次上传已选图片，全部上传完成后提交申请
                    if (selectMedia1 != null && selectMedia1.size() > 0) {
                        uploadPositiveImg();
                    } else if (selectMedia2 != null && selectMedia2.size() > 0) {
                        uploadNegativeImg();
                    } else if (selectMedia3 != null && selectMedia3.size() > 0) {
                        uploadCameraImg();
                    } else if (selectMedia4 != null && selectMedia4.size() > 0) {
                        uploadCardImg();
                    } else if (selectMedia5 != null && selectMedia5.size() > 0) {
                        uploadAddImg();
                    } else {
                        // With no image picked, the form goes straight to submission; the image
                        // paths are empty unless an earlier upload set them.
                        submitApplyAgent();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * First step of the chain. Precondition: selectMedia1 holds at least one item; only the crop
     * output of its first item is sent.
     */
    private void uploadPositiveImg() {
        File file1 = new File(selectMedia1.get(0).getCutPath());
        // The file is used as the part body. The part goes under the form field "file_name", and
        // its filename is the file's own name.
        RequestBody body1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        MultipartBody.Part file_name1 = MultipartBody.Part.createFormData("file_name", file1.getName(), body1);

        // newThread gives this upload its own thread; the reply comes back on the main thread,
        // where the chain goes on and the dialog is touched.
        mSubscriptions.add(HttpRequest.getHttpInstance().uploadImage(file_name1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.E("uploadPositiveImg--", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("uploadPositiveImg--", "onError" + e.getMessage());
                        // mDialog has been showing since the submit tap; a failed upload ends the
                        // chain and closes it.
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        // The toast is the only feedback. URL fields set by earlier steps stay as
                        // they are, and the next submit tap uploads every picked image again from
                        // the first.
                        ToastUtils.show(ApplyAgentActivity.this, "上传失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("uploadPositiveImg--", jsonObject.toString());
                            // Only code 200 moves the chain on. Any other code ends it here
                            // without submitting, through onError.
                            if (jsonObject.optInt("code") == 200) {
                                // optString returns an empty string when "data" is missing, and in
                                // that case the chain still moves on with an empty positiveUrl.
                                positiveUrl = jsonObject.optString("data");
                                LogUtils.E("xwz", "positiveUrl" + positiveUrl);
                                // Only the lists after the first are tried, so each picked image
                                // is uploaded once per submit tap.
                                if (selectMedia2 != null && selectMedia2.size() > 0) {
                                    uploadNegativeImg();
                                } else if (selectMedia3 != null && selectMedia3.size() > 0) {
                                    uploadCameraImg();
                                } else if (selectMedia4 != null && selectMedia4.size() > 0) {
                                    uploadCardImg();
                                } else if (selectMedia5 != null && selectMedia5.size() > 0) {
                                    uploadAddImg();
                                } else {
                                    submitApplyAgent();
                                }
                            } else {
                                onError(new Exception(jsonObject.optString("msg")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Calling onError directly sends read and parse failures down the same
                            // dialog-closing path as network errors.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                }));
    }

    /**
     * Second step: uploads the crop output of the first item in selectMedia2, stores negativeUrl,
     * then goes on to list 3, 4 or 5, or straight to submission.
     */
    private void uploadNegativeImg() {
        File file2 = new File(selectMedia2.get(0).getCutPath());
        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
        MultipartBody.Part file_name2 = MultipartBody.Part.createFormData("file_name", file2.getName(), body2);

        mSubscriptions.add(HttpRequest.getHttpInstance()
                .uploadImage(file_name2)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.E("uploadNegativeImg--", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("uploadNegativeImg--", "onError" + e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtils.show(ApplyAgentActivity.this, "上传失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("uploadNegativeImg--", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                // On a 200 reply the returned path replaces any negativeUrl from
                                // an earlier attempt.
                                negativeUrl = jsonObject.optString("data");
                                LogUtils.E("xwz", "negativeUrl" + negativeUrl);
                                if (selectMedia3 != null && selectMedia3.size() > 0) {
                                    uploadCameraImg();
                                } else if (selectMedia4 != null && selectMedia4.size() > 0) {
                                    uploadCardImg();
                                } else if (selectMedia5 != null && selectMedia5.size() > 0) {
                                    uploadAddImg();
                                } else {
                                    submitApplyAgent();
                                }
                            } else {
                                onError(new Exception(jsonObject.optString("msg")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // As in the first step, read and parse failures end the chain through
                            // onError.
                            onError(e);
                        }
                    }
                }));

    }

    /**
     * Third step. This picker has no crop step, so the compressed file of the first item in
     * selectMedia3 is sent; the reply sets cameraUrl.
     */
    private void uploadCameraImg() {
        File file3 = new File(selectMedia3.get(0).getCompressPath());
        RequestBody body3 = RequestBody.create(MediaType.parse("multipart/form-data"), file3);
        MultipartBody.Part file_name3 = MultipartBody.Part.createFormData("file_name", file3.getName(), body3);

        mSubscriptions.add(HttpRequest.getHttpInstance()
                .uploadImage(file_name3)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.E("uploadCameraImg--", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("uploadCameraImg--", "onError" + e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtils.show(ApplyAgentActivity.this, "上传失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("uploadCameraImg--", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                cameraUrl = jsonObject.optString("data");
                                LogUtils.E("xwz", "cameraUrl" + cameraUrl);
                                // From here only the ID-type photo and the extra photo remain to
                                // try.
                                if (selectMedia4 != null && selectMedia4.size() > 0) {
                                    uploadCardImg();
                                } else if (selectMedia5 != null && selectMedia5.size() > 0) {
                                    uploadAddImg();
                                } else {
                                    submitApplyAgent();
                                }
                            } else {
                                onError(new Exception(jsonObject.optString("msg")));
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
     * Fourth step: sends the compressed ID-type photo and stores its path in cardUrl before trying
     * the extra photo.
     */
    private void uploadCardImg() {
        File file4 = new File(selectMedia4.get(0).getCompressPath());
        RequestBody body4 = RequestBody.create(MediaType.parse("multipart/form-data"), file4);
        MultipartBody.Part file_name4 = MultipartBody.Part.createFormData("file_name", file4.getName(), body4);
        mSubscriptions.add(HttpRequest.getHttpInstance()
                .uploadImage(file_name4)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.E("uploadCardImg--", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("uploadCardImg--", "onError" + e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtils.show(ApplyAgentActivity.this, "上传失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("uploadCardImg--", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                cardUrl = jsonObject.optString("data");
                                LogUtils.E("xwz", "cardUrl" + cardUrl);
                                // Only the extra photo can still follow, so without it the form is
                                // submitted.
                                if (selectMedia5 != null && selectMedia5.size() > 0) {
                                    uploadAddImg();
                                } else {
                                    submitApplyAgent();
                                }
                            } else {
                                onError(new Exception(jsonObject.optString("msg")));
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
     * Last upload step: sends the compressed extra photo and stores its path in addUrl.
     */
    private void uploadAddImg() {
        File file5 = new File(selectMedia5.get(0).getCompressPath());
        RequestBody body5 = RequestBody.create(MediaType.parse("multipart/form-data"), file5);
        MultipartBody.Part file_name5 = MultipartBody.Part.createFormData("file_name", file5.getName(), body5);

        mSubscriptions.add(HttpRequest.getHttpInstance()
                .uploadImage(file_name5)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.E("uploadAddImg--", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.E("uploadAddImg--", "onError" + e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        ToastUtils.show(ApplyAgentActivity.this, "上传失败");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("uploadAddImg--", jsonObject.toString());
                            if (jsonObject.optInt("code") == 200) {
                                addUrl = jsonObject.optString("data");
                                LogUtils.E("xwz", "addUrl" + addUrl);
                                // No list comes after this one, so a 200 reply always leads
                                // straight to submission.
                                submitApplyAgent();
                            } else {
                                onError(new Exception(jsonObject.optString("msg")));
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
     * Sends the form with all text fields and whatever image paths were collected, under the
     * loading dialog that the submit tap showed.
     */
    private void submitApplyAgent() {
        // The arguments are positional, so their order must match the parameter list of
        // submitJoinIn. The user token comes from stored preferences with an empty default, and
        // every text field is sent as typed, even though identityApplyAgent only checked that it
        // was non-empty.
        mSubscriptions.add(HttpRequest.getHttpInstance()
                .submitJoinIn(SPUtils.get(this, "user_token", ""),
                        mEtName.getText().toString(), mEtSex.getText().toString(),
                        mEtAge.getText().toString(), mEtPlace.getText().toString(),
                        mEtCard.getText().toString(), positiveUrl, negativeUrl, mEtCardType.getText().toString(),
                        cardUrl, cameraUrl, mEtSchool.getText().toString(), addUrl, mEtPhone.getText().toString(),
                        mEtWeChat.getText().toString(), mEtMail.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the exception text as a toast and closes the loading dialog, which
                        // ends the whole submit flow.
                        LogUtils.E("ApplyAgentActivity", e.getMessage());
                        ToastUtils.show(ApplyAgentActivity.this, e.getMessage());
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            LogUtils.E("ApplyAgentActivity", jsonObject.toString());
                            // On 200 the success dialog opens, the stored join state becomes "3",
                            // and an EventMineInformation event is posted to any registered
                            // EventBus subscribers.
                            if (jsonObject.optInt("code") == 200) {
                                showApplySuccessDialog();
                                SPUtils.put(ApplyAgentActivity.this, "is_join", "3");
                                EventBus.getDefault().post(new EventMineInformation());
                            } else {
                                // A rejected submit shows the server's message, and the user may
                                // tap submit again, which repeats every upload.
                                ToastUtils.show(ApplyAgentActivity.this, jsonObject.optString("msg"));
                            }
                            // The loading dialog closes on both branches, after the success dialog
                            // has already been shown.
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A read or parse failure goes through onError, which also closes the
                            // loading dialog.
                            onError(e);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onError(e);
                        }
                    }
                }));
    }

    /**
     * Shows a centered, non-cancelable dialog with a transparent background and side margins of
     * 150. Only a tap on iv_close closes it, and the activity stays open behind it.
     */
    private void showApplySuccessDialog() {
        View view = LayoutInflater.from(ApplyAgentActivity.this).inflate(R.layout.dialog_apply_success, null);
        ViewHolder viewHolder = new ViewHolder(view);
        DialogPlus dialog = DialogPlus.newDialog(ApplyAgentActivity.this)
                .setCancelable(false)
                .setContentHolder(viewHolder)
                .setContentBackgroundResource(R.color.transparent)
                .setGravity(Gravity.CENTER)
                .setMargin(150, 0, 150, 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Clicks on other views in the dialog layout are ignored.
                        if (view.getId() == R.id.iv_close) {
                            dialog.dismiss();
                        }
                    }
                }).create();
        dialog.show();
    }

    /**
     * Checks the fields in screen order and stops at the first failure, which shows its toast and
     * returns false. Only emptiness is tested: a single space passes, and the formats of age,
     * phone and email are not checked. The card type and the images are not required. Example:
     * with the name filled but sex empty, the sex toast appears and clickBtn starts nothing.
     */
    private boolean identityApplyAgent() {
        if (TextUtils.isEmpty(mEtName.getText().toString())) {
            ToastUtils.show(this, "姓名不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEtSex.getText().toString())) {
            ToastUtils.show(this, "性别不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEtAge.getText().toString())) {
            ToastUtils.show(this, "年龄不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEtPlace.getText().toString())) {
            ToastUtils.show(this, "籍贯不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEtCard.getText().toString())) {
            ToastUtils.show(this, "身份证号不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEtSchool.getText().toString())) {
            ToastUtils.show(this, "学校、专业不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
            ToastUtils.show(this, "手机号不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEtWeChat.getText().toString())) {
            ToastUtils.show(this, "微信号不能为空");
            return false;
        } else if (TextUtils.isEmpty(mEtMail.getText().toString())) {
            ToastUtils.show(this, "邮箱地址不能为空");
            return false;
        } else if (!mCvAgreement.isChecked()) {
            ToastUtils.show(this, "请勾选申请协议");
            return false;
        }
        return true;
    }

    /**
     * Receives each picker's result and stores the pick in the list that its request code belongs
     * to.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_POSITIVE_IMAGE:    // 身份证正面
                    // The list is replaced, not merged. With single selection, index 0 is the one
                    // picked image, and it is also what the upload reads.
                    selectMedia1 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia c : selectMedia1) {
                        Log.i("xwz", "selectMedia1压缩---->" + c.getCompressPath());
                        Log.i("xwz", "selectMedia1原图---->" + c.getPath());
                        Log.i("xwz", "selectMedia1裁剪---->" + c.getCutPath());
                        Log.i("xwz", "Android Q 特有Path---->" + c.getAndroidQToPath());
                    }
                    // The preview loads the crop output, which is the same file uploadPositiveImg
                    // will send.
                    Glide.with(ApplyAgentActivity.this).load(selectMedia1.get(0).getCutPath()).into(mIvPositive);
                    break;
                case REQUEST_NEGATIVE_IMAGE:    // 身份证背面
                    selectMedia2 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia c : selectMedia2) {
                        Log.i("xwz", "selectMedia2压缩---->" + c.getCompressPath());
                        Log.i("xwz", "selectMedia2原图---->" + c.getPath());
                        Log.i("xwz", "selectMedia2裁剪---->" + c.getCutPath());
                        Log.i("xwz", "Android Q 特有Path---->" + c.getAndroidQToPath());
                    }
                    // Cropped file again, matching what uploadNegativeImg sends.
                    Glide.with(ApplyAgentActivity.this).load(selectMedia2.get(0).getCutPath()).into(mIvNegative);
                    break;
                case REQUEST_CAMERA_IMAGE:    // 最新生活照
                    selectMedia3 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia c : selectMedia3) {
                        Log.i("xwz", "selectMedia3压缩---->" + c.getCompressPath());
                        Log.i("xwz", "selectMedia3原图---->" + c.getPath());
                        Log.i("xwz", "Android Q 特有Path---->" + c.getAndroidQToPath());
                    }
                    // Compressed file, matching uploadCameraImg; the picked photo replaces the
                    // camera icon in mIvCamera.
                    Glide.with(ApplyAgentActivity.this).load(selectMedia3.get(0).getCompressPath()).into(mIvCamera);
                    break;
                case REQUEST_CARD_IMAGE:    // 证件照
                    selectMedia4 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia c : selectMedia4) {
                        Log.i("xwz", "selectMedia4压缩---->" + c.getCompressPath());
                        Log.i("xwz", "selectMedia4原图---->" + c.getPath());
                        Log.i("xwz", "Android Q 特有Path---->" + c.getAndroidQToPath());
                    }
                    // Compressed file, matching uploadCardImg.
                    Glide.with(ApplyAgentActivity.this).load(selectMedia4.get(0).getCompressPath()).into(mIvCard);
                    break;
                case REQUEST_ADD_IMAGE:    // 添加图片
                    selectMedia5 = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia c : selectMedia5) {
                        Log.i("xwz", "selectMedia5压缩---->" + c.getCompressPath());
                        Log.i("xwz", "selectMedia5原图---->" + c.getPath());
                        Log.i("xwz", "Android Q 特有Path---->" + c.getAndroidQToPath());
                    }
                    // Compressed file, matching uploadAddImg; the picked image replaces the add
                    // icon.
                    Glide.with(ApplyAgentActivity.this).load(selectMedia5.get(0).getCompressPath()).into(mIvAdd);
                    break;
            }
        }
    }

    /**
     * 自定义样式
     */
    private void getDefaultStyle() {
        // Builds the picker theme: status and title bars in the app's primary color, white title
        // and cancel text, and separate colors for the enabled and disabled states of the preview
        // and complete text.
        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;                      // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isOpenCompletedNumStyle = false;                         // 是否打开右下角已完成(0/9)样式
        mPictureParameterStyle.isOpenCheckNumStyle = false;                             //是否开启数字对号样式
        mPictureParameterStyle.pictureStatusBarColor = getResources().getColor(R.color.colorPrimary);               // 状态栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = getResources().getColor(R.color.colorPrimary);        // 标题栏背景色
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;   // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;        // 标题栏返回按钮
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);                // 标题栏字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_white);               // 取消按钮字体颜色
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;      // 图片列表勾选样式
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);             // 底部背景色
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;            // 选择图片样式0/9
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);     // 预览字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);   // 未选中时预览字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d); // 完成字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_9b); // 未选中时完成字体颜色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey_3e);   // 预览界面底部背景色
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;  // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;     // 外部预览图片时是否显示删除按钮
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");  // 导航栏颜色
    }
}
