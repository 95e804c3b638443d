// Stand-in for xUtils 2 (com.lidroid.xutils): fills @ViewInject fields and binds @OnClick / @OnItemClick
// methods by reflection. inject takes an activity, or any object and its root view.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(final Object handler, View root) {
        try {
            for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    ViewInject vi = f.getAnnotation(ViewInject.class);
                    if (vi != null) {
                        f.setAccessible(true);
                        // Sets the field to null when no view has that id; xUtils 2 sets it only
                        // when a view is found, and logs a failure instead of throwing it.
                        f.set(handler, root.findViewById(vi.value()));
                    }
                }
                for (final Method m : c.getDeclaredMethods()) {
                    m.setAccessible(true);
                    OnClick click = m.getAnnotation(OnClick.class);
                    OnItemClick itemClick = m.getAnnotation(OnItemClick.class);
                    for (int id : click == null ? new int[0] : click.value()) {
                        View v = root.findViewById(id);
                        if (v != null) {
                            v.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    call(m, handler, view);
                                }
                            });
                        }
                    }
                    for (int id : itemClick == null ? new int[0] : itemClick.value()) {
                        View v = root.findViewById(id);
                        if (v instanceof AdapterView) {
                            ((AdapterView<?>) v).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    call(m, handler, parent, view, position, id);
                                }
                            });
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void call(Method m, Object handler, Object... args) {
        try {
            m.invoke(handler, args);
        } catch (Exception e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
