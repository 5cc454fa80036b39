// Stand-in for the Cast framework's OptionsProvider: CastContext builds its options through the
// implementation that the manifest names.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
