package com.cmic.sso.sdk.view;

import org.json.JSONObject;

/**
 * Stand-in for China Mobile's one-key login LoginPageInListener (the vendor SDK isn't served): told when the
 * authorization page is shown. The stand-in never shows it, so it is never called.
 */
public interface LoginPageInListener {

    void pageInListener(String resultCode, JSONObject json);
}
