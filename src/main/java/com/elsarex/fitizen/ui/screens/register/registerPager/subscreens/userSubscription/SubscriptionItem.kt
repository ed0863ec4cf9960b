/*
 * Lays out a stateless plan card whose look depends only on the isSelected flag. When the flag is
 * true, the card gets a 2dp orange border and a checked radio image. When it is false, the card
 * has no border and an unchecked image. A tap only calls onSubscriptionChange, so the card changes
 * only after the caller recomposes it with a new flag. Each string in the model's subscriptionList
 * becomes one check-marked row under the name and price.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.userSubscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.SubscriptionModel
import com.elsarex.fitizen.utils.fontScale

/**
 * One plan card: name, price and the plan's features. A click anywhere reports the choice; the
 * caller owns the selection and passes it back as isSelected.
 */
@Composable
fun SubscriptionItem(
    isSelected: Boolean,
    subscriptionItem: SubscriptionModel,
    onSubscriptionChange: () -> Unit
) {
    // clickable comes after the 24dp padding, so the side margins are outside the tap area.
    // Tapping a card that is already selected still calls onSubscriptionChange.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clickable { onSubscriptionChange() },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = if (isSelected) BorderStroke(2.dp, colorResource(id = R.color.app_orange_color)) else null
    ) {
        // Uses 20dp of inner padding, and spacedBy puts 8dp between the header row and each
        // feature row.
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text column all the width the 25dp radio image does not
                // use, which keeps the image at the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = subscriptionItem.name,
                        color = colorResource(id = R.color.black),
                        style = TextStyle(fontSize = (16 / fontScale).sp, fontFamily = FontFamily(Font(R.font.inter_semi_bold)))
                    )
                    Text(
                        text = subscriptionItem.price,
                        color = colorResource(id = R.color.app_orange_color),
                        style = TextStyle(fontSize = (14 / fontScale).sp, fontFamily = FontFamily(Font(R.font.inter_medium)))
                    )
                }
                // Only mirrors isSelected and has no click handler of its own; taps reach the
                // card's clickable.
                Image(
                    painter = painterResource(id = if (isSelected) R.drawable.img_checked_radio_button else R.drawable.img_unchecked_radio_button),
                    contentDescription = null,
                    modifier = Modifier.size(25.dp)
                )
            }
            // An empty feature list leaves just the header row inside the card.
            subscriptionItem.subscriptionList.forEach { feature ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_check),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                    // The 8dp start padding separates the text from the 12dp check icon.
                    Text(
                        text = feature,
                        modifier = Modifier.padding(start = 8.dp),
                        color = colorResource(id = R.color.text_light_gray_color),
                        style = TextStyle(fontSize = (12 / fontScale).sp, fontFamily = FontFamily(Font(R.font.inter_regular)))
                    )
                }
            }
        }
    }
}
