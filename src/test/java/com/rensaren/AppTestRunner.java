package com.rensaren;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * RobolectricTestRunner that loads org.apache.http.* from the test class path (httpclient/httpcore/httpmime 4.x)
 * instead of letting the 22 legacy org.apache.http classes inside android-all win. Without it plain http works,
 * but https through DefaultHttpClient fails with IncompatibleClassChangeError (legacy SSLSocketFactory).
 * The API server stand-in (com.rensaren.server) is loaded once for the JVM, not once per sandbox: a test class with
 * another configuration (graphics mode, shadows) runs in another sandbox, and would bind the server's port again.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquirePackage("com.rensaren.server.")
                .build();
    }
}
