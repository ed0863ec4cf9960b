/*
 * Renders the profile-editing header: a circular avatar next to an upload-photo button, then
 * first-name and last-name fields side by side. The caller owns all four MutableState values. This
 * composable reads them for display and writes edits straight back into them, so the caller sees
 * changes without extra callbacks. Picking a photo stores its Uri in imageUri, which the avatar
 * then receives. Typing in either name field stores the text with its first character uppercased.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.screens.main.home.screenComponent.CircularAvatar
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.utils.fontScale

@Composable
fun EditProfileImageAndName(
    modifier: Modifier = Modifier,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    imageUrl: MutableState<String>,
    imageUri: MutableState<Uri?>
) {
    val context = LocalContext.current
    // The safe cast gives null when the hosting context is not a MainActivity, and the upload
    // button's activity?. call then makes a click do nothing.
    val activity = context as? MainActivity


    // The caller's modifier is chained after fillMaxWidth through then, so it adds to full width
    // rather than replacing it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        //image and upload photo button row
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            // Reading imageUrl.value and imageUri.value here makes this composable recompose
            // whenever the caller or the picker changes either one.
            CircularAvatar(
                imageUrl = imageUrl.value,
                imageUri = imageUri.value,
                imageSize = 80.dp,
                borderWidth = 1.dp,
                borderColor = colorResource(R.color.app_main_color)
            )

            Spacer(modifier = Modifier.width(24.dp))



            // weight(1f) gives the button all row width left after the 80dp avatar and the 24dp
            // spacer. The end padding is applied after the weight, so the 16dp gap comes out of
            // that slot.
            AppButton(
                text = stringResource(R.string.upload_photo),
                onClick = {
                    activity?.pickImage {
                        // The value delivered to the pickImage callback is written into the
                        // caller's imageUri state, which refreshes the avatar above.
                        imageUri.value = it
                    }
                },
                modifier = Modifier
                    .height(36.dp)
                    .weight(1f)
                    .padding(
                        end = 16.dp
                    ),

                buttonColor = colorResource(R.color.calendar_background_color),
                textColor = colorResource(R.color.grey_text_button_color),
                fontSize = (14 / fontScale).sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(
                    Font(R.font.inter_regular)
                )
            )
        }

        //first and last name row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            //first name column
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the first character is changed, and the rest is kept as typed: "john"
                // becomes "John", "mcDonald" becomes "McDonald", and "JOHN" stays "JOHN". Because
                // the character is uppercased as a string, one character can grow into several, so
                // "ß" becomes "SS".
                ProfileLocationAndNameTextInput(
                    label = stringResource(R.string.your_name),
                    placeholder = "",
                    onValueChange = {
                        firstName.value = it.let {
                            // The guard is needed because first() throws on an empty string, which
                            // happens when the user clears the field. The empty text is stored
                            // unchanged.
                            if (it.isNotEmpty()) {
                                val f = it.first().toString().uppercase()
                                f + it.substring(1)
                            } else it
                        }
                    },
                    value = firstName.value
                )
            }

            // Both name columns use weight(1f), so they split the width left after this 13dp gap
            // equally.
            Spacer(modifier = Modifier.width(13.dp))

            //last name column
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The last name gets the same first-letter capitalization as the first name,
                // including the empty-string guard.
                ProfileLocationAndNameTextInput(
                    label = stringResource(R.string.last_name),
                    placeholder = "",
                    onValueChange = {
                        lastName.value = it.let {
                            if (it.isNotEmpty()) {
                                val f = it.first().toString().uppercase()
                                f + it.substring(1)
                            } else it
                        }
                    },
                    value = lastName.value
                )
            }
        }
    }
}
