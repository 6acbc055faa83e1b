/*
 * Holds the state of one download (source URL, app details, byte progress, status and flags) and
 * converts it to and from JSON text using the same key names in both directions, so an entry can
 * be saved and restored. A Builder fills the identifying fields, fromJson rebuilds a saved entry,
 * and getSavePath joins the configured download directory with a file name derived from the URL by
 * generateFileName. Equality and hashing both rest on downloadUrl.
 */
package cn.jpush.android.ao;

import android.text.TextUtils;

import cn.jpush.android.bm.a;
import cn.jpush.android.l.c;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.r.b;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

import org.json.JSONObject;

public class DownloadEntry implements Serializable {

    public String messageId;
    public String downloadUrl;
    public String appName;
    public String appIcon;
    public String appPkgName;
    /**
     * Byte counters for the transfer; resetProgress clears currentLength and percent but keeps
     * totalLength.
     */
    public int currentLength = 0;
    public int totalLength = 0;
    public int status = 0;
    public int percent = 0;
    public boolean canSwipeCancel = true;
    public boolean isSupportRange = false;
    public boolean isUseRange = false;
    /**
     * Set when the object is created; fromJson overwrites it with the saved value, or 0 when the
     * key is absent.
     */
    public long addTime = System.currentTimeMillis();

    private static final long serialVersionUID = 1L;

    public DownloadEntry() {

    }

    /**
     * Returns null after logging if the text is not valid JSON; absent keys fall back to the
     * org.json defaults (empty string, 0 or false) rather than the field initialisers.
     */
    public static DownloadEntry fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            DownloadEntry model = new DownloadEntry();
            model.messageId = jsonObject.optString("messageId");
            model.downloadUrl = jsonObject.optString("downloadUrl");
            model.appIcon = jsonObject.optString("appIcon");
            model.appName = jsonObject.optString("appName");
            model.appPkgName = jsonObject.optString("appPkgName");
            model.currentLength = jsonObject.optInt("currentLength");
            model.totalLength = jsonObject.optInt("totalLength");
            model.status = jsonObject.optInt("status");
            model.percent = jsonObject.optInt("percent");
            // A missing key yields false here, although a freshly constructed entry starts with
            // true.
            model.canSwipeCancel = jsonObject.optBoolean("canSwipeCancel");
            model.isSupportRange = jsonObject.optBoolean("isSupportRange");
            model.isUseRange = jsonObject.optBoolean("isUseRange");
            model.addTime = jsonObject.optLong("addTime");
            return model;
        } catch (Throwable e) {
            b.f("InAppDownloadEntry", "parse download json error, " + e.getMessage());
        }
        return null;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds the base name from the URL through a.d, or a random UUID if that yields nothing, then
     * appends the URL's extension; any exception produces an empty name, which getSavePath treats
     * as failure.
     */
    public String generateFileName() {
        try {
            if (!TextUtils.isEmpty(downloadUrl)) {
                String fileUrlString = a.d(downloadUrl);
                if (TextUtils.isEmpty(fileUrlString)) {
                    fileUrlString = UUID.randomUUID().toString();
                }
                b.g("InAppDownloadEntry", "download url: " + downloadUrl);
                int dotIndex = downloadUrl.lastIndexOf(".");
                return fileUrlString + (dotIndex > downloadUrl.lastIndexOf("/") ? downloadUrl.substring(dotIndex) : "");
            } else {
                return UUID.randomUUID().toString();
            }
        } catch (Throwable e) {
            return "";
        }
    }

    public String getSavePath() {
        String apkDic = DownloadConfig.getDownloadPath();
        try {
            if (!TextUtils.isEmpty(apkDic)) {
                File file = new File(apkDic);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        } catch (Throwable e) {
            // A failure while checking or creating the directory is treated the same as having no
            // configured directory.
            apkDic = "";
        }

        String fileName = generateFileName();
        // Both a missing directory and an empty file name report 1291 through c.a for this
        // messageId, and callers receive an empty path instead of a partial one.
        if (TextUtils.isEmpty(apkDic) || TextUtils.isEmpty(fileName)) {
            c.a(JPushConstants.mApplicationContext, messageId, 1291, 0);
            return "";
        }
        return apkDic + File.separator + fileName;
    }

    public void resetProgress() {
        this.currentLength = 0;
        this.percent = 0;
    }

    /**
     * Only the fields with setters can be preset; progress, totalLength, range support and addTime
     * keep their defaults.
     */
    public static class Builder {
        private final DownloadEntry entry = new DownloadEntry();

        public Builder setMessageId(String messageId) {
            this.entry.messageId = messageId;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.entry.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setAppName(String appName) {
            this.entry.appName = appName;
            return this;
        }

        public Builder setAppIcon(String appIcon) {
            this.entry.appIcon = appIcon;
            return this;
        }

        public Builder setAppPkgName(String appPkgName) {
            this.entry.appPkgName = appPkgName;
            return this;
        }

        public Builder setCanSwipeCancel(boolean canSwipeCancel) {
            this.entry.canSwipeCancel = canSwipeCancel;
            return this;
        }

        public Builder setUseRange(boolean isUseRange) {
            this.entry.isUseRange = isUseRange;
            return this;
        }

        public Builder setStatus(int status) {
            this.entry.status = status;
            return this;
        }

        /**
         * Returns the same instance on every call, so later setter calls also change entries that
         * were already built.
         */
        public DownloadEntry build() {
            return this.entry;
        }
    }

    /**
     * Writes every field under the key fromJson reads, so a round trip keeps all values; any
     * failure returns an empty string.
     */
    public String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("messageId", messageId);
            jsonObject.put("downloadUrl", downloadUrl);
            jsonObject.put("appName", appName);
            jsonObject.put("appIcon", appIcon);
            jsonObject.put("appPkgName", appPkgName);
            jsonObject.put("currentLength", currentLength);
            jsonObject.put("totalLength", totalLength);
            jsonObject.put("status", status);
            jsonObject.put("percent", percent);
            jsonObject.put("canSwipeCancel", canSwipeCancel);
            jsonObject.put("isSupportRange", isSupportRange);
            jsonObject.put("isUseRange", isUseRange);
            jsonObject.put("addTime", addTime);
            // The instance check always passes here, so the text is produced by the
            // instrumentation helper's toString.
            return !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject);
        } catch (Throwable e) {
            return "";
        }
    }

    @Override
    public boolean equals(Object o) {
        // Two entries are equal whenever their hash codes match, which for DownloadEntry means
        // downloadUrl hashes alike.
        return o.hashCode() == hashCode();
    }

    @Override
    public int hashCode() {
        return downloadUrl.hashCode();
    }

    @Override
    public String toString() {
        int length;
        // With status 7 the progress shows as complete, for example "500 / 500", even if
        // currentLength is lower.
        if (status == 7) {
            length = totalLength;
        } else {
            length = currentLength;
        }
        return length + " / " + totalLength;
    }

}
