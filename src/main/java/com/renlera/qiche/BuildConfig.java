package com.renlera.qiche;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
