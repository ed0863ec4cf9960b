// Backend stand-in, training area (replaces the app server's workout, activity, progress and weather endpoints of
// FitnessApiService): starting and finishing program/library workouts (actuals, kcal = MET x kg x hours, results,
// day unlocking), outdoor runs/walks, the dashboard, today's schedule, progress, history, and a weather report
// computed from the coordinates (no weather service is called).
package stubserver

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.tan
import kotlin.random.Random

private fun round2(d: Double) = Math.round(d * 100) / 100.0
fun hms(seconds: Long) = "%02d:%02d:%02d".format(Locale.ROOT, seconds / 3600, seconds / 60 % 60, seconds % 60)
private fun pct(actual: Double, expect: Double) = if (expect > 0) minOf(100, (actual / expect * 100).roundToInt()) else null
private fun parseDate(s: String?) = s?.take(10)?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
private fun activityMet(kind: Int) = if (kind == 1) 9.8 else 3.8

// ---- views ----
/** StartWorkoutExercise for one planned exercise (or superset member done [rounds] times). */
private fun Store.playView(d: Detail, rounds: Int? = null): Map<String, Any?> {
    val i = d.item
    val e = d.exercise
    val sets = rounds ?: sets(i)
    val plan = when (e?.exercise_type) {
        1 -> "$sets x ${reps(i)} reps"
        2 -> "$sets x ${perSet(i)} sec"
        else -> if (meters(i) > 0) "${fmtNum(meters(i) / 1000.0)} km" else "${perSet(i)} sec"
    }
    val setDetail = mapOf("reps" to (if (e?.exercise_type == 1) reps(i) else null), "time_interval" to (if (e?.exercise_type == 1) e.time_interval else perSet(i)), "time_rest" to rest(i))
    return linkedMapOf(
        "id" to i.exercise_id, "program_process_detail_id" to d.id, "name" to e?.name, "sub_title" to plan,
        "thumbnail_img" to e?.thumbnail_img, "video_url" to e?.video_url, "type_video" to e?.type_of_video,
        // A superset's exercises (rounds given) carry their figures as round_detail too: the superset screen reads those.
        "set_detail" to setDetail, "round_detail" to setDetail.takeIf { rounds != null },
        "total_duration" to if (rounds != null) perSet(i) * rounds else plannedSeconds(i),
        "total_distance" to meters(i).toLong(), "total_reps" to if (e?.exercise_type == 1) sets * reps(i) else 0,
        "total_sets" to sets, "stretch_exercise" to (e?.stretch ?: false), "is_activity" to (e?.activity_type ?: 0)
    )
}

private fun Store.supersetView(parent: Detail, children: List<Detail>): Map<String, Any?> {
    val rounds = sets(parent.item)
    val first = children.first()
    val round = mapOf("reps" to null, "time_interval" to children.sumOf { perSet(it.item) }, "time_rest" to rest(parent.item))
    return linkedMapOf(
        "id" to first.item.exercise_id, "program_process_detail_id" to parent.id,
        "name" to "Superset: " + children.joinToString(" + ") { it.exercise?.name.orEmpty() }, "sub_title" to "$rounds rounds",
        "thumbnail_img" to first.exercise?.thumbnail_img, "video_url" to first.exercise?.video_url, "type_video" to first.exercise?.type_of_video,
        "set_detail" to round, "round_detail" to round, "total_duration" to plannedSeconds(parent.item), "total_distance" to 0,
        "total_reps" to 0, "total_sets" to rounds, "stretch_exercise" to false, "is_activity" to 3,
        "supersets" to children.map { playView(it, rounds) }
    )
}

private fun Store.leafDetails(p: Process) = p.details.filter { it.item.superset.isEmpty() }
private fun Store.setsPlanned(p: Process, d: Detail) = sets(p.details.firstOrNull { it.id == d.parentId }?.item ?: d.item)

