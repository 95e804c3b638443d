// Stand-in for com.ypy.eventbus (a renamed EventBus 2 with shrunk names): hands on to greenrobot's EventBus 2.4.0.
package com.ypy.eventbus;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();

    /** getDefault */
    public static EventBus a() {
        return DEFAULT;
    }

    /** register */
    public void a(Object subscriber) {
        bus.register(subscriber);
    }

    /** unregister */
    public void d(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
