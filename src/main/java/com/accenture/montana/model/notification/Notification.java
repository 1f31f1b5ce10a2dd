package com.accenture.montana.model.notification;

/**
 * This model describes the notification details.
 */
public class Notification {
    private NotificationType type;
    private String alertId;

    /**
     * Creates new instance of notification with the provided parammeters.
     * @param alertId The id of the alert it concerns.
     * @param type The notification type.
     */
    public Notification(String alertId, NotificationType type) {
        this.alertId = alertId;
        this.type = type;
    }

    /**
     * This enum holds the notification types available.
     */
    public enum NotificationType {
        READ,
        DELETED;
    }
}
