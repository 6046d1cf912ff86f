/*
 * An injectable class that keeps the application context and declares no methods.
 */
package io.syvino.scouting.managers

import android.content.Context

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class NotificationManager @Inject constructor(
    @ApplicationContext val context: Context
) {}
