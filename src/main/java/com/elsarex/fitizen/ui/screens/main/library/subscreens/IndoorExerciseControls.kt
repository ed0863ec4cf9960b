/*
 * Draws the indoor exercise control row, centred in the available space: a stop icon, a play/pause
 * image and a next icon. The class is itself a composable lambda, so an instance can be passed
 * wherever a `@Composable () -> Unit` is expected. Each click goes to one of three small handler
 * classes. Those handlers only write to the MutableState holders given to the constructor. This
 * row shows no modal itself; it only flips the flags.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel

/**
 * Every MutableState is owned by the caller and changed in place, so the caller sees each write.
 * isStoppedAnimating goes to all three handlers and also picks the centre icon.
 */
class IndoorExerciseControls(
    private val isStoppedAnimating: MutableState<Boolean>,
    private val shouldShowPauseModalDelegate: MutableState<Boolean>,
    private val viewModel: LibraryViewModel,
    private val shouldShowInputDistanceModalDelegate: MutableState<Boolean>,
    private val shouldShowNextEndModalDelegate: MutableState<Boolean>
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier.wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_stop),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp).clickable(
                            onClick = remember(isStoppedAnimating, shouldShowPauseModalDelegate) {
                                StopAnimationAndShowPauseModal(isStoppedAnimating, shouldShowPauseModalDelegate)
                            }
                        ), tint = colorResource(R.color.black)
                    )
                    // The 44 dp spacers keep the 24 dp side icons evenly apart from the 68 dp
                    // centre button.
                    Spacer(modifier = Modifier.size(44.dp))
                    Image(
                        painter = painterResource(if(isStoppedAnimating.value) R.drawable.ic_play else R.drawable.ic_pause),
                        contentDescription = "",
                        modifier = Modifier.size(68.dp).clickable(
                            onClick = remember(isStoppedAnimating) {
                                ToggleStoppedAnimation(isStoppedAnimating)
                            }
                        )
                    )
                    Spacer(modifier = Modifier.size(44.dp))
                    Icon(
                        painter = painterResource(R.drawable.ic_next),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp).clickable(
                            onClick = NextExerciseClick(
                                viewModel,
                                isStoppedAnimating,
                                shouldShowInputDistanceModalDelegate,
                                shouldShowNextEndModalDelegate
                            )
                        ),
                        tint = colorResource(R.color.black)
                    )
                }
            }
        }
    }
}
