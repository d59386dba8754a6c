/*
 * Receives WeChat authorization results through the BaseActivity hooks, in two modes chosen by the
 * stored wxType value. The SDK callback onResp maps the result code to a toast and finishes. When
 * wxType is "1", handleIntent also reads the response from the intent extras and runs a chain. In
 * that chain a worker thread exchanges the code for a token and openid, tokenHandler returns to
 * the main thread, a second worker fetches the profile, and userHandler broadcasts it in a
 * "wxLogin" intent. The steps of the chain pass data only through the instance fields.
 */
package com.pelnemex.manage.org.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.pelnemex.manage.org.BaseInterface;
import com.pelnemex.manage.org.BaseInterfaceImpl;
import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.BaseActivity;
import com.pelnemex.manage.org.base.util.XLogUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录Activity
 */
public class WXEntryActivity2 extends BaseActivity implements IWXAPIEventHandler {

	/**
	 * 请求微信接口的地址
	 */
	private String codeUrl;
	/**微信授权信息*/
	private Map<String,String> condition;
	/**自定义接口层*/
	private BaseInterface baseInterface = new BaseInterfaceImpl();
	// 微信token
	private String accessToken;
	// 微信账户的唯一标识
	private String openId;
	//微信用户性别
	private String sex;
	//微信用户昵称
	private String name;
	//微信用户头像
	private String headpath;

	@Override
	public void setRootView() {
		// requestWindowFeature only works before content is added to the window.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void initView() {
	}

	@Override
	public void getData() {
	}

	@Override
	public void registerReceivers() {
	}

	@Override
	public void doAction() {
		// The API object is stored on the shared commomUtil, so other code reading
		// commomUtil.wxapi sees this instance; the SDK then dispatches the intent to onReq or
		// onResp.
		commomUtil.wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		commomUtil.wxapi.handleIntent(getIntent(), this);
		// Only a stored wxType of "1" makes this activity run the login chain itself; any other
		// value, null included, leaves only the toast from onResp.
		if("1".equals(commomUtil.getDefaultValue("wxType"))){
			handleIntent(getIntent());
		}
	}