/** DetailProcess: the result of a workout run with the share of planned reps, sets and distance done. */
private fun Store.workoutResult(u: User, p: Process): Map<String, Any?> {
    val w = workouts[p.workoutId]
    val leaves = leafDetails(p)
    val repLeaves = leaves.filter { it.exercise?.exercise_type == 1 }
    val distLeaves = leaves.filter { it.exercise?.exercise_type == 3 && meters(it.item) > 0 }
    val plannedReps = repLeaves.sumOf { setsPlanned(p, it) * reps(it.item) }
    val doneReps = repLeaves.sumOf { minOf(it.sets, setsPlanned(p, it)) * reps(it.item) }
    val plannedSetCount = leaves.filter { it !in distLeaves }.sumOf { setsPlanned(p, it) }
    val doneSetCount = leaves.filter { it !in distLeaves }.sumOf { minOf(it.sets, setsPlanned(p, it)) }
    val plannedM = distLeaves.sumOf { meters(it.item) }.toDouble()
    val doneM = distLeaves.sumOf { it.distance }.toDouble()
    val unit = u.distance_unit
    return linkedMapOf(
        "id" to p.id, "workout_id" to p.workoutId, "workout_name" to (w?.name ?: "Deleted workout"),
        "program_id" to p.programId, "program_day_id" to p.programDayId, "time_start" to stamp(this, u, p.start, "yyyy-MM-dd HH:mm"),
        "actual_duration" to hms(p.duration), "actual_kcal" to p.kcal.roundToInt(),
        "actual_distance" to if (p.distance > 0) fmtNum(distanceIn(u, p.distance.toDouble())) else null,
        "repeat_percent" to pct(doneReps.toDouble(), plannedReps.toDouble()), "sub_title_repeat" to if (plannedReps > 0) "$doneReps/$plannedReps reps" else null,
        "set_percent" to pct(doneSetCount.toDouble(), plannedSetCount.toDouble()),
        "sub_title_set" to if (plannedSetCount > 0) "$doneSetCount/$plannedSetCount sets" else null,
        "distance_percent" to pct(doneM, plannedM),
        "sub_title_distance" to if (plannedM > 0) "${fmtNum(distanceIn(u, doneM))}/${fmtNum(distanceIn(u, plannedM))} $unit" else null,
        "intensity_rate" to p.intensity,
        "activity_level" to level(programs[p.programId]?.activity_level_id ?: w?.activity_level_id ?: u.activity_level_id)?.let { levelView(it) },
        "list_exercise" to leaves.map { d ->
            exerciseItem(d.item, w, p.details.firstOrNull { it.id == d.parentId }?.item, done = d)
        }
    )
}

/** Run/walk summary (SummaryActivityDetailProcess, StartActivityResponse and the last-activity card). */
private fun Store.activityView(u: User, p: Process): Map<String, Any?> {
    val unitMeters = if (u.distance_unit == "mi") 1609.344 else 1000.0
    val pace = if (p.distance > 0) (p.duration / (p.distance / unitMeters)).roundToLong() else 0
    val expectSeconds = p.expectDuration ?: p.expectDistance?.let { (it / (if (p.kind == 1) 2.7 else 1.4)).roundToLong() }
    return linkedMapOf(
        "id" to p.id, "activity_type" to p.kind, "activity_name" to if (p.kind == 1) "Running" else "Walking",
        "actual_distance" to fmtNum(distanceIn(u, p.distance.toDouble())), "actual_duration" to hms(p.duration),
        "actual_kcal" to p.kcal.roundToInt().toString(), "avg_pace" to "%d:%02d /%s".format(Locale.ROOT, pace / 60, pace % 60, u.distance_unit),
        "coordinate" to p.coordinates, "date_start" to stamp(this, u, p.start, "yyyy-MM-dd"),
        "time_start" to stamp(this, u, p.start, "HH:mm"), "time_end" to p.end?.let { stamp(this, u, it, "HH:mm") },
        "expect_distance" to p.expectDistance?.let { fmtNum(distanceIn(u, it.toDouble())) },
        "expect_duration" to p.expectDuration?.let { hms(it) },
        "expect_kcal" to expectSeconds?.let { (activityMet(p.kind) * weightKg(u) * it / 3600).roundToInt().toString() },
        "percent_done_distance" to p.expectDistance?.let { pct(p.distance.toDouble(), it.toDouble()) },
        "percent_done_duration" to p.expectDuration?.let { pct(p.duration.toDouble(), it.toDouble()) },
        "status" to if (p.finished) 1 else 0
    )
}

