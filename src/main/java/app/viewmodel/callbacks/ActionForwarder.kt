/*
 * Adapts a one-argument callback according to kind. Kind 0 turns a crop choice into an edit-crop
 * intent, and kinds 3 to 7 pass the value through after a type cast. The remaining kinds hand the
 * callback and a Throwable to helper functions and return their result, while kinds 0 and 3 to 7
 * return Unit.
 */
package app.viewmodel.callbacks

import com.sdk.growthbook.features.FeaturesDataSource
import io.syvino.scouting.ui.viewModels.intent.CropIntent
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.states.add_fields.FieldNameChangeState
import kotlinx.coroutines.internal.ExceptionsConstructorKt

class ActionForwarder(
    val callback: Function1<Any?, Any>,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val intent = value as CropIntent

                // Any CropIntent other than these two forwards nothing.
                if (intent == CropIntent.OtherCropIntent) {
                    callback(EditCropIntent.AddCropIntent)
                } else if (intent is CropIntent.SelectedCropIntent) {
                    val uuid = intent.itemUuid
                    callback(EditCropIntent.AddSelectedCropIntent(uuid))
                }
            }
            1 -> return FeaturesDataSource.e(callback, value as Throwable)
            2 -> return FeaturesDataSource.a(callback, value as Throwable)
            // A value of another type throws at the cast, before the callback runs.
            3 -> callback(value as FieldNameChangeState)
            4 -> callback(value as String)
            5 -> callback(value as String)
            6 -> callback(value as String)
            7 -> callback(value as String)
            else -> return ExceptionsConstructorKt.b(callback, value as Throwable)
        }

        return Unit
    }
}
