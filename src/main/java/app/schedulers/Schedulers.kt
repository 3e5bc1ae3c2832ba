/*
 * Gives static access to RxJava schedulers for I/O, the Android main thread and single-threaded
 * work. While the private trampolineEnabled flag is true, io, mainThread and single return the
 * trampoline scheduler instead. That runs each task on the calling thread, so whole streams
 * complete synchronously.
 */
package app.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as RxSchedulers

class Schedulers private constructor() {

    companion object {

        // when set, every scheduler runs its work on the current thread
        private var trampolineEnabled = false

        @JvmStatic
        fun io(): Scheduler = if (trampolineEnabled) RxSchedulers.trampoline() else RxSchedulers.io()

        @JvmStatic
        fun mainThread(): Scheduler = if (trampolineEnabled) RxSchedulers.trampoline() else AndroidSchedulers.mainThread()

        fun single(): Scheduler = if (trampolineEnabled) RxSchedulers.trampoline() else RxSchedulers.single()

        /**
         * Returns the trampoline scheduler whatever the flag holds.
         */
        fun trampoline(): Scheduler = RxSchedulers.trampoline()
    }
}
