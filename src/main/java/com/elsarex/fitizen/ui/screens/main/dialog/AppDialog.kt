/*
 * Builds reusable Jetpack Compose pieces for a confirmation dialog: a dimmed full-screen overlay
 * with a centred card, a pill-shaped dialog button, and a small checkbox. AppDialog lays out a
 * close icon, a picture, a title, optional body text, a caller-supplied content slot and two
 * AppDialogButtons side by side. Each button just forwards its tap to the matching callback, so
 * the caller owns closing the dialog and any state change. AppCheckBox draws from the isChecked it
 * is given and reports the flipped value upward, so the caller must pass the new value back in to
 * redraw it.
 */
package com.elsarex.fitizen.ui.screens.main.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

@Composable
fun AppDialog(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.icon_warning,
    title: String,
    contentText: String? = null,
    positiveButtonText: String,
    negativeButtonText: String,
    onDismiss: () -> Unit,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    content: @Composable () -> Unit = {
    }
) {
    // The overlay fills the whole parent and tints it with the gray resource at half opacity. The
    // card is centred inside it.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(colorResource(R.color.gray).copy(alpha = 0.5f))
        .pointerInput(Unit) {},
        contentAlignment = Alignment.Center
    ) {
        Card(
            modifier= modifier,
            shape = RoundedCornerShape(16.dp),
            backgroundColor = colorResource(R.color.white),
            border = BorderStroke(0.dp, colorResource(R.color.white)),
            elevation = 0.dp
        ) {
            // The close icon only calls onDismiss. Hiding the dialog is left to whoever shows it.
            Image(painter = painterResource(R.drawable.icon_close_button_svg),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 20.dp, end = 24.dp)
                    .size(20.dp)
                    .clip(CircleShape)
                    .clickable {
                        onDismiss()
                    }
                    .align(Alignment.TopEnd)
            )
            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(
                    painter = painterResource(icon),
                    contentDescription = "",
                    modifier = Modifier
                        .size(80.dp),
                    contentScale = ContentScale.Fit
                )

                // The font size is the base size divided by getFontScale(). For example, if it
                // returns 2, the 18 becomes 9sp. The same division is used for the body text (12)
                // and the button labels (14).
                Text(text = title,
                    modifier=Modifier.padding(top=4.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = colorResource(id = R.color.grey_text_button_color),
                        fontSize = (18/getFontScale()).sp,
                        fontFamily =FontFamily(Font(R.font.inter_semi_bold)) ))

                // When contentText is null, the let block is skipped and no body text or its top
                // padding is drawn.
                contentText?.let {
                    Text(text = contentText,
                        modifier=Modifier.padding(top=4.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = colorResource(id = R.color.black_text_400),
                            fontSize = (12/getFontScale()).sp,
                            fontFamily =FontFamily(Font(R.font.inter_medium))))
                }

                // The slot is drawn between the texts and the buttons. By default it is an empty
                // lambda and adds nothing.
                content()

                // Both buttons take weight 1f, so they share whatever width is left after the 8dp
                // spacer equally.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {

                    // The positive button always gets the filled orange style and the negative
                    // button the outlined-look style, whatever the texts say.
                    AppDialogButton(isLogoutButton = true, text = positiveButtonText, onClick = { onPositiveClick() }, modifier = Modifier.weight(1f))

                    Spacer(modifier = Modifier.width(8.dp))
                    AppDialogButton(isLogoutButton = false, text = negativeButtonText, onClick = { onNegativeClick() }, modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * isLogoutButton picks between two looks. When true, the button has an orange fill with white
 * semibold text. When false, it uses the close_logout_button_color fill with orange regular text.
 */
@Composable
fun AppDialogButton(isLogoutButton: Boolean, text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The background is drawn with 48dp rounded corners, but the clip applied after it is
    // CircleShape, which bounds the click ripple. The caller's modifier, such as the weight, is
    // appended last.
    val buttonModifier = Modifier
        .height(40.dp)
        .background(
            color = colorResource(id = if (isLogoutButton) R.color.app_orange_color else R.color.close_logout_button_color),
            shape = RoundedCornerShape(48.dp)
        )
        .clip(CircleShape)
        .clickable { onClick() }
        .then(modifier)

    val fontFamily = if (isLogoutButton) {
        FontFamily(Font(R.font.inter_semi_bold))
    } else {
        FontFamily(Font(R.font.inter_regular))
    }

    // The box is 40dp tall with no set width, so its width comes from the caller's modifier. The
    // label is centred by its own align.
    Box(contentAlignment = Alignment.TopStart, modifier = buttonModifier) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = if (isLogoutButton) R.color.white else R.color.app_orange_color),
                fontSize = (14/getFontScale()).sp,
                fontFamily = fontFamily
            )
        )
    }
}



@Composable
fun AppCheckBox(
    onCheckBoxChange:(Boolean)->Unit,
    modifier: Modifier,
    isChecked: Boolean,
) {

    // This remembered flag starts at false. Each tap sets it to the opposite of isChecked
    // and sends that value to onCheckBoxChange.
    val isCheckBoxChecked = remember {
        mutableStateOf(false)
    }

    // The border grows from 1dp black_text_400 to 2dp orange when isChecked is true, and the tick
    // icon appears only in that case.
    Card(
        modifier = modifier
            .size(16.dp),
        shape = RoundedCornerShape(2.5.dp),
        backgroundColor = Color.Transparent,
        border = BorderStroke(if(isChecked) 2.dp else 1.dp,color = colorResource(id = if(isChecked) R.color.app_orange_color else R.color.black_text_400)),
        elevation = 0.dp
    ) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(Color.Transparent)
                .clip(RoundedCornerShape(2.5.dp))
                .clickable {
                    // The new value comes from the isChecked parameter, not from the remembered
                    // flag. For example, if isChecked is false, a tap sends true. The box keeps
                    // showing unchecked until the caller recomposes it with isChecked = true.
                    isCheckBoxChecked.value = !isChecked
                    onCheckBoxChange(isCheckBoxChecked.value)
                }
        ) {
            if(isChecked){
                Icon(painter = painterResource(id = R.drawable.ic_checkbox_checked), contentDescription = "", tint = colorResource(id = R.color.app_orange_color))
            }
        }
    }
}
