/*
 * Shows the user's current head image, lets them pick and crop a new one, and uploads it in two
 * requests. The filter icon opens a bottom dialog whose file option launches the picture selector.
 * onActivityResult stores the pick in selectHeadImg, shows the cropped image and swaps the filter
 * icon for the save text. Save sends the cropped file as multipart. When that response has code
 * 200, its data string goes with the stored token to uploadHeadImg, and success there saves the
 * photo URL and finishes. One loading dialog, mDialog, spans both requests and is closed by
 * whichever callback ends the flow.
 */
package com.lanrarex.jxsmx.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.lanrarex.jxsmx.dialog.ProgressDialog;
import com.lanrarex.jxsmx.http.HttpRequest;
import com.lanrarex.jxsmx.util.LogUtils;
import com.lanrarex.jxsmx.util.SPUtils;
import com.lanrarex.jxsmx.util.ToastUtils;
import com.lanrarex.jxsmx.view.ScaleView;
import com.lanrarex.jxsmx.widget.GlideEngine;
import com.lanrarex.jxsmx.widget.GlideImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 头像预览界面
 */
public class PhotoPreviewActivity extends BaseActivity {
    /**
     * Request code passed to the picture selector and matched in onActivityResult.
     */
    private static final int REQUEST_HEAD_IMAGE = 100;
    @BindView(R.id.photo_scale_view)
    ScaleView mPhotoScaleView;
    @BindView(R.id.iv_filter)
    ImageView mIvFilter;
    @BindView(R.id.tv_save_photo)
    TextView mTvSavePhoto;

