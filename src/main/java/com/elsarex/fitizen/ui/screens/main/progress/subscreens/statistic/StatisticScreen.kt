/*
 * Builds the workout-result statistics screen in Jetpack Compose, together with reusable pieces
 * for tiles, goal cards and actual-versus-expected rows. StatisticScreen reads the current
 * statistics from a Hilt-provided StatisticViewModel and posts an ad-loading event once when it
 * enters composition. It then stacks a header and three titled sections (overview, details,
 * completed exercises) in one vertically scrolling column, and StatisticsItem puts each section's
 * title above its content. OverviewItem, DetailItem and DetailInfoItem are standalone building
 * blocks that StatisticScreen's own body does not call. Every text size here is divided by the
 * value getFontScale() returns.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic

import android.content.res.Resources
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.DetailStatisticData
import com.elsarex.fitizen.ui.screens.main.progress.screenComponent.RoundProgress
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.optString
import com.elsarex.fitizen.utils.ads.AdsType
import com.elsarex.fitizen.utils.ads.LoadAdsStatus
import org.greenrobot.eventbus.EventBus

@Composable
fun StatisticScreen(
    navHostController: NavHostController,
    model: StatisticViewModel = hiltViewModel()
) {
    // data may be null: the header gets it through a safe call on dateTime, and the three section
    // builders receive it unchanged.
    val data = model.currentStatistics.value
    val context = LocalContext.current
    // Keyed on Unit, so the ad event is posted once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        EventBus.getDefault().post(LoadAdsStatus(true, AdsType.WORKOUT_RESULT.value))
    }
    // Because enabled is false, this handler does not intercept system back; the header's arrow
    // calls popBackStack itself.
    BackHandler(false) {
        navHostController.popBackStack()
    }
    // The content padding from Scaffold is discarded, so the column starts at the very top, under
    // the header image.
    Scaffold(
        containerColor = colorResource(id = R.color.white)
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MyGoalScreenHeaders(data?.dateTime.optString()) {
                navHostController.popBackStack()
            }
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(33.dp))
                // Each section object is constructed and invoked inside the slot lambda, so it is
                // rebuilt whenever that slot recomposes.
                StatisticsItem(stringResource(R.string.overview)) {
                    StatisticOverviewRow(data, context).Content()
                }
                Spacer(modifier = Modifier.height(40.dp))
                StatisticsItem(stringResource(R.string.details)) {
                    StatisticDetailItemsContent(data, context)()
                }
                Spacer(modifier = Modifier.height(36.dp))
                StatisticsItem(stringResource(R.string.completed_exercises_n_activities)) {
                    StatisticHistoryColumn(data, navHostController)()
                }
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}

@Composable
fun MyGoalScreenHeaders(date: String, onBack: () -> Unit) {
    // The Box layers the column of controls and titles on top of the background image, which fills
    // the width at a fixed aspect ratio with only the bottom corners rounded.
    Box {
        Image(
            painter = painterResource(R.drawable.bg_header_statistic),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.5756303f)
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 16.dp,
                        bottomStart = 16.dp
                    )
                ),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The arrow and the logo overlap in one Box; the logo's box fills the width and
            // centres its icon, so the logo stays centred whatever the button's size.
            Box {
                IconButton(
                    onClick = { onBack() },
                    modifier = Modifier
                        .padding(top = 50.dp)
                        .size(36.dp)
                        .alpha(0.8f),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_back),
                        contentDescription = "back",
                        tint = colorResource(id = R.color.dark_blue_color_3f0080),
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(top = 52.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_logo_app),
                        contentDescription = "back",
                        tint = colorResource(id = R.color.white),
                    )
                }
            }

            // Title and date sit below the arrow and logo row, each centred by the parent column.
            Text(
                text = stringResource(R.string.training_result),
                modifier = Modifier
                    .padding(top = 40.dp)
                    .height(36.dp),
                color = colorResource(id = R.color.white),
                fontSize = (24 / getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                fontWeight = FontWeight(700)
            )
            Text(
                text = date,
                color = colorResource(id = R.color.calendar_background_color),
                fontSize = (12 / getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                fontWeight = FontWeight(400),
            )
        }
    }
}

/**
 * Lays out a section title, a fixed 16dp gap, then whatever content the caller supplies.
 */
@Composable
fun StatisticsItem(title: String, content: @Composable () -> Unit) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = colorResource(id = R.color.grey_text_button_color),
            fontSize = (16 / getFontScale()).sp,
            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            fontWeight = FontWeight(600)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The content is emitted inside this start-aligned Column, so multiple children stack
        // vertically under the title.
        content()
    }
}

/**
 * Outlined tile with a large value over a smaller caption. dotColor (the outline) and iconColor
 * (the value) are colour resource ids resolved here, not Color values.
 */
@Composable
fun OverviewItem(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    dotColor: Int,
    iconColor: Int
) {
    // The border is applied before the padding, so the 8dp vertical padding falls inside the
    // outline and the outline wraps the whole tile.
    Box(
        modifier = modifier
            .border(BorderStroke(1.dp, colorResource(id = dotColor)), RoundedCornerShape(8.dp))
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = value,
                color = colorResource(id = iconColor),
                fontSize = (20 / getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                fontWeight = FontWeight(700),
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = label,
                color = colorResource(id = R.color.black_text_400),
                fontSize = (12 / getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                fontWeight = FontWeight(400)
            )
        }
    }
}

