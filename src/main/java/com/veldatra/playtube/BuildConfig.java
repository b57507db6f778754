package com.veldatra.playtube;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
