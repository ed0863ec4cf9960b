/*
 * Renders an outdoor weather card whose detail rows open and close on tap. The open state is owned
 * by the caller through isExpanded. Each field is read with safe calls on a WeatherData that may
 * be null and passed through optString before display. The header row shows the city, a remote
 * icon, the temperature, the description and an arrow that flips when the card is open. The open
 * card adds humidity, precipitation and an air quality row whose info icon shows a tooltip through
 * AirQualityTooltipAction.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.WeatherData
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString

/**
 * Outdoor weather card: city, icon, temperature and description; tapping it toggles the
 * humidity, precipitation and air quality rows held in isExpanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutDoorWeatherItem(isExpanded: MutableState<Boolean>, weather: WeatherData?) {
    // One base style; the other texts copy it and change only the font, size or colour.
    val textStyle = TextStyle(
        fontSize = (14 / fontScale).sp,
        fontFamily = FontFamily(Font(R.font.inter_regular)),
        color = colorResource(R.color.black_text_400)
    )
    // clickable comes before the inner padding, so the whole card, padding included, takes the
    // tap. The border is drawn on the outer bounds.
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .border(1.dp, colorResource(R.color.calendar_background_color), RoundedCornerShape(12.dp))
            .clickable { isExpanded.value = !isExpanded.value }
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.outdoor_weather) + " · " + weather?.city?.name.optString(),
            style = textStyle.copy(fontFamily = FontFamily(Font(R.font.inter_semi_bold)))
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon field is an image address; a missing or failed one shows the app's own icon.
            Image(
                painter = rememberAsyncImagePainter(
                    model = weather?.icon,
                    error = painterResource(R.drawable.icon_cloud_sun),
                    fallback = painterResource(R.drawable.icon_cloud_sun)
                ),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            Text(
                text = "${weather?.temp.optString()}°",
                modifier = Modifier.padding(horizontal = 8.dp),
                style = textStyle.copy(fontSize = (24 / fontScale).sp, color = colorResource(R.color.black))
            )
            // The description is shown whenever it is not null, even when it is empty; main is
            // used only when description is null.
            Text(text = weather?.description ?: weather?.main.optString(), style = textStyle, modifier = Modifier.weight(1f))
            // Turned 180 degrees while the card is open, so the arrow points the other way.
            Icon(
                painter = painterResource(R.drawable.icon_drop_down),
                contentDescription = null,
                modifier = Modifier
                    .size(12.dp)
                    .rotate(if (isExpanded.value) 180f else 0f)
            )
        }
        // These rows are composed only while the card is open, so the tooltip state below is
        // created anew each time it opens.
        if (isExpanded.value) {
            WeatherRow(R.drawable.icon_humidity, stringResource(R.string.humidity), "${weather?.humidity.optString()}%", textStyle)
            WeatherRow(R.drawable.icon_rain_percent, stringResource(R.string.precipitation), "${weather?.precipitation.optString()}%", textStyle)
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = stringResource(R.string.aqi), style = textStyle)
                val tooltipState = rememberTooltipState()
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                    tooltip = { PlainTooltip { Text(stringResource(R.string.air_quality_index)) } },
                    state = tooltipState
                ) {
                    // The icon's own clickable takes the tap before the card's, so tapping it runs
                    // AirQualityTooltipAction instead of folding the card. The action gets a
                    // coroutine scope tied to this composition and the tooltip state.
                    Icon(
                        painter = painterResource(R.drawable.icon_info_circle),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(16.dp)
                            .clickable(onClick = AirQualityTooltipAction(rememberCoroutineScope(), tooltipState))
                    )
                }
                // The weighted spacer pushes the air quality value to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // The number goes through toString first; a null airQuality stays null when it
                // reaches optString.
                Text(text = weather?.airQuality?.toString().optString(), style = textStyle)
            }
        }
    }
}

/**
 * One line of icon, label and value; the weighted label takes the free width, so values line up at
 * the right edge.
 */
@Composable
private fun WeatherRow(icon: Int, label: String, value: String, textStyle: TextStyle) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(16.dp))
        Text(text = label, style = textStyle, modifier = Modifier.padding(start = 4.dp).weight(1f))
        Text(text = value, style = textStyle)
    }
}
