/*
 * Lets page JavaScript call registered native objects by name, and lets native code call page
 * handlers and receive their answers. Every page call arrives through one bridge object. Its call
 * method resolves a namespace and a method name to an annotated public method by reflection and
 * returns a JSON string with a code and optional data. Native calls go out as
 * _handleMessageFromNative messages with a numbered callbackId, and the page replies through the
 * built-in "_dsb" namespace, which hands the value to the callback stored under that id.
 */
package com.gh.common.view.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a small JavaScript bridge.
 * <p>
 * Pages call native code through {@code _dsbridge.call("ns.method", "{\"data\": ...}")},
 * which reaches a public {@link JavascriptInterface} method taking one Object argument
 * (or none) on the object registered under that namespace.
 * <p>
 * Native code calls page handlers with {@link #callHandler}; the page answers through
 * the internal "_dsb" namespace ({@code _dsb.returnValue} with {@code {id, data}}).
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String INTERNAL_NAMESPACE = "_dsb";

    /**
     * Maps each namespace to its API object; calls without a dot use the "" key.
     */
    private final Map<String, Object> mJavascriptObjects = new HashMap<>();
    /**
     * Holds callbacks waiting for a page answer, keyed by the callbackId sent with the call.
     */
    private final Map<Integer, OnReturnValue<?>> mHandlerMap = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Increased only under mHandlerMap's lock, so ids are unique for this view and start at 1.
     */
    private int mCallId = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Put in first so "_dsb.returnValue" resolves; registering another object under "_dsb"
        // would replace it.
        mJavascriptObjects.put(INTERNAL_NAMESPACE, new InternalApi());
        // Only Bridge is visible to the page; registered objects are reached through its call
        // method and are never added to the WebView themselves.
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * Registers a JS API object under a namespace ("" when null). A null object is ignored.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        if (namespace == null) {
            namespace = "";
        }
        synchronized (mJavascriptObjects) {
            // A later object under the same namespace replaces the earlier one.
            mJavascriptObjects.put(namespace, object);
        }
    }

    /**
     * Calls a handler the page registered, without arguments.
     */
    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        int callId;
        synchronized (mHandlerMap) {
            // An id is taken even for a null handler, so the page still gets a callbackId, but
            // deliverReturnValue drops its answer.
            callId = ++mCallId;
            if (handler != null) {
                mHandlerMap.put(callId, handler);
            }
        }
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
            message.put("callbackId", callId);
            // data is the text "[]", an empty argument list sent as a string rather than a JSON
            // array.
            message.put("data", new JSONArray().toString());
        } catch (JSONException e) {
            Log.e(TAG, "callHandler", e);
            return;
        }
        // Example script:
        // window._handleMessageFromNative({"method":"init","callbackId":1,"data":"[]"}).
        final String script = "window._handleMessageFromNative(" + message + ")";
        // evaluateJavascript must run on the main thread, while callHandler may come from any
        // thread.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once; from any other thread it is queued to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    @SuppressWarnings("unchecked")
    private void deliverReturnValue(int id, final Object data) {
        final OnReturnValue<Object> handler;
        synchronized (mHandlerMap) {
            // The entry is removed rather than read, so a second answer with the same id finds
            // nothing; unknown ids, including -1, are ignored.
            handler = (OnReturnValue<Object>) mHandlerMap.remove(id);
        }
        if (handler == null) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handler.onValue(data);
            }
        });
    }

    private String invoke(String methodName, String argStr) {
        JSONObject result = new JSONObject();
        try {
            // Starts as failure, so every early return reports {"code":-1}.
            result.put("code", -1);
        } catch (JSONException ignore) {
        }
        if (methodName == null) {
            return result.toString();
        }

        String namespace = "";
        String name = methodName;
        // Splits at the last dot: "a.b.close" gives namespace "a.b" and method "close"; a plain
        // "close" uses the "" namespace.
        int dot = methodName.lastIndexOf('.');
        if (dot >= 0) {
            namespace = methodName.substring(0, dot);
            name = methodName.substring(dot + 1);
        }

        Object target;
        synchronized (mJavascriptObjects) {
            target = mJavascriptObjects.get(namespace);
        }
        if (target == null) {
            Log.w(TAG, "No object registered for namespace: " + namespace);
            return result.toString();
        }

        Object arg = null;
        if (argStr != null) {
            try {
                JSONObject args = new JSONObject(argStr);
                Object data = args.opt("data");
                // A JSON null, a missing "data" key or unparseable argument text all give a null
                // argument, and the call still goes ahead.
                arg = data == JSONObject.NULL ? null : data;
            } catch (JSONException e) {
                arg = null;
            }
        }

        // When both forms exist and are annotated, the one taking an Object wins.
        Method method = findMethod(target.getClass(), name, true);
        boolean withArg = method != null;
        if (method == null) {
            method = findMethod(target.getClass(), name, false);
        }
        if (method == null) {
            Log.w(TAG, "Method not found: " + methodName);
            return result.toString();
        }

        try {
            method.setAccessible(true);
            Object ret = withArg ? method.invoke(target, arg) : method.invoke(target);
            result.put("code", 0);
            if (ret != null) {
                // JSON-compatible values are stored as they are; anything else is stored as its
                // String.valueOf text.
                if (ret instanceof String || ret instanceof Number || ret instanceof Boolean
                        || ret instanceof JSONObject || ret instanceof JSONArray) {
                    result.put("data", ret);
                } else {
                    result.put("data", String.valueOf(ret));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Call failed: " + methodName, e);
            try {
                // A fresh object drops any code 0 or data set before the failure.
                result = new JSONObject();
                result.put("code", -1);
            } catch (JSONException ignore) {
            }
        }
        return result.toString();
    }

    private static Method findMethod(Class<?> clazz, String name, boolean withArg) {
        try {
            // getMethod finds only public methods, inherited ones included; a method without
            // JavascriptInterface counts as absent.
            Method method = withArg ? clazz.getMethod(name, Object.class) : clazz.getMethod(name);
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                return method;
            }
        } catch (NoSuchMethodException ignore) {
        }
        return null;
    }

    /**
     * Object exposed to the page as "_dsbridge".
     */
    public class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            // The returned JSON text is the value the page's _dsbridge.call receives.
            return invoke(methodName, argStr);
        }
    }

    /**
     * Internal namespace "_dsb": receives values returned by page handlers.
     */
    public class InternalApi {
        @JavascriptInterface
        public void returnValue(Object arg) {
            JSONObject json = null;
            // The argument is the "data" value parsed by invoke, so it comes as a JSONObject or as
            // JSON text; anything else is dropped.
            if (arg instanceof JSONObject) {
                json = (JSONObject) arg;
            } else if (arg instanceof String) {
                try {
                    json = new JSONObject((String) arg);
                } catch (JSONException e) {
                    Log.e(TAG, "returnValue", e);
                }
            }
            if (json == null) {
                return;
            }
            // A missing id gives -1, which matches no stored callback.
            int id = json.optInt("id", -1);
            Object data = json.opt("data");
            deliverReturnValue(id, data == JSONObject.NULL ? null : data);
        }
    }
}
