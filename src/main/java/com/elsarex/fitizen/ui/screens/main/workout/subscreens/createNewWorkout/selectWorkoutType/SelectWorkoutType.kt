/*
 * Defines the fixed set of five workout types and their upper-case names in three languages. Every
 * name list follows the order of WORKOUT_TYPE_LIST, so one position points to the same type in
 * each list.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.selectWorkoutType

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.WorkoutType

object SelectWorkoutType {

  /**
   * Ids run from 1 to 5 in list order, so an entry sits at index id minus 1; name and thumbnailImg
   * hold resource ids, not text.
   */
  val WORKOUT_TYPE_LIST = listOf(
    WorkoutType(
      id = 1,
      name = R.string.upper_body,
      thumbnailImg = R.drawable.bg_upper_body
    ),
    WorkoutType(
      id = 2,
      name = R.string.lower_body,
      thumbnailImg = R.drawable.bg_lower_body
    ),
    WorkoutType(
      id = 3,
      name = R.string.core,
      thumbnailImg = R.drawable.bg_core
    ),
    WorkoutType(
      id = 4,
      name = R.string.total_body,
      thumbnailImg = R.drawable.bg_total_body
    ),
    WorkoutType(
      id = 5,
      name = R.string.run_walk,
      thumbnailImg = R.drawable.bg_run_walk
    )
  )

  /**
   * A new type needs an entry at the same position in all three name lists and in
   * WORKOUT_TYPE_LIST.
   */
  val WORKOUT_TYPE_NAME_EN = listOf(
    "UPPER BODY",
    "LOWER BODY",
    "CORE",
    "TOTAL BODY",
    "RUN/WALK"
  )

  val WORKOUT_TYPE_NAME_VN = listOf(
    "THÂN TRÊN",
    "THÂN DƯỚI",
    "VÙNG TRUNG TÂM",
    "TOÀN THÂN",
    "CHẠY/ĐI BỘ"
  )

  val WORKOUT_TYPE_NAME_CHI = listOf(
    "上半身",
    "下半身",
    "核心",
    "全身",
    "跑步/步行"
  )
}
