package com.milatec.monkanseowon;

import org.xutils.x;

import java.lang.reflect.Field;

/**
 * The App as Robolectric runs it (it takes "Test" + the manifest's Application class when there is
 * one): x.Ext.init keeps only the first Application of the process, while the runner makes a new
 * one per test, so the kept one is cleared first and x.app() is this test's App.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            Field app = x.Ext.class.getDeclaredField("app");
            app.setAccessible(true);
            app.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
