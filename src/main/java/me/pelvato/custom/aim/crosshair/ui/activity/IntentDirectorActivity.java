/*
 * Relays drawer commands to DrawerService. The activity reads the action of the intent that
 * started it, forwards it to the service when DrawerCommand recognizes it, and then sends its task
 * to the back. Companion.createIntent builds such an intent from a DrawerCommand name, in a new,
 * cleared task.
 */
package me.pelvato.custom.aim.crosshair.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import command.DrawerCommand;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import me.pelvato.custom.aim.crosshair.ui.service.DrawerService;

public final class IntentDirectorActivity extends Activity {
    public static final Companion Companion = new Companion(null);

    private final void handleIntent(Intent intent) {
        String action = intent.getAction();
        // An intent with no action, or with an action DrawerCommand does not accept, starts
        // nothing.
        if (action == null) {
            return;
        }
        if (DrawerCommand.Companion.isCommand(action)) {
            startService(new Intent(this, DrawerService.class).setAction(action));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }
        // This runs whether or not a command was sent, so the activity always moves its task to
        // the background instead of staying in front.
        moveTaskToBack(true);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context, DrawerCommand drawerCommand) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(drawerCommand, "comm");
            Intent intent = new Intent(context, IntentDirectorActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction(drawerCommand.name());
            return intent;
        }
    }
}
