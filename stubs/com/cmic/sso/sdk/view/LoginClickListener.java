package com.cmic.sso.sdk.view;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for China Mobile's one-key login LoginClickListener (the vendor SDK isn't served): the login button
 * of the authorization page, which the stand-in never shows.
 */
public interface LoginClickListener {

    void onLoginClickStart(Context context, JSONObject json);

    void onLoginClickComplete(Context context, JSONObject json);
}
