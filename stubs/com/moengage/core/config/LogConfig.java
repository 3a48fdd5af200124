package com.moengage.core.config;

/** Stand-in for MoEngage's log settings. */
public class LogConfig {
    public final int level;

    public LogConfig(int level, boolean isEnabledForReleaseBuild) {
        this.level = level;
    }
}
