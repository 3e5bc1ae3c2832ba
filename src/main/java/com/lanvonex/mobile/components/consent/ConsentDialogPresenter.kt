/*
 * Shows the session's unanswered consents as a queue of dialogs, one at a time. On resume it
 * either rebuilds the dialog at the head of the queue or fetches consents and filters them down to
 * the ones still needing an answer. Each accept or refuse click sends the answer in the background
 * and moves to the next dialog. ConsentDialogsState holds the queue: its head is the consent on
 * screen, the index and count form the title counter, and the live dialog is kept so that pause
 * can dismiss it.
 */
package com.lanvonex.mobile.components.consent

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.consent.ConsentRepository
import app.mvp.BaseScreen
import app.prefs.SessionStore
import app.schedulers.Schedulers as RxSchedulers
import app.util2.StringResolver
import com.mnet.player.R
import com.lanvonex.core.model.ConsentInfo
import com.lanvonex.core.model.SessionInfo
import com.lanvonex.core.util.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ConsentDialogPresenter(private val consentRepository: ConsentRepository,
                             private val sessionPrefs: SessionStore,
                             private val stringProvider: StringResolver)
    : BaseScreen<ConsentDialogFactory>() {

    companion object {
        private val TAG = ConsentDialogPresenter::class.java.simpleName
    }

    private var dialogDisposable: Disposable? = null
    private val consentUpdates = CompositeDisposable()

    /**
     * The empty state has a count of 0, which makes onResume fetch consents instead of reshowing a
     * dialog.
     */
    private var dialogsState = ConsentDialogsState(ArrayList(), 0, null, 0)

    /**
     * Drops the current consent and shows the next one.
     */
    private fun dequeueConsent() {
        // With nothing queued, reset to the empty state so that the next resume fetches again.
        if (dialogsState.contentList.isEmpty()) {
            dialogsState = ConsentDialogsState(ArrayList(), 0, null, 0)
            return
        }
        // Removing the answered head and bumping the index keeps the title counter in step: after
        // the first of 3 consents is answered, index 1 produces "(2 of 3)".
        dialogsState.contentList.removeAt(0)
        dialogsState.currentDialogIndex++
        showCurrentDialog()
    }

    /**
     * Loads the consents of the session that have no value yet and shows them one by one.
     */
    private fun loadConsents() {
        val sessionInfo = sessionPrefs.session
        // Proceeds only when a session exists and its consent list is not known to be empty.
        if (sessionInfo != null && sessionInfo.consentList?.isEmpty() != true) {
            if (dialogDisposable != null) dialogDisposable!!.dispose()
            dialogDisposable =
                consentRepository
                    .fetchConsents()
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .map(
                        ConsentFilter(sessionInfo))
                    .subscribe(
                        Consumer<List<ConsentInfo>> { consentInfoList ->
                            dialogsState = ConsentDialogsState(consentInfoList.toMutableList(), 0, null, consentInfoList.size)
                            // The count is fixed at the filtered size here, so later titles keep
                            // the same total while the list shrinks.
                            showCurrentDialog()
                        },
                        GetConsentErrorHandler)
        }
    }

    private fun createDismissListener(): DialogInterface.OnDismissListener {
        // Clears the stored dialog only if the dismissed dialog is still the current one, so a
        // late dismiss of an older dialog cannot wipe a newer one.
        return DialogInterface.OnDismissListener { if (dialogsState.currentDialog === it) dialogsState.currentDialog = null }
    }

    fun createConfirmListener(consentInfo: ConsentInfo)
            : DialogInterface.OnClickListener {
        // The confirm button is the dialog's second ("disagree") button: the consent is refused.
        return DialogInterface.OnClickListener { _, _ ->
            sendConsent(consentInfo.identifier, "false")
            dequeueConsent()
        }
    }

    fun createAcceptListener(consentInfo: ConsentInfo): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ ->
            sendConsent(consentInfo.identifier, "true")
            dequeueConsent()
        }
    }

    fun createRedirectListener(consentInfo: ConsentInfo): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ ->
            val redirectUrl = consentInfo.redirectUrl
            // This does not dequeue, so the consent stays at the head of the queue.
            if (redirectUrl != null) getView()?.openUrl(redirectUrl)
        }
    }


    private fun showCurrentDialog() {
        val consentInfo = dialogsState.contentList.firstOrNull()
        if (consentInfo == null) {
            dialogsState = ConsentDialogsState(ArrayList(), 0, null, 0)
            return
        }
        val title = formatTitle(consentInfo.title, dialogsState.currentDialogIndex,
            dialogsState.dialogCount)
        // A redirect button appears only when the consent has a URL. Confirmation-only consents
        // get no refuse button, which leaves accept as their only answer.
        val redirectListener = if (!consentInfo.redirectUrl.isNullOrEmpty())
            createRedirectListener(consentInfo)
        else null
        val confirmListener = if (!consentInfo.isConfirmationOnly)
            createConfirmListener(consentInfo)
        else null
        dialogsState.currentDialog =
            getView()?.createDialog(title,
                consentInfo.description,
                createAcceptListener(consentInfo),
                confirmListener,
                redirectListener,
                createDismissListener())
    }

    override fun detachView() {
        super.detachView()
        if (dialogDisposable != null) dialogDisposable!!.dispose()
        consentUpdates.clear()
    }

    /**
     * Dismisses the shown dialog but keeps the queue, so onResume can rebuild the same dialog.
     */
    override fun onPause() {
        dialogsState.currentDialog?.dismiss()
        dialogsState.currentDialog = null
    }

    override fun onResume() {
        // A non-zero count means a queue was built and has not been finished, so its head is shown
        // again instead of being fetched again.
        if (dialogsState.dialogCount > 0) {
            showCurrentDialog()
        } else {
            loadConsents()
        }
    }

    private fun sendConsent(identifier: String?, value: String?) {
        consentUpdates.add(
                consentRepository.updateConsent(identifier ?: "", value ?: "")
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribe(
                                Consumer<Boolean> {
                                    // After a successful update the session's consent list is
                                    // emptied, so a later loadConsents sees an empty list and
                                    // skips fetching.
                                    val sessionInfo = sessionPrefs.session
                                    sessionInfo?.consentList?.clear()
                                },
                                UpdateConsentErrorHandler))
    }

    private fun formatTitle(title: String?, index: Int, dialogCount: Int): String? {
        var title = title
        if (dialogCount < 2) {
            title = title ?: ""
        } else {
            // For example, title "Privacy" with index 1 and count 3 gives "Privacy (2 of 3)", with
            // the R.string.of text between the numbers. A single dialog gets the bare title.
            title = (title ?: "") + " (" + (index + 1) + " " + stringProvider.getString(R.string.of) + " " + dialogCount + ")"
        }
        return title
    }

    private class ConsentFilter internal constructor(private val sessionInfo: SessionInfo)
        : Function<List<ConsentInfo>, List<ConsentInfo>> {
        override fun apply(consentInfoList: List<ConsentInfo>): List<ConsentInfo> {
            val result = ArrayList<ConsentInfo>()
            for (consentInfo in consentInfoList) {
                val identifier = consentInfo.identifier
                // Keeps the consents the session lists that have no stored value yet, in the order
                // they were fetched.
                if (sessionInfo.consentList.contains(identifier)
                        && consentInfo.value == null) {
                    result.add(consentInfo)
                }
            }
            return result
        }
    }

    data class ConsentDialogsState(val contentList: MutableList<ConsentInfo>,
                                   var currentDialogIndex: Int,
                                   var currentDialog: AlertDialog?,
                                   val dialogCount: Int)

    private object GetConsentErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Logger.errorWithThrowable(TAG, "GetConsent failure", e)
        }
    }

    private object UpdateConsentErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            Logger.error(TAG, "UpdateConsent failure: ${e.message}")
        }
    }
}
