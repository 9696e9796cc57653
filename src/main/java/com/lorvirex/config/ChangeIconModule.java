/*
 * Lets JavaScript read, set and reset the launcher icon through promises. getAliases reads every
 * activity entry of the package, disabled ones included, and keys each icon alias by the part of
 * its name after the package name plus ".MainActivity". changeIcon and getIcon both work from that
 * map. resetIcon is changeIcon with the key "Default". Enabled states are written through
 * PackageManager with DONT_KILL_APP.
 */
package com.lorvirex.config;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.facebook.fbreact.specs.NativeChangeIconSpec;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Switches the launcher icon: the manifest gives MainActivity one activity-alias per icon,
 * named MainActivity + key, and the alias of the chosen key is the only one left enabled.
 */
public class ChangeIconModule extends NativeChangeIconSpec {
    /**
     * resetIcon's key and getIcon's answer when no alias counts as enabled. Resetting is rejected
     * with ICON_INVALID if the manifest has no alias with this key.
     */
    private static final String DEFAULT_ICON = "Default";
    private static final String ALIAS_PREFIX = ".MainActivity";

    public ChangeIconModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * The icon aliases of the manifest by key, each with its manifest entry.
     */
    private Map<String, ActivityInfo> getAliases() throws PackageManager.NameNotFoundException {
        String packageName = getReactApplicationContext().getPackageName();
        // For example, in package com.lorvirex the alias com.lorvirex.MainActivityDark gets the
        // key "Dark". MainActivity itself is skipped because its targetActivity is null.
        String prefix = packageName + ALIAS_PREFIX;
        ActivityInfo[] activities = getReactApplicationContext().getPackageManager().getPackageInfo(
                packageName,
                PackageManager.GET_ACTIVITIES | PackageManager.MATCH_DISABLED_COMPONENTS).activities;
        // Keeps manifest order, which decides which key getCurrentIcon returns first.
        Map<String, ActivityInfo> aliases = new LinkedHashMap<>();
        for (ActivityInfo info : activities) {
            if (info.targetActivity != null && info.name.startsWith(prefix)) {
                aliases.put(info.name.substring(prefix.length()), info);
            }
        }
        return aliases;
    }

    private String getCurrentIcon(Map<String, ActivityInfo> aliases) {
        PackageManager manager = getReactApplicationContext().getPackageManager();
        for (Map.Entry<String, ActivityInfo> alias : aliases.entrySet()) {
            ActivityInfo info = alias.getValue();
            // An explicit enabled setting decides the state. A DEFAULT state falls back to the
            // manifest's enabled attribute.
            int state = manager.getComponentEnabledSetting(new ComponentName(info.packageName, info.name));
            if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    || (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT && info.enabled)) {
                return alias.getKey();
            }
        }
        // Reached when every alias is disabled or the map is empty.
        return DEFAULT_ICON;
    }

    @Override
    @ReactMethod
    public void changeIcon(String key, Promise promise) {
        // A null or empty key is rejected before the package manager is queried.
        if (key == null || key.isEmpty()) {
            promise.reject("EMPTY_ICON_STRING", "Icon key is missing");
            return;
        }
        try {
            Map<String, ActivityInfo> aliases = getAliases();
            if (!aliases.containsKey(key)) {
                promise.reject("ICON_INVALID", "No icon named " + key);
                return;
            }
            PackageManager manager = getReactApplicationContext().getPackageManager();
            // Every alias is written, the chosen one as enabled and all others as disabled. This
            // leaves the chosen one as the only enabled alias.
            for (Map.Entry<String, ActivityInfo> alias : aliases.entrySet()) {
                ActivityInfo info = alias.getValue();
                manager.setComponentEnabledSetting(new ComponentName(info.packageName, info.name),
                        alias.getKey().equals(key)
                                ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }
            // Resolves with the key that was applied.
            promise.resolve(key);
        } catch (Exception e) {
            promise.reject("ICON_CHANGE_FAILED", e);
        }
    }

    @Override
    @ReactMethod
    public void getIcon(Promise promise) {
        try {
            promise.resolve(getCurrentIcon(getAliases()));
        } catch (Exception e) {
            promise.reject("ICON_READ_FAILED", e);
        }
    }

    @Override
    @ReactMethod
    public void resetIcon(Promise promise) {
        // Hands over the same promise, so it settles with changeIcon's result or error.
        changeIcon(DEFAULT_ICON, promise);
    }
}
