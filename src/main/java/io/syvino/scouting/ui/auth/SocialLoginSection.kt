package io.syvino.scouting.ui.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.syvino.scouting.R

/**
 * Social login button that just shows an icon
 */
@Composable
fun SocialButton(onClick: () -> Unit) {
    // The image is 50dp while IconButton keeps its own default size, so changing the image size
    // may not change the tap target.
    IconButton(onClick = onClick) {
        Image(
            painter = painterResource(id = R.drawable.btn_google_signin_dark_focus_web),
            contentDescription = "Google",
            modifier = Modifier.size(50.dp),
        )
    }
}

/**
 * Social login section that displays a title and a row of icons for social login options.
 * Currently only supports Google
 *
 * @param socialLoginTitle Title for the social login section.
 * @param googleCallback Callback for handling Google login.
 */
@Composable
fun SocialLoginSection(
    socialLoginTitle: String,
    googleCallback: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = socialLoginTitle,
            modifier = Modifier.padding(bottom = 16.dp),
            color = Color.Gray,
            fontSize = 16.sp,
        )

        // SpaceEvenly centres the single Google button, and spaces the buttons out evenly if more
        // are added to this row.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // Only a Google button is shown. The title and this row make up the whole section.
            SocialButton(onClick = googleCallback)
        }
    }
}
