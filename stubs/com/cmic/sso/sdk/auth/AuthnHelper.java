package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.view.AuthThemeConfig;
import com.cmic.sso.sdk.view.LoginPageInListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for China Mobile's one-key login AuthnHelper (the vendor SDK isn't served; the real one needs a SIM
 * and the carrier's gateway). It behaves as on a phone without a SIM: getPhoneInfo and loginAuth answer their
 * TokenListener, on the main thread, with resultCode {@value #CODE_NO_SIM} (not the success code "103000"),
 * and the authorization page is never shown.
 */
public class AuthnHelper {

    static final String CODE_NO_SIM = "200010";
    private static final String DESC_NO_SIM = "没有SIM卡，无法使用本机号码一键登录";

    private static AuthnHelper instance;

    private long overTime = 8000;
    private LoginPageInListener pageInListener;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public LoginPageInListener getPageInListener() {
        return pageInListener;
    }

    public void setPageInListener(LoginPageInListener pageInListener) {
        this.pageInListener = pageInListener;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener, int requestCode) {
        answerNoSim(listener, requestCode);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener, int requestCode) {
        answerNoSim(listener, requestCode);
    }

    /** There is no cached token to delete. */
    public void delScrip() {
    }

    /** There is no authorization page to close. */
    public void quitAuthActivity() {
    }

    /**
     * {"networktype": "0" unknown / "2" Wi-Fi only}. No "operatortype": without a SIM there is no operator.
     */
    public JSONObject getNetworkType(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("networktype", isWifi(context) ? "2" : "0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private void answerNoSim(TokenListener listener, int requestCode) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject json = new JSONObject();
            try {
                json.put("resultCode", CODE_NO_SIM);
                json.put("desc", DESC_NO_SIM);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            listener.onGetTokenComplete(requestCode, json);
        });
    }

    @SuppressWarnings("deprecation")
    private static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
