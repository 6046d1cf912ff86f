/*
 * Shows an error message in red, centered in a box that fills the available space, either from a
 * numeric code or from a ready string. The Int overload maps code 26004 to its own string resource
 * and formats every other code as "Code:N." followed by the generic error text.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.syvino.scouting.R

@Composable
fun ErrorBox(code: Int) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        // For example, code 500 yields "Code:500. " followed by the an_error_has_occurred string,
        // while only 26004 drops the code prefix.
        val content = when (code) {
            26004 -> stringResource(R.string.error_code_26004)
            else -> "Code:%d. %s".format(code, stringResource(R.string.an_error_has_occurred))
        }

        Text(
            text = content,
            color = Color.Red,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun ErrorBox(errorMessage: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = errorMessage,
            color = Color.Red,
            textAlign = TextAlign.Center,
        )
    }
}