/**
 * Shows a goal card with a title, a formatted completion line, caller-supplied info rows and a
 * percentage inside a progress ring, all over a background image that stretches to the card's
 * size.
 */
@Composable
fun DetailItem(
    background: Int,
    title: String,
    goalPercent: Int,
    infoContent: @Composable () -> Unit
) {
    val imageSize = remember { mutableStateOf(IntSize.Zero) }
    // Converting to Float before dividing keeps the fraction; 75 becomes 0.75, whereas integer
    // division would give 0.
    val percentOfGoal = goalPercent.toFloat() / 100
    val corner = 12.dp

    // The thresholds pick the percentage text colour: 95 gives 0.95 and no_warning, 75 gives 0.75
    // and normal_warning, 40 gives 0.4 and warning. The ring's active colour below is fixed and
    // does not follow this choice.
    val color = if (percentOfGoal >= 0.9f) {
        R.color.no_warning_loading_color
    } else if (percentOfGoal >= 0.5f) {
        R.color.normal_warning_loading_color
    } else {
        R.color.warning_loading_color
    }

    // onSizeChanged reports pixels after layout. On the first pass imageSize is zero, so the image
    // has zero size; the reported size then triggers recomposition and the image takes the Box's
    // size, which the Row sets.
    Box(
        modifier = Modifier.onSizeChanged {
            imageSize.value = it
        }
    ) {
        // Background image follows the measured size of the whole item (px converted to dp)
        Image(
            painter = painterResource(background),
            contentDescription = null,
            modifier = Modifier
                .size(
                    width = (imageSize.value.width / (Resources.getSystem().displayMetrics.density)).dp,
                    height = (imageSize.value.height / (Resources.getSystem().displayMetrics.density)).dp
                )
                .clip(RoundedCornerShape(corner)),
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 12.dp)
        ) {
            Column {
                Text(
                    text = title,
                    color = colorResource(id = R.color.grey_text_button_color),
                    fontSize = (14 / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    fontWeight = FontWeight(600)
                )
                // The resource string is filled with goalPercent using String.format and the
                // default locale, so the resource must hold a placeholder that accepts an Int.
                Text(
                    text = String.format(
                        stringResource(R.string.complete_percent_goal),
                        goalPercent
                    ),
                    color = colorResource(id = R.color.black_text_400),
                    fontSize = (12 / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    fontWeight = FontWeight(400),
                )
                Spacer(modifier = Modifier.height(5.dp))
                infoContent()
            }
            // The weighted spacer takes the leftover width and pushes the percentage ring to the
            // end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The percentage text and the 115dp ring share this Box, both centred. The ring is
            // drawn after the text, so it sits on top of it.
            Box(
                modifier = Modifier
                    .padding(5.5.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "$goalPercent%",
                    color = colorResource(color),
                    fontSize = (24 / getFontScale()).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    fontWeight = FontWeight(600),
                )
                // The ring gets the 0 to 1 fraction, not the raw percent. A value over 100 gives a
                // fraction above 1, and how RoundProgress handles that is up to RoundProgress.
                RoundProgress(
                    progress = percentOfGoal,
                    inactiveBarColor = Color.White,
                    activeBarColor = colorResource(id = R.color.no_warning_loading_color),
                    progressSize = 115.dp,
                    startAngle = 90f
                )
            }

        }
    }
}


/**
 * Renders one bullet row with the actual value in bold, then the expected value and unit in
 * lighter, smaller text.
 */
@Composable
fun DetailInfoItem(
    actual: String,
    expect: String,
    unit: String
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The dot is 4.5dp with 7.75dp padding on each side, so it takes a 20dp square (4.5 + 2 ×
        // 7.75) and stays vertically centred with the text.
        Box(
            modifier = Modifier
                .padding(7.75.dp)
                .size(4.5.dp)
                .clip(CircleShape)
                .background(colorResource(id = R.color.grey_text_button_color))
        )

        // Both texts use alignByBaseline, so the 14sp and 12sp text share one baseline instead of
        // being top-aligned.
        Row {
            Text(
                text = actual,
                modifier = Modifier.alignByBaseline(),
                color = colorResource(id = R.color.grey_text_button_color),
                fontSize = (14 / getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontWeight = FontWeight(700),
                    lineHeight = (27f / getFontScale()).sp
                )
            )
            // For example, actual "30", expect "45" and unit "min" render as "30" followed by "/45
            // min". An empty unit still leaves a trailing space.
            Text(
                text = buildString {
                    append("/")
                    append(expect)
                    append(" ")
                    append(unit)
                },
                modifier = Modifier.alignByBaseline(),
                color = colorResource(id = R.color.light_gray_color),
                fontSize = (12 / getFontScale()).sp,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontWeight = FontWeight(400),
                    lineHeight = (27f / getFontScale()).sp
                )
            )
        }
    }
}