/** HistoryData for one finished workout or activity. */
private fun Store.history(u: User, p: Process): Map<String, Any?> {
    val w = workouts[p.workoutId]
    val levelTitle = level(programs[p.programId]?.activity_level_id ?: w?.activity_level_id)?.title
    return linkedMapOf(
        "id" to p.id, "name" to if (p.kind == 0) (w?.name ?: "Deleted workout") else if (p.kind == 1) "Running" else "Walking",
        "thumbnail" to w?.thumbnail_img, "activity_level" to levelTitle, "actual_duration" to p.duration,
        "actual_kcal" to p.kcal.roundToInt(), "distance" to distanceIn(u, p.distance.toDouble()),
        "date_start" to stamp(this, u, p.start, "yyyy-MM-dd"), "time_start" to stamp(this, u, p.start, "HH:mm"),
        "is_program" to (p.programId != null), "activity_type" to p.kind,
        "exercies" to leafDetails(p).filter { it.sets > 0 || it.duration > 0 || it.distance > 0 }.map { d ->
            mapOf("id" to d.item.exercise_id, "name" to d.exercise?.name, "duration" to d.duration.toLong(),
                "kcal" to d.kcal.roundToInt(), "level" to levelTitle, "thumbnail_img" to d.exercise?.thumbnail_img)
        }
    )
}

private fun Store.goalsView(u: User, g: Goals) = mapOf(
    "exercises" to mapOf(
        "actual_hour" to round2(g.exerciseSeconds / 3600.0), "actual_kcal" to g.exerciseKcal.roundToInt(),
        "actual_number_exercise" to g.exercises, "expect_hour" to round2(g.expectExerciseSeconds / 3600.0),
        "expect_kcal" to g.expectExerciseKcal.roundToInt(), "expect_number_exercise" to g.expectExercises
    ),
    "activities" to mapOf(
        "actual_distance" to distanceIn(u, g.meters), "actual_hour" to round2(g.activitySeconds / 3600.0),
        "actual_kcal" to g.activityKcal.roundToInt(), "actual_number_activity" to g.activities,
        "expect_distance" to distanceIn(u, g.expectMeters), "expect_hour" to round2(g.expectActivitySeconds / 3600.0),
        "expect_kcal" to g.expectActivityKcal.roundToInt(), "expect_number_activity" to g.expectActivities
    )
)

/** Statistics of [start]..[end]: per-day done percent, totals, and the average done percent of the scheduled days so far. */
private fun Store.statistics(u: User, start: LocalDate, end: LocalDate): Map<String, Any?> {
    val today = today(u)
    val dates = start.datesUntil(minOf(end, start.plusDays(92)).plusDays(1)).toList()
    val past = dates.filter { !it.isAfter(today) }
    val g = goals(u, past)
    val planned = past.filter { scheduled(u, it) }
    val complete = if (planned.isNotEmpty()) planned.map { donePercent(u, it) }.average().roundToInt()
    else if (g.workouts + g.activities > 0) 100 else 0
    return linkedMapOf(
        "dataStatisticCalendar" to dates.map { mapOf("date" to it.toString(), "done_percent" to if (it.isAfter(today)) 0.0 else donePercent(u, it)) },
        "total_activity" to g.activities, "total_distance" to distanceIn(u, g.meters), "total_excercise" to g.exercises,
        "total_workout" to g.workouts, "date_complete_percent" to complete
    )
}

