/*
 * Funnels analytics work onto one background handler thread: the public methods wrap a description
 * object in a Message with a code and enqueue it, and the handler dispatches on that code. Before
 * each message the handler makes sure a device id is present and a server-clock offset is known,
 * and on the first message it prunes expired rows from the local database. Tracked events are
 * enriched into JSON, stored, then uploaded in batches to the configured track URL with
 * exponential backoff on failure, while push and device info are posted at once. Static maps and
 * an atomic reference carry view-open times, notification-receive times and the push registration
 * id between messages.
 */
package com.selmeno.dmhubsdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.selmeno.dmhubsdk.internal.SdkConfig;
import com.selmeno.dmhubsdk.internal.SdkBuilder;
import com.selmeno.dmhubsdk.internal.DeviceIdHelper;
import com.selmeno.dmhubsdk.internal.Logger;
import com.selmeno.dmhubsdk.internal.PreferenceStore;
import com.selmeno.dmhubsdk.internal.ConfigUtils;
import com.selmeno.dmhubsdk.internal.HttpClient;
import com.selmeno.dmhubsdk.internal.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns one Worker per instance. getInstance keeps a single process-wide instance, so the first
 * builder passed decides the config, storage and context used from then on.
 */
public class AnalyticsMessages {
    private static final String LOGTAG = "DMHubSDK.Messages";

    /**
     * flush queue timely
     */
    private static final int FLUSH_QUEUE = 8;

    /**
     * hard kill: drop all events and stop the worker
     */
    private static final int REMOVE_QUEUE = 9;

    /**
     * no-op message
     */
    private static final int DELAY_DO = 10;

    /**
     * save utm timestamps
     */
    private static final int ENTER_TRACK_EVENT = 0;

    /**
     * do track event
     */
    private static final int DO_TRACK_EVENT = 1;

    /**
     * do push info
     */
    private static final int DO_PUSH_INFO = 2;
    /**
     * do jpush receive event
     */
    private static final int DO_JPUSH_NOTI = 3;
    /**
     * do getui event
     */
    private static final int DO_GETUI_NOTI = 4;
    /**
     * do device info
     */
    private static final int DO_DEVICE_INFO = 5;

    // open time of each view, keyed by target name
    public static final Map<String, Long> pendingViewTimes = new HashMap<>();
    // receive time of getui notifications, keyed by target name and target id
    public static final Map<String, Long> notificationTimes = new HashMap<>();

    /**
     * Holds the jpush registration id. It is null until an id is known or looked up, holds the id
     * after a registration, and holds an empty string after a reflective lookup fails, which stops
     * further lookups on connection broadcasts.
     */
    public static final AtomicReference<String> jpushRegistrationId = new AtomicReference<>();

    /**
     * Message code for identity changes. The worker stores the identity and, when a previous
     * identity existed or the change is forced, resends device and push info.
     */
    private static final int DO_SET_IDENTITY = 7;

    /**
     * Created in the constructor. Building it starts the background thread through the Worker's
     * mHandler field initializer.
     */
    public final Worker mWorker;
    public final Context mContext;
    /**
     * Supplies the track URL, flush interval, bulk upload limit, data expiration, app id, app name
     * and socket factory read by the worker.
     */
    public final SdkConfig mConfig;
    /**
     * Session cookies, identity, per-provider app keys and stored push ids are read from and
     * written to this store.
     */
    public final PreferenceStore mStorage;

