package com.beldavan.moerpg;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
