/*
 * Stand-in for the Google Cast framework (play-services-cast-framework), which is not served: the
 * members CastOptionsProvider uses, holding what they are given. Nothing is cast.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
