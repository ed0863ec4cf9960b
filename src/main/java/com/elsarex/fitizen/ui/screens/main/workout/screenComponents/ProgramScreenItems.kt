/*
 * Renders one tappable program card from a ProgramData: the program name, then a single line of
 * workouts and duration with an optional coloured status, then a fixed-height row pairing a
 * thumbnail with the description. Every field is read directly from programData on each
 * composition, and no state is kept between compositions. Each text size and line height is
 * divided by getFontScale(), so sizes vary with whatever that returns.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.ProgramData
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.optString

@Composable
fun ProgramScreenItems(
    programData: ProgramData,
    modifier: Modifier,
    handleClickItem: () -> Unit,
) {
    // Padding comes before the caller's modifier and before clickable, so the 16dp side margins
    // sit outside the tap area, and anything the caller adds applies to the already padded,
    // full-width column.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .then(modifier)
            .clickable { handleClickItem() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The title has no maxLines limit, so a long name wraps onto as many lines as it
            // needs.
            Text(
                text = programData.name.optString(),
                color = colorResource(id = R.color.grey_text_button_color),
                fontSize = 20.sp / getFontScale(),
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                style = TextStyle(lineHeight = 24.sp / getFontScale()),
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = programData.workouts.optString(),
                color = colorResource(id = R.color.black_text_400),
                fontSize = 12.sp / getFontScale(),
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                style = TextStyle(lineHeight = 24.sp / getFontScale()),
            )
            // A 4dp gap, a 2dp filled circle and another 4dp gap act as the dot separator between
            // the metadata texts; the same three pieces are repeated before the status.
            Spacer(
                modifier = Modifier.Companion.width(4.dp)
            )
            Box(
                modifier = Modifier
                    .size(2.dp)
                    .background(colorResource(id = R.color.black_text_400), CircleShape)
            )
            Spacer(
                modifier = Modifier.Companion.width(4.dp)
            )
            Text(
                text = programData.duration.optString(),
                color = colorResource(id = R.color.black_text_400),
                fontSize = 12.sp / getFontScale(),
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                style = TextStyle(lineHeight = 24.sp / getFontScale()),
            )
            // The status segment, including its leading separator, is drawn only when status is
            // non-null and not blank. When it is missing, the row ends after the duration.
            programData.status?.takeIf { it.isNotBlank() }?.let { status ->
                val status =
                    when (programData.statusCheck) {
                        ProgramDataStatus.IN_PROGRESS.value -> ProgramDataStatus.IN_PROGRESS.colorResId
                        ProgramDataStatus.COMPLETED.value -> ProgramDataStatus.COMPLETED.colorResId
                        else -> ProgramDataStatus.PENDING.colorResId
                    } ?: R.color.black_text_400

                Spacer(
                    modifier = Modifier.Companion.width(4.dp)
                )
                Box(
                    modifier = Modifier
                        .size(2.dp)
                        .background(colorResource(id = R.color.black_text_400), CircleShape)
                )
                Spacer(
                    modifier = Modifier.Companion.width(4.dp)
                )
                // The text shown is the raw status string, and it is coloured by the resource id
                // chosen above.
                Text(
                    text = programData.status.optString(),
                    color = colorResource(id = status),
                    fontSize = 12.sp / getFontScale(),
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    style = TextStyle(lineHeight = 24.sp / getFontScale()),
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The 140dp row height matches the 140dp square thumbnail, so the description beside it
        // has at most 140dp of height, less its own 10dp top and bottom padding.
        Row(
            modifier = Modifier
                .height(140.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .size(140.dp)
                    .clip(RoundedCornerShape(18.dp))
            ) {
                // Coil loads thumbnailImg without blocking composition. If loading fails, the
                // bundled default program background is drawn.
                val painter = rememberAsyncImagePainter(
                    model = programData.thumbnailImg,
                    error = painterResource(R.drawable.bg_program_detail_default)
                )
                // FillBounds stretches the image to the square and ignores its aspect ratio. A
                // null contentDescription means accessibility services skip the image.
                Image(
                    painter = painter, contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
            // The 14sp size is divided before it is turned into sp, which gives the same value as
            // the other texts. For example, if getFontScale() returned 1.25, the size would be 14
            // / 1.25 = 11.2sp and the line height 16sp.
            Text(
                text = programData.description.optString(),
                modifier = Modifier.padding(vertical = 10.dp),
                color = colorResource(id = R.color.grey_text_button_color),
                fontSize = (14 / getFontScale()).sp,
                fontWeight = FontWeight.Companion.W400,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(lineHeight = 20.sp / getFontScale()),
            )
        }
    }
}
