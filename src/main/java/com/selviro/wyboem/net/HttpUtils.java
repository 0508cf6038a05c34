/*
 * Sends the app's HTTP requests asynchronously through one OkHttpClient shared by all instances.
 * The POST overloads all end in post(String, RequestBody, ...), which prefixes NetConfig.URL_ROOT
 * to the path. get takes a complete URL from its builder. Both read the stored user from
 * SharePreferenceUser on every call and add a token header when a token exists. Each call is
 * enqueued, so it returns at once, and the outcome reaches the RequestListener through a
 * ResponseInfo built from the context, listener and classes.
 */
package com.selviro.wyboem.net;

import android.content.Context;
import android.util.Log;

import com.selviro.wyboem.bean.SelfInfoBean;
import com.selviro.wyboem.config.NetConfig;
import com.selviro.wyboem.net.response.RequestListener;
import com.selviro.wyboem.net.response.ResponseInfo;
import com.selviro.wyboem.sharedpreference.SharePreferenceUser;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtils {
	private final String TAG = getClass().getSimpleName();
	protected Context mContext;
	/**
	 * Created lazily by getHttp and reused by every instance, so its timeouts apply to all
	 * requests.
	 */
	private static OkHttpClient sHttp;

	public HttpUtils(Context context) {
		mContext = context;
	}

	public void postFile(String urlSub, RequestBody formBody,
                         RequestListener<?> requestListener, Class<?>... classes) {
		Log.e(TAG, NetConfig.URL_ROOT + urlSub);
		this.post(urlSub, formBody, requestListener, classes);
	}

	public void post(String urlSub, FormBody.Builder formBody,
                     RequestListener<?> requestListener, Class<?>... classes) {
		Log.e(TAG, NetConfig.URL_ROOT + urlSub);
		// Finishes the form, then hands it to the RequestBody overload, which does the sending.
		this.post(urlSub, formBody.build(), requestListener, classes);
	}

	public void post(String urlSub, RequestBody formBody,
                     RequestListener<?> requestListener, Class<?>... classes) {
		SelfInfoBean curUserInfo = SharePreferenceUser.readShareMember(mContext);
		Log.e(TAG, NetConfig.URL_ROOT + urlSub);
		Log.d("post","return login------------------------------");
		Request.Builder requestBuilder = new Request.Builder().url(NetConfig.URL_ROOT
				+ urlSub);
		// The header is skipped when no user is stored or the stored user has no token, so such
		// requests go out without it.
		if (curUserInfo != null && curUserInfo.getToken() != null) {
			Log.e(TAG, "token=***");
			requestBuilder.addHeader("token", curUserInfo.getToken());
		} else {
			Log.e(TAG, "token为空");
		}
		Request request = requestBuilder.post(formBody).build();
		getHttp().newCall(request).enqueue(new ResponseInfo(mContext, requestListener, classes));
	}

	public void get(HttpUrl.Builder builder, RequestListener<?> listener, Class<?>... classes) {
		SelfInfoBean curUserInfo = SharePreferenceUser.readShareMember(mContext);
		Log.d("post","return login------------------------------");
		// Unlike post, the URL is used as built, so the caller must include NetConfig.URL_ROOT
		// itself.
		Request.Builder requestBuilder = new Request.Builder().url(builder.build());
		if (curUserInfo != null && curUserInfo.getToken() != null) {
			Log.e(TAG, "token=***");
			requestBuilder.addHeader("token", curUserInfo.getToken());
		} else {
			Log.e(TAG, "token为空");
		}
		Request request = requestBuilder.get().build();
		getHttp().newCall(request).enqueue(new ResponseInfo(mContext, listener, classes));
	}


	
	public static OkHttpClient getHttp(){
		if(sHttp == null){
			sHttp = new OkHttpClient();
			// A default client is created first, then rebuilt with the read, write and connect
			// timeouts from NetConfig, in milliseconds.
			OkHttpClient.Builder builder = sHttp.newBuilder();
			builder.readTimeout(NetConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.writeTimeout(NetConfig.WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
			builder.connectTimeout(NetConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
			sHttp = builder.build();
		}
		return sHttp;
	}

	public void addParam(FormBody.Builder param, String key, Object value) {
		// A null value is added as an empty string and anything else through String.valueOf, e.g.
		// 5 becomes "5".
		param.add(key, String.valueOf(value == null ? "" : value));
	}

	public void requestFile(String urlSub, FormBody.Builder param, Class clazz,
                            RequestListener<?> listener){

	}
}
