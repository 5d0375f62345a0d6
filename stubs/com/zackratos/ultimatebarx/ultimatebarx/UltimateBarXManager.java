// Stand-in for UltimateBarX's bar manager (library not served): only its singleton, reached as
// UltimateBarXManager.getInstance().
package com.zackratos.ultimatebarx.ultimatebarx;

public final class UltimateBarXManager {
    private static final UltimateBarXManager INSTANCE = new UltimateBarXManager();

    public static UltimateBarXManager getInstance() {
        return INSTANCE;
    }
}
