/*
 * Runnable that, when run, posts a notification under a fixed id through the service's
 * NotificationManager. Posting again with the same id replaces the earlier notification.
 * CancelNotificationRunnable removes a notification given that same id.
 */
package app.work.foreground;

import android.app.Notification;
import android.app.NotificationManager;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public NotifyRunnable(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public final void run() {
        this.service.getSystemService(NotificationManager.class).notify(this.notificationId, this.notification);
    }
}