fun StubServer.progressRoutes() {
    val s = store

    fun startRun(u: User, w: Workout, p: Program?, d: Day?, acceptChange: Boolean): Reply {
        val level = p?.activity_level_id ?: w.activity_level_id
        if (acceptChange && level != null && level != u.activity_level_id) {
            u.activity_level_id = level
            s.notify(u, "Activity level changed", "Your activity level is now ${s.level(level)?.title}.")
        }
        s.processes.removeAll { it.userId == u.id && it.kind == 0 && !it.finished && it.workoutId == w.id && it.programDayId == d?.id }
        val run = Process(s.newId(), u.id, 0, w.id, p?.id, d?.id, Instant.now())
        val playlist = w.items.map { i ->
            val top = Detail(s.newId(), i, s.exercises[i.exercise_id], null).also { run.details += it }
            if (i.superset.isEmpty()) s.playView(top)
            else s.supersetView(top, i.superset.map { c -> Detail(s.newId(), c, s.exercises[c.exercise_id], top.id).also { run.details += it } })
        }
        s.processes += run
        if (p != null) u.program_id = p.id
        return Reply(mapOf(
            "user_progress_day" to mapOf("id" to run.id, "program_id" to p?.id, "program_day_id" to d?.id, "workout_id" to w.id,
                "status" to 0, "time_start" to stamp(s, u, run.start)),
            "listExercise" to playlist
        ), "Workout started.")
    }

    post("/api/user/program/workout/start") { r ->
        val u = r.me
        val dayId = r.int("program_day_id") ?: throw ApiError(422, "The program day id field is required.")
        val (p, d) = s.findDay(u, dayId, r.int("program_id"))
        val w = s.workouts[d.workout_id] ?: throw ApiError(422, "${d.name} is a rest day.")
        s.requirePlan(u, p.is_plan)
        if (!s.unlocks(u, p)[p.days.indexOf(d)]) throw ApiError(403, "Finish the earlier days of this program first.")
        if (s.isBlocked(u, w)) throw ApiError(403, "This workout is locked on your ${s.planOf(u).name} plan.")
        startRun(u, w, p, d, r.int("accept_change") == 1)
    }

    post("/api/user/workout/start") { r ->
        val u = r.me
        val w = s.workoutFor(u, r.int("workout_id")) ?: throw ApiError(404, "Workout not found.")
        s.requirePlan(u, w.is_plan)
        if (s.isBlocked(u, w)) throw ApiError(403, "Your ${s.planOf(u).name} plan allows ${s.planOf(u).custom_workouts} custom workouts. Upgrade to use this one.")
        startRun(u, w, null, null, r.int("accept_change") == 1)
    }

    post("/api/user/program/workout/finish") { r ->
        val u = r.me
        val run = s.processes.firstOrNull { it.id == r.int("user_progress_day_id") && it.userId == u.id && it.kind == 0 }
            ?: throw ApiError(404, "This workout was not started.")
        if (run.finished) throw ApiError(422, "This workout has already been finished.")
        val rows = r.elem("detail_exercise")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        for (o in rows) {
            val top = run.details.filter { it.parentId == null }
            val d = top.firstOrNull { it.id == o.int("program_process_detail_id") }
                ?: top.firstOrNull { it.item.exercise_id == o.int("exercise_id") || it.item.superset.firstOrNull()?.exercise_id == o.int("exercise_id") }
                ?: continue
            d.sets = o.int("total_set") ?: 0
            d.duration = o.int("total_duration") ?: 0
            d.distance = o.get("distance")?.takeIf { !it.isJsonNull }?.asDouble?.roundToLong() ?: 0
            val children = run.details.filter { it.parentId == d.id }
            o.get("supersets")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }?.forEach { sub ->
                children.firstOrNull { it.item.exercise_id == sub.int("id") }?.let { c ->
                    c.sets += sub.int("total_set") ?: 0; c.duration += sub.int("total_duration") ?: 0
                }
            }
            val roundSeconds = children.sumOf { s.perSet(it.item) }.coerceAtLeast(1)
            children.forEach { c ->
                if (c.sets == 0) c.sets = d.sets
                if (c.duration == 0) c.duration = d.duration * s.perSet(c.item) / roundSeconds
            }
        }
        val kg = s.weightKg(u)
        run.intensity = r.int("intensity_rate")
        s.leafDetails(run).forEach { d ->
            val seconds = if (d.duration > 0) d.duration else d.sets * s.perSet(d.item)
            d.kcal = s.met(d.exercise, run.intensity) * kg * seconds / 3600.0
        }
        val leaves = s.leafDetails(run)
        run.duration = leaves.sumOf { (if (it.duration > 0) it.duration else it.sets * s.perSet(it.item)).toLong() }
        run.distance = leaves.sumOf { it.distance }
        run.kcal = leaves.sumOf { it.kcal }
        run.completed = leaves.any { it.sets > 0 || it.duration > 0 || it.distance > 0 }
        run.end = Instant.now()
        val w = s.workouts[run.workoutId]
        s.notify(u, "Workout finished", "${w?.name ?: "Workout"}: ${hms(run.duration)}, ${run.kcal.roundToInt()} kcal.", "workout_result")
        val p = s.programs[run.programId]
        if (p != null && run.completed && s.nextDay(u, p) == null) s.notify(u, "Program completed", "You completed every day of \"${p.name}\".")
        Reply(mapOf("user_progress_day" to mapOf("id" to run.id, "status" to 1)), "Great job! Your workout has been saved.", alert = true)
    }

    get("/api/user/program/process/{process_id}/detail") { r ->
        val u = r.me
        val p = s.processes.firstOrNull { it.id == r.id("process_id") && it.userId == u.id } ?: throw ApiError(404, "Result not found.")
        Reply(mapOf("detailProcess" to if (p.kind == 0) s.workoutResult(u, p) else s.activityView(u, p)))
    }

    // ---- outdoor activities (1 run, 2 walk); distance in metres, durations in seconds ----
    fun activityOf(r: Req): Process {
        val p = s.processes.firstOrNull { it.id == r.int("user_process_id") && it.userId == r.me.id && it.kind != 0 }
            ?: throw ApiError(404, "This activity was not started.")
        if (p.finished) throw ApiError(422, "This activity has already been finished.")
        return p
    }

    get("/api/user/activity/last-activity") { r ->
        val u = r.me
        val last = s.finished(u).firstOrNull { it.kind == r.qInt("activity_type") }
        Reply(mapOf("latest_activity" to last?.let { s.activityView(u, it) }))
    }

    post("/api/user/activity/save-activity") { r ->
        val u = r.me
        val kind = r.int("activity_type")
        validate("activity_type" to if (kind != 1 && kind != 2) "The activity type must be 1 (run) or 2 (walk)." else null)
        val p = Process(s.newId(), u.id, kind!!, null, null, null, Instant.now())
        p.expectDistance = r.int("expect_distance")?.toLong()?.takeIf { it > 0 }
        p.expectDuration = r.int("expect_duration")?.toLong()?.takeIf { it > 0 }
        s.processes += p
        Reply(mapOf("activity" to s.activityView(u, p)), "Activity started.")
    }

    post("/api/user/activity/update-activity") { r ->
        val p = activityOf(r)
        p.expectDistance = r.int("expect_distance")?.toLong()?.takeIf { it > 0 }
        p.expectDuration = r.int("expect_duration")?.toLong()?.takeIf { it > 0 }
        p.distance = 0; p.duration = 0; p.kcal = 0.0; p.coordinates = null
        Reply(mapOf("activity" to s.activityView(r.me, p)), "Your goal has been updated.")
    }

    post("/api/user/activity/end-activity") { r ->
        val u = r.me
        val p = activityOf(r)
        r.dbl("actual_distance")?.let { p.distance = it.roundToLong().coerceAtLeast(0) }
        r.dbl("actual_duration")?.let { p.duration = it.roundToLong().coerceAtLeast(0) }
        r.elem("coordinates")?.takeIf { it.isJsonArray }?.let { p.coordinates = it }
        p.kcal = activityMet(p.kind) * s.weightKg(u) * p.duration / 3600.0
        if (r.int("is_stop") == 1) {
            p.end = Instant.now()
            p.completed = p.distance > 0 || p.duration > 0
            s.notify(u, if (p.kind == 1) "Run finished" else "Walk finished",
                "${fmtNum(s.distanceIn(u, p.distance.toDouble()))} ${u.distance_unit} in ${hms(p.duration)}, ${p.kcal.roundToInt()} kcal.", "summary_activity")
        }
        Reply(mapOf("activity" to s.activityView(u, p)), if (p.finished) "Your activity has been saved." else "Progress saved.", alert = p.finished)
    }

    // ---- home, schedule, progress ----
    get("/api/user/dashboard") { r ->
        val u = r.me
        r.headers.getFirst("timezone")?.takeIf { runCatching { ZoneId.of(it) }.isSuccess }?.let { u.timezone = it }
        val date = parseDate(r.q("date")) ?: s.today(u)
        val start = parseDate(r.q("start_date")) ?: date.with(DayOfWeek.MONDAY)
        val end = parseDate(r.q("end_date"))?.takeIf { !it.isBefore(start) } ?: start.plusDays(6)
        Reply(mapOf(
            "goals" to s.goalsView(u, s.goals(u, listOf(date))), "progress" to s.statistics(u, start, end),
            "user_info" to mapOf("avatar" to u.avatar, "created_at" to stamp(s, u, Instant.ofEpochMilli(u.created_at)),
                "current_sub" to u.current_sub, "language" to u.language, "name" to "${u.first_name} ${u.last_name}".trim(),
                "new_noti" to s.notifications.count { it.userId == u.id && it.read == 0 }),
            "workout_history" to s.finished(u).take(5).map { s.history(u, it) }
        ))
    }

    get("/api/user/program/schedule/get-today-schedule") { r ->
        val u = r.me
        val today = s.today(u)
        val date = parseDate(r.q("date")) ?: today
        val p = s.activeProgram(u)
        val day = p?.let { s.nextDay(u, it) }
        val doneThatDay = s.finishedOn(u, date).any { it.kind == 0 }
        val show = p != null && day != null && s.scheduled(u, date) && !date.isBefore(today) && !(date == today && doneThatDay)
        Reply(mapOf(
            "view_process" to if (show) 1 else 0,
            "view_detail_workout" to if (show) mapOf("my_program" to if (p!!.owner_id != null) 1 else 0, "program_day_id" to day!!.id, "program_id" to p.id) else null,
            "date" to date.toString()
        ))
    }

    get("/api/user/progress/home") { r ->
        val u = r.me
        val start = parseDate(r.q("start_date")) ?: s.today(u).with(DayOfWeek.MONDAY)
        val end = parseDate(r.q("end_date"))?.takeIf { !it.isBefore(start) } ?: start.plusDays(6)
        val dates = start.datesUntil(minOf(end, start.plusDays(92)).plusDays(1)).toList().filter { !it.isAfter(s.today(u)) }
        val records = s.finished(u).filter { s.dateOf(u, it.start) in dates }
        Reply(mapOf(
            "show_alert" to "false", "date" to "$start - $end",
            "workout_history" to records.groupBy { s.dateOf(u, it.start) }.map { (d, list) -> mapOf("date" to d.toString(), "list" to list.map { s.history(u, it) }) },
            "goals" to s.goalsView(u, s.goals(u, dates)), "statistics" to s.statistics(u, start, end)
        ))
    }

    get("/api/user/progress/detail") { r ->
        val u = r.me
        val date = parseDate(r.q("date")) ?: s.today(u)
        val g = s.goals(u, listOf(date))
        fun percent(actual: Double, expect: Double) = pct(actual, expect) ?: if (actual > 0) 100 else 0
        Reply(mapOf(
            "date_time" to date.toString(),
            "details" to mapOf(
                "goal_activity" to mapOf(
                    "activity" to mapOf("actual" to g.activities, "expect" to g.expectActivities),
                    "distance" to mapOf("actual" to s.distanceIn(u, g.meters), "expect" to s.distanceIn(u, g.expectMeters)),
                    "duration" to mapOf("actual" to g.activitySeconds, "expect" to g.expectActivitySeconds.roundToLong()),
                    "kcal" to mapOf("actual" to g.activityKcal.roundToLong(), "expect" to g.expectActivityKcal.roundToLong()),
                    "goal_percent" to percent(g.meters, g.expectMeters)
                ),
                "goal_exercise" to mapOf(
                    "exercise" to mapOf("actual" to g.exercises, "expect" to g.expectExercises),
                    "duration" to mapOf("actual" to g.exerciseSeconds, "expect" to g.expectExerciseSeconds),
                    "kcal" to mapOf("actual" to g.exerciseKcal.roundToLong(), "expect" to g.expectExerciseKcal.roundToLong()),
                    "goal_percent" to percent(g.exercises.toDouble(), g.expectExercises.toDouble())
                )
            ),
            "overView" to mapOf(
                "duration" to hms(g.exerciseSeconds + g.activitySeconds), "kcal" to (g.exerciseKcal + g.activityKcal).roundToLong(),
                "total_activity" to g.workouts + g.activities, "distance" to fmtNum(s.distanceIn(u, g.meters))
            ),
            "workout_history" to s.finishedOn(u, date).map { s.history(u, it) }
        ))
    }

    get("/api/user/progress/progress-history") { r ->
        val u = r.me
        val today = s.today(u)
        val monday = today.with(DayOfWeek.MONDAY)
        val (from, to) = when (r.qInt("date_filter_type") ?: 0) {
            0 -> today to today
            1 -> today.minusDays(1) to today.minusDays(1)
            2 -> monday to monday.plusDays(6)
            3 -> monday.minusWeeks(1) to monday.minusDays(1)
            4 -> today.minusDays(29) to today
            else -> throw ApiError(422, "The date filter type must be between 0 and 4.")
        }
        val type = r.qInt("type")
        val records = s.finished(u).filter { p ->
            val d = s.dateOf(u, p.start)
            !d.isBefore(from) && !d.isAfter(to) && (type == null || (type == 1) == (p.kind == 0))
        }
        Reply(mapOf("workout_history" to r.page(records) { s.history(u, it) }, "date" to if (from == to) "$from" else "$from - $to"))
    }

    get("/api/user/wether/detail") { r ->
        val lat = r.q("lat")?.toDoubleOrNull()
        val lon = r.q("lon")?.toDoubleOrNull()
        validate(
            "lat" to if (lat == null || lat !in -90.0..90.0) "The lat must be between -90 and 90." else null,
            "lon" to if (lon == null || lon !in -180.0..180.0) "The lon must be between -180 and 180." else null
        )
        Reply(mapOf("wether" to weather(lat!!, lon!!, ZonedDateTime.now(ZoneOffset.UTC))))
    }
}

