/*
 * Holds only string constants, so every caller shares one spelling of each key instead of
 * repeating literals.
 */
package com.beldavan.moerpg;

/**
 * Keys for shared preferences
 */
public class PreferenceKeys {

    public static final String PREFERENCE    = "preference";
    
    /**
     * Dots inside values such as score.current belong to the key itself; changing any value would
     * stop earlier stored entries from being found under the new key.
     */
    public static final String SCENE         = "scene";
    public static final String NAME          = "name";
    public static final String SCORE_CURRENT = "score.current";
    public static final String BEST_RECORD   = "best.record";
    public static final String BEST_FLAG     = "best.flag";
    public static final String DAILY_RECORD  = "daily.record";
    public static final String DAILY_TIME    = "daily.time";
    public static final String DAILY_FLAG    = "daily.flag";
    public static final String JUMP_FLAG     = "jump.flag";
    public static final String LEVEL         = "level";
    public static final String EXP_MIN       = "exp.min";
    public static final String EXP_MAX       = "exp.max";
    public static final String EXP           = "exp";
    public static final String SCORE         = "score";

}
