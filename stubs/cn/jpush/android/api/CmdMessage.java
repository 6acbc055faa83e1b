package cn.jpush.android.api;

/**
 * Stand-in for JPush's CmdMessage (the JPush client isn't served): the result of a JPush command; the app only
 * logs it.
 */
public class CmdMessage {
}
