/*
 * A lifecycle observer that does one thing on each ON_START event. It refreshes the meta on every
 * start, the first included, and does nothing on stop, so the meta stays as last read until the
 * next start.
 */
package com.fenrovio.assistant;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.gh.common.exposure.meta.MetaUtil;

/**
 * Follows the whole process: when the app comes to the foreground the analytics meta (network,
 * user) is read afresh.
 */
public class ProcessorLifeCycleOwner implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onProcessStart() {
        MetaUtil.INSTANCE.refreshMeta();
    }
}
