/*
 * Runnable that, when run, cancels one notification by id through the given
 * SystemForegroundService's NotificationManager. It holds only the service and the id, so whoever
 * posts it chooses the thread and the timing.
 */
package app.work.foreground;

import android.app.NotificationManager;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationRunnable(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        this.service.getSystemService(NotificationManager.class).cancel(this.notificationId);
    }
}
