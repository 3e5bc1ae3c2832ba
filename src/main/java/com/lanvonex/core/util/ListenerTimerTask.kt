/*
 * Each timer run posts to the handler's thread. There the listener gets onTick only when it is not
 * attached and is ready, and always gets onAfterTick.
 */
package com.lanvonex.core.util

import android.os.Handler
import java.lang.ref.WeakReference
import java.util.TimerTask

class ListenerTimerTask constructor(listener: TickListener, private val handler: Handler) : TimerTask() {
    /**
     * The weak reference lets the listener be collected while the timer still holds this task.
     * Once it is gone, runs do nothing.
     */
    private val listenerRef: WeakReference<TickListener> = WeakReference<TickListener>(listener)

    override fun run() {
        handler.post {
            val listener: TickListener? = listenerRef.get()
            if (listener != null) {
                if (!listener.isAttached() && listener.isReady()) {
                    listener.onTick()
                }

                listener.onAfterTick()
            }
        }
    }

    interface TickListener {
        fun isReady(): Boolean
        fun isAttached(): Boolean

        fun onTick()
        fun onAfterTick()
    }
}
