/*
 * Sends a WeChat Pay request and relays its result. onCreate builds the IWXAPI with the app id
 * stored in MmkvStore, passes the launch intent to handleIntent, and closes with a toast if WeChat
 * is not installed. Otherwise it sends the JSON from the "params" extra through sendPayRequest.
 * When WeChat comes back, onNewIntent hands the intent to handleIntent, which calls onResp. A pay
 * response is posted as a PayResultEvent on EventChannel, and the activity then finishes.
 */
package com.norravex.xiaomaer.wxapi;

import eventbus.EventChannel;
import eventbus.EventScopeProvider;

import util.MmkvStore;
import util.ToastHelper;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norravex.common.model.PayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    public static final String PAY_CODE_KEY = "wxPayCode";
    public IWXAPI wxApi;

    public String pendingParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化微信API
        wxApi = WXAPIFactory.createWXAPI(this, MmkvStore.get().getString("wx_app_id"), true);

        // 处理微信回调
        if (wxApi != null) {
            wxApi.handleIntent(getIntent(), this);
        }

        // 未安装微信
        if (!wxApi.isWXAppInstalled()) {
            ToastHelper.INSTANCE.show("抱歉，您未安装微信");
            finish();
            return;
        }
        // The "params" extra takes precedence; if neither it nor pendingParams is set, there is
        // nothing to pay and the screen closes.
        String params = getIntent().getStringExtra("params");
        if (params != null) {
            sendPayRequest(params);
        } else if (pendingParams != null) {
            // 如果有待发起的参数，也尝试发起支付
            sendPayRequest(pendingParams);
        } else {
            finish(); // 没有参数，直接关闭Activity
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return the WeChat callback instead of
        // the launch intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // 微信请求回调，通常不需要处理
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; any other response type leaves the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 创建支付结果事件对象
            PayResultEvent event = new PayResultEvent(resp.errCode);
            // 发送支付结果事件
            EventScopeProvider.INSTANCE.get(EventChannel.class).postEvent(PayResultEvent.class.getName(), event, 0L);
            // 关闭当前Activity
            finish();
        }
    }

    /**
     * 发送支付请求
     */
    public final void sendPayRequest(String paramsJson) {
        try {
            // A malformed string throws JSONException and closes the activity, while missing
            // fields become empty strings through optString.
            JSONObject data = new JSONObject(paramsJson);
            PayReq request = new PayReq();

            // 从配置获取App ID
            request.appId = MmkvStore.get().getString("wx_app_id");
            request.partnerId = data.optString("partnerid");
            request.prepayId = data.optString("prepayid");
            request.packageValue = data.optString("package");
            request.nonceStr = data.optString("noncestr");
            request.timeStamp = data.optString("timestamp");
            request.sign = data.optString("sign");

            // 发送支付请求到微信
            if (!wxApi.sendReq(request)) {
                // When sendReq returns false, no callback will arrive, so the activity closes
                // instead of waiting.
                finish(); // 发送失败，关闭Activity
            }
        } catch (JSONException e) {
            finish();
            e.printStackTrace();
        }
    }
}