    /**
     * get singleton
     */
    public static AnalyticsMessages getInstance(SdkBuilder builder) {
        // Double-checked creation: the unlocked test skips locking once an instance exists, and
        // the second test inside the lock stops two racing callers from both constructing one.
        // Builders passed on later calls are ignored.
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new AnalyticsMessages(builder);
                }
            }
        }

        return instance;
    }

    /**
     * send push info
     */
    public void sendPushInfo(PushInfoDescription description) {
        // Enqueued with no delay. The worker builds the push JSON and posts it directly instead of
        // storing it in the event database.
        Message message = Message.obtain();
        message.what = DO_PUSH_INFO;
        message.obj  = description;

        mWorker.enqueue(message, 0);
    }

    /**
     * The description's kind decides the path taken in handleJpushNoti: intent-based broadcast
     * handling or raw payload handling.
     */
    public void sendJpushNoti(JpushNotiDescription description) {
        Message message = Message.obtain();
        message.what = DO_JPUSH_NOTI;
        message.obj  = description;

        mWorker.enqueue(message, 0);
    }

    /**
     * Static so the worker can call it with AnalyticsMessages.this. The delay is in milliseconds;
     * identity handling passes 3000, while the UTM path passes 0.
     */
    public static void sendDeviceInfo(AnalyticsMessages messages, DeviceInfoDescription description, long delay){
        Message message = Message.obtain();
        message.what = DO_DEVICE_INFO;
        message.obj = description;

        messages.mWorker.enqueue(message, delay);
    }

    /**
     * set identity
     */
    public void setIdentity(SetIdentityDescription description) {
        // Storing the identity and any follow-up messages happen later on the worker thread, in
        // queue order behind messages enqueued earlier.
        Message message = Message.obtain();
        message.what = DO_SET_IDENTITY;
        message.obj  = description;

        mWorker.enqueue(message, 0);
    }

    /**
     * Rebuilds a push-info message from persisted data. It needs a non-blank app key for the
     * provider and a non-blank push id read from a provider-specific preference key. Only "jpush"
     * and "getui" map to a key; any other provider leaves pushId empty and returns. A failed
     * preference read is treated as blank.
     */
    public void sendStoredPushInfo(String provider, long deviceDelay){
        String appKey = mStorage.getAppKey(provider);
        if (ConfigUtils.isBlank(appKey)) { return; }

        String pushId = "";
        String pushIdKey = null;
        switch (provider) {
            case "jpush":
                pushIdKey = "e1";
                break;
            case "getui":
                pushIdKey = "f1";
                break;
        }
        if (pushIdKey != null) {
            try {
                pushId = mStorage.prefs.getString(pushIdKey, "");
            } catch (Exception e) {
                pushId = "";
            }
        }
        if (ConfigUtils.isBlank(pushId)) { return; }

        // The timestamp is taken now, not when the id was stored. adjustTime shifts it to server
        // time when the worker handles it.
        PushInfoDescription root = new PushInfoDescription(System.currentTimeMillis(), provider, appKey, pushId);

        Message message = Message.obtain();
        message.what = DO_PUSH_INFO;
        message.obj = root;

        // After an identity change this runs with 3000, the same delay as the device-info message
        // queued just before it.
        mWorker.enqueue(message,deviceDelay);
    }

    // Worker will manage the (at most single) IO thread associated with
    // our DMHubSDK instance.

    public class Worker {
        /**
         * Converts a device-clock time to server time by applying the offset captured at sync. For
         * localTime 500, serverTime 800 and timestamp 1000, the result is 1000 - 500 + 800 = 1300.
         * Without a sync the timestamp is left unchanged. The description is modified in place.
         */
        public void adjustTime(DMHubDescription description){
            long timestamp = description.timestamp;
            if (mDeviceInfo.isTimeSynced()) {
                DeviceInfo.TimeSync timeSync = mDeviceInfo.timeSync;
                timestamp = timestamp - timeSync.localTime + timeSync.serverTime;
            }
            description.timestamp = timestamp;
        }

        /**
         * Starts a new background-priority HandlerThread on every call and binds a handler to its
         * looper. The thread ends only when the handler quits that looper on a hard kill or an
         * unhandled exception.
         */
        public Handler createHandler() {
            final HandlerThread thread =
                    new HandlerThread("com.selmeno.dmhubsdk.AnalyticsWorker",
                            Process.THREAD_PRIORITY_BACKGROUND);
            thread.start();
            return new AnalyticsMessageHandler(thread.getLooper());
        }

        /**
         * Every producer goes through here. Holding mHandlerLock serializes this with the handler
         * clearing mHandler, so a cleared handler is replaced before the message is sent. The
         * delay is in milliseconds from now.
         */
        public void enqueue(Message message, long delay) {
            synchronized (mHandlerLock) {
                if (null == mHandler) {
                    // the handler is dropped after a crash or a hard kill; start a new one
                    mHandler = createHandler();
                }
                mHandler.sendMessageDelayed(message, delay);
            }
        }

        /**
         * Runs every message on the worker thread. In this class, the worker's mutable fields and
         * the two static maps are touched only from here.
         */
        public class AnalyticsMessageHandler extends Handler {
            public AnalyticsMessageHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                // Obtained lazily on the first message and then reused for all later messages.
                if (mDeviceInfo == null) {
                    mDeviceInfo = DeviceInfo.getInstance(mContext);
                }
                // Blocks the worker until a device id appears. It polls every 200 ms for up to
                // about five seconds, then asks DeviceInfo to refresh. This repeats for each
                // message while the id stays empty, so each message can be delayed by up to five
                // seconds.
                if (TextUtils.isEmpty(mDeviceInfo.getDeviceId())){
                    long deviceIdTime = System.currentTimeMillis();
                    while (TextUtils.isEmpty(mDeviceInfo.getDeviceId())) {
                        if (Math.abs(System.currentTimeMillis() - deviceIdTime) > 5000) {//超5秒没好，再次刷新
                            break;
                        }
                        try {//休息200毫秒，再次尝试
                            Thread.sleep(200);
                        } catch (InterruptedException e) {

                        }
                    }
                    //如果5秒过去了，还是deviceId没好,那么重新设置一下
                    if (TextUtils.isEmpty(mDeviceInfo.getDeviceId())) {
                        mDeviceInfo.refresh();
                    }
                }
                // The ping is attempted only while isTimeSynced reports false. Every path below
                // assigns a timeSync before the message is processed further.
                boolean isTimeSynced = mDeviceInfo.isTimeSynced();
                if (isTimeSynced == false) {
                    try {
                        HttpClient httpClient = new HttpClient();
                        Uri parsed = Uri.parse(mConfig.trackUrl);
                        // The ping URL keeps the track URL's scheme and authority, including any
                        // port, and replaces the path with /ping. Only the response headers are
                        // fetched.
                        String pingUrl = parsed.getScheme() + "://" + parsed.getEncodedAuthority() + "/ping";
                        Map<String, List<String>> pingHeaderMap = httpClient.fetchHeaders(pingUrl, mConfig.getSocketFactory());
                        if (pingHeaderMap != null) {
                            // Only the first Date header is used. Without a header map or a Date
                            // header, no timeSync is set here and the fallback below applies.
                            List<String> pingHeaderList = pingHeaderMap.get("Date");
                            if (pingHeaderList != null && !pingHeaderList.isEmpty()) {
                                String pingDate = pingHeaderList.get(0);
                                try {
                                    // Parses the HTTP Date header in English and GMT regardless of
                                    // the device locale. A parse failure leaves serverTime at 0,
                                    // which is turned into an exception so the catch installs a
                                    // zero offset.
                                    SimpleDateFormat fmt = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
                                    fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
                                    long serverTime = 0;
                                    try {
                                        serverTime = fmt.parse(pingDate).getTime();
                                    } catch (Exception ignore) {
                                    }
                                    if (serverTime == 0) {
                                        throw new IllegalArgumentException();
                                    }
                                    // Pairs the server time with the local time at which the
                                    // response was read; request latency is not subtracted.
                                    // adjustTime applies their difference to every later
                                    // timestamp.
                                    mDeviceInfo.timeSync = new DeviceInfo.TimeSync(serverTime, System.currentTimeMillis());
                                } catch (Exception e) {
                                    // fall back to the local clock
                                    mDeviceInfo.timeSync = new DeviceInfo.TimeSync(System.currentTimeMillis(), System.currentTimeMillis());
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.logErrorWithThrowable(LOGTAG, "Exception sync time fail ", e);
                    }
                    isTimeSynced = mDeviceInfo.isTimeSynced();
                }
                // Every failure path above, including a network error or a missing response, ends
                // here with local time equal to server time, so adjustTime leaves timestamps
                // unchanged.
                if (!isTimeSynced) {
                    // fall back to the local clock
                    mDeviceInfo.timeSync = new DeviceInfo.TimeSync(System.currentTimeMillis(), System.currentTimeMillis());
                }

                // Runs once per Worker, because mDbAdapter is a Worker field and survives handler
                // restarts. Rows in table e whose b is at or before now minus dataExpiration are
                // deleted. If that delete fails, the whole database is deleted instead. The helper
                // is closed either way.
                if (null == mDbAdapter) {
                    mDbAdapter = DMHubDbAdapter.getInstance(mContext);
                    long timeoutBefore = System.currentTimeMillis() - mConfig.dataExpiration;
                    try {
                        SQLiteDatabase database = mDbAdapter.dbHelper.getWritableDatabase();
                        database.delete("e", "b <= " + timeoutBefore, null);
                    } catch (SQLiteException e) {
                        Logger.logErrorWithThrowable("DMHubSDK.Database",
                                "Could not clean timeout DMHub records from table event. Re-initializing database.", e);
                        mDbAdapter.dbHelper.deleteDatabase();
                    } finally {
                        mDbAdapter.dbHelper.close();
                    }
                }

                try {
                    // Only DO_TRACK_EVENT replaces this sentinel, using the depth returned by
                    // insertEvent. The value -3 matches neither flush condition below, so other
                    // messages never trigger a flush from here.
                    int queueDepth = -3;

                    // Notification messages are not shifted because their handlers create new
                    // DO_TRACK_EVENT messages carrying the original timestamp, and those are
                    // adjusted when handled. Adjusting both would add the offset twice.
                    if (msg.obj instanceof DMHubDescription && msg.what != DO_JPUSH_NOTI && msg.what != DO_GETUI_NOTI){
                        adjustTime((DMHubDescription) msg.obj);
                    }

                    if (msg.what == FLUSH_QUEUE) {
                        flushEvents(mDbAdapter);
                    } else if (msg.what == DELAY_DO){
                        // DELAY_DO does nothing beyond the setup above. Returning here also skips
                        // the flush scheduling at the end.
                        return;
                    }else if (msg.what == ENTER_TRACK_EVENT) {
                        // With no UTM data, the session is reset if no first-visit cookie was
                        // saved and refreshed if one was. With UTM data, the session is refreshed
                        // and a device-info message is queued with no delay.
                        SetUtmDescription descr = (SetUtmDescription) msg.obj;
                        if (!descr.hasUtm) {
                            String savedUtmSource = (mStorage.session != null ? mStorage.session.firstVisitCookie : null);
                            if (savedUtmSource == null || savedUtmSource.isEmpty()) {
                                mStorage.resetSession(descr.timestamp);
                            } else {
                                mStorage.updateSession(descr.timestamp);
                            }
                        } else {
                            mStorage.updateSession(descr.timestamp);
                            sendDeviceInfo(AnalyticsMessages.this, new DeviceInfoDescription(System.currentTimeMillis()), 0);
                        }
                    } else if (msg.what == DO_TRACK_EVENT) {
                        mDeviceInfo.prepare();
                        EventDescription eventDescription = (EventDescription) msg.obj;
                        String eventName;
                        try {
                            JSONObject eventProperties;

                            eventName = eventDescription.event;

                            // mobile_app_updated is stored only when checkVersionUpdate reports a
                            // change. It returns the old version name at index 0 and the old code
                            // at index 1, and the code is stored as an integer. A null result
                            // means no event is stored.
                            if (eventName.equals("mobile_app_updated")) {
                                String[] versionInfo = mStorage.checkVersionUpdate(mDeviceInfo.appVersion, mDeviceInfo.appVersionCode);
                                if (versionInfo != null) {
                                    eventProperties = buildEventJson(eventDescription);
                                    eventProperties.put("oldVersion", versionInfo[0]); // name
                                    eventProperties.put("oldVersionCode", Integer.valueOf(versionInfo[1])); // code
                                } else {
                                    eventProperties = null;
                                }
                            } else {
                                eventProperties = buildEventJson(eventDescription);
                                // Open and exit view events are paired through pendingViewTimes by
                                // targetName. An open at 10000 followed by an exit at 13500 gives
                                // viewDuration 3500 and removes the entry. An exit without a
                                // recorded open reports 0, and a second open for the same name
                                // overwrites the first time.
                                if (eventDescription.event.equals("open_mobile_view")) {
                                    String openViewTitle = eventDescription.properties.optString("targetName");
                                    pendingViewTimes.put(openViewTitle, eventDescription.timestamp);
                                } else if (eventDescription.event.equals("exit_mobile_view")) {
                                    String viewTitle = eventDescription.properties.optString("targetName");
                                    Long openTime = pendingViewTimes.get(viewTitle);
                                    if (openTime == null) {
                                        openTime = eventDescription.timestamp;
                                    } else {
                                        pendingViewTimes.remove(viewTitle);
                                    }
                                    eventProperties.put("viewDuration", eventDescription.timestamp - openTime);
                                }
                            }

                            // Device id, hash and callback time are added after buildEventJson, so
                            // they override same-named properties. Push params are added last and
                            // override everything before them.
                            if (eventProperties != null) {
                                eventProperties.put("device", mDeviceInfo.getDeviceId());

                                eventProperties.put("deviceHash", mDeviceInfo.getDeviceHash());
                                eventProperties.put("deviceIdCallbackTime", DeviceIdHelper.getInstance(mContext).getCallbackTime());

                                addPushParams(eventProperties);

                                // The description's flush flag is passed to insertEvent. The
                                // returned depth drives the flush decision after the dispatch.
                                queueDepth = mDbAdapter.insertEvent(eventProperties, mConfig.trackUrl, eventDescription.flush);
                            }
                        } catch (JSONException e) {
                            Logger.logErrorWithThrowable(LOGTAG, "Exception tracking event " + eventDescription.event, e);
                        }
                    } else if (msg.what == DO_PUSH_INFO) {
                        PushInfoDescription description = (PushInfoDescription) msg.obj;
                        // A null JSON means building failed, and nothing is posted. Push info
                        // never enters the event database, so a failed post is not retried.
                        JSONObject pushInfoObj = buildPushJson(description);
                        if(null != pushInfoObj) {
                            postPushInfo(pushInfoObj);
                        }
                    } else if(msg.what == DO_JPUSH_NOTI) {
                        handleJpushNoti((JpushNotiDescription) msg.obj);
                    } else if(msg.what == DO_GETUI_NOTI) {
                        handleGetuiNoti((GetuiNotiDescription) msg.obj);
                    } else if(msg.what == DO_DEVICE_INFO) {
                        // Device info is rebuilt from current device properties, session and
                        // identity when the message is handled, not when it was enqueued. A
                        // delayed send therefore reflects changes made during the delay.
                        JSONObject baseJsonObject = buildBaseJson(DeviceInfo.getDeviceProperties(mContext));
                        if(null != baseJsonObject) {
                            postDeviceInfo(baseJsonObject);
                        }
                    } else if(msg.what == DO_SET_IDENTITY){
                        SetIdentityDescription description = (SetIdentityDescription) msg.obj;
                        // storeIdentity returns the previous identity. Follow-up work runs when
                        // forced or when a previous identity existed. The session is refreshed
                        // only when forced or when the previous identity had both a type and a
                        // value. Device info and the stored push ids for both providers are then
                        // resent after 3000 ms.
                        DMHubSDK.DMHubIdentity old = mStorage.storeIdentity(description.identityType, description.identityValue);
                        if (description.force || old != null) {
                            if (description.force || (!old.getType().isEmpty() && !old.getValue().isEmpty())) {
                                mStorage.updateSession(System.currentTimeMillis());
                            }
                            sendDeviceInfo(AnalyticsMessages.this, new DeviceInfoDescription(System.currentTimeMillis()), 3000);
                            sendStoredPushInfo("jpush",3000);
                            sendStoredPushInfo("getui",3000);
                        }
                    } else if(msg.what == REMOVE_QUEUE) {
                        // A hard kill deletes the database and clears mHandler under the lock, so
                        // the next enqueue starts a fresh thread. It then quits the looper, which
                        // discards any messages still queued on it.
                        Logger.logInfo(LOGTAG, "Worker received a hard kill. Dumping all events and force-killing. Thread id: " + Thread.currentThread().getId());
                        synchronized (mHandlerLock) {
                            mDbAdapter.dbHelper.deleteDatabase();
                            mHandler = null;
                            Looper looper = Looper.myLooper();
                            if (null != looper) {
                                looper.quit();
                            }
                        }
                    } else {
                        Logger.logError(LOGTAG, "Unexpected message received by DMHubSDK worker: " + msg);
                    }

                    // Flushes at once when the stored depth reaches bulkUploadLimit or insertEvent
                    // returned -2, but only while no retry is pending. Otherwise a non-empty queue
                    // gets one delayed flush. Example: with limit 50 and mRetryCount 0, depth 50
                    // flushes now, while depth 10 schedules a flush unless one is already queued.
                    if ((queueDepth >= mConfig.bulkUploadLimit || queueDepth == -2) && mRetryCount <= 0) {
                        flushEvents(mDbAdapter);
                    } else if (queueDepth > 0) {
                        // schedule a delayed flush unless one is already pending
                        if (!hasMessages(FLUSH_QUEUE, mConfig.trackUrl)) {
                            // A negative flushInterval disables timed flushes, leaving only
                            // size-triggered flushes and retry flushes.
                            long flushInterval = mConfig.flushInterval;
                            if (flushInterval >= 0) {
                                Message flushMessage = Message.obtain();
                                flushMessage.what = FLUSH_QUEUE;
                                flushMessage.obj  = mConfig.trackUrl;
                                sendMessageDelayed(flushMessage, flushInterval);
                            }
                        }
                    }
                } catch (final Exception e) {
                    // Any exception escaping a message stops this thread. mHandler is cleared
                    // under the lock and the looper quits; from API 18 quitSafely lets messages
                    // that are already due finish, and later-dated ones are dropped. The next
                    // enqueue builds a new thread.
                    Logger.logErrorWithThrowable(LOGTAG, "Worker threw an unhandled exception!", e);
                    synchronized (mHandlerLock) {
                        mHandler = null;
                        try {
                            Looper looper = Looper.myLooper();
                            if (null != looper) {
                                if (Build.VERSION.SDK_INT >= 18) {
                                    looper.quitSafely();
                                } else {
                                    looper.quit();
                                }
                            }
                            Logger.logErrorWithThrowable(LOGTAG, "DMHubSDK will not process any more analytics messages!", e);
                        } catch (final Exception tooLate) {
                            Logger.logErrorWithThrowable(LOGTAG, "Could not halt looper!", tooLate);
                        }
                    }
                }
            }

            // Sending events
            public final void flushEvents(DMHubDbAdapter dbAdapter){
                // Uploads stored events for the track URL batch by batch until the reported length
                // is zero, a pull returns null or a post fails. pullEvents supplies the last row
                // id, the batch payload and the queue length at indices 0, 1 and 2. Nothing is
                // sent while DeviceInfo reports the app id as not enabled.
                String[] eventsData;
                if (!mDeviceInfo.isEnabledFor(mConfig.appId)){
                    return;
                }
                HttpClient httpClient = new HttpClient();
                eventsData = dbAdapter.pullEvents(mConfig.trackUrl, true);

                int queueLength = 0;
                if (eventsData != null) {
                    queueLength = Integer.parseInt(eventsData[2]);
                }

                while (eventsData != null && queueLength > 0) {
                    String lastId = eventsData[0];
                    String rawMessage = eventsData[1];

                    boolean deleteEvents;

                    try {
                        // A null response keeps the batch for a retry. Any non-null response, even
                        // "reject", counts as delivered, and the batch is deleted.
                        final byte[] bytes = httpClient.post(mConfig.trackUrl, rawMessage, mConfig.getSocketFactory());

                        if (null == bytes) {
                            deleteEvents = false;
                        } else {
                            try {
                                String parsed;
                                parsed = new String(bytes, "UTF-8");
                                if (parsed.equals("reject")) {
                                    Logger.logError(LOGTAG, "Illegal trackUrl: " + mConfig.trackUrl);
                                }

                                // A success after failures resets the retry count and cancels the
                                // pending retry flush, so size-triggered flushes can run again.
                                if(mRetryCount > 0){
                                    //清空重试次数和消息队列
                                    mRetryCount = 0;
                                    removeMessages(FLUSH_QUEUE, mConfig.trackUrl);
                                }
                            } catch (UnsupportedEncodingException e) {
                                Logger.logErrorWithThrowable(LOGTAG, "UTF-8 not supported on this platform?", e);
                            }
                            deleteEvents = true;
                        }
                    } catch (final OutOfMemoryError e) {
                        Logger.logErrorWithThrowable(LOGTAG, "Out of memory when posting events data.", e);
                        deleteEvents = true;
                    } catch (final Exception e) {
                        // Network error
                        deleteEvents = false;
                    }

                    // Deletes rows with _id up to the batch's last id, and only those for this
                    // track URL, then pulls the next batch. A null pull ends the loop.
                    if (deleteEvents) {
                        String trackUrl = mConfig.trackUrl;
                        try {
                            SQLiteDatabase database = dbAdapter.dbHelper.getWritableDatabase();
                            database.delete("e", "_id <=" + lastId + " AND d = ?", new String[]{trackUrl});
                        } catch (SQLiteException e) {
                            Logger.logErrorWithThrowable("DMHubSDK.Database",
                                    "Could not clean sent DMHub records from table event. Re-initializing database.", e);
                            dbAdapter.dbHelper.deleteDatabase();
                        } finally {
                            dbAdapter.dbHelper.close();
                        }
                        eventsData = dbAdapter.pullEvents(mConfig.trackUrl, true);
                        if (eventsData != null) {
                            queueLength = Integer.parseInt(eventsData[2]);
                        }
                    } else {
                        //遇到网络错误等问题，中断后续发送逻辑。网络恢复后，继续发送
                        removeMessages(FLUSH_QUEUE, mConfig.trackUrl);
                        // back off exponentially with the retry count, at most ten minutes
                        mRetryDelay = Math.max((long) Math.pow(2, mRetryCount) * 60 * 1000, mRetryDelay);
                        mRetryDelay = Math.min(mRetryDelay, 600000);
                        Message message = Message.obtain();
                        message.what = FLUSH_QUEUE;
                        message.obj  = mConfig.trackUrl;
                        sendMessageDelayed(message, mRetryDelay);
                        // The loop stops after scheduling, so the remaining batches wait for the
                        // retry message.
                        mRetryCount++;
                        break;
                    }
                }
            }

            /**
             * Builds the device-info payload from device properties, the session's first-visit
             * cookie under utm, and the stored identity when both of its parts are non-empty. utm
             * is omitted when there is no session or cookie, because put with a null value removes
             * the key. Returns null on a JSON error.
             */
            public final JSONObject buildBaseJson(Map<String,String> deviceProperties){
                JSONObject rootObj = null;
                try {
                    // First level
                    rootObj =  new JSONObject(deviceProperties);
                    rootObj.put("utm", (mStorage.session != null ? mStorage.session.firstVisitCookie : null));

                    DMHubSDK.DMHubIdentity identity = mStorage.getIdentity();
                    if (identity != null && !identity.getType().isEmpty() && !identity.getValue().isEmpty()) {
                        rootObj.put("identityType", identity.getType());
                        rootObj.put("identityValue", identity.getValue());
                    }
                } catch (final JSONException exception) {
                    rootObj = null;
                }
                return rootObj;
            }

            /**
             * Skipped while the app id is not enabled. Otherwise it wraps the payload under type
             * deviceInfo and data, then posts it once to the track URL. The response is checked
             * only for "reject", and failures are logged or dropped without a retry.
             */
            public final void postDeviceInfo(JSONObject pushInfoObj) {
                HttpClient httpClient;
                String rawMessage;
                byte[] response;

                if (!mDeviceInfo.isEnabledFor(mConfig.appId)){
                    return;
                }
                httpClient = new HttpClient();
                try {
                    JSONObject rootObj =  new JSONObject();
                    rootObj.put("type", "deviceInfo");
                    rootObj.put("data", pushInfoObj);

                    rawMessage =  rootObj.toString();

                    // Try to send SDK message
                    response = httpClient.post(mConfig.trackUrl, rawMessage, mConfig.getSocketFactory());
                    if (null != response) {
                        try {
                            String parsedResonse;
                            parsedResonse = new String(response, "UTF-8");
                            if (parsedResonse.equals("reject")) {
                                Logger.logError(LOGTAG, "Illegal trackUrl: " + mConfig.trackUrl);
                            }
                        } catch (UnsupportedEncodingException e) {
                            Logger.logErrorWithThrowable(LOGTAG, "UTF-8 not supported on this platform?", e);
                        }
                    }
                } catch (final OutOfMemoryError e) {
                    Logger.logErrorWithThrowable(LOGTAG, "Out of memory when posting device info data.", e);
                } catch (final Exception e) {
                }
            }
            /**
             * Uses the same envelope, enable check and single attempt as postDeviceInfo, with type
             * pushInfo.
             */
            public final void postPushInfo(JSONObject pushInfoObj) {
                HttpClient httpClient;
                String rawMessage;
                byte[] response;

                if (!mDeviceInfo.isEnabledFor(mConfig.appId)){
                    return;
                }
                httpClient = new HttpClient();
                try {
                    JSONObject rootObj =  new JSONObject();
                    rootObj.put("type", "pushInfo");
                    rootObj.put("data", pushInfoObj);

                    rawMessage =  rootObj.toString();

                    // Try to send SDK message
                    response = httpClient.post(mConfig.trackUrl, rawMessage, mConfig.getSocketFactory());
                    if (null != response) {
                        try {
                            String parsedResonse;
                            parsedResonse = new String(response, "UTF-8");
                            if (parsedResonse.equals("reject")) {
                                Logger.logError(LOGTAG, "Illegal trackUrl: " + mConfig.trackUrl);
                            }
                        } catch (UnsupportedEncodingException e) {
                            Logger.logErrorWithThrowable(LOGTAG, "UTF-8 not supported on this platform?", e);
                        }
                    }
                } catch (final OutOfMemoryError e) {
                    Logger.logErrorWithThrowable(LOGTAG, "Out of memory when posting push info data.", e);
                } catch (final Exception e) {
                }
            }

            /**
             * Holds the OS, the provider's app key, the push id and the provider, plus the stored
             * identity when both of its parts are non-empty. Returns null on a JSON error.
             */
            public final JSONObject buildPushJson(PushInfoDescription description){
                JSONObject rootObj = null;
                try {
                    // First level
                    rootObj =  new JSONObject();
                    rootObj.put("os", "android");
                    rootObj.put("appKey", description.appKey);
                    rootObj.put("pushId", description.pushId);
                    rootObj.put("provider", description.provider);

                    DMHubSDK.DMHubIdentity identity = mStorage.getIdentity();
                    if (identity != null && !identity.getType().isEmpty() && !identity.getValue().isEmpty()) {
                        rootObj.put("identityType", identity.getType());
                        rootObj.put("identityValue", identity.getValue());
                    }
                } catch (final JSONException exception) {
                    rootObj = null;
                }
                return rootObj;
            }

            /**
             * Has two paths chosen by kind. Kind 2 carries a raw payload and passes its appKey
             * field on as the event name. Kind 1 carries a broadcast Intent whose action selects
             * registration, message or notification, or connection handling. Both paths need a
             * jpush app key and return quietly on missing data or unparsable JSON.
             */
            public final void handleJpushNoti(JpushNotiDescription noti) {
                if (noti.kind > 1) {
                    String appKey = mStorage.getAppKey("jpush");
                    if (appKey.isEmpty()) { return; }
                    String payload = noti.payload;
                    String channelPlan = noti.appKey;
                    if (payload == null || payload.isEmpty() || channelPlan == null || channelPlan.isEmpty()) { return; }
                    try {
                        JSONObject jPayload = new JSONObject(payload);

                        // findKey picks the payload key whose value becomes the delivery batch id.
                        // Splitting that key must give at least three fields; the first and third
                        // become the target group and batch id.
                        String pKey = ConfigUtils.findKey(jPayload);
                        if (pKey == null) { return; }
                        String deliveryBatchId = jPayload.optString(pKey);
                        List<String> parts = ConfigUtils.splitFields(pKey);

                        String targetName = parts.get(0);
                        String batchId = parts.get(2);

                        enqueueEvent(channelPlan, deliveryBatchId, targetName, batchId, appKey, noti.timestamp);
                    } catch (JSONException ignore) { }
                    return;
                }

                // For intent broadcasts, the description's action field overrides the stored jpush
                // app key. The broadcast's own app key must match it before a registration is
                // accepted.
                String pAppKey = noti.action;
                if (ConfigUtils.isBlank(pAppKey)) { pAppKey = mStorage.getAppKey("jpush"); }
                if (ConfigUtils.isBlank(pAppKey)) { return; }

                Intent intent = noti.intent;
                if (intent == null) { return; }
                String jAction = intent.getAction();
                if (jAction == null) { return; }
                Bundle bundle = intent.getExtras();
                if (bundle == null) { return; }

                // A registration is persisted, published to jpushRegistrationId and queued as push
                // info. The worker posts that push info after this message returns.
                if (jAction.equals("cn.jpush.android.intent.REGISTRATION")) {
                    String appKey = bundle.getString("cn.jpush.android.APPKEY");
                    if (ConfigUtils.isBlank(appKey) || !appKey.equals(pAppKey)) { return; }

                    String pushId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                    if (ConfigUtils.isBlank(pushId)) { return; }

                    mStorage.savePushRegistration("jpush", appKey, pushId);
                    jpushRegistrationId.set(pushId);
                    sendPushInfo(new PushInfoDescription(System.currentTimeMillis(), "jpush", appKey, pushId));
                    return;
                }

                if (jAction.equals("cn.jpush.android.intent.MESSAGE_RECEIVED") ||
                        jAction.equals("cn.jpush.android.intent.NOTIFICATION_RECEIVED") ||
                        jAction.equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {
                    // Custom messages carry their JSON under the MESSAGE extra and notifications
                    // under the EXTRA extra. Only opened notifications become click events;
                    // received messages and notifications become received events.
                    String cKey = (jAction.equals("cn.jpush.android.intent.MESSAGE_RECEIVED"))
                            ? "cn.jpush.android.MESSAGE" : "cn.jpush.android.EXTRA";
                    String json = bundle.getString(cKey);
                    if (json == null) { return; }
                    try {
                        JSONObject jNotiPayload = new JSONObject(json);
                        String pKey = ConfigUtils.findKey(jNotiPayload);
                        if (pKey == null) { return; }

                        String deliveryBatchId = jNotiPayload.optString(pKey);
                        List<String> parts = ConfigUtils.splitFields(pKey);

                        String targetName = parts.get(0);
                        String batchId = parts.get(2);

                        boolean isOpen = jAction.equals("cn.jpush.android.intent.NOTIFICATION_OPENED");
                        String eventName = (isOpen)
                                ? "click_mobile_app_notification"
                                : "mobile_app_notification_received";

                        enqueueEvent(eventName, deliveryBatchId, targetName, batchId, pAppKey, noti.timestamp);
                    } catch (JSONException ignore) { }
                    return;
                }

                // On a connection broadcast with no registration id seen yet, the id is read
                // through reflection from the push library's getRegistrationID(Context). An empty
                // result returns without setting the reference, so the lookup repeats on the next
                // connection. Any failure, including the library being absent, sets an empty
                // string and stops further lookups.
                if (jAction.equals("cn.jpush.android.intent.CONNECTION") &&
                        jpushRegistrationId.get() == null) {
                    try {
                        Class<?> requestServiceClass = Class.forName("cn.jpush.android.api.JPushInterface");
                        Method getRegistrationId = requestServiceClass.getMethod("getRegistrationID", Context.class);
                        Object jpushResl = getRegistrationId.invoke(null, mContext);
                        if (!(jpushResl instanceof String) || ((String)jpushResl).isEmpty()) { return; }
                        String appKey = (String)jpushResl;
                        mStorage.savePushRegistration("jpush", pAppKey, appKey);
                        jpushRegistrationId.set(appKey);
                        sendPushInfo(new PushInfoDescription(System.currentTimeMillis(), "jpush", pAppKey, appKey));
                    } catch (Throwable e) {
                        jpushRegistrationId.set("");
                    }
                }
            }

            /**
             * Getui callbacks arrive in two steps. A description without a payload only records
             * its receive time under targetName followed by targetId. One with a JSON payload
             * emits the event; the second field of the split key selects click when it is "0" and
             * receive otherwise. A click also emits a received event at the recorded time, if one
             * exists.
             */
            public final void handleGetuiNoti(GetuiNotiDescription noti) {
                String appKey = mStorage.getAppKey("getui");
                if (appKey.isEmpty()) {
                    return;
                }
                String targetName = noti.targetName;
                String targetId = noti.targetId;

                if (targetName == null || targetId == null || targetName.isEmpty() || targetId.isEmpty()) {
                    return;
                }

                String key = targetName + targetId;

                String payload = noti.payload;
                if (payload == null) {
                    // The cache is bounded by clearing it completely once it holds 20 entries, so
                    // all earlier receive times are lost together.
                    if (notificationTimes.size() >= 20) {  // over limit, release
                        notificationTimes.clear();
                    }
                    notificationTimes.put(key, noti.timestamp);
                    return;
                } else if (payload.isEmpty()) {
                    return;
                } else {
                    try {
                        JSONObject jNotiPayload = new JSONObject(payload);
                        String pKey = ConfigUtils.findKey(jNotiPayload);
                        if (pKey == null) {
                            return;
                        }

                        String deliveryBatchId = jNotiPayload.optString(pKey);
                        List<String> parts = ConfigUtils.splitFields(pKey);

                        String targetGroup = parts.get(0);
                        String isB2C = parts.get(1);
                        String batchId = parts.get(2);

                        String eventName;
                        boolean isOpen = isB2C.equals("0");

                        if (isOpen) {  // click
                            eventName = "click_mobile_app_notification";
                        } else {   // receive
                            eventName = "mobile_app_notification_received";
                        }
                        // The click or receive event is queued first. For a click, the matching
                        // received event follows, carrying the earlier recorded timestamp.
                        enqueueEvent(eventName, deliveryBatchId, targetGroup, batchId, appKey, noti.timestamp);

                        if (isOpen) {  // click
                            Long timestamp = notificationTimes.get(key);
                            if (timestamp != null) {
                                enqueueEvent("mobile_app_notification_received", deliveryBatchId, targetGroup, batchId, appKey, timestamp);
                            }
                        }
                    } catch (JSONException ignoreJson) {
                    }
                }
            }

            /**
             * Maps the notification fields onto event properties as written: deliveryBatchId goes
             * to targetName, targetGroup to targetId, and appKey to channelAccount. The event is
             * queued behind the current message with flush false, so it gets time adjustment and
             * enrichment when handled. A JSON error drops it.
             */
            public final void enqueueEvent(String eventName, String deliveryBatchId, String targetGroup, String batchId, String appKey, long timestamp) {
                JSONObject notiEvent = new JSONObject();
                try {
                    notiEvent.put("targetName", deliveryBatchId);
                    notiEvent.put("targetId", targetGroup);
                    notiEvent.put("batchId", batchId);
                    notiEvent.put("channelAccount", appKey);

                    EventDescription notiDescr = new EventDescription(timestamp, eventName, notiEvent, false);
                    Message evtMsg = Message.obtain();
                    evtMsg.what = DO_TRACK_EVENT;
                    evtMsg.obj  = notiDescr;
                    mWorker.enqueue(evtMsg, 0);
                } catch (JSONException ignore) { }
            }

            /**
             * Fills the caller's properties object in place, creating one if it is null. It adds
             * an event id, the event name, target defaults, a formatted date, device and session
             * data, identity, screen, network and hardware state. JSON errors propagate to the
             * caller.
             */
            public final JSONObject buildEventJson(EventDescription description) throws JSONException{
                JSONObject eventObj = description.properties;
                if (null == eventObj) {
                    eventObj = new JSONObject();
                }

                // Combines a random UUID with the current millis, so each call produces a new id,
                // even for the same description.
                String eventId = UUID.randomUUID().toString() + "-" + System.currentTimeMillis();
                eventObj.put("eventId", eventId);
                eventObj.put("event", description.event);

                String targetId = eventObj.optString("targetId");
                String targetName = eventObj.optString("targetName");
                // When neither target field is set, both become the session visitor key or,
                // without one, the absolute hash of the device fingerprint. When only one is set,
                // the missing one becomes the hash of the other.
                if (targetId.isEmpty() && targetName.isEmpty()) {
                    String targetHash = (mStorage.session == null || mStorage.session.visitorKey == null)
                        ? String.valueOf(Math.abs(ConfigUtils.deviceFingerprint().hashCode()))
                        : String.valueOf(mStorage.session.visitorKey);
                    eventObj.put("targetId", targetHash);
                    eventObj.put("targetName", targetHash);
                } else if (targetId.isEmpty()) {
                    eventObj.put("targetId", String.valueOf(ConfigUtils.hashOf(targetName)));
                } else if (targetName.isEmpty()) {
                    eventObj.put("targetName", String.valueOf(ConfigUtils.hashOf(targetId)));
                }

                targetName = eventObj.optString("targetName");
                // targetName is capped at 255 characters; a 300-character name keeps its first
                // 255.
                if (targetName.length() > 255) {
                    eventObj.put("targetName", targetName.substring(0, 255));
                }

                eventObj.put("appName", mConfig.appName);

                long time = description.timestamp;
                // Formats the adjusted timestamp as UTC with milliseconds. For example, a
                // timestamp of 1500 ms ends in seconds and millis 01.500 followed by Z.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                String dateString = dateFormat.format(new Date(time));
                eventObj.put("date", dateString);

                // Device properties are copied after the event's own fields and overwrite any of
                // the same name.
                Map<String,String> deviceProperties = DeviceInfo.getDeviceProperties(mContext);
                for (final String key : deviceProperties.keySet()) {
                    eventObj.put(key, deviceProperties.get(key));
                }

                // Visitor and session cookies are added only when a session exists and the cookie
                // is set.
                String utma = mStorage.session != null ? mStorage.session.visitorCookie : null;
                if (utma != null) { eventObj.put("utma", utma); }
                String utmb = mStorage.session != null ? mStorage.session.sessionCookie : null;
                if (utmb != null) { eventObj.put("utmb", utmb); }

                DMHubSDK.DMHubIdentity identity = mStorage.getIdentity();
                if (identity != null && !identity.getType().isEmpty() && !identity.getValue().isEmpty()) {
                    eventObj.put("identityType", identity.getType());
                    eventObj.put("identityValue", identity.getValue());
                }

                eventObj.put("platform", "android");
                eventObj.put("libVersion", "3.0.6");
                eventObj.put("osVersion", mDeviceInfo.osVersion);
                DisplayMetrics metrics = mDeviceInfo.displayMetrics;
                eventObj.put("screenDpi", metrics.densityDpi);
                eventObj.put("screenWidth", metrics.widthPixels);
                eventObj.put("screenHeight", metrics.heightPixels);
                String appVersionName = mDeviceInfo.appVersion;
                if (null != appVersionName) {
                    eventObj.put("appVersion", appVersionName);
                }
                Integer appVersionCode = mDeviceInfo.appVersionCode;
                if (null != appVersionCode) {
                    eventObj.put("appVersionCode", appVersionCode);
                }

                // The carrier name is the network operator name. It is added whenever the
                // telephony service is present and returns a name.
                TelephonyManager telephonyManager = (TelephonyManager) mDeviceInfo.context.getSystemService(Context.TELEPHONY_SERVICE);
                String carrierName = telephonyManager != null ? telephonyManager.getNetworkOperatorName() : null;
                if (null != carrierName) {
                    eventObj.put("carrier", carrierName);
                }

                // The network type is omitted when the permission is missing or any call throws.
                // "none" means the connectivity service exists but no active network is connected
                // or connecting. Wi-Fi takes precedence over mobile. Mobile subtype codes from the
                // active network map to 2G, 3G or 4G, and unlisted codes fall back to the subtype
                // name: 3G for the three listed names, mobile otherwise.
                String networkType = null;
                try {
                    if (!DeviceInfo.hasPermission(mDeviceInfo.context, "android.permission.ACCESS_NETWORK_STATE")) {
                        Logger.logWarning("android.permission.ACCESS_NETWORK_STATE", "DMHubSDK will not be able to get network status!");
                    } else {
                        ConnectivityManager connectivityManager = (ConnectivityManager) mDeviceInfo.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connectivityManager != null) {
                            networkType = "none";
                            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                                NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                                NetworkInfo.State wifiState = wifiNetwork != null ? wifiNetwork.getState() : null;
                                if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                                    networkType = "wifi";
                                } else {
                                    NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                                    if (mobileNetwork != null) {
                                        NetworkInfo.State mobileState = mobileNetwork.getState();
                                        String subtypeName = mobileNetwork.getSubtypeName();
                                        if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
                                            // subtypes are TelephonyManager.NETWORK_TYPE_* values
                                            switch (activeNetwork.getSubtype()) {
                                                case 1:
                                                case 2:
                                                case 4:
                                                case 7:
                                                case 11:
                                                    networkType = "2G";
                                                    break;
                                                case 3:
                                                case 5:
                                                case 6:
                                                case 8:
                                                case 9:
                                                case 10:
                                                case 12:
                                                case 14:
                                                case 15:
                                                    networkType = "3G";
                                                    break;
                                                case 13:
                                                    networkType = "4G";
                                                    break;
                                                default:
                                                    if (subtypeName.equalsIgnoreCase("WCDMA")
                                                            || subtypeName.equalsIgnoreCase("TD-SCDMA")
                                                            || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                                        networkType = "3G";
                                                    } else {
                                                        networkType = "mobile";
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    networkType = null;
                }
                if (null != networkType) {
                    eventObj.put("network", networkType);
                }

                if (mDeviceInfo.hasNfc != null) { eventObj.put("hasNfc", mDeviceInfo.hasNfc); }
                if (mDeviceInfo.hasTelephony != null) { eventObj.put("hasTelephony", mDeviceInfo.hasTelephony); }

                // Bluetooth state is reported only with the BLUETOOTH permission and an available
                // adapter; errors leave it out.
                Boolean bluetoothEnabled = null;
                try {
                    if (DeviceInfo.hasPermission(mDeviceInfo.context, "android.permission.BLUETOOTH")) {
                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (bluetoothAdapter != null) {
                            bluetoothEnabled = bluetoothAdapter.isEnabled();
                        }
                    }
                } catch (Exception ignore) {
                }
                if (bluetoothEnabled != null) { eventObj.put("bluetoothEnabled", bluetoothEnabled); }

                // bluetoothVersion is always present. ble needs API 18 and the LE feature, classic
                // needs only the Bluetooth feature, and otherwise it is none.
                String bluetoothVersion = "none";
                if (Build.VERSION.SDK_INT >= 18
                        && mDeviceInfo.context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
                    bluetoothVersion = "ble";
                } else if (mDeviceInfo.context.getPackageManager().hasSystemFeature("android.hardware.bluetooth")) {
                    bluetoothVersion = "classic";
                }
                eventObj.put("bluetoothVersion", bluetoothVersion);

                String locationLat = mDeviceInfo.latitude != null ? mDeviceInfo.latitude.toString() : null;
                String locationLng = mDeviceInfo.longitude != null ? mDeviceInfo.longitude.toString() : null;

                // Location is added, as strings, only when both coordinates are known.
                if (locationLat != null && locationLng != null) {
                    eventObj.put("latitude", locationLat);
                    eventObj.put("longitude", locationLng);
                }

                return eventObj;
            }

            /**
             * Copies the shared push params while holding their lock, then iterates the copy so
             * the lock is not held while writing JSON. Null values are skipped, and other keys
             * overwrite event fields of the same name. On an error it logs, and the params already
             * written stay in the event.
             */
            public final void addPushParams(final JSONObject obj) {
                if (null == obj) {
                    return;
                }
                try {
                    Map<String, Object> tmp = new HashMap<>();
                    synchronized (SdkConfig.pushParams) {
                        tmp.putAll(SdkConfig.pushParams);
                    }
                    for (Map.Entry<String, Object> entry : tmp.entrySet()) {
                        if (null == entry) {
                            continue;
                        }
                        Object value = entry.getValue();
                        if (null == value) {
                            continue;
                        }
                        obj.put(entry.getKey(), entry.getValue());
                    }
                } catch (Exception e) {
                    Logger.logErrorWithThrowable(LOGTAG, "DMHubSdk push params fail", e);
                }
            }

        }

        /**
         * Guards mHandler between producers calling enqueue and the worker clearing it on a kill
         * or crash. It is declared before mHandler, so it is initialized first.
         */
        public final Object mHandlerLock = new Object();
        /**
         * Initialized when the Worker is constructed, so the thread starts together with
         * AnalyticsMessages. The handler sets it to null, and enqueue recreates it lazily.
         */
        public Handler mHandler = createHandler();
        /**
         * Set on the worker thread by the first message.
         */
        public DeviceInfo mDeviceInfo;
        /**
         * Null until the first message, which also prunes expired rows. It is kept across handler
         * restarts.
         */
        public DMHubDbAdapter mDbAdapter;
        /**
         * Delay in milliseconds for the next retry flush. It starts at 0, and because flushEvents
         * takes the max with the previous value, it only grows.
         */
        public long mRetryDelay;
        /**
         * Counts consecutive failed flushes. While it is nonzero, size-triggered flushes are
         * blocked until a post succeeds and resets it.
         */
        public int mRetryCount;
    } // Worker

    /**
     * Config, storage and context are assigned before the Worker is created, since the Worker's
     * handler reads them when handling messages.
     */
    public AnalyticsMessages(SdkBuilder builder) {
        mConfig = builder.getConfig();
        mStorage = builder.getEventStore();
        mContext = builder.getContext();
        mWorker = new Worker();
    }

    /**
     * Lock and holder for the double-checked creation in getInstance.
     */
    public static final Object instanceLock = new Object();
    public static AnalyticsMessages instance;

    // Used across thread boundaries
    public static class DMHubDescription{
        /**
         * Base of every message payload. timestamp is mutable so adjustTime can rewrite it from
         * device time to server time in place.
         */
        public DMHubDescription(long timestamp){
            this.timestamp = timestamp;
        }
        public long timestamp;
    }

    /**
     * Carries only a timestamp; the payload is collected from device properties when the message
     * is handled.
     */
    public static class DeviceInfoDescription extends DMHubDescription{
        public DeviceInfoDescription(long timestamp) {
            super(timestamp);
        }
    }

    /**
     * properties is the object buildEventJson fills in place; when it is null, a new object is
     * used instead.
     */
    public static class EventDescription extends DMHubDescription {
        public EventDescription(long timestamp, String eventName, JSONObject properties, boolean flush) {
            super(timestamp);
            this.event = eventName;
            this.properties = properties;
            this.flush = flush;
        }
        public final JSONObject properties;
        public final boolean flush;
        public final String event;
    }

    /**
     * hasUtm chooses between refreshing the session and sending device info, or the
     * reset-or-refresh path.
     */
    public static class SetUtmDescription extends DMHubDescription {
        public SetUtmDescription(long timestamp, boolean hasUtm) {
            super(timestamp);
            this.hasUtm = hasUtm;
        }

        public final boolean hasUtm;
    }

    /**
     * Built both from live registrations and from stored app keys and push ids.
     */
    public static class PushInfoDescription extends DMHubDescription{
        public PushInfoDescription(long timestamp, String provider, String appKey, String pushId){
            super(timestamp);
            this.provider = provider;
            this.appKey = appKey;
            this.pushId = pushId;
        }
        public final String provider;
        public final String appKey;
        public final String pushId;
    }

    /**
     * Kind 1, an intent broadcast. The constructor's targetName is kept as action, which
     * handleJpushNoti uses as an app key override.
     */
    public static class JpushNotiDescription extends DMHubDescription {
        public JpushNotiDescription(long timestamp, String targetName, Intent intent) {
            super(timestamp);
            this.kind = 1;
            this.action = targetName;
            this.intent = intent;
            this.appKey = null;
            this.payload = null;
        }

        /**
         * Kind 2, a raw payload. The appKey kept here is what handleJpushNoti passes on as the
         * event name.
         */
        public JpushNotiDescription(long timestamp, String channelName, String appKey, String notiPayload) {
            super(timestamp);
            this.kind = 2;
            this.action = null;
            this.intent = null;
            this.appKey = appKey;
            this.payload = notiPayload;
        }

        /**
         * handleJpushNoti treats any kind above 1 as a payload description.
         */
        public final int kind;
        public final Intent intent;
        public final String action;
        public final String payload;
        public final String appKey;
    }

    /**
     * A null payload records a receive time, an empty payload is ignored, and a JSON payload
     * produces an event.
     */
    public static class GetuiNotiDescription extends DMHubDescription {
        public GetuiNotiDescription(long timestamp, String targetName, String targetId, String payload) {
            super(timestamp);
            this.targetName = targetName;
            this.targetId = targetId;
            this.payload = payload;
        }

        public final String payload;
        public final String targetName;
        public final String targetId;
    }

    /**
     * force comes from isManual. It makes the worker refresh the session and resend info even when
     * no previous identity exists.
     */
    public static class SetIdentityDescription extends DMHubDescription {
        public SetIdentityDescription(long timestamp, String type, String value, boolean isManual) {
            super(timestamp);
            this.identityType = type;
            this.identityValue = value;
            this.force = isManual;
        }

        public final String identityType;
        public final String identityValue;
        public final boolean force;
    }
}
