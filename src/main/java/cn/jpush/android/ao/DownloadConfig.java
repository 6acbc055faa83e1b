/*
 * Chooses the directory where downloaded APK files go, and saves the list of download entries as
 * JSON. getDownloadPath works out the path and caches it in cachedPath. Below API 24 it uses the
 * external files directory "jpush_apks". Otherwise it first reads the file-provider paths XML of
 * the provider returned by a.k, through parseProviderPath, and falls back to that same directory.
 * loadConfig reads the JSON file named "dl.cfg.cache" into a map keyed by a.d of each downloadUrl.
 * saveConfig writes that map back, keeps only the three newest entries by addTime and deletes the
 * saved files of the rest.
 */
package cn.jpush.android.ao;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import cn.jpush.android.bm.a;
import cn.jpush.android.bm.c;
import cn.jpush.android.bm.k;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.r.b;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class DownloadConfig {

    private static String apkResDir = "apk_res";

    /**
     * An empty value means the path has not been found yet, and an empty result is stored too, so
     * a failed lookup is tried again on the next call.
     */
    private static String cachedPath = "";

    public static String getDownloadPath() {

        if (!TextUtils.isEmpty(cachedPath)) {
            return cachedPath;
        }

        String downloadPath = "";
        Context context = JPushConstants.mApplicationContext;
        try {
            if (context != null) {
                // Below API 24 the provider configuration is never read, only the app's external
                // files directory.
                if (android.os.Build.VERSION.SDK_INT < 24) {
                    File downloadDir = context.getExternalFilesDir("jpush_apks");
                    if (downloadDir != null) {
                        downloadPath = downloadDir.getAbsolutePath();
                    }
                } else {
                    ProviderInfo info = a.k(context);
                    if (info != null) {
                        downloadPath = parseProviderPath(context, info);
                    }
                    // The fallback also covers a provider whose XML has no usable tag; the log
                    // line is skipped when there was no provider at all.
                    if (TextUtils.isEmpty(downloadPath)) {
                        if (info != null) {
                            b.f("InAppDownloadConfig", "parse xml download file path failed, buildVersion: " + Build.VERSION.SDK_INT);
                        }
                        File downloadDir = context.getExternalFilesDir("jpush_apks");
                        if (downloadDir != null) {
                            downloadPath = downloadDir.getAbsolutePath();
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        b.b("InAppDownloadConfig", "download path: " + downloadPath);
        cachedPath = downloadPath;
        return downloadPath;
    }

    /**
     * 解析path
     */
    private static String parseProviderPath(Context context, ProviderInfo provider) {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                b.f("InAppDownloadConfig", "[parseXmlFileMetaData] getPackageManager pm is null");
                return "";
            }
            // GET_META_DATA is needed so resolveInfo.metaData is filled in; without the flag it
            // stays null and the method returns "".
            ProviderInfo resolveInfo = pm.resolveContentProvider(provider.authority, PackageManager.GET_META_DATA);
            if (resolveInfo == null) {
                b.g("InAppDownloadConfig", "[resolveContentProvider] provider info is null");
                return "";
            }
            if (resolveInfo.metaData == null) {
                b.g("InAppDownloadConfig", "get metaData from resolveContentProvider is null");
                return "";
            }
            // The paths XML is the resource named by the meta-data key
            // "android.support.FILE_PROVIDER_PATHS" on the provider.
            XmlResourceParser parser = resolveInfo.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS");
            if (parser == null) {
                b.g("InAppDownloadConfig", "Missing android.support.FILE_PROVIDER_PATHS meta-data");
                return "";
            }
            File downloadDic = null;
            Map<String, String> providerFiles = new HashMap<>();
            // The loop walks the whole pull-parser stream and acts only on start tags; the end of
            // the document stops it.
            while (true) {
                int type = parser.next();
                if (type == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                String name = parser.getAttributeValue(null, "name");
                String path = parser.getAttributeValue(null, "path");

                // the directory found for the previous tag is reused when this tag sets none
                boolean isParse = false;
                if ("root-path".equals(tag)) {
                    isParse = true;
                } else if ("files-path".equals(tag)) {
                    downloadDic = context.getFilesDir();
                    isParse = true;
                } else if ("cache-path".equals(tag)) {
                    downloadDic = context.getCacheDir();
                    isParse = true;
                } else if ("external-path".equals(tag)) {
                    downloadDic = Environment.getExternalStorageDirectory();
                    isParse = true;
                } else if ("external-files-path".equals(tag)) {
                    // The path attribute goes into getExternalFilesDir, so the directory already
                    // ends in it, and isParse stays false so it is not appended twice.
                    downloadDic = context.getExternalFilesDir(path);
                } else if ("external-cache-path".equals(tag)) {
                    downloadDic = context.getExternalCacheDir();
                    isParse = true;
                } else if (android.os.Build.VERSION.SDK_INT >= 21 && "external-media-path".equals(tag)) {
                    File[] externalMediaDirs = context.getExternalMediaDirs();
                    if (externalMediaDirs.length > 0) {
                        downloadDic = externalMediaDirs[0];
                    }
                    isParse = true;
                } else {
                    // Unknown tags keep the previous directory and have their own path appended to
                    // it.
                    isParse = true;
                }

                if (downloadDic != null) {
                    String apkDic;
                    if (isParse) {
                        // For example, files-path with path "apks" gives "<filesDir>/apks", which
                        // then becomes "<filesDir>/apks/jpush_apks".
                        apkDic = downloadDic.getAbsolutePath() + File.separator + path;
                    } else {
                        apkDic = downloadDic.getAbsolutePath();
                    }
                    // Each tag that reaches this point needs a path attribute: a null path throws
                    // here, and the catch makes the whole parse return "".
                    if (!path.equals("jpush_apks")) {
                        apkDic += File.separator + "jpush_apks";
                    }
                    b.b("InAppDownloadConfig", "tag: " + tag + ", name: " + name + ", userPath: " + path + ", apkPath: " + apkDic);
                    // The map is keyed by tag name, so a later tag of the same kind replaces the
                    // earlier one.
                    providerFiles.put(tag, apkDic);
                }
            }
            // The order of preference is external-files-path, external-cache-path,
            // external-media-path, files-path, cache-path, then external-path. If only root-path
            // or unknown tags were found, the result is null, which the caller treats as empty.
            if (providerFiles.size() > 0) {
                String downloadPath = providerFiles.get("external-files-path");
                if (TextUtils.isEmpty(downloadPath)) {
                    downloadPath = providerFiles.get("external-cache-path");
                    if (TextUtils.isEmpty(downloadPath)) {
                        downloadPath = providerFiles.get("external-media-path");
                        if (TextUtils.isEmpty(downloadPath)) {
                            downloadPath = providerFiles.get("files-path");
                            if (TextUtils.isEmpty(downloadPath)) {
                                downloadPath = providerFiles.get("cache-path");
                                if (TextUtils.isEmpty(downloadPath)) {
                                    downloadPath = providerFiles.get("external-path");
                                }
                            }
                        }
                    }
                }
                b.b("InAppDownloadConfig", "apk download path: " + downloadPath);
                return downloadPath;
            }
        } catch (Throwable e) {
            b.f("InAppDownloadConfig", "parse provider meta-data failed, " + e.getMessage());
        }
        return "";
    }

    /**
     * Returns an empty map for a null context, a missing file or a read error. Entries parsed
     * before an error are kept.
     */
    public static LinkedHashMap<String, DownloadEntry> loadConfig(Context context) {
        FileInputStream inputStream = null;
        LinkedHashMap<String, DownloadEntry> downloadEntryMap = new LinkedHashMap<>();
        if (context == null) {
            b.f("InAppDownloadConfig", "unexcepted , context is null");
            return downloadEntryMap;
        }
        try {
            File tplCacheFile = c.a(context, "dl.cfg.cache");
            if (tplCacheFile != null && tplCacheFile.exists()) {
                inputStream = new FileInputStream(tplCacheFile);
                byte[] configJson = k.a(inputStream);
                String json = new String(configJson);
                JSONObject objects = new JSONObject(json);
                Iterator<String> iterable = objects.keys();
                while (iterable.hasNext()) {
                    String key = iterable.next();
                    JSONObject jsonObject = objects.getJSONObject(key);
                    // Each value is turned back into a JSON string for DownloadEntry.fromJson, and
                    // entries for which it returns null are skipped.
                    DownloadEntry downloadEntry = DownloadEntry.fromJson(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject));
                    if (downloadEntry != null) {
                        // Two entries with the same key collapse into one, and the later one wins.
                        downloadEntryMap.put(a.d(downloadEntry.downloadUrl), downloadEntry);
                    }
                }
                b.b("InAppDownloadConfig", "[readDownloadConfig] config json: " + (!(objects instanceof JSONObject) ? objects.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) objects)));
            }
        } catch (Throwable e) {
            b.f("InAppDownloadConfig", "load objects error:" + e.getMessage());
        } finally {
            // The stream is closed in every path, including when it was never opened and is still
            // null.
            k.a((Closeable) inputStream);
        }
        return downloadEntryMap;
    }

    /**
     * 按 addTime 降序
     *
     * @param unsortedMap map
     * @return
     * 排序后的 model
     */
    public static LinkedHashMap<String, DownloadEntry> sortByAddTime(LinkedHashMap<String, DownloadEntry> unsortedMap) {
        LinkedHashMap<String, DownloadEntry> sortedMap = new LinkedHashMap<>();
        try {
            Set<Map.Entry<String, DownloadEntry>> entrySet = unsortedMap.entrySet();
            List<Map.Entry<String, DownloadEntry>> list = new ArrayList<>(entrySet);
            Collections.sort(list, new Comparator<Map.Entry<String, DownloadEntry>>() {
                @Override
                public int compare(Map.Entry<String, DownloadEntry> o1, Map.Entry<String, DownloadEntry> o2) {
                    if (o2.getValue().addTime > o1.getValue().addTime) {
                        return 1;
                    } else if (o2.getValue().addTime < o1.getValue().addTime) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });

            for (Map.Entry<String, DownloadEntry> entry : list) {
                sortedMap.put(entry.getKey(), entry.getValue());
            }
        } catch (Throwable e) {
            b.f("InAppDownloadConfig", "sort file map filed. error: " + e.getMessage());
        }
        return sortedMap;
    }

    /**
     * Entries after the first maxCacheCount are left out of the JSON, and their saved files are
     * deleted from disk.
     */
    public static void saveConfig(Context context, LinkedHashMap<String, DownloadEntry> models) {
        try {
            File file = c.a(context, "dl.cfg.cache");
            if (file != null) {
                JSONObject jsonObject = new JSONObject();
                int maxCacheCount = 3;
                int current = 0;
                // With fewer than three entries all of them are kept, so their order does not
                // matter and sorting is skipped.
                if (models.values().size() >= 3) {
                    models = sortByAddTime(models);
                }

                // For example, with five entries the three with the largest addTime are written
                // and the other two have their files removed.
                for (Map.Entry<String, DownloadEntry> entry : models.entrySet()) {

                    DownloadEntry model = entry.getValue();
                    if (current < maxCacheCount) {
                        jsonObject.put(entry.getKey(), new JSONObject(model.toJson()));
                    } else {
                        String savePath = model.getSavePath();
                        File oldFile = new File(savePath);
                        // Deletion is skipped when the saved path is missing or is a directory,
                        // but the entry is still dropped from the JSON.
                        if (oldFile.exists() && oldFile.isFile()) {
                            oldFile.delete();
                            b.b("InAppDownloadConfig", "exceed max template cache count, delete old template file: " + savePath + ", maxCacheCount: " + maxCacheCount);
                        }
                    }
                    current++;
                }
                b.b("InAppDownloadConfig", "[saveDownloadConfig] cache config info: " + (!(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject)) + ", size: " + models.values().size());
                // The path of the file returned for "dl.cfg.cache" and the full JSON string of the
                // kept entries are passed to c.a, even when no entry was kept and the JSON is {}.
                c.a(file.getAbsolutePath(), !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject));
            }
        } catch (Throwable e) {
            // Any failure, including a null map, is caught here, so the caller gets no signal that
            // the save did not happen.
            b.f("InAppDownloadConfig", "save download config to file failed. error: " + e.getMessage());
        }
    }

}
