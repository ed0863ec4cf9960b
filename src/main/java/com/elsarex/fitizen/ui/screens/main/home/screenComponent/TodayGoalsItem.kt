/*
 * Draws one home-screen goal card: a background image stretched behind a title and three rows,
 * each pairing a value with a label. The Box that holds the content writes its measured size into
 * remembered state, and that state sets the image's size. So the image follows whatever size the
 * text column ends up taking. In each row, a larger semibold value sits on the left and a smaller
 * label sits on the right; the label's share of the width depends on the language argument. Every
 * text size and line height is divided by fontScale before it becomes sp.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale

/**
 * Each string argument is shown exactly as passed, with no formatting or unit added here, and
 * backgroundImage is drawn as the card's background.
 */
@Composable
fun TodayGoalsItem(
    language: String,
    backgroundImage: Painter,
    textMain: String,
    todoCount: String,
    todo: String,
    secondTimeDistance: String,
    secondTimeName: String,
    caloCount: String,
    caloType: String,
    modifier: Modifier = Modifier,
) {
    // Holds the last measured size of the content Box. It starts at IntSize.Zero, so on the first
    // frame the image has zero size. The image only shows once onSizeChanged stores a real size
    // and that state change triggers a recomposition.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // padding(0.dp) adds no space. Elevation 0 gives the card no shadow, and its shape rounds the
    // corners at 12dp.
    Card(
        modifier = modifier.padding(0.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = 0.dp
    ) {
        // The Box takes its size from its children. The Image comes first, so it is drawn behind
        // the Column and is then sized from the state that this Box's own measurement fills in.
        Box(
            modifier = Modifier
                .onSizeChanged {
                    // onSizeChanged reports the size in pixels, and AppUtil.intSizeToDpSize
                    // converts it before it reaches Modifier.size. Each new value recomposes this
                    // item and resizes the image.
                    size = it
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Background image stretched to the measured size of the card content
            Image(
                painter = backgroundImage,
                contentDescription = "",
                modifier = Modifier.size(size = AppUtil.intSizeToDpSize(size)),
                contentScale = ContentScale.FillBounds
            )
            // Insets the text 8dp from the sides and 12dp from the top and bottom. The rows below
            // are spaced 12dp, then 10dp, then 10dp from what comes before them.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Goal Title
                Text(
                    text = textMain,
                    color = colorResource(id = R.color.black_text_400),
                    style = TextStyle(
                        fontSize = (14f / fontScale).sp,
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (20f / fontScale).sp
                    )
                )

                // Goal Completed
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The value's 0.6 weight is set against its label's weight, so the split
                    // depends on both. The 4dp start padding is taken from inside the value's
                    // share, not added to the row.
                    Text(
                        modifier = Modifier
                            .weight(weight = 0.6f)
                            .padding(start = 4.dp),
                        text = todoCount,
                        color = colorResource(id = R.color.black),
                        style = TextStyle(
                            fontSize = (14f / fontScale).sp,
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            lineHeight = (20f / fontScale).sp
                        )
                    )
                    // The label weight is 0.6 only when language is exactly "vn"; any other value
                    // gives 0.4. With 0.6 against 0.4, the value gets 60% of the row and the label
                    // 40%. With 0.6 against 0.6, each gets 50%. Text here is 12f / fontScale sp,
                    // so a fontScale of 1.5 gives 8sp.
                    Text(
                        modifier = Modifier.weight(weight = if (language == "vn") 0.6f else 0.4f),
                        text = todo,
                        color = colorResource(id = R.color.today_goals_item_text_color),
                        style = TextStyle(
                            fontSize = (12f / fontScale).sp,
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            lineHeight = (18f / fontScale).sp
                        )
                    )
                }

                // Goal Amount
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Uses the same weight and padding as the count value above. Because of that,
                    // the distance lines up under the count at the same left edge.
                    Text(
                        modifier = Modifier
                            .weight(weight = 0.6f)
                            .padding(start = 4.dp),
                        text = secondTimeDistance,
                        color = colorResource(id = R.color.black),
                        style = TextStyle(
                            fontSize = (14f / fontScale).sp,
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            lineHeight = (20f / fontScale).sp
                        )
                    )
                    // Uses the same language-dependent weight as the first label, so all three
                    // labels start at the same horizontal position in every row.
                    Text(
                        modifier = Modifier.weight(weight = if (language == "vn") 0.6f else 0.4f),
                        text = secondTimeName,
                        color = colorResource(id = R.color.today_goals_item_text_color),
                        style = TextStyle(
                            fontSize = (12f / fontScale).sp,
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            lineHeight = (18f / fontScale).sp
                        )
                    )
                }

                // Goal KCal
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The calorie value keeps the 0.6 weight and 4dp inset, which keeps this last
                    // row aligned with the two rows above it.
                    Text(
                        modifier = Modifier
                            .weight(weight = 0.6f)
                            .padding(start = 4.dp),
                        text = caloCount,
                        color = colorResource(id = R.color.black),
                        style = TextStyle(
                            fontSize = (14f / fontScale).sp,
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            lineHeight = (20f / fontScale).sp
                        )
                    )
                    // The comparison with "vn" is case-sensitive, so "VN" or "vi" gets the 0.4
                    // weight. Line height is 18f / fontScale sp, so at a fontScale of 1.0 it stays
                    // 18sp.
                    Text(
                        modifier = Modifier.weight(weight = if (language == "vn") 0.6f else 0.4f),
                        text = caloType,
                        color = colorResource(id = R.color.today_goals_item_text_color),
                        style = TextStyle(
                            fontSize = (12f / fontScale).sp,
                            fontWeight = FontWeight(600),
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            lineHeight = (18f / fontScale).sp
                        )
                    )
                }
            }
        }
    }
}
