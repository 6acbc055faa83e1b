package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

/**
 * Stand-in for China Mobile's one-key login TokenListener (the vendor SDK isn't served): receives the answer
 * to AuthnHelper.getPhoneInfo and loginAuth.
 */
public interface TokenListener {

    void onGetTokenComplete(int sdkRequestCode, JSONObject json);
}
