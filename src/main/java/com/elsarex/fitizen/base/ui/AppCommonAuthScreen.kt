/*
 * Draws a shared authentication layout: a cropped full-screen background, then a horizontally
 * padded, vertically scrollable column holding a centred logo and a left-aligned block with the
 * title, the description and the caller's form. Tapping anywhere in the column clears focus
 * through the supplied FocusManager. Because the Box stacks its children in order, the optional
 * loading overlay is declared last so it draws above everything else.
 */
package com.elsarex.fitizen.base.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.utils.fontScale

/**
 * 公共认证页面容器组件
 * 统一实现认证界面的背景、Logo、标题、描述等公共部分
 *
 * @param focusManager 焦点管理器，用于点击空白区域收起键盘
 * @param isShowingLoading 是否显示加载界面
 * @param titleText 页面标题文本
 * @param descriptionText 页面描述文本
 * @param content 认证表单内容
 */
@Composable
fun AppAuthCommonScreen(
    focusManager: FocusManager,
    content: @Composable () -> Unit,
    titleText: String,
    descriptionText: String,
    isShowingLoading: Boolean?
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // ContentScale.Crop scales the image to cover the whole Box while keeping its aspect
        // ratio, clipping whatever overflows.
        Image(
            painter = painterResource(id = R.drawable.app_main_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Padding comes before fillMaxSize and verticalScroll, so the scrollable area is inset
        // 34.dp on each side rather than the content being padded inside it.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 34.dp,
                ).fillMaxSize().verticalScroll(rememberScrollState()).pointerInput(Unit) {
                // The pointerInput key is Unit, so this tap detector keeps running across
                // recompositions instead of restarting; it fires on taps that no child consumes.
                detectTapGestures {
                    focusManager.clearFocus()
                }
            },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.app_logo),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 100.dp)
                    .width(dimensionResource(R.dimen.app_logo_width))
                    .height(dimensionResource(R.dimen.app_logo_height))
            )
            // This inner column has no width modifier, so it wraps its widest child, and the outer
            // column centres it as a block while its own children line up on the start edge.
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The sp values are divided by fontScale, so a fontScale of 1.25 turns the 21f
                // line height into 16.8.sp.
                Text(
                    modifier = Modifier.padding(top = 76.dp),
                    text = titleText,
                    color = Color.White,
                    style = TextStyle(
                        fontSize = (25 / fontScale).sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.epilogue_semi_bold)),
                        textAlign = TextAlign.Start,
                        lineHeight = (21f / fontScale).sp
                    )
                )
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = descriptionText,
                    color = Color.White,
                    style = TextStyle(
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        textAlign = TextAlign.Start,
                        lineHeight = (21f / fontScale).sp
                    )
                )
                // The caller's form follows the description in the same start-aligned column.
                content()
            }
        }
        // The flag is nullable, and both null and false leave the overlay hidden.
        if (isShowingLoading == true) {
            LoadingScreen()
        }
    }
}
