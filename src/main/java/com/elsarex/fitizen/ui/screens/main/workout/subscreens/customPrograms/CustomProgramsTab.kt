/*
 * Shows the user's custom programs as a paged list for subscribers, and a lock view with an
 * upgrade action for everyone else. A caller-owned flag switches the list between a browse mode
 * and a delete mode. In browse mode, tapping an item opens it and a create button follows the
 * list. In delete mode, each selection change is forwarded to the view model. Reaching the end of
 * the list asks the view model for the next page.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CreateButton
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.LockFeatureView
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.ProgramItem
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit.CustomFitCreatorViewModel
import com.elsarex.fitizen.utils.isScrolledToEnd

@Composable
fun CustomProgramTab(
    viewModel: CustomFitCreatorViewModel,
    showDeleteViewState: MutableState<Boolean>,
    deleteNumber: MutableState<Int>,
    isDeleteAll: Boolean,
    isUserSubs: Boolean,
    onItemClick: (Int?) -> Unit,
    onCreateButtonClick: () -> Unit,
    onUpgradeClick: () -> Unit
) {

      // Both LazyColumns below share this one state, so end-of-list detection keeps working after
      // delete mode is toggled.
      val listState = rememberLazyListState()

  // derivedStateOf makes this value change only when isScrolledToEnd flips, so the effect below
  // restarts on those transitions and not on every scroll frame.
  val endOfListReached by remember {
    derivedStateOf {
      listState.isScrolledToEnd()
    }
  }

  // Loads the next page whenever the end-of-list state changes
  LaunchedEffect(endOfListReached) {
    // This also runs once on first composition and again when the flag returns to false; a page is
    // requested only on reaching the end.
    if (endOfListReached) {
      viewModel.getNextPageMyPrograms()
    }
  }

    if (isUserSubs) {
        if (!showDeleteViewState.value) {
            LazyColumn(
                modifier = Modifier.padding(horizontal = 16.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Reading myPrograms.value here recomposes the list when the view model adds a
                // loaded page.
                items(viewModel.myPrograms.value) { data ->
                    ProgramItem(
                        myProgram = data,
                        onItemClick = {
                            onItemClick(data.id)
                        }
                    )
                }

                // In browse mode the create button and a bottom spacer follow the last program;
                // delete mode drops the button.
                item {
                    CreateButton(
                        label = stringResource(R.string.create_a_program),
                        onClick = onCreateButtonClick
                    )
                }

                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        } else {
            LazyColumn(
                modifier = Modifier.padding(horizontal = 16.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(12.dp)

            ) {

                // In delete mode items no longer open on tap; deleteNumber and isDeleteAll go to
                // every item.
                items(viewModel.myPrograms.value) { data ->
                    ProgramItem(
                        myProgram = data,
                        showDelete = true,
                        deleteNumber = deleteNumber,
                        deleteAll = isDeleteAll,
                        onDeleteSelect = {
                            data.id?.let { id ->
                                viewModel.updateDeleteList(id, it)
                            }
                        }
                    )
                }

                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    } else {
        // Non-subscribers get only this view, whose upgrade action calls onUpgradeClick.
        LockFeatureView(onUpgradeClick, Modifier.padding(horizontal = 16.dp))
    }
}
