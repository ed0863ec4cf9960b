/*
 * Holds a composable lambda that draws a 24.dp search icon tinted with the indigo color resource,
 * for use in any composable slot that takes no arguments.
 */
package com.elsarex.fitizen.ui.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.R

/**
 * As an object, it creates the lambda once and shares that one instance with every caller.
 */
object ComposableSingletons {
  // Search icon shown in the search view.
  val lambda_1: @Composable () -> Unit = {
      Icon(
          painter = painterResource(id = R.drawable.ic_search_no_bound),
          contentDescription = null,
          modifier = Modifier.size(24.dp),
          tint = colorResource(id = R.color.indigo),
      )
  }
}