    /**
     * Login token read from preferences under "user_token", with an empty string when absent; only
     * the second request sends it.
     */
    private String mToken;
    private PictureParameterStyle mPictureParameterStyle;
    /**
     * Starts empty and is replaced wholesale by the picker result. It is also handed back to the
     * picker as its preselected media, so a reopened gallery shows the last pick.
     */
    private List<LocalMedia> selectHeadImg = new ArrayList<>();
    /**
     * Current head image address, taken from the "headImg" intent extra.
     */
    private String mImageUrl;
    /**
     * Created in upLoadImage and shared with upLoadHeadImage's callbacks, which dismiss it on
     * success or failure.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        ButterKnife.bind(this);
        // Builds the picker style object before the views are set up.
        getDefaultStyle();//默认PictureSelect UI
        initViews();
    }

    private void initViews() {
        // Read once here so the token is ready when upLoadHeadImage runs.
        mToken = SPUtils.get(this, "user_token", "");
        mImageUrl = getIntent().getStringExtra("headImg");
        // The screen opens showing the existing head image until a new one is picked.
        GlideImageLoader.displayHeadImage(this, mImageUrl,  mPhotoScaleView);
    }

    /**
     * One handler serves the back, filter and save views, switching on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_filter, R.id.tv_save_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_filter:
                showDialog();
                break;
            case R.id.tv_save_photo:
                // The save text is made visible in onActivityResult once a pick returns. The
                // upload starts only when the first picked item has a crop path.
                if (selectHeadImg.get(0).getCutPath() != null) {
                    upLoadImage();
                }
                break;
        }
    }

    /**
     * Bottom-anchored, cancelable sheet. Of its views, only tv_file has an action; clicks on any
     * other view just close the sheet.
     */
    private void showDialog() {
        //弹出底部dialog 选择头像图片
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_picker_pictrue))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        dialog.dismiss();
                        switch (view.getId()) {
                            case R.id.tv_file:
                                // Opens the gallery for images only, in single-selection mode with
                                // a camera entry. It applies a 1:1 crop with a circular dimmed
                                // layer and quality-40 compression and crop output. The result
                                // returns to onActivityResult under REQUEST_HEAD_IMAGE.
                                PictureSelector.create(PhotoPreviewActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        .imageSpanCount(4)                         //每行显示个数
                                        .cameraFileName("")                       //重命名拍照文件名、
                                        .selectionMode(PictureConfig.SINGLE)
                                        .isSingleDirectReturn(false)                               //单选模式下是否直接返回
                                        .previewImage(true)                                    //是否可预览图片 true or false
                                        .previewVideo(false)
                                        .enablePreviewAudio(false)
                                        .isCamera(true)
                                        .isZoomAnim(true)
                                        .enableCrop(true)
                                        .compress(true)
                                        .compressQuality(40)                   // 压缩质量
                                        .synOrAsy(true)                                //同步true或异步false 压缩 默认同步
                                        .withAspectRatio(1, 1)                 //裁剪比例 默认1:1
                                        .isGif(true)
                                        .freeStyleCropEnabled(true)              //裁剪边框是否可拖拽
                                        .circleDimmedLayer(true)               // 是否圆形裁剪
                                        .selectionMedia(selectHeadImg)                      //是否传入已选图片
                                        .isDragFrame(true)                               //是否可拖动裁剪框(固定)
                                        .cutOutQuality(40)
                                        .minimumCompressSize(100)                             //小于多大不用压缩
                                        .rotateEnabled(true)                                 //是否可旋转图片
                                        .scaleEnabled(true)                                  //裁剪是否可放大缩小图片
                                        .forResult(REQUEST_HEAD_IMAGE);                        //结果回调onActivityResult
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialogPlus.show();
    }


    /**
     * First request: uploads the cropped file and, on a code-200 reply, passes the returned string
     * on to upLoadHeadImage.
     */
    private void upLoadImage() {
        mDialog = ProgressDialog.createLoadingDialog(this, "上传中");
        // Not cancelable, so the dialog cannot be closed while the two requests run.
        mDialog.setCancelable(false);
        mDialog.show();
        File file = new File(selectHeadImg.get(0).getCutPath());
        // The file goes as the form part "file_name" with its own file name as the part's
        // filename.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("file_name", file.getName(), requestBody);
        // The request runs on a new thread, and its callbacks are delivered on the main thread so
        // they can touch the dialog and toasts.
        HttpRequest.getHttpInstance().uploadImage(imgFile).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                // The dialog stays up while upLoadHeadImage runs; that request closes it.
                LogUtils.E("upLoadImage--", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Also reached from onNext when the body cannot be read or parsed, so every
                // failure closes the dialog and shows the same toast.
                LogUtils.E("upLoadImage--", "onError" + e.getMessage());
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                ToastUtils.show(PhotoPreviewActivity.this, "上传失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    LogUtils.E("upLoadImage--", jsonObject.toString());
                    // optInt gives 0 when "code" is missing or not numeric, so such replies take
                    // the else branch. For example, {"code":200,"data":"p"} calls
                    // upLoadHeadImage("p"), while {"msg":"x"} shows the check-file toast.
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        // optString gives an empty string if "data" is absent, and that empty
                        // value is still sent on.
                        String image_url = jsonObject.optString("data");
                        upLoadHeadImage(image_url);
                        LogUtils.E("xwz", "url" + image_url);
                    } else {
                        ToastUtils.show(PhotoPreviewActivity.this, "请检查上传文件");
                        mDialog.dismiss();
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
     * Second request: posts the token and the uploaded image's path. It runs on the io scheduler
     * with main-thread callbacks.
     */
    private void upLoadHeadImage(String url) {
        HttpRequest.getHttpInstance().uploadHeadImg(mToken, url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.E("upLoadHeadImage", e.getMessage());
                ToastUtils.show(PhotoPreviewActivity.this, "上传失败");
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    LogUtils.E("upLoadHeadImage", jsonObject.toString());
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        SPUtils.put(PhotoPreviewActivity.this, "user_photo", "http://" + url);
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        // finish is called before the toast, so the toast appears over whatever
                        // screen comes next.
                        finish();
                        ToastUtils.show(PhotoPreviewActivity.this, "头像上传成功");
                    }
                    // A non-200 code ends here with the dialog closed and no toast. After a 200,
                    // the dialog is already closed.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled pick leaves the previous selection and the
        // visible buttons unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_HEAD_IMAGE:

                    // 图片\视频\音频选择结果回调
                    selectHeadImg  = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectHeadImg) {
                        Log.i("xwz", "压缩---->" + media.getCompressPath());
                        Log.i("xwz", "原图---->" + media.getPath());
                        Log.i("xwz", "裁剪---->" + media.getCutPath());
                        Log.i("xwz", "Android Q 特有Path---->" + media.getAndroidQToPath());
                    }
                    // The preview shows the crop output, which is the same file that save uploads.
                    Glide.with(this).load(selectHeadImg.get(0).getCutPath()).into(mPhotoScaleView);
                    mTvSavePhoto.setVisibility(View.VISIBLE);
                    // Hiding the filter icon prevents a second pick on this screen once one is
                    // made.
                    mIvFilter.setVisibility(View.GONE);
                    break;

            }
        }
    }


    /**
     * Fills a PictureParameterStyle with status bar, title bar, icon and text colours taken from
     * app and library resources.
     */
    private void getDefaultStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // Both numbered selection styles are turned off.
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = getResources().getColor(R.color.colorPrimary);
        // 标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = getResources().getColor(R.color.colorPrimary);
        // 相册父标题箭头(向上)
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        // 相册父标题箭头(向下)
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        // 相册标题文字颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 图片列表勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 相册底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底部预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表底部预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 相册列表底部完成文字色值(完成按钮可点击时的色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        // 相册列表底部完成文字色值(完成按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey_3e);
        // 外部预览删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 外部预览图片是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置NavBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

    }
}
