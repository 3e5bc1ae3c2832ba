/*
 * Shows up to three how-to steps in a full-screen dialog with a transparent, undimmed background,
 * closed by tapping the button or the background. newInstance stores the steps in the arguments.
 * onCreate reads them back into howToSteps, and onCreateDialog builds the window and fills the
 * texts. onStart then clears the dim. showDialog finds any dialog already shown under the same
 * tag, dismisses it and shows this one.
 */
package com.lanvonex.mobile.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.base.BaseActivity
import app.di.main.MainComponent
import com.mnet.player.R
import com.lanvonex.core.util.DensityConverter
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_easycast_howto.*

public class EasycastHowtoDialogFragment : AppCompatDialogFragment() {
    private lateinit var howToSteps: List<String>

    @Inject
    public lateinit var helper: DensityConverter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        dialog.requestWindowFeature(1)
        dialog.setContentView(R.layout.fragment_easycast_howto)
        dialog.window?.let {
            // A layout of -1 by -1 is MATCH_PARENT in both directions, and ColorDrawable(0) is
            // transparent, so the layout's own overlay fills the screen.
            it.setLayout(-1, -1)
            it.setBackgroundDrawable(ColorDrawable(0))
        }
        dialog.gotit_button.setOnClickListener(EasycastHowtoDialogFragment.GotItClickListener(dialog))
        dialog.easycast_dialog_background_overlay.setOnClickListener(EasycastHowtoDialogFragment.OverlayClickListener(dialog))

        // Views are filled by index, so two steps leave the third text null and a fourth step is
        // never shown.
        listOf(dialog.easycast_howto_text1, dialog.easycast_howto_text2, dialog.easycast_howto_text3).forEachIndexed { index, textView ->
            textView.text = this.howToSteps.getOrNull(index)
        }

        return dialog
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the host is a BaseActivity; a null component skips
        // injection.
        val baseActivity: BaseActivity = context as BaseActivity
        val activityComponent: MainComponent? = baseActivity.getActivityComponent()
        activityComponent?.inject(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty list, so every text view gets null.
        this.howToSteps = arguments?.getStringArrayList("bundle_args_howto_steps") ?: arrayListOf()
    }

    public override fun onStart() {
        super.onStart()
        val dialog: Dialog? = this.dialog
        // Throws if the dialog or its window is null; onCreateDialog has run before onStart.
        val window: Window = dialog?.window!!
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.dimAmount = 0.0F
        window.attributes = attributes
    }

    public fun showDialog(context: Context?) {
        if (context != null) {
            if (context is AppCompatActivity) {
                val fragmentManager: FragmentManager = context.supportFragmentManager
                if (!fragmentManager.isStateSaved()) {
                    // Showing after state is saved would throw, so the whole call is skipped then;
                    // a null context or a non-AppCompat one is ignored too.
                    val existingDialog: DialogFragment? = fragmentManager.findFragmentByTag("lanvonex.easycast.dialog.howto.tag") as? AppCompatDialogFragment
                    existingDialog?.dismiss()
                    this.show(fragmentManager, "lanvonex.easycast.dialog.howto.tag")
                }
            }
        }
    }

    private class GotItClickListener(private val dialog: Dialog) : View.OnClickListener {
        public override fun onClick(view: View) {
            this.dialog.dismiss()
        }
    }

    private class OverlayClickListener(private val dialog: Dialog) : View.OnClickListener {
        public override fun onClick(view: View) {
            this.dialog.dismiss()
        }
    }

    public companion object {
        public fun newInstance(howToSteps: List<String>): EasycastHowtoDialogFragment {
            val args: Bundle = Bundle()
            // The list is copied into an ArrayList because Bundle stores string lists only as
            // ArrayList.
            args.putStringArrayList("bundle_args_howto_steps", ArrayList(howToSteps))
            val fragment: EasycastHowtoDialogFragment = EasycastHowtoDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
