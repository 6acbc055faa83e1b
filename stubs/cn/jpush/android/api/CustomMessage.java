package cn.jpush.android.api;

/**
 * Stand-in for JPush's CustomMessage (the JPush client isn't served): a custom (in-app) message; the app only
 * logs it.
 */
public class CustomMessage {
}
