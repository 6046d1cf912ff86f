/*
 * Click listener whose behaviour is chosen by kind, with target, arg and extra cast to whatever
 * that branch needs. Kind 0 moves the highlighted row in a LayerAdapter index list and reports the
 * new index to the clicked holder. Kind 1 passes an ImageView, WebView, string and the clicked
 * view to VideoFile.a, and every other kind passes a time picker, an Answer, an Answer callback
 * and the view to DatePickerQuestionKt.b. Arguments that don't match the kind throw
 * ClassCastException on click.
 */
package app.lambdas

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.timepicker.MaterialTimePicker
import io.intercom.android.sdk.blocks.VideoFile
import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.DatePickerQuestionKt
import io.syvino.scouting.ui.adapters.LayerAdapter
import io.syvino.scouting.ui.viewModels.states.filter.IndexViewState

class ViewClickListener(
    val target: Any?,
    val arg: Any?,
    val extra: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val h = extra
        val g = arg
        val e1 = target

        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                val arg = e1 as LayerAdapter
                val items = arg.indexDiffer.currentList
                // Holds the previously selected row, found before selectedIndexKey is overwritten
                // below; searching afterwards would find the clicked row instead. Example: keys A,
                // B, C with B selected give 1, and tapping C at position 2 stores C and rebinds
                // rows 1 and 2.
                var selected: Int = 0
                val iterator = items.iterator()

                // Find the position of the currently selected index, -1 if none
                while (true) {
                    if (!iterator.hasNext()) {
                        selected = -1
                        break
                    }

                    val next = iterator.next()

                    next as IndexViewState

                    val itemValue = next.enum.name

                    if (itemValue == arg.selectedIndexKey) {
                        break
                    }

                    selected++
                }

                val holder = g as LayerAdapter.NDVIItemViewHolder
                val position = holder.bindingAdapterPosition
                // NO_POSITION means the holder is no longer bound, so the click changes nothing.
                if (position != RecyclerView.NO_POSITION) {

                    val state = h as IndexViewState
                    arg.selectedIndexKey = state.enum.name
                    arg.notifyItemChanged(selected)
                    arg.notifyItemChanged(position)
                    holder.onIndexClick(state.enum)
                }
            }
            1 -> {
                val view1 = g as WebView
                val s = h as String
                VideoFile.a(e1 as ImageView, view1, s, view)
            }
            else -> DatePickerQuestionKt.b(
                e1 as MaterialTimePicker, g as Answer,
                h as (Answer) -> Unit, view)
        }
    }
}
