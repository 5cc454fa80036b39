// Stand-in for the Cast framework's CastSession: the stand-in never starts one.
package com.google.android.gms.cast.framework;

public class CastSession {
}
