/*
 * Defines the app's API calls on top of HttpUtils. POST endpoints store a relative path in
 * param.url and go through execute, which serializes the param object to JSON with Gson and posts
 * it. GET endpoints store NetConfig.URL_ROOT plus a path, add query parameters and go through
 * executeGet, which also appends the stored token as a query parameter. Each endpoint names its
 * response classes, e.g. DataMessageDTO with SelfInfoBean for login, and these are handed on to
 * ResponseInfo. updatePassword and logout do nothing while Constans.isLogin is false.
 */
package com.selviro.wyboem.net;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selviro.wyboem.base.BaseParam;
import com.selviro.wyboem.bean.SelfInfoBean;
import com.selviro.wyboem.config.NetConfig;
import com.selviro.wyboem.constant.Constans;
import com.selviro.wyboem.dto.DataMessageDTO;
import com.selviro.wyboem.dto.NotifyListDTO;
import com.selviro.wyboem.dto.UpdatedVersionDTO;
import com.selviro.wyboem.dto.UserInfoDTO;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.sharedpreference.SharePreferenceUser;
import com.selviro.wyboem.ui.home.param.MessageListParam;
import com.selviro.wyboem.ui.login.param.LoginParam;
import com.selviro.wyboem.ui.login.param.RegisterParam;
import com.selviro.wyboem.ui.login.param.SeekPasswordParam;
import com.selviro.wyboem.ui.login.param.UpdatePasswordParam;
import com.selviro.wyboem.ui.login.param.VcodeParam;
import com.selviro.wyboem.ui.menu.param.GetUrlParam;
import com.selviro.wyboem.ui.menu.param.SuggestionParam;
import com.selviro.wyboem.ui.menu.param.VesionParam;
import com.selviro.yscocomodule.util.Md5AES;
import com.selviro.yscocomodule.util.StringUtil;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OkHttp extends HttpUtils{

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private static final String TAG = "OkHttp";

    public OkHttp(Context mContext) {
        super(mContext);
    }

    public void execute(BaseParam baseParam, String urlSub, FormBody.Builder param, RequestListener<?> requestListener,
            Class<?>... classes){
        // When a stored user has a token, it is added to param. The request body itself is
        // baseParam as Gson JSON with a UTF-8 application/json media type, and HttpUtils.post also
        // adds the token as a header.
        SelfInfoBean curUserInfo = SharePreferenceUser.readShareMember(mContext);
        Log.d("execute","return login");
        if (curUserInfo != null && curUserInfo.getToken() != null) {
            addParam(param, "token", curUserInfo.getToken());
        }
        super.post(urlSub,RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(new Gson().toJson(baseParam))),
                requestListener, classes);
    }

    public void executeGet(HttpUrl.Builder builder, RequestListener<?> listener,
                           Class<?>... classes) {
        // This changes the caller's builder. With a stored token, the URL gains a token query
        // parameter, and HttpUtils.get sends the same token as a header as well.
        SelfInfoBean curUserInfo = SharePreferenceUser.readShareMember(mContext);
        Log.d("execute","return login");
        if (curUserInfo != null && curUserInfo.getToken() != null) {
            builder.addQueryParameter("token",curUserInfo.getToken());
        }
        super.get(builder, listener, classes);
    }

    /**
     * 登录
     */
    public void login(LoginParam param, RequestListener<DataMessageDTO<SelfInfoBean>> requestListener){

        FormBody.Builder formBody = new FormBody.Builder();
        Log.e("param",param.toString());
        addParam(formBody,"account",param.account);
        // Only the password goes through Md5AES.encryption; the account is added as typed.
        addParam(formBody,"password", Md5AES.encryption(param.password));
        // The path is relative because HttpUtils.post prefixes NetConfig.URL_ROOT.
        param.url = "/app/singUp/login";
        Log.d("okhttp_login","return login+Md5password");
        execute(param,param.url,formBody,requestListener,DataMessageDTO.class, SelfInfoBean.class);
    }

    /**
     * 注册，返回用户信息
     *
     */
    public void register(RegisterParam param, RequestListener<DataMessageDTO<UserInfoDTO>> requestListener){
        FormBody.Builder formBody = new FormBody.Builder();
        // The four fields are added only when StringUtil.isEmpty reports false for them together.
        // Otherwise the form stays empty, yet the request below is still sent. Both userName and
        // password pass through Md5AES.encryption.
        if (!StringUtil.isEmpty(param.email, param.userName, param.password, param.verifyCode)) {
            addParam(formBody,"email",param.email);
            addParam(formBody,"verifyCode",param.verifyCode);
            addParam(formBody,"userName",Md5AES.encryption(param.userName));
            addParam(formBody,"password",Md5AES.encryption(param.password));
        }
        param.url = "/app/singUp/register";
        execute(param,param.url,formBody,requestListener,DataMessageDTO.class,UserInfoDTO.class);
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(VcodeParam param, RequestListener<DataMessageDTO> requestListener){
        FormBody.Builder formBody = new FormBody.Builder();
        // Only the email is added, and the response is read as a plain DataMessageDTO with no
        // payload class.
        addParam(formBody,"email",param.email);
        param.url = "/app/singUp/sendVerifyCode";
        execute(param,param.url,formBody,requestListener,DataMessageDTO.class);
    }

    /**
     * 忘记密码
     */
    public void seekPassword(SeekPasswordParam param, RequestListener<DataMessageDTO> requestListener){
        FormBody.Builder formBody = new FormBody.Builder();
        addParam(formBody,"account",param.account);
        // The new password is encrypted as at login, while the verification code goes as entered.
        addParam(formBody,"password",Md5AES.encryption(param.password));
        addParam(formBody,"verifyCode",param.verifyCode);
        param.url = "/app/singUp/resetPwd";
        execute(param,param.url,formBody,requestListener,DataMessageDTO.class);
    }

    /**
     * 修改密码
     */
    public void updatePassword(UpdatePasswordParam param, RequestListener<DataMessageDTO> requestListener){
        // When not logged in, the call returns without a request or any listener callback, so the
        // caller must not wait for a result.
        if(!Constans.isLogin){
            return;
        }
        // No form fields are added; the request body is param serialized to JSON by execute.
        FormBody.Builder formBody = new FormBody.Builder();
        param.url = "/app/singUp/updatePwd";
        execute(param,param.url,formBody,requestListener,DataMessageDTO.class);
    }

    /**
     * 获取相关url
     */
    public void getUrl(GetUrlParam param, RequestListener<DataMessageDTO> requestListener){
        // The URL is absolute because executeGet uses the builder's URL unchanged. HttpUrl.parse
        // returns null for an invalid URL, so URL_ROOT plus the path must form a valid one.
        param.url = NetConfig.URL_ROOT + "/app/content/getUrl";
        HttpUrl.Builder builder = HttpUrl.parse(param.url).newBuilder();
        builder.addQueryParameter("contentName",param.contentName);
        executeGet(builder,requestListener,DataMessageDTO.class);
    }

    public void getMessageList(MessageListParam param, RequestListener<DataMessageDTO<NotifyListDTO>> requestListener){
        param.url = NetConfig.URL_ROOT+ "/app/message/list";
        HttpUrl.Builder builder = HttpUrl.parse(param.url).newBuilder();
        builder.addQueryParameter("content",param.content);
        // Numbers become query text by concatenation, e.g. pageSize 20 and pageNum 1 give
        // pageSize=20&pageNum=1.
        builder.addQueryParameter("pageSize","" + param.pageSize);
        builder.addQueryParameter("pageNum","" + param.pageNum);
        executeGet(builder,requestListener,DataMessageDTO.class,NotifyListDTO.class);
    }

    public void logout(RequestListener<DataMessageDTO> requestListener){
        // The endpoint needs no fields of its own, so an anonymous BaseParam with a null AES value
        // serves as the body.
        BaseParam param = new BaseParam() {
            @Override
            public String getAES() {
                return null;
            }
        };
        // The check comes after the parameter is built; a logged-out call returns silently and
        // requestListener is never invoked.
        if(!Constans.isLogin){
            return;
        }
        FormBody.Builder formBody = new FormBody.Builder();
        param.url = "/app/singUp/logout";
        execute(param,param.url,formBody,requestListener,DataMessageDTO.class);
    }

    public void commitSuggestion(SuggestionParam param, RequestListener<DataMessageDTO> requestListener){
        FormBody.Builder formBody = new FormBody.Builder();
        // The suggestion text is added unencrypted, and the path below is relative like the other
        // POST calls.
        addParam(formBody,"content",param.content);
        param.url = "/app/opinion/issueOpinion";
        execute(param,param.url,formBody,requestListener,DataMessageDTO.class);
    }

    public void curApp(VesionParam param, RequestListener<DataMessageDTO<UpdatedVersionDTO>> requestListener){
        param.url = NetConfig.URL_ROOT + "/app/Version/getLatestAppVersion";
        HttpUrl.Builder builder = HttpUrl.parse(param.url).newBuilder();
        builder.addQueryParameter("type",param.type);
        // isIos becomes query text by concatenation, e.g. a true value gives isIos=true.
        builder.addQueryParameter("isIos",""+ param.isIos);
        executeGet(builder,requestListener,DataMessageDTO.class,UpdatedVersionDTO.class);
    }


}
