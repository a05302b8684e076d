package it.words.search.folding;

import android.os.Build;

/**
 * API level checks.
 */
public class Util {
    /**
     * Each flag is true only on that exact API level, not on later ones.
     */
    static final boolean IS_ISC = Build.VERSION.SDK_INT == 14;
    static final boolean IS_GINGERBREAD_MR1 = Build.VERSION.SDK_INT == 10;
    static final boolean IS_JBMR2 = Build.VERSION.SDK_INT == 18;
}
