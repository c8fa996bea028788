// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (Firebase is not served here).
// It behaves as a project that has published no values: fetchAndActivate succeeds and
// getString answers from the in-app defaults set with setDefaultsAsync (res/xml defaultsMap of
// <entry><key/><value/></entry>), or "" for a key without a default.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    /**
     * The first call creates the instance without any FirebaseApp. The real getInstance uses the
     * default FirebaseApp and fails when none is initialized.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Nothing is ever fetched, so no setting changes what getString answers. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings argument is ignored. The real call stores it for later fetches.
        return Tasks.forResult(null);
    }

    /** Replaces the defaults with the entries of the given XML resource of the application. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = currentApplication();
        if (context == null) {
            return Tasks.forException(new IllegalStateException("No application to read defaults from"));
        }
        Map<String, String> entries = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if ("entry".equals(parser.getName())) {
                        key = null;
                        value = null;
                    } else if ("key".equals(parser.getName())) {
                        key = parser.nextText();
                    } else if ("value".equals(parser.getName())) {
                        value = parser.nextText();
                    }
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null) {
                        entries.put(key, value == null ? "" : value);
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(entries);
        }
        return Tasks.forResult(null);
    }

    /** Completes successfully; nothing is published, so the active values stay the defaults. */
    public Task<Boolean> fetchAndActivate() {
        // Always answers true and uses no network. The real call answers false when the fetched
        // values were already active.
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        synchronized (defaults) {
            String value = defaults.get(key);
            return value == null ? "" : value;
        }
    }

    // FirebaseRemoteConfig.getInstance() takes no Context; the running application is what the
    // framework records as its initial application (set before Application.onCreate).
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
