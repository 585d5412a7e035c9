package com.milatec.monkanseowon;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import org.xutils.x;

import java.lang.reflect.Field;

/**
 * The App as Robolectric runs it (it takes "Test" + the manifest's Application class when there is
 * one): xUtils (x.Ext.init) and Glide keep the first Application of the process in a static, while
 * the runner makes a new one per test, so the kept ones are cleared first and x.app() and Glide
 * belong to this test's App.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            clear(x.Ext.class, "app");
            clear(Glide.class, "glide");
            clear(DiskLruCacheWrapper.class, "wrapper"); // Glide's disk cache, on the first App's cache dir
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void clear(Class<?> type, String staticField) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }
}
