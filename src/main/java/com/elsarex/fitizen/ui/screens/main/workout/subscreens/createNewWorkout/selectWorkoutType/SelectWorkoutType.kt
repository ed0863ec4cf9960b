package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.selectWorkoutType

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.WorkoutType

object SelectWorkoutType {

  /**
   * Ids run 1 to 5 in list order, so an id maps to index id - 1.
   */
  val WORKOUT_TYPE_LIST = listOf(
    WorkoutType(
      id = 1,
      resource = R.string.upper_body,
      image = R.drawable.bg_upper_body
    ),
    WorkoutType(
      id = 2,
      resource = R.string.lower_body,
      image = R.drawable.bg_lower_body
    ),
    WorkoutType(
      id = 3,
      resource = R.string.core,
      image = R.drawable.bg_core
    ),
    WorkoutType(
      id = 4,
      resource = R.string.total_body,
      image = R.drawable.bg_total_body
    ),
    WorkoutType(
      id = 5,
      resource = R.string.run_walk,
      image = R.drawable.bg_run_walk
    )
  )

  /**
   * The three name lists follow WORKOUT_TYPE_LIST order, so id 3 is index 2, giving CORE, 核心 and
   * VÙNG TRUNG TÂM. Reorder all four lists together.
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
