package base.com.jack.baselibrary.utils;

import base.com.jack.baselibrary.bean.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers screens on the default EventBus and posts {@link Event}s to them.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
