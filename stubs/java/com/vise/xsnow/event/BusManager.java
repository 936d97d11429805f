/*
 * Stand-in for XSnow's event bus (com.vise.xsnow.event, not served): post() hands the event, on the
 * main thread, to every @Subscribe method of the registered objects whose parameter type accepts it.
 */
package com.vise.xsnow.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BusManager {
    private static final BusManager bus = new BusManager();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static BusManager getBus() {
        return bus;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Object subscriber : subscribers) {
                    deliver(subscriber, event);
                }
            }
        });
    }

    private void deliver(Object subscriber, Object event) {
        for (Method method : subscriber.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.isAnnotationPresent(Subscribe.class) && types.length == 1 && types[0].isInstance(event)) {
                try {
                    method.invoke(subscriber, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
