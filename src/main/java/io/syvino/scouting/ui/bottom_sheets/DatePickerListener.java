/*
 * Lets Kotlin code receive a Material date picker confirmation. When registered as the
 * positive-button listener, it is called with the picked selection once the user confirms.
 */
package io.syvino.scouting.ui.bottom_sheets;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

/**
 * Passes the confirmed date picker selection to callback without changing it. Both branches call
 * callback identically.
 */
public final class DatePickerListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int kind;
    /**
     * Raw Function1, so the callback must cast the selection itself: a Long for a single-date
     * picker, a Pair for a range picker.
     */
    public final Function1 callback;

    public DatePickerListener(Function1 callback, int value) {
        this.kind = value;
        this.callback = callback;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        switch (this.kind) {
            case 0: {
                callback.invoke(selection);
                break;
            }
            default: {
                callback.invoke(selection);
            }
        }
    }
}
