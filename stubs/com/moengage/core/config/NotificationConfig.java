package com.moengage.core.config;

/** Stand-in for MoEngage's push notification settings; only the small icon is read. */
public class NotificationConfig {
    public final int smallIcon;

    public NotificationConfig(int smallIcon, int largeIcon, int notificationColor, boolean isMultipleNotificationInDrawerEnabled,
            boolean isBuildingBackStackEnabled, boolean isLargeIconDisplayEnabled) {
        this.smallIcon = smallIcon;
    }
}
