/*
 * Helpers for RemoteViews clicks. onClickAt builds a PendingIntent with the RemoteViews as
 * receiver and attaches it to one view. The two factories always add FLAG_IMMUTABLE to whatever
 * flags the caller passes.
 */
@file:JvmName("RemoteViewsExtensions")

package app.extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

fun RemoteViews.onClickAt(viewId: Int, intent: RemoteViews.() -> PendingIntent) {
    setOnClickPendingIntent(viewId, intent())
}

// From Android 12 on a PendingIntent must state its mutability; these are never filled in.
fun Context.pendingActivity(requestCode: Int, intent: Intent, flags: Int): PendingIntent =
    PendingIntent.getActivity(this, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)

fun Context.pendingService(requestCode: Int, intent: Intent, flags: Int): PendingIntent =
    PendingIntent.getService(this, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)
