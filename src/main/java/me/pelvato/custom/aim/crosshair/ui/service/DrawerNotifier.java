/*
 * Keeps the drawer service in the foreground with a low-importance notification whose custom
 * layout has four tap targets. Two send drawer and toolbox toggle commands through
 * IntentDirectorActivity, one opens HomeActivity, and one sends a stop command to DrawerService.
 * showNotification creates the channel on Android O and later, builds the remote views, binds each
 * target to a pending intent, and then calls startForeground. removeNotification leaves the
 * foreground only if showNotification has run; the started flag is the state the two calls share.
 */
package me.pelvato.custom.aim.crosshair.ui.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import command.DrawerCommand;
import app.extensions.RemoteViewsExtensions;
import app.extensions.ServiceExtensions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import me.pelvato.custom.aim.crosshair.R;
import me.pelvato.custom.aim.crosshair.ui.activity.HomeActivity;
import me.pelvato.custom.aim.crosshair.ui.activity.IntentDirectorActivity;

public final class DrawerNotifier {
    private final LifecycleService service;
    /**
     * Set by showNotification after startForeground; until then removeNotification does nothing.
     */
    private boolean started;

    public DrawerNotifier(LifecycleService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    /**
     * Each tap target gets its own PendingIntent. The activity intents use request codes 0, 1 and
     * 3, so they stay separate PendingIntents even if two intents differ only in their extras.
     */
    private final void bindClickActions(RemoteViews remoteViews, Context context) {
        RemoteViewsExtensions.onClickAt(remoteViews, R.id.notification_crosshair, new Function1<RemoteViews, PendingIntent>() {
            @Override
            public final PendingIntent invoke(RemoteViews onClickAt) {
                Intrinsics.checkNotNullParameter(onClickAt, "$this$onClickAt");
                return RemoteViewsExtensions.pendingActivity(context, 0, IntentDirectorActivity.Companion.createIntent(context, DrawerCommand.DrawerToggle), PendingIntent.FLAG_UPDATE_CURRENT);
            }
        });
        RemoteViewsExtensions.onClickAt(remoteViews, R.id.notification_toolbox, new Function1<RemoteViews, PendingIntent>() {
            @Override
            public final PendingIntent invoke(RemoteViews onClickAt) {
                Intrinsics.checkNotNullParameter(onClickAt, "$this$onClickAt");
                return RemoteViewsExtensions.pendingActivity(context, 1, IntentDirectorActivity.Companion.createIntent(context, DrawerCommand.ToolboxToggle), PendingIntent.FLAG_UPDATE_CURRENT);
            }
        });
        RemoteViewsExtensions.onClickAt(remoteViews, R.id.notification_home, new Function1<RemoteViews, PendingIntent>() {
            @Override
            public final PendingIntent invoke(RemoteViews onClickAt) {
                Intrinsics.checkNotNullParameter(onClickAt, "$this$onClickAt");
                // FLAG_CANCEL_CURRENT discards any matching earlier PendingIntent and makes a new
                // one, instead of updating its extras in place.
                return RemoteViewsExtensions.pendingActivity(context, 3, new Intent(context, HomeActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
            }
        });
        RemoteViewsExtensions.onClickAt(remoteViews, R.id.notification_stop, new Function1<RemoteViews, PendingIntent>() {
            @Override
            public final PendingIntent invoke(RemoteViews onClickAt) {
                Intrinsics.checkNotNullParameter(onClickAt, "$this$onClickAt");
                // This is a service PendingIntent, so its request code 0 does not collide with the
                // activity PendingIntent that also uses 0.
                return RemoteViewsExtensions.pendingService(context, 0, DrawerService.Companion.createIntent(context, DrawerCommand.DrawerStop), PendingIntent.FLAG_CANCEL_CURRENT);
            }
        });
    }

    /**
     * Runs on every showNotification. Creating a channel whose id already exists does not reset
     * the settings the user has changed.
     */
    private final synchronized void createChannel() {
        Object systemService = service.getSystemService(Context.NOTIFICATION_SERVICE);
        // If no NotificationManager comes back, no channel is created and the builder still uses
        // the channel id.
        if (systemService instanceof NotificationManager) {
            NotificationManager notificationManager = (NotificationManager) systemService;
            // The id must match the one given to NotificationCompat.Builder in showNotification;
            // low importance with lights, badge and sound off keeps the notification quiet.
            NotificationChannel notificationChannel = new NotificationChannel("crosshairheroService", "Custom Aim Overlay", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public final void removeNotification() {
        if (started) {
            ServiceExtensions.stopForegroundCompat(service);
        }
    }

    public final void showNotification() {
        // NotificationChannel exists only from API 26. Older devices skip it, and
        // NotificationCompat ignores the channel id there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "crosshairheroService");
        RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.drawer_notification);
        bindClickActions(remoteViews, service);
        builder.setContentTitle(service.getString(R.string.notification_title)).setSmallIcon(R.drawable.ic_notification).setCustomContentView(remoteViews).setWhen(System.currentTimeMillis()).setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        // A later startForeground with notification id 1 replaces this notification instead of
        // adding a second one.
        service.startForeground(1, builder.build());
        started = true;
    }
}
