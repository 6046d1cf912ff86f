/*
 * Binds a Function1 callback to a fixed value chosen by caseId, so invoke forwards that intent
 * object or Boolean.FALSE and returns Unit.
 */
package app.ui.lambdas;

import io.syvino.scouting.ui.viewModels.intent.CropIntent;
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent;
import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissSheetLambda implements Function0 {

    // Selects which value invoke passes to the callback.
    public final int caseId;
    /**
     * Callback that receives the chosen value; invoke calls it once per call.
     */
    public final Function1 function;

    public DismissSheetLambda(Function1 function1, int i) {
        this.caseId = i;
        this.function = function1;
    }

    /**
     * Cases 3 and default both pass CropIntent.ExistCropIntent, so any caseId outside 0 to 4
     * behaves like 3; case 2 is the only one that passes a Boolean.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                this.function.invoke(EditIssueIntent.AddIssueIntent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.function.invoke(CropIntent.OtherCropIntent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.function.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.function.invoke(CropIntent.ExistCropIntent.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.function.invoke(EditCropIntent.AddCropIntent.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.function.invoke(CropIntent.ExistCropIntent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
