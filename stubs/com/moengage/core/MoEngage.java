/*
 * Builder keeps its arguments only for toString to print, and the application argument is ignored.
 */
package com.moengage.core;

import android.app.Application;

import com.moengage.core.config.LogConfig;
import com.moengage.core.config.NotificationConfig;

/** Stand-in for MoEngage's SDK entry: the builder of its configuration. */
public class MoEngage {
    public static class Builder {
        private final String appId;
        private final DataCenter dataCenter;
        private NotificationConfig notificationConfig;
        private LogConfig logConfig;

        public Builder(Application application, String appId, DataCenter dataCenter) {
            this.appId = appId;
            this.dataCenter = dataCenter;
        }

        public Builder configureNotificationMetaData(NotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        public Builder configureLogs(LogConfig logConfig) {
            this.logConfig = logConfig;
            return this;
        }

        @Override
        public String toString() {
            return "appId=" + appId + " dataCenter=" + dataCenter + " smallIcon=" + notificationConfig.smallIcon
                    + " logLevel=" + logConfig.level;
        }
    }
}
