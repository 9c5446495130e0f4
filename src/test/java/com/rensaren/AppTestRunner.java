package com.rensaren;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * RobolectricTestRunner that loads org.apache.http.* from the test class path (httpclient/httpcore/httpmime 4.x)
 * instead of letting the 22 legacy org.apache.http classes inside android-all win. Without it plain http works,
 * but https through DefaultHttpClient fails with IncompatibleClassChangeError (legacy SSLSocketFactory).
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .build();
    }

    /**
     * Closes the windows a test leaves open. Robolectric starts the next test with a new WindowManagerGlobal but
     * keeps these views alive, and when they lay out they still reach the app's static views
     * (News_Fragment.list then belongs to the next test's activity).
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            ClassLoader android = bootstrappedMethod.getDeclaringClass().getClassLoader();
            Class<?> global = android.loadClass("android.view.WindowManagerGlobal");
            Object windows = global.getMethod("getInstance").invoke(null);
            Method root = global.getMethod("getRootView", String.class);
            Method remove = global.getMethod("removeView", android.loadClass("android.view.View"), boolean.class);
            for (String name : (String[]) global.getMethod("getViewRootNames").invoke(windows)) {
                remove.invoke(windows, root.invoke(windows, name), true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
