// Stands in for the kotlin-android-extensions plugin's generated accessors for
// R.layout.fragment_hub_content (that plugin is not part of this build). Each property looks its view up
// by id, as the generated code did.

package kotlinx.android.synthetic.main.fragment_hub_content

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanvonex.mobile.components.hub.options.EditFilterAndSortView
import com.mnet.player.R

// The generated properties had platform types: they gave null when the view was missing (on a
// Fragment, also while it had no view) and failed only where the null was used. viewOrNull
// keeps that behaviour.
val Fragment.editSortAndFilterView: EditFilterAndSortView
    get() = viewOrNull(view?.findViewById<EditFilterAndSortView>(R.id.editSortAndFilterView))

val Fragment.filterCount: TextView
    get() = viewOrNull(view?.findViewById<TextView>(R.id.filterCount))

val Fragment.verticalRecyclerView: RecyclerView
    get() = viewOrNull(view?.findViewById<RecyclerView>(R.id.verticalRecyclerView))

@Suppress("UNCHECKED_CAST")
private fun <T> viewOrNull(view: Any?): T = view as T
