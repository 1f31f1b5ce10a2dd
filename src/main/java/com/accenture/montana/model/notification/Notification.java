package com.accenture.montana.model.notification;

/**
 * This model describes the notification details.
 */
public class Notification {
    private NotificationType type;
    private String message;

    /**
     * Creates new instance of notification with the provided parammeters.
     * @param message The notificatioin message.
     * @param type The notification type.
     */
    public Notification(String message, NotificationType type) {
        this.message = message;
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