	@Override
	public void initDefaultData(Intent intent) {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An existing instance that receives a new intent repeats the same check, so a later
		// authorization result is also processed.
		if("1".equals(commomUtil.getDefaultValue("wxType"))){
			handleIntent(intent);
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}
	

	private void handleIntent(Intent intent) {
		// Rebuilds the authorization response straight from the intent extras, separately from the
		// SDK callback; errCode 0 is the success code.
		SendAuth.Resp newResp = new SendAuth.Resp(intent.getExtras());
		if(newResp.errCode==0){
			/*-------------------请求微信返回的CODE 与 用户信息-----------------------------*/
			codeUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?"
													+ "appid=" + "YOUR_WX_APP_ID"
													+ "&secret=" + "YOUR_WX_APP_SECRET"
													+ "&code=" + newResp.code
													+ "&grant_type=authorization_code";
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					String data = "";
					try {
						data = doGet(codeUrl);
						XLogUtil.I("WXTYPE:", "access_token response length: " + data.length());
					} catch (Exception e) {
						e.printStackTrace();
						// A failed token request ends the activity here, before any handler
						// message is sent.
						finish();
						return;
					}
					parseJsonToken(data);
					// Posted after parseJsonToken has filled accessToken and openId, so the
					// profile URL built on the main thread uses them.
					tokenHandler.sendEmptyMessage(0); // 相当于一个标识
				}
			}).start();
		}else{
			// Any non-zero errCode, such as a cancel, closes the activity without a network
			// request.
			finish();
		}
	}

	/** 
	 * 拿到access_token后去请求用户信息
	 * <p>Title: tokenHandler</p>
	 */
	private Handler tokenHandler = new Handler() {

		// This Handler is built on the main thread during construction, so the profile thread is
		// started from there.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		    getUserInfos();  //要在父线程中开子线程
		}
	};

	/**
	 * 解析access_token接口返回的json
	 * <p>Title: parseJsonToken</p>
	 * @param data
	 */
	public void parseJsonToken(String data) {
		// A null or empty body changes nothing; a missing access_token key throws before openId is
		// read, so neither field is updated.
		if (data != null && !"".equals(data) && data.length() > 0) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				accessToken = jsonObject.getString("access_token"); // 获取access_token
				openId = jsonObject.getString("openid");            // 获取账户的唯一标识
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**线程: 使用parseJsonToken获取的值去请求用户数据*/
	public void getUserInfos(){
		codeUrl = "https://api.weixin.qq.com/sns/userinfo?"
				+ "access_token="+accessToken
				+ "&openid=" + openId;
				
		new Thread(new Runnable() {

			@Override
			public void run() {
				String data = "";
				try {
					data = doGet(codeUrl);
				} catch (Exception e) {
					// A failed profile request does not stop the chain: data stays empty and the
					// broadcast still goes out with the current field values.
					e.printStackTrace();
				}
				parseJsonUserInfo(data);
				System.out.println(data);
				userHandler.sendEmptyMessage(0); // 相当于一个标识
			}
		}).start();
	}
	/**
	 * 解析微信接口返回的json
	 * <p>Title: parseJsonUserInfo</p>
	 * @param data
	 */
	public String parseJsonUserInfo(String data) {
		if (data != null && !"".equals(data) && data.length() > 0) {
			try {
				JSONObject jsonObject = new JSONObject(data);
				sex = jsonObject.getString("sex");
				// Only "2" is remapped, to "0"; "1" and any other value are kept unchanged.
				if ("2".equals(sex)) {
					sex = "0";
				}
				String names = jsonObject.getString("nickname");
				try {
					name = new String(names.getBytes(), "utf-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				headpath = jsonObject.getString("headimgurl");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Always returns the empty string; the results live in the fields.
		return "";
	}
	/**
	 * 将获取的用户信息广播出去做登录操作
	 * <p>Title: userHandler</p>
	 */
	private Handler userHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 进行登录操作
			//sex 性别  name 昵称  headpath 头像 wxToken 微信accessToken openId 唯一标识
			Intent watchIntent = new Intent("wxLogin");
			watchIntent.putExtra("userSex", sex);
			watchIntent.putExtra("userHead", headpath);
			watchIntent.putExtra("userName", name);
			watchIntent.putExtra("wxToken", accessToken);
			watchIntent.putExtra("wxOpenId", openId);
			// setPackage keeps the broadcast inside this app.
			watchIntent.setPackage(getPackageName());
			sendBroadcast(watchIntent);//发送给别的activiy
			finish();
		}
	};
	/**
	 * get请求
	 * <p>Title: doGet</p>
	 * @param path
	 * @return
	 * @throws Exception
	 */
	public static String doGet(String path) throws Exception {

		StringBuffer buffer = new StringBuffer();
		HttpURLConnection connection = null;
		try {
			URL url = new URL(path);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			int responseCode = connection.getResponseCode();
			if (responseCode != 200) {
				throw new Exception("访问网络失败！");
			}
			InputStream inputStream = connection.getInputStream();
			try {
				byte[] bytes = new byte[1024];
				int read;
				// Reads in chunks of up to 1024 bytes; a 3000-byte body arrives as 1024, 1024 and
				// 952 bytes, each chunk decoded as UTF-8.
				while ((read = inputStream.read(bytes)) != -1) {
					buffer.append(new String(bytes, 0, read, "UTF-8"));
				}
			} finally {
				inputStream.close();
			}
		} catch (Exception e) {
			// Every failure, the non-200 case included, leaves here as the same generic exception.
			throw new Exception("访问网络失败！");
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		String s = buffer.toString();

		return s;
	}
	/*判断登录是否成功*/
	@Override
	public void onResp(BaseResp resp) {
		resp.getType();
		int result;
		// Maps the result code to a message resource; any code other than the three listed shows
		// the unknown text.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		// finish runs for every result, in wxType "1" mode too, while threads started by
		// handleIntent may still be running; the toast is shown afterwards.
		finish();//关闭这个Actiivty
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
}
