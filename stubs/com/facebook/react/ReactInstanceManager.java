// Stand-in for React Native's ReactInstanceManager: holds the one ReactApplicationContext and the
// modules of every package, tracks the current activity, hands on activity results, and calls a
// module's @ReactMethod by name as the JavaScript side does through the bridge.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
  private final ReactApplicationContext mReactContext;
  private final Map<String, NativeModule> mModules = new LinkedHashMap<>();

  ReactInstanceManager(ReactApplicationContext reactContext, List<ReactPackage> packages) {
    mReactContext = reactContext;
    for (ReactPackage reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
        // A later module of the same name silently replaces the earlier; React Native rejects
        // that.
        mModules.put(module.getName(), module);
      }
    }
  }

  /** The registered modules by name, in registration order. */
  public Map<String, NativeModule> getNativeModules() {
    return mModules;
  }

  /** Calls the module's @ReactMethod of that name, as a call from JavaScript does. */
  public void callNativeMethod(String moduleName, String methodName, Object... args) {
    NativeModule module = mModules.get(moduleName);
    if (module == null) {
      throw new IllegalArgumentException("No native module " + moduleName);
    }
    for (Method method : module.getClass().getMethods()) {
      if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
          && method.getParameterCount() == args.length) {
        try {
          method.invoke(module, args);
          return;
        } catch (InvocationTargetException e) {
          throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
          throw new RuntimeException(e);
        }
      }
    }
    throw new IllegalArgumentException("No method " + moduleName + "." + methodName);
  }

  public void onHostResume(Activity activity) {
    mReactContext.setCurrentActivity(activity);
  }

  public void onHostDestroy(Activity activity) {
    if (mReactContext.getCurrentActivity() == activity) {
      mReactContext.setCurrentActivity(null);
    }
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    mReactContext.onActivityResult(activity, requestCode, resultCode, data);
  }
}
