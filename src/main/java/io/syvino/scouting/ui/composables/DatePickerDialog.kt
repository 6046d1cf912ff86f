/*
 * Shows a Material 3 date picker dialog whose dates are passed in and out as local-midnight epoch
 * millis, while the picker itself works in UTC midnight. The incoming value is shifted forward by
 * the system zone offset to seed the picker state. On confirm, the picked value is shifted back
 * before it reaches onDateSelected, and then onDismiss runs. Cancel and outside dismissal only
 * call onDismiss. One colour set built from the theme is shared by the dialog and the picker.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import java.time.Instant
import java.time.ZoneId

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CropDatePickerDialog(
    initialDate: Long?,
    onDismiss: () -> Unit,
    onDateSelected: (Long?) -> Unit,
) {
    // Shift the stored instant by the local zone offset so the picker shows the local calendar day.
    val initialSelectedDate =
        initialDate?.let { epochMillisUtc ->
            val offset = ZoneId.systemDefault().rules.getOffset(epochMillisUtc
                .run { Instant.ofEpochMilli(this) })
            // In a UTC+2 zone, local midnight is 22:00 UTC the day before, and adding 2 × 3600 ×
            // 1000 = 7,200,000 ms gives 00:00 UTC of that same day; a null initialDate leaves no
            // day preselected.
            epochMillisUtc + offset.totalSeconds * 1000L
        }

    // The state is remembered, so initialSelectedDate seeds it only on first composition, and
    // later changes to initialDate do not reselect a day.
    val datePickerState =
        rememberDatePickerState(
            initialSelectedDateMillis = initialSelectedDate,
        )
    val colorScheme = MaterialTheme.colorScheme
    // The dialog and the inner DatePicker get the same colours so the container and the picker
    // content match.
    val datePickerColors =
        DatePickerDefaults.colors(
            containerColor = colorScheme.background,
            titleContentColor = colorScheme.onBackground,
            headlineContentColor = colorScheme.onBackground,
            weekdayContentColor = colorScheme.onBackground,
            subheadContentColor = colorScheme.onBackground,
            selectedDayContentColor = colorScheme.background,
            selectedDayContainerColor = colorScheme.primary,
            todayContentColor = colorScheme.onBackground,
            todayDateBorderColor = Color.Red,
            dayContentColor = colorScheme.onBackground,
            disabledDayContentColor = Color.LightGray,
            dateTextFieldColors =
                TextFieldDefaults.colors(
                    focusedTextColor = colorScheme.onBackground,
                    unfocusedTextColor = colorScheme.onBackground,
                    focusedContainerColor = colorScheme.background,
                    unfocusedContainerColor = colorScheme.background,
                    errorContainerColor = colorScheme.background,
                    errorTextColor = colorScheme.onBackground,
                ),
        )

    DatePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            val onClick = remember(datePickerState, onDateSelected, onDismiss) {
                {
                    // The picker's UTC midnight is passed as the local midnight of the same day, and
                    // is null when no day is chosen.
                    onDateSelected(datePickerState.selectedDateMillis?.let {
                        // Picking 00:00 UTC in a UTC+2 zone gives 22:00 UTC of the previous day,
                        // which is local midnight; both directions use the system zone at the
                        // moment of the call.
                        it - ZoneId.systemDefault().rules.getOffset(Instant.ofEpochMilli(it)).totalSeconds * 1000L
                    })
                    // Runs after onDateSelected so the caller has the value before the dialog
                    // closes.
                    onDismiss()
                }
            }
            TextButton(
                onClick = onClick,
            ) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            val onClick = remember(onDismiss) {
                { onDismiss() }
            }
            TextButton(
                onClick = onClick,
            ) { Text(stringResource(android.R.string.cancel)) }
        },
        colors = datePickerColors,
    ) {
        DatePicker(
            state = datePickerState,
            colors = datePickerColors,
        )
    }
}