/** A plausible, repeatable report for the coordinates: climate by latitude and season, sun times by astronomy. */
fun weather(lat: Double, lon: Double, nowUtc: ZonedDateTime): Map<String, Any?> {
    val offsetHours = (lon / 15).roundToInt()
    val local = nowUtc.plusHours(offsetHours.toLong())
    val day = local.dayOfYear
    val rnd = Random(((lat * 100).roundToInt() * 31 + (lon * 100).roundToInt()) * 400 + local.toLocalDate().toEpochDay().toInt())
    val season = cos(2 * PI * (day - 196) / 365.0) * (if (lat >= 0) 1 else -1)
    val temp = 30 - abs(lat) * 0.45 + season * (3 + abs(lat) * 0.2) + 4 * cos(2 * PI * (local.hour - 15) / 24.0) + rnd.nextDouble(-2.0, 2.0)
    val humidity = 35 + rnd.nextInt(60)
    val clouds = rnd.nextInt(100)
    val (main, description, icon) = when {
        humidity > 80 && clouds > 60 -> Triple("Rain", "light rain", "10")
        clouds > 40 -> Triple("Clouds", "scattered clouds", "03")
        else -> Triple("Clear", "clear sky", "01")
    }
    val declination = 23.44 * sin(2 * PI * (284 + day) / 365.0) * PI / 180
    val hourAngle = acos((-tan(lat * PI / 180) * tan(declination)).coerceIn(-1.0, 1.0)) * 180 / PI
    val noonUtc = 12 - lon / 15
    val midnight = local.toLocalDate().atStartOfDay(ZoneOffset.UTC).toEpochSecond()
    val sunrise = midnight + ((noonUtc - hourAngle / 15) * 3600).roundToLong()
    val sunset = midnight + ((noonUtc + hourAngle / 15) * 3600).roundToLong()
    val daytime = nowUtc.toEpochSecond() in sunrise..sunset
    return linkedMapOf(
        "main" to main, "temp" to "%.1f".format(Locale.ROOT, temp), "humidity" to humidity.toString(), "description" to description,
        "icon" to icon + if (daytime) "d" else "n", "background" to "http://127.0.0.1:9/weather/${main.lowercase()}.png",
        "precipitation" to if (main == "Rain") "%.1f".format(Locale.ROOT, 0.2 + rnd.nextDouble() * 3) else "0",
        "city" to mapOf(
            "id" to abs((lat * 1000).roundToLong() * 100000 + (lon * 1000).roundToLong()),
            "name" to "%.2f%s, %.2f%s".format(Locale.ROOT, abs(lat), if (lat >= 0) "N" else "S", abs(lon), if (lon >= 0) "E" else "W"),
            "country" to "", "population" to 0, "timezone" to offsetHours * 3600, "sunrise" to sunrise, "sunset" to sunset
        ),
        "air_quality" to (1 + rnd.nextInt(5)).toFloat()
    )
}
