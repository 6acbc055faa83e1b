package cn.jpush.android.api;

/**
 * Stand-in for JPush's NotificationMessage (the JPush client isn't served): a notification's title, content
 * and extras (a JSON object, as a string).
 */
public class NotificationMessage {

    /**
     * Only three of the real class's fields.
     */
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
