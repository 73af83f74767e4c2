package com.peltalor.mp3volumebooster;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
