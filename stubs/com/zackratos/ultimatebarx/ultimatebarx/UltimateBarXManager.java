// Stand-in for UltimateBarX's bar manager (library not served): only its singleton, reached as
// UltimateBarXManager.oo0o0ooO.oO0Oo0() (a Kotlin companion in the original).
package com.zackratos.ultimatebarx.ultimatebarx;

public final class UltimateBarXManager {
    public static final Companion oo0o0ooO = new Companion();
    private static final UltimateBarXManager INSTANCE = new UltimateBarXManager();

    public static final class Companion {
        public UltimateBarXManager oO0Oo0() {
            return INSTANCE;
        }
    }
}
