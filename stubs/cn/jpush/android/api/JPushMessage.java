package cn.jpush.android.api;

/**
 * Stand-in for JPush's JPushMessage (the JPush client isn't served): the result of a tag, alias or mobile
 * number operation; the app only logs it.
 */
public class JPushMessage {
}
