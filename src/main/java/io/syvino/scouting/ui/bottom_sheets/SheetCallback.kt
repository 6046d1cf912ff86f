/*
 * Acts as one Function1 callback whose behaviour is chosen by defaultIndex, casting both the
 * untyped target and argument to the types that index expects. A mismatch between index, target
 * and argument therefore fails with a ClassCastException at call time. Indexes 0 and 1 forward a
 * selected group or label to their sheet inside its view lifecycle scope. Index 2 renames one
 * field in an AddFieldsViewModel state map. Index 3 passes a string to the notes view model and
 * closes the sheet, and any other index sets the crops search query.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.lifecycle.lifecycleScope
import io.syvino.scouting.data.static_data.LabelEnum
import io.syvino.scouting.ui.adapters.data.Group
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel
import io.syvino.scouting.ui.viewModels.CropsViewModel
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.ui.viewModels.states.add_fields.FieldNameChangeState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SheetCallback(val target:Any,val defaultIndex:Int):Function1<Any?,Unit>{
    override fun invoke(p1: Any?) {
        when(defaultIndex){
            0->{
                val group = p1 as Group
                val sheet = target as GroupBottomSheet
                // The launched call is tied to the sheet's view lifecycle, so it is cancelled when
                // that view is destroyed.
                sheet.viewLifecycleOwner.lifecycleScope.launch {
                    sheet.onGroupSelected(group)
                }
            }
            1->{
                val label = p1 as LabelEnum
                val sheet = target as LabelBottomSheet
                sheet.viewLifecycleOwner.lifecycleScope.launch {
                    sheet.onLabelSelected(label)
                }
            }
            2->{
                val state = p1 as FieldNameChangeState
                val fieldId = state.fieldId
                val nameField = state.nameField
                val model = target as AddFieldsViewModel
                // Replace only the title of the matching field, keeping its other properties
                model.createFieldsState.update { fields ->
                    val updatedFields = fields.toMutableMap()
                    val fieldState = updatedFields[fieldId]
                    // An unknown fieldId leaves the copied map unchanged.
                    if (fieldState != null) {
                        updatedFields[fieldId] = fieldState.copy(nameField)
                    }
                    updatedFields
                }
            }
            3->{
                // This local p1 shadows the parameter and holds the argument as a String.
                val p1 = p1 as String
                val sheet = target as NoteViewBottomSheet
                (sheet.viewModelLazy.value as NotesViewModel).sendSelectedField(p1)
                // The sheet is dismissed only after the selection has been sent.
                sheet.dismiss()
            }
            else->{
                (target as CropsViewModel).setSearchQuery((p1 as String))
            }
        }
    }
}
