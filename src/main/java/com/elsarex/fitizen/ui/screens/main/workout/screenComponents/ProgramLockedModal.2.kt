/*
 * Draws a locked-program modal: a half-transparent white overlay fills the parent and centres a
 * fixed-size card with a lock image, a title, a message and a close button. The modal never hides
 * itself; the close button only calls onCloseModal, so the caller must stop composing it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

/**
 * The caller's modifier is applied first, ahead of this function's own sizing, background and
 * touch handling on the outer Box.
 */
@Composable
fun ProgramLockedModal(modifier: Modifier, onCloseModal: () -> Unit) {
    // The empty pointerInput makes the whole overlay a hit target, so taps land on the overlay
    // rather than on the screen beneath it, even though it does nothing with them.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.white).copy(alpha = 0.5f))
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center
    ) {
        // The card is fixed at 320 by 200 dp whatever the text length. The zero-width border and
        // zero elevation give it no visible outline or shadow.
        Card(
            modifier = Modifier.width(320.dp)
                .height(200.dp),
            shape = RoundedCornerShape(16.dp),
            border = BorderStroke(0.dp, colorResource(R.color.white)),
            elevation = 0.dp
        ) {
            // A Box is used so the close button can sit over the column in the top-right corner
            // while the column keeps the default top-start alignment.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The 20 dp padding comes before the size, so the button takes 44 dp from each
                // corner edge and its icon stays 24 dp. The icon has no content description.
                IconButton(
                    onClick = {
                        onCloseModal()
                    },
                    modifier = Modifier
                        .padding(top = 20.dp, end = 20.dp)
                        .align(Alignment.TopEnd)
                        .size(24.dp),
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = null
                        )
                    },
                )
                // The column only fills the width and wraps its height. Its text can wrap within
                // 252 dp, which is 320 minus 2 × 34 dp.
                Column(
                    modifier = Modifier
                        .padding(
                            horizontal = 34.dp,
                            vertical = 20.dp
                        )
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_locker_circle),
                        contentDescription = "",
                        modifier = Modifier.size(80.dp),
                        contentScale = ContentScale.Fit
                    )
                    // The sizes are divided by getFontScale(). For example, if it returns 1.5,
                    // then 18 becomes 12 sp and the 28 line height becomes about 18.7 sp.
                    Text(
                        text = stringResource(R.string.blocked),
                        modifier = Modifier.padding(top = 12.dp),
                        style = TextStyle(
                            color = colorResource(R.color.delete_account_button_text_color),
                            fontSize = (18 / getFontScale()).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            lineHeight = (28 / getFontScale()).sp
                        )
                    )
                    // The message is centred and uses the same scaling. A value of 1.5 gives 8 sp
                    // text with 12 sp lines.
                    Text(
                        text = stringResource(R.string.message_program_locked),
                        modifier = Modifier.padding(top = 6.dp),
                        style = TextStyle(
                            color = colorResource(R.color.grey_text_button_color),
                            fontSize = (12 / getFontScale()).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textAlign = TextAlign.Center,
                            lineHeight = (18 / getFontScale()).sp
                        )
                    )

                }
            }
        }
    }
}
