// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android): keeps, in memory, the events tracked and the
// user properties set, with the super properties and account id of the moment; nothing is sent.
// getEvents() and getUserProperties() let a test read them.
package cn.thinkingdata.android;

import cn.thinkingdata.android.utils.TDLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ThinkingAnalyticsSDK {
    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END }

    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();

    public final TDConfig config;
    private final List<JSONObject> events = new ArrayList<>();
    private final JSONObject userProperties = new JSONObject();
    private final JSONObject superProperties = new JSONObject();
    private final List<AutoTrackEventType> autoTrack = new ArrayList<>();
    private String accountId;

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    /** The device id: the platform's Android id, as the SDK reports it. */
    public String getDeviceId() {
        String id = android.provider.Settings.Secure.getString(config.context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static void enableTrackLog(boolean enable) {
        TDLog.enabled = enable;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        ThinkingAnalyticsSDK sdk = INSTANCES.get(config.appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(config);
            INSTANCES.put(config.appId, sdk);
        }
        return sdk;
    }

    /** APP_START is tracked as "ta_app_start" when it is enabled. */
    public synchronized void enableAutoTrack(List<AutoTrackEventType> types) {
        for (AutoTrackEventType type : types) {
            if (autoTrack.contains(type)) continue;
            autoTrack.add(type);
            if (type == AutoTrackEventType.APP_START) track("ta_app_start", null);
        }
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties, false);
    }

    /** The live super properties: what is put into it goes with the next events. */
    public JSONObject getSuperProperties() {
        return superProperties;
    }

    public synchronized void user_set(JSONObject properties) {
        merge(userProperties, properties, false);
    }

    public synchronized void user_setOnce(JSONObject properties) {
        merge(userProperties, properties, true);
    }

    public synchronized void login(String accountId) {
        this.accountId = accountId;
    }

    public synchronized void logout() {
        accountId = null;
    }

    /**
     * Events here carry only the name, time, account id and properties; the SDK also adds a
     * distinct id and preset device properties.
     */
    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject props = new JSONObject();
            merge(props, superProperties, false);
            merge(props, properties, false);
            for (String key : TDPresetProperties.disableList) props.remove(key);
            JSONObject event = new JSONObject();
            event.put("#event_name", eventName);
            event.put("#time", System.currentTimeMillis());
            if (accountId != null) event.put("#account_id", accountId);
            event.put("properties", props);
            events.add(event);
            TDLog.d("ThinkingAnalytics", "track: " + event);
        } catch (JSONException e) {
            TDLog.e("ThinkingAnalytics", "track failed: " + e);
        }
    }

    /** The events tracked so far, oldest first. */
    public synchronized List<JSONObject> getEvents() {
        return new ArrayList<>(events);
    }

    public JSONObject getUserProperties() {
        return userProperties;
    }

    private static void merge(JSONObject into, JSONObject from, boolean onlyMissing) {
        if (from == null) return;
        try {
            for (Iterator<String> it = from.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!onlyMissing || !into.has(key)) into.put(key, from.get(key));
            }
        } catch (JSONException e) {
            TDLog.e("ThinkingAnalytics", "bad properties: " + e);
        }
    }
}
