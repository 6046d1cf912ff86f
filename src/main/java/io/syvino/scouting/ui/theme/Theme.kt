// Written for the build: the first commit lacks the ui.theme package; plain green light scheme.
package io.syvino.scouting.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val LightColors = lightColorScheme(
    primary = Color(0xFF2E7D32),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFC8E6C9),
    onPrimaryContainer = Color(0xFF0A2E0C),
    secondary = Color(0xFF5F6368),
    onSecondary = Color.White,
    tertiary = Color(0xFF8A8F94),
    onTertiary = Color.White,
    tertiaryContainer = Color(0xFFF1F3F1),
    onTertiaryContainer = Color(0xFF1B1C1B),
    background = Color.White,
    onBackground = Color(0xFF1B1C1B),
    surface = Color.White,
    onSurface = Color(0xFF1B1C1B),
    surfaceContainer = Color(0xFFEFF1EF),
    outline = Color(0xFFCDD1CD),
    error = Color(0xFFD32F2F),
    onError = Color.White,
    errorContainer = Color(0xFFFDE2E2),
    onErrorContainer = Color(0xFF5F1010),
)

// Only the light scheme exists; callers pass darkTheme = false.
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = LightColors, content = content)
}
