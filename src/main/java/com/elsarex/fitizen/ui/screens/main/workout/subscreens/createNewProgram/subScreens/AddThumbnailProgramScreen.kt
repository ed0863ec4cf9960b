/*
 * Lets the user pick a program thumbnail through the hosting MainActivity's image picker and
 * passes the chosen Uri to the caller on save. Three remembered states drive the screen. imageUri
 * chooses between a dashed empty upload box and a preview of the picked image. isClickChooseImage
 * stops a second picker launch while one is pending. notifyMessage holds the error text shown
 * under the box. Save calls onSaveClick in both cases, with null when nothing was picked, after
 * setting the message.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import android.net.Uri
import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addNameWorkout.SubtitleText
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addNameWorkout.TitleText
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.utils.displayMetrics
import com.elsarex.fitizen.utils.fontScale

@Composable
fun AddThumbnailProgramScreen(
    onSaveClick: (uri: Uri?) -> Unit
){
    // Both image picking and the save-time message go through this activity, and each call is
    // skipped when it is null.
    val activity = LocalContext.current as MainActivity?
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    // Set true before the picker opens and cleared only inside the pickImage callback, so quick
    // repeated taps open a single picker.
    val isClickChooseImage = remember { mutableStateOf(false) }
    // An empty string means no message. Save sets it when no image was chosen, and a successful
    // pick from the empty box clears it.
    val notifyMessage = remember { mutableStateOf("") }

    Column (Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())){
        TitleText(stringResource(id = R.string.upload_thumbnail), Modifier.padding(bottom = 12.dp))
        SubtitleText(stringResource(id = R.string.update_thumbnail_subtitle))

        // Dash and gap lengths are raw pixels and are not converted from dp like the stroke width.
        // The pattern repeats every 30 px, 20 drawn and 10 blank.
        val dash = 20f
        val gap = 10f
        val strokeWidthDp = 2f
        // Converts 2 dp to pixels with the shared displayMetrics. For example, at a density of 3.0
        // the stroke is 6 px wide.
        val strokeWidthPx =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                strokeWidthDp,
                displayMetrics
            )
        // Dashed outline shown around the empty upload area
        val stroke = Stroke(
            width = strokeWidthPx,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dash, gap), 0f)
        )


        // Once a Uri is set, the screen never returns to the empty box, because the preview's
        // picker callback ignores null results.
        if (imageUri.value == null) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .drawBehind {
                        drawRoundRect(
                            color = Color(0xFFC0C0C0),
                            cornerRadius = CornerRadius(8.dp.toPx()),
                            style = stroke
                        )
                    }
                    .clickable {
                        if(isClickChooseImage.value == false){
                            isClickChooseImage.value = true
                            // Here the result is stored even when null. A null result keeps the
                            // empty box and leaves any existing error message showing.
                            activity?.pickImage { uri ->
                                imageUri.value = uri
                                if (uri != null) {
                                    notifyMessage.value = ""
                                }
                                // Cleared after every result, null included, so the box can be
                                // tapped again.
                                isClickChooseImage.value = false
                            }
                        }
                    }, contentAlignment = Alignment.Center){
                Column(Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(painterResource(R.drawable.icon_upload_img), contentDescription = null, tint = colorResource(R.color.app_main_color))
                    Text(text = stringResource(id = R.string.upload_image_title),
                        style = TextStyle(
                            color = colorResource(id = R.color.bell_notification_color),
                            fontSize = (12f / fontScale).sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            letterSpacing =  (.4 / fontScale).sp,
                            lineHeight =  (18f / fontScale).sp
                        )
                    )
                }
            }
        } else{
            // Coil loads the Uri asynchronously and shows the default program background drawable
            // if loading fails. FillBounds stretches the image to the full width and 200 dp height
            // without keeping its aspect ratio.
            Image(painter = rememberAsyncImagePainter(model = imageUri.value,
                error = painterResource(id = R.drawable.bg_program_detail_default)),
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .height(200.dp)
                    .clickable {
                        if(isClickChooseImage.value == false){
                            isClickChooseImage.value = true
                            activity?.pickImage { uri ->
                                if (uri != null) {
                                    imageUri.value = uri
                                }
                                isClickChooseImage.value = false

                            }
                        }
                    },
                contentScale = ContentScale.FillBounds)
        }

        // The error text only takes space in the layout while a message is set.
        if(notifyMessage.value.length > 0){
            Text(
                text = notifyMessage.value,
                modifier = Modifier
                    .padding(top = 12.dp),
                style = TextStyle(
                    color = colorResource(id = R.color.error_text_color),
                    fontSize = (12f / fontScale).sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    letterSpacing =  (.4 / fontScale).sp,
                    lineHeight =  (18f / fontScale).sp
                )
            )
        }

        StepButton(
            stringResource(id = R.string.save),
            {
                // The message is only set here. Saving does not stop when no image is chosen, and
                // the caller still receives null.
                if(imageUri.value == null){
                    notifyMessage.value = activity?.getString(R.string.no_image_uploaded).toString()
                }
                // The callback receives the Uri held at click time, which may be a newly picked
                // image or null.
                onSaveClick(imageUri.value)
            },
            Modifier.padding(top = 84.dp)
        )
    }
}
