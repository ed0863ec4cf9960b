/*
 * Renders the onboarding screen as a full-screen, swipeable pager of three walkthrough images. A
 * logo, title, trial label, page indicator, try-now button and login link are overlaid on the
 * pager. One pager state, kept across recompositions, picks the image shown and the title text,
 * and is shared with the indicator row so it tracks the same page. The two nested helpers only
 * call navigate on the passed controller, so the screen's only outputs are navigations to the
 * create-account and login routes.
 */
package com.elsarex.fitizen.ui.screens.onboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.HorizontalTabRowWithIndicator
import com.elsarex.fitizen.utils.fontScale

@Composable
fun OnBoardingScreen( navHostController: NavHostController) {

    // Drawable ids in display order. The page index selects an entry, so the list size is the page
    // count; adding an image here adds a page everywhere that reads pageCount.
    val walkThroughImages= listOf(
        R.drawable.img_walkthrough_1,
        R.drawable.img_walkthrough_2,
        R.drawable.img_walkthrough_3
    )
    // The pageCount lambda is read from the list, so the pager has 3 pages while the list holds
    // three entries.
    val pagerState = rememberPagerState(pageCount = { walkThroughImages.size })

    // Route strings must match routes registered in the NavHost that owns the controller;
    // Navigation throws for a route it does not know.
    fun handleLoginClick(controller: NavHostController){
        controller.navigate("Login Screen")
    }

    // Reached from the try-now button, since the screen has no separate register control.
    fun onRegisterNow(controller: NavHostController){
        controller.navigate("Create Account Screen")
    }

    // Uses the app main colour behind the pager, showing wherever the images do not cover.
    Scaffold(
        containerColor = colorResource(id = R.color.app_main_color),

        ) { paddingValues ->

        Box(modifier = Modifier
            .fillMaxSize(),
            contentAlignment = Alignment.TopStart
            ) {

            // Drawn first inside the Box, so it sits beneath the Column and forms the background.
            // FillBounds stretches each image to the box without keeping its aspect ratio.
            HorizontalPager(state = pagerState) { page->
                Image(
                    painter = painterResource(walkThroughImages[page]),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }


            // Overlay column. Its 34dp horizontal padding keeps the text and button away from the
            // screen edges while the pager beneath stays full width.
            Column(
                modifier = Modifier
                    .padding(horizontal = 34.dp)
                    .fillMaxSize(),

                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(
                    painter = painterResource(id = R.drawable.app_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 60.dp)
                        .width(dimensionResource(id = R.dimen.app_logo_width))
                        .height(dimensionResource(id = R.dimen.app_logo_height)),
                )

                // The weighted spacer takes all free height, keeping the logo at the top and
                // pushing everything below it to the bottom of the column.
                Spacer(modifier = Modifier.weight(1f))

                // Only page 0 uses onboarding_title; pages 1 and 2 both show onboarding_title_2.
                // Reading currentPage makes this text recompose when the pager's current page
                // changes. Sizes are divided by fontScale, so with a fontScale of 1.25 the title
                // is 20sp on 24sp lines.
                Text(
                    text = stringResource( if(pagerState.currentPage==0) R.string.onboarding_title else R.string.onboarding_title_2),
                    color = Color.White,
                    style = TextStyle(
                        fontSize = (25 / fontScale).sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.epilogue_bold)),
                        textAlign = TextAlign.Center,
                        lineHeight = (30 / fontScale).sp
                    )
                )

                Text(
                    text = stringResource(id = R.string.free_7_days_trial_label),
                    modifier = Modifier
                        .padding(top = 12.dp),
                    color = Color.White,
                    style = TextStyle(
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Center,
                    )
                )
                // Receives the same pagerState as the pager, so the indicator follows swipes
                // without extra state.
                HorizontalTabRowWithIndicator(
                    pageCount = pagerState.pageCount,
                    pagerState = pagerState,
                    modifier = Modifier
                        .padding(top = 48.dp),
                    indicatorWidth = 20.dp,
                    indicatorHeight = 1.dp,
                    indicatorSpacing = 10.dp
                )

                // Try-now leads to account creation, not to login.
                AppButton(
                    text = stringResource(id = R.string.try_now_label),
                    onClick = {
                        onRegisterNow( controller = navHostController)
                    },
                    modifier = Modifier.padding(top = 30.dp)
                )


                Row(
                    modifier = Modifier
                        .padding( top = 24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                ) {
                    // The Row aligns children to the top, so this label lines up with the top of
                    // the login text rather than centring against its padded height.
                    Text(
                        text = stringResource(id = R.string.already_member_label),
                        color = Color.White,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        style = TextStyle(
                            fontSize = (14 / fontScale).sp
                        ),
                        modifier = Modifier.padding(end = 8.dp)

                    )

                    // The 46dp bottom padding gives the Row its height and so the gap below the
                    // whole column. Removing it would push this row to the bottom edge.
                    Text(
                        text = stringResource(id = R.string.login_button_label),

                        color = colorResource(id = R.color.app_orange_color),
                        modifier = Modifier
                            .padding(bottom = 46.dp)
                            .clickable {
                                // Because clickable follows padding in the chain, only the text
                                // itself is tappable, not the 46dp below it.
                                handleLoginClick(controller = navHostController)
                            },
                        style = TextStyle(
                            fontSize = (14 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),

                            )
                    )
                }

            }

        }

    }



}
