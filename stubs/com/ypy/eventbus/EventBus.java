// Stand-in for com.ypy.eventbus (a renamed EventBus 2): hands on to greenrobot's EventBus 2.4.0.
package com.ypy.eventbus;

/**
 * Passes every call to greenrobot's default bus, so objects registered through this class and
 * through greenrobot's own share one set of subscribers.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
