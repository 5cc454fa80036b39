// Stand-in for the Cast framework's CastContext (the framework is served by no registry here).
// It finds no device and starts no session: it only builds the app's CastOptions through the
// OptionsProvider that the manifest names, and holds one SessionManager.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CastContext {
    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(CastOptions castOptions) {
        this.castOptions = castOptions;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            Context appContext = context.getApplicationContext();
            try {
                ApplicationInfo info = appContext.getPackageManager()
                        .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
                String providerName = info.metaData == null ? null : info.metaData.getString(OPTIONS_PROVIDER_KEY);
                if (providerName == null) {
                    throw new IllegalStateException("No meta-data " + OPTIONS_PROVIDER_KEY + " in the manifest");
                }
                OptionsProvider provider = (OptionsProvider) Class.forName(providerName)
                        .getDeclaredConstructor().newInstance();
                sharedInstance = new CastContext(provider.getCastOptions(appContext));
            } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot load the cast options provider", e);
            }
        }
        return sharedInstance;
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
