package com.yx.general;

import android.content.BroadcastReceiver;

/**
 * Base of the game's alarm receivers.
 */
public abstract class AbsAlarmReceiver extends BroadcastReceiver {
}
