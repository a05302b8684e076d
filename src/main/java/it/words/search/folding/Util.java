/*
 * Each flag is true only on exactly that API level, not on later ones, and is set once when the
 * class loads.
 */
package it.words.search.folding;

import android.os.Build;

/**
 * API level checks.
 */
public class Util {
    static final boolean IS_ICS = Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    static final boolean IS_GINGERBREAD_MR1 = Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1;
    static final boolean IS_JBMR2 = Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;
}
