/*
 * Stand-in for the Google Cast framework (play-services-cast-framework), which is not served: the
 * members CastOptionsProvider uses, holding what they are given. Nothing is cast.
 */
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
