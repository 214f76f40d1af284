package com.netease.crackattack;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
