/*
 * Holds the state that the shopping screens share through getInstance: a fixed pool of five
 * threads for request runnables, payment values handed to the result page, the name of the
 * foreground activity, and two registries of activities to close later. instance is set in
 * onCreate, so getInstance returns null until the application has been created.
 */
package com.ixririo.outsource.shopping;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: one thread pool for every request runnable, and the lists of open activities
 * that a finished flow closes together.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * With five threads, a sixth submitted task waits in the queue until one of the running tasks
     * finishes.
     */
    public ExecutorService threadPool = Executors.newFixedThreadPool(5);
    // 支付剩余时间（秒）与订单号，支付结果页读取
    public long dsjTime;
    public String ordreId;
    private List<Activity> activityList = new ArrayList<>();
    private Map<String, Activity> destoryMap = new HashMap<>();
    // 当前处于前台的界面类名
    public String resumedActivity;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) { resumedActivity = activity.getClass().getName(); }
            // Cleared on pause, so the value is null while switching screens until the next screen
            // resumes.
            public void onActivityPaused(Activity activity) { resumedActivity = null; }
            public void onActivityCreated(Activity activity, Bundle bundle) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    public void addActivityList(Activity activity) {
        activityList.add(activity);
    }

    // 关闭购买流程中打开的所有界面
    public void destoryActivityList() {
        for (Activity activity : activityList) {
            // Activities that are already finishing are skipped, and the list is then emptied so
            // it no longer holds any of them.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    public void addDestoryActivity(Activity activity, String name) {
        // A second activity registered under the same name replaces the first, which can then no
        // longer be closed through destoryActivity.
        destoryMap.put(name, activity);
    }

    public void destoryActivity(String name) {
        Activity activity = destoryMap.remove(name);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
