/*
 * Declares the app's HTTP API as a Retrofit interface, one POST method per endpoint. Every method
 * returns an RxJava Observable of the raw ResponseBody, so the subscriber decodes the body itself,
 * and with Retrofit's RxJava adapter nothing is sent until the Observable is subscribed. Paths
 * have no leading slash, so Retrofit appends them to the base URL the instance is built with.
 * Calls that need a signed-in user pass the token as an HTTP header named "token" rather than as a
 * form field.
 */
package com.lanrarex.jxsmx.http;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface HttpInterface {
    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("v1/banner/send_cms_for_user")
    Observable<ResponseBody> getVerCode(@Field("phone") String phone, @Field("type") String type);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("v1/login/register")
    Observable<ResponseBody> doRegister(@Field("nickname") String nickname, @Field("password") String password, @Field("code") String code, @Field("phone") String phone);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("v1/login/login")
    Observable<ResponseBody> doPasswordLogin(@Field("phone") String phone, @Field("password") String password);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("v1/login/edit_pass")
    Observable<ResponseBody> modifyPassword(@Field("phone") String phone, @Field("password") String password, @Field("code") String code);

    /**
     * 修改头像
     */
    @FormUrlEncoded
    @POST("v1/User/edit_avatar")
    Observable<ResponseBody> uploadHeadImg(@Header("token") String token, @Field("avatar") String avatar);

    /**
     * 首页请求地址
     */
    @POST("v1/banner/index")
    Observable<ResponseBody> getHomeData();

    /**
     * 上传图片
     */
    @Multipart
    @POST("v1/banner/common_upload_file_api")
    Observable<ResponseBody> uploadImage(@Part MultipartBody.Part file);

    /**
     * 获取视频资料
     */
    @POST("v1/user/video")
    Observable<ResponseBody> getVideoData(@Header("token") String token);

    /**
     * 获取PPT培训资料
     */
    @FormUrlEncoded
    @POST("v1/train/index")
    Observable<ResponseBody> getTrainPPTData(@Header("token") String token, @Field("cate_name") String cate_name);

    /**
     * 获取其它培训资料
     */
    @FormUrlEncoded
    @POST("v1/user/other")
    Observable<ResponseBody> getOtherTrainData(@Header("token") String token, @Field("type") String type);

    /**
     * 获取限时活动数据
     */
    @POST("v1/banner/xianshi")
    Observable<ResponseBody> getDisplayData();

    /**
     * 获取个人中心页数据
     */
    @POST("v1/user/index")
    Observable<ResponseBody> getMineData(@Header("token") String token);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("v1/User/edit_nickname")
    Observable<ResponseBody> modifyNickname(@Header("token") String token, @Field("nickname") String nickname);

    /**
     * 获取关于我的启动页数据
     */
    @POST("v1/banner/qidong")
    Observable<ResponseBody> getGuideData();

    /**
     * 获取关于我的业绩能力榜单
     */
    @POST("v1/user/ability")
    Observable<ResponseBody> getAchievementData(@Header("token") String token);

    /**
     * 身份认证
     */
    @FormUrlEncoded
    @POST("v1/user/is")
    Observable<ResponseBody> doIdentity(@Header("token") String token, @Field("name") String name, @Field("code") String code);

    /**
     * 获取加盟申请状态
     */
    @POST("v1/user/iss")
    Observable<ResponseBody> getApplyStatus(@Header("token") String token);

    /**
     * 获取关于我的客服微信
     */
    @POST("v1/banner/phone_wechat")
    Observable<ResponseBody> getServiceData();

    /**
     * 获取个人加盟码
     */
    @POST("v1/Join/index")
    Observable<ResponseBody> getUserCode(@Header("token") String token);

    /**
     * 判断登录状态
     */
    @POST("v1/login/iss")
    Observable<ResponseBody> isTokenOverdue(@Header("token") String token);

    /**
     * 获取常见问题
     */
    @POST("v1/banner/question")
    Observable<ResponseBody> getCommonQuestionData();

    /**
     * 申请加盟商
     */
    @FormUrlEncoded
    @POST("v1/user/user_come_join")
    Observable<ResponseBody> submitJoinIn(@Header("token") String token, @Field("name") String name, @Field("sex") String sex,
                                          @Field("age") String age, @Field("native_place") String nativePlace,
                                          @Field("id_number") String idNumber, @Field("id_card_z") String idCardZ,
                                          @Field("id_card_f") String idCardF, @Field("id_type") String idType,
                                          @Field("id_type_photo") String idTypePhoto, @Field("latest_photo") String latestPhoto,
                                          @Field("school") String school, @Field("recomment_photo") String recommentPhoto,
                                          @Field("phone") String phone, @Field("wechat") String wechat, @Field("email") String email);

    /**
     * 创建销售转正申请
     */
    @FormUrlEncoded
    @POST("v1/user/user_come_sale")
    Observable<ResponseBody> submitApplyAgent(@Header("token") String token, @Field("name") String name, @Field("sex") String sex,
                                              @Field("age") String age, @Field("native_place") String nativePlace, @Field("address") String address,
                                              @Field("id_number") String idNumber, @Field("id_card_z") String idCardZ,
                                              @Field("id_card_f") String idCardF, @Field("id_type") String idType,
                                              @Field("id_type_photo") String idTypePhoto, @Field("latest_photo") String latestPhoto,
                                              @Field("school") String school, @Field("major") String major, @Field("class") String aclass, @Field("class_post") String classPost,
                                              @Field("recomment_photo") String recommentPhoto, @Field("phone") String phone, @Field("wechat") String wechat,
                                              @Field("email") String email);

    /**
     * 获取销售转正状态
     */
    @POST("v1/banner/xiaoshou")
    Observable<ResponseBody> getApplyAgentData();

    /**
     * 用户记录
     */
    @FormUrlEncoded
    @POST("v1/user/record")
    Observable<ResponseBody> recordTrainData(@Header("token") String token, @Field("type") String type, @Field("type_id") int typeId);

    /**
     * 用户记录
     */
    @FormUrlEncoded
    @POST("v1/user/user_record")
    Observable<ResponseBody> getOtherTrainRecordData(@Header("token") String token, @Field("type") String type);
}
