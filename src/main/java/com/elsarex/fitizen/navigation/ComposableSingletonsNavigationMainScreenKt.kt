/*
 * Holds six composable icon blocks as singleton fields, so each is built once and reused wherever
 * icon content is passed. The first uses the Material Home vector. The other five load drawable
 * resources and share one modifier chain, differing only in the drawable.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.R

object `ComposableSingletons$NavigationMainScreenKt` {

    /**
     * This is the only icon with a nonempty content description.
     */
    internal val lambda_1: @Composable (() -> Unit) = {
        Icon(
            Icons.Filled.Home,
            "home"
        )
    }
    /**
     * The padding adds 16 dp of trailing space to the measured size. The offset then shifts the
     * drawing 10 dp right without changing the layout, leaving 6 dp of gap on its right.
     */
    internal val lambda_2: @Composable (() -> Unit) = {
        Icon(
            painterResource(R.drawable.icon_home_svg),
            "",
            Modifier
                .padding(end = 16.dp)
                .offset(x = 10.dp)
        )
    }
    internal val lambda_3: @Composable (() -> Unit) = {
        Icon(
            painterResource(R.drawable.icon_workout_svg),
            "",
            Modifier
                .padding(end = 16.dp)
                .offset(x = 10.dp)
        )
    }
    internal val lambda_4: @Composable (() -> Unit) = {
        Icon(
            painterResource(R.drawable.icon_progress_svg),
            "",
            Modifier
                .padding(end = 16.dp)
                .offset(x = 10.dp)
        )
    }
    internal val lambda_5: @Composable (() -> Unit) = {
        Icon(
            painterResource(R.drawable.icon_library_svg),
            "",
            Modifier
                .padding(end = 16.dp)
                .offset(x = 10.dp)
        )
    }
    /**
     * This uses the same chain as the four entries above, so any spacing change must be made to
     * all five alike.
     */
    internal val lambda_6: @Composable (() -> Unit) = {
        Icon(
            painterResource(R.drawable.icon_profile_svg),
            "",
            Modifier
                .padding(end = 16.dp)
                .offset(x = 10.dp)
        )
    }
}
