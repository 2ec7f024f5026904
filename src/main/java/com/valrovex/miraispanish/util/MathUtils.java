package com.valrovex.miraispanish.util;

public class MathUtils {

    // /constructor
    private MathUtils() {
    }

    /**
     * Constrains a value to not exceed a maximum and minimum value.
     * <p/>
     *
     * @param amt the value to re-constrain
     * @param low minimum limit
     * @param high maximum limit
     * @return the constrained value
     */
    public static float
    constrain(float amt, float low, float high) {
        // With low 0 and high 3: 5 gives 3 and -1 gives 0. If low exceeds high, low wins.
        return Math.max(low, Math.min(amt, high));
    }
}
