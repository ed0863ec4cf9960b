// Backend stand-in, content area (replaces the app server's catalogue endpoints of FitnessApiService): activity
// levels, body groups, programs with their days and locks, library workouts, the exercise catalogue, and the user's
// own workouts and programs (multipart create/update with thumbnails). The JSON views shared by all areas live here.
package stubserver

import com.google.gson.JsonObject
import java.time.Instant

// Type names as the app's workout-type lists spell them (it maps a name back to its id by these lists).
private val WORKOUT_TYPES = mapOf(
    "en" to listOf("UPPER BODY", "LOWER BODY", "CORE", "TOTAL BODY", "RUN/WALK"),
    "vn" to listOf("THÂN TRÊN", "THÂN DƯỚI", "VÙNG TRUNG TÂM", "TOÀN THÂN", "CHẠY/ĐI BỘ"),
    "zh" to listOf("上半身", "下半身", "核心", "全身", "跑步/步行")
)
private fun typeName(u: User, type: Int) = (WORKOUT_TYPES[u.language] ?: WORKOUT_TYPES.getValue("en")).getOrNull(type - 1)
const val CUSTOM_FIT_LEVEL = 999

fun mins(seconds: Int) = count((seconds + 59) / 60, "min")
fun count(n: Int, noun: String) = "$n $noun" + if (n == 1) "" else "s"
fun JsonObject.int(key: String): Int? = get(key)?.takeIf { !it.isJsonNull }?.asString?.toDoubleOrNull()?.toInt()

// ---- views ----
fun Store.levelView(l: Level) = linkedMapOf(
    "id" to l.id, "title" to l.title, "description" to l.description, "active" to 1,
    "number_programs" to programs.values.count { it.owner_id == null && it.activity_level_id == l.id }.toString()
)

/** ListExerciseItem's "activity_type_id": the exercise type, or "4" for an outdoor run/walk. */
fun activityTypeId(e: Exercise?) = if ((e?.activity_type ?: 0) > 0) "4" else (e?.exercise_type ?: 1).toString()

/** A ListExerciseItem for one leaf of a workout; with [done], the figures are what was done. */
fun Store.exerciseItem(i: Item, w: Workout?, parent: Item? = null, done: Detail? = null): Map<String, Any?> {
    val e = exercises[i.exercise_id]
    return linkedMapOf(
        "id" to i.exercise_id, "name" to e?.name, "sub_title" to e?.sub_title, "description" to e?.description,
        "thumbnail_img" to e?.thumbnail_img, "video_url" to e?.video_url, "type_of_video" to e?.type_of_video,
        "activity_type_id" to activityTypeId(e), "is_superset" to if (parent != null) 1 else 0,
        "body_group_id" to e?.body_group_id?.toString(), "activity_level_id" to e?.activity_level_id,
        "set" to (done?.sets ?: sets(parent ?: i)), "repeat" to reps(i),
        "time_interval" to (if (e?.exercise_type == 2) seconds(i) else e?.time_interval ?: 0).toString(),
        "duration" to (done?.duration ?: seconds(i)), "distance" to (done?.distance?.toInt() ?: meters(i)),
        "rest_time" to rest(parent ?: i), "stretch_exercise" to (e?.stretch ?: false), "workout_exericse_id" to i.id,
        "pivot" to mapOf("exercise_id" to i.exercise_id, "workout_id" to w?.id),
        "MET_high_range" to e?.met_high?.let(::fmtNum), "MET_low_range" to e?.met_low?.let(::fmtNum), "status" to 1
    )
}

fun Store.exerciseList(w: Workout) = w.items.flatMap { i ->
    if (i.superset.isEmpty()) listOf(exerciseItem(i, w)) else i.superset.map { exerciseItem(it, w, parent = i) }
}

/** The catalogue shape (Exercises). */
fun Store.exerciseView(e: Exercise) = linkedMapOf(
    "id" to e.id, "name" to e.name, "sub_title" to e.sub_title, "description" to e.description,
    "thumbnail_img" to e.thumbnail_img, "video_url" to e.video_url, "type_of_video" to e.type_of_video,
    "exercise_type" to e.exercise_type, "activity_type_id" to activityTypeId(e).toInt(), "body_group_id" to e.body_group_id,
    "activity_level_id" to e.activity_level_id, "set" to e.set, "repeat" to e.repeat,
    "time_interval" to if (e.exercise_type == 2) e.duration else e.time_interval, "duration" to e.duration,
    "distance" to e.distance, "rest_time" to e.rest_time, "MET_high_range" to Math.round(e.met_high).toInt(),
    "MET_low_range" to Math.round(e.met_low).toInt(), "status" to 1
)

/** LibraryWorkoutData / MyCustomWorkout / MyWorkout in one map. */
fun Store.workoutView(u: User, w: Workout) = linkedMapOf(
    "id" to w.id, "name" to w.name, "description" to w.description, "thumbnail_img" to w.thumbnail_img,
    "workout_type" to typeName(u, w.workout_type), "workout_type_id" to w.workout_type,
    "total_time" to mins(plannedSeconds(w)), "total_exercise" to count(w.items.size, "exercise"),
    "sub_title" to "${count(w.items.size, "exercise")} · ${mins(plannedSeconds(w))}", "is_plan" to w.is_plan,
    "activity_level_id" to w.activity_level_id, "block_workout" to if (isBlocked(u, w)) 1 else 0,
    "list_exercise" to exerciseList(w)
)

/** ProgramDayDetail for a program day or a standalone workout. */
fun Store.dayDetail(u: User, w: Workout, p: Program?, d: Day?) = linkedMapOf(
    "id" to (d?.id ?: w.id), "name" to (d?.name ?: w.name), "program_id" to p?.id, "workout_id" to w.id,
    "workout_name" to w.name, "workout_type" to typeName(u, w.workout_type),
    "workout_description" to w.description, "thumbnail_img" to w.thumbnail_img,
    "total_exercise" to count(w.items.size, "exercise"), "total_time" to mins(plannedSeconds(w)),
    "activity_level" to level(p?.activity_level_id ?: w.activity_level_id)?.let { levelView(it) },
    "equipments" to w.equipments, "is_plan" to (p?.is_plan ?: w.is_plan),
    "active" to if (isBlocked(u, w)) 0 else 1, "subscriptionId" to (p?.is_plan ?: w.is_plan)
)

private val STATUS_TEXT = mapOf(1 to "", 2 to "In progress", 3 to "Completed")

fun Store.programDetailView(u: User, p: Program): Map<String, Any?> {
    val status = programStatus(u, p)
    return linkedMapOf(
        "id" to p.id, "name" to p.name, "description" to p.description, "thumbnail_img" to p.thumbnail_img,
        "duration" to count(p.days.size, "day"), "workouts" to count(p.days.count { it.workout_id != null }, "workout"),
        "total_day" to p.days.size, "status" to STATUS_TEXT[status], "status_check" to status, "is_plan" to p.is_plan,
        "activity_level_id" to p.activity_level_id
    )
}

fun Store.programView(u: User, p: Program) = programDetailView(u, p) + mapOf(
    "program_days" to p.days.map { d ->
        val w = workouts[d.workout_id]
        mapOf("id" to d.id, "name" to d.name, "programId" to p.id, "workoutId" to (d.workout_id ?: 0),
            "workout" to w?.let { mapOf("id" to it.id, "name" to it.name, "thumbnail_img" to it.thumbnail_img, "total_time" to mins(plannedSeconds(it))) })
    }
)

/** ProgramDaysData: one day of a program with the user's status and lock. */
fun Store.dayRow(u: User, d: Day, unlocked: Boolean): Map<String, Any?> {
    val w = workouts[d.workout_id]
    return linkedMapOf(
        "id" to d.id, "name" to d.name, "workout_id" to w?.id, "workout_name" to (w?.name ?: "Rest day"),
        "thumbnail_img" to w?.thumbnail_img, "total_time" to w?.let { mins(plannedSeconds(it)) }.orEmpty(),
        "total_exercise" to w?.let { count(it.items.size, "exercise") }.orEmpty(), "status" to dayStatus(u, d.id),
        "is_unlock" to unlocked, "list_exercise" to (w?.let { exerciseList(it) } ?: emptyList())
    )
}

// ---- lookups and rules ----
fun Store.requirePlan(u: User, isPlan: Int) {
    if (isPlan > u.current_sub) throw ApiError(403, "Upgrade to the ${plans[isPlan]?.name ?: "Essential"} plan to use this.")
}

/** The program holding day [dayId] (preferring [programId]) that the user may see. */
fun Store.findDay(u: User, dayId: Int, programId: Int?): Pair<Program, Day> {
    val p = programFor(u, programId)?.takeIf { p -> p.days.any { it.id == dayId } }
        ?: programs.values.firstOrNull { p -> p.days.any { it.id == dayId } && programFor(u, p.id) != null }
        ?: throw ApiError(404, "Program day not found.")
    return p to p.days.first { it.id == dayId }
}

/** 1 when the workout belongs to another activity level than the user's (the app asks to switch level). */
fun Store.levelPopup(u: User, levelId: Int?) = if (levelId != null && u.activity_level_id != null && levelId != u.activity_level_id) 1 else 0

fun Store.bodyGroupsOf(w: Workout) = leaves(w).mapNotNull { exercises[it.exercise_id]?.body_group_id }.toSet()

fun Store.saveUpload(u: User, part: Part, prefix: String, baseUrl: String): String {
    val name = "$prefix-${u.id}-${newId()}.${part.filename?.substringAfterLast('.', "png")?.ifBlank { "png" } ?: "png"}"
    uploads[name] = Upload(part.contentType, part.bytes)
    return baseUrl + "uploads/$name"
}

fun <T> Req.searched(list: List<T>, name: (T) -> String) = q("search")?.let { q -> list.filter { name(it).contains(q, ignoreCase = true) } } ?: list

fun StubServer.contentRoutes() {
    val s = store

    get("/api/user/activity-levels") { _ -> Reply(mapOf("activity_levels" to s.levels.map { s.levelView(it) })) }

    get("/api/user/body-group/list") { _ ->
        Reply(mapOf("list" to s.bodyGroups.map { mapOf("id" to it.id, "body_group_name" to it.name, "translate" to it.translate) }))
    }

    get("/api/user/program/{level}/list") { r ->
        val u = r.me
        val level = r.id("level")
        var list = if (level == CUSTOM_FIT_LEVEL) s.ownPrograms(u)
        else s.programs.values.filter { it.owner_id == null && (level == 0 || it.activity_level_id == level) }
        list = r.searched(list) { it.name }
        if (r.qInt("my_program") == 1) list = list.filter { it.owner_id == u.id || s.programStatus(u, it) > 1 }
        val groups = r.qAll("body_group_id").mapNotNull { it.toIntOrNull() }.toSet()
        if (groups.isNotEmpty()) list = list.filter { p ->
            (p.body_group_ids + p.days.mapNotNull { s.workouts[it.workout_id] }.flatMap { s.bodyGroupsOf(it) }).any { it in groups }
        }
        Reply(mapOf("programs" to r.page(list) { s.programView(u, it) }))
    }

    get("/api/user/program/{program_id}") { r ->
        val u = r.me
        val p = s.programFor(u, r.id("program_id")) ?: throw ApiError(404, "Program not found.")
        val unlocks = s.unlocks(u, p)
        Reply(mapOf(
            "program_detail" to s.programDetailView(u, p),
            "program_days" to r.page(p.days.indices.toList()) { i -> s.dayRow(u, p.days[i], unlocks[i]) }
        ))
    }

    get("/api/user/program/program-day/{day_id}") { r ->
        val u = r.me
        val (p, d) = s.findDay(u, r.id("day_id"), r.qInt("program_id"))
        val w = s.workouts[d.workout_id] ?: throw ApiError(422, "${d.name} is a rest day.")
        Reply(mapOf(
            "program_day_detail" to s.dayDetail(u, w, p, d), "list_exercise" to s.exerciseList(w),
            "check_show_popup" to s.levelPopup(u, p.activity_level_id), "workout_with_activity" to if (s.hasActivity(w)) 1 else 0
        ))
    }

    get("/api/user/workout/{level}/list") { r ->
        val u = r.me
        val level = r.id("level")
        var list = if (level == CUSTOM_FIT_LEVEL) s.ownWorkouts(u)
        else s.workouts.values.filter { it.owner_id == null && (level == 0 || it.activity_level_id == level) }
        list = r.searched(list) { it.name }
        val groups = r.qAll("body_group_id").mapNotNull { it.toIntOrNull() }.toSet()
        if (groups.isNotEmpty()) list = list.filter { w -> s.bodyGroupsOf(w).any { it in groups } }
        Reply(mapOf("workouts" to r.page(list) { s.workoutView(u, it) }))
    }

    get("/api/user/workout/{workout_id}/detail") { r ->
        val u = r.me
        val w = s.workoutFor(u, r.id("workout_id")) ?: throw ApiError(404, "Workout not found.")
        Reply(mapOf(
            "workout_detail" to s.dayDetail(u, w, null, null), "list_exercise" to s.exerciseList(w),
            "check_show_popup" to s.levelPopup(u, w.activity_level_id), "workout_with_activity" to if (s.hasActivity(w)) 1 else 0
        ))
    }

    get("/api/user/workout/exercises") { r ->
        val excluded = r.qAll("exercise_id").mapNotNull { it.toIntOrNull() }.toSet()
        val types = r.qAll("workoutType").mapNotNull { it.toIntOrNull() }.toSet()
        val list = r.searched(s.exercises.values.toList()) { it.name }
            .filter { it.id !in excluded && (types.isEmpty() || it.workout_type in types) }
        Reply(mapOf("list_exercise" to r.page(list) { s.exerciseView(it) }))
    }

    get("/api/user/workout/my-workouts") { r ->
        val u = r.me
        Reply(mapOf("workouts" to r.page(s.ownWorkouts(u).reversed()) { s.workoutView(u, it) }))
    }

    post("/api/user/workout/user/create-update") { r ->
        val existing = r.int("workout_id")?.let { id -> s.ownWorkouts(r.me).firstOrNull { it.id == id } ?: throw ApiError(404, "Workout not found.") }
        saveWorkout(r, existing)
    }

    post("/api/user/workout/user/update") { r ->
        val id = r.int("workout_id") ?: throw ApiError(422, "The workout id field is required.")
        saveWorkout(r, s.ownWorkouts(r.me).firstOrNull { it.id == id } ?: throw ApiError(404, "Workout not found."))
    }

    post("/api/user/workout/my-workout/delete") { r ->
        val u = r.me
        val ids = r.ints("workout_ids").orEmpty().toSet()
        val gone = s.ownWorkouts(u).filter { it.id in ids }
        gone.forEach { w -> s.workouts.remove(w.id); s.ownPrograms(u).forEach { p -> p.days.filter { it.workout_id == w.id }.forEach { it.workout_id = null } } }
        Reply(null, "${gone.size} workout(s) deleted.", alert = true)
    }

    // ---- the user's own programs ----
    get("/api/user/custom-program/list") { r ->
        val u = r.me
        if (s.planOf(u).custom_programs == 0) throw ApiError(403, "Custom programs need the Essential plan.")
        Reply(mapOf("programs" to r.page(s.ownPrograms(u).reversed()) { s.programView(u, it) }))
    }

    get("/api/user/custom-program/lib-workouts") { r ->
        val u = r.me
        val types = r.qAll("workoutType").mapNotNull { it.toIntOrNull() }.toSet()
        val base = if (r.qInt("api_type") == 1) s.ownWorkouts(u).reversed() else s.workouts.values.filter { it.owner_id == null }
        val list = r.searched(base) { it.name }.filter { types.isEmpty() || it.workout_type in types }
        Reply(mapOf("workouts" to r.page(list) { s.workoutView(u, it) }))
    }

    post("/api/user/custom-program/create") { r ->
        val u = r.me
        val allowed = s.planOf(u).custom_programs
        if (allowed >= 0 && s.ownPrograms(u).size >= allowed)
            throw ApiError(403, "Your ${s.planOf(u).name} plan allows $allowed custom program(s). Upgrade to create more.")
        saveProgram(r, null)
    }

    post("/api/user/custom-program/update") { r ->
        val id = r.int("program_id") ?: throw ApiError(422, "The program id field is required.")
        saveProgram(r, s.ownPrograms(r.me).firstOrNull { it.id == id } ?: throw ApiError(404, "Program not found."))
    }

    post("/api/user/custom-program/delete") { r ->
        val u = r.me
        val ids = r.ints("program_ids").orEmpty().toSet()
        val gone = s.ownPrograms(u).filter { it.id in ids }
        gone.forEach { s.programs.remove(it.id) }
        if (s.activeProgram(u) == null) u.program_id = s.defaultProgram(u)?.id
        Reply(null, "${gone.size} program(s) deleted.", alert = true)
    }

    get("/api/user/custom-program/{program_id}/detail") { r ->
        val u = r.me
        val p = s.ownPrograms(u).firstOrNull { it.id == r.id("program_id") } ?: throw ApiError(404, "Program not found.")
        Reply(mapOf(
            "can_not_update" to s.isStarted(p), "program_detail" to s.programDetailView(u, p),
            "program_days" to p.days.mapIndexed { i, d ->
                val w = s.workouts[d.workout_id]
                mapOf("program_day_id" to d.id, "day_index" to i + 1, "workout_id" to w?.id, "workout_name" to w?.name,
                    "thumbnail_img" to w?.thumbnail_img, "total_time" to w?.let { mins(s.plannedSeconds(it)) },
                    "list_exercise" to w?.let { s.exerciseList(it) })
            }
        ))
    }
}

/** Create (existing == null) or update a custom workout from the multipart form of the workout builder. */
private fun StubServer.saveWorkout(r: Req, existing: Workout?): Reply {
    val s = store
    val u = r.me
    val name = r.str("workout_name") ?: existing?.name
    val type = r.int("workout_type") ?: existing?.workout_type
    val rows = r.elem("exercise_items")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }
    val usedIds = mutableSetOf<Int>()
    val items = rows?.map { o ->
        val id = o.int("workout_exercise_id")?.takeIf { existing?.items?.any { i -> i.id == it } == true && usedIds.add(it) } ?: s.newId()
        Item(id, o.int("exercise_id") ?: 0, o.int("set"), o.int("rep"), o.int("duration"), o.int("distance"), o.int("rest_time"))
    } ?: existing?.items.orEmpty()
    validate(
        "workout_name" to if (name.isNullOrBlank()) "The workout name field is required." else null,
        "workout_type" to if (type == null || type !in 1..5) "The workout type must be between 1 and 5." else null,
        "exercise_items" to when {
            items.isEmpty() -> "Add at least one exercise."
            items.any { s.exercises[it.exercise_id] == null } -> "An exercise of the list does not exist."
            else -> null
        }
    )
    val thumbnail = r.file("thumbnail_img")?.let { s.saveUpload(u, it, "workout", r.baseUrl) }
    val w = existing ?: Workout(id = s.newId(), owner_id = u.id, created_at = Instant.now().toEpochMilli()).also { s.workouts[it.id] = it }
    w.name = name!!; w.workout_type = type!!; w.items = items
    w.equipments = emptyList()
    w.thumbnail_img = thumbnail ?: existing?.thumbnail_img ?: s.exercises[items.first().exercise_id]!!.thumbnail_img
    return Reply(mapOf("workout" to s.workoutView(u, w)), if (existing == null) "Your workout has been created." else "Your workout has been updated.", alert = true)
}

/** Create (existing == null) or update a custom program from its multipart form (day_detail is a JSON list). */
private fun StubServer.saveProgram(r: Req, existing: Program?): Reply {
    val s = store
    val u = r.me
    val name = r.str("program_name") ?: existing?.name
    val rows = r.elem("day_detail")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }
    val shift = if (rows?.any { it.int("day_index") == 0 } == true) 1 else 0
    val chosen = rows?.associate { ((it.int("day_index") ?: 0) + shift) to it.int("workout_id") }
    val total = maxOf(r.int("total_day") ?: 0, chosen?.keys?.maxOrNull() ?: 0).takeIf { it > 0 } ?: existing?.days?.size ?: 0
    validate(
        "program_name" to if (name.isNullOrBlank()) "The program name field is required." else null,
        "total_day" to if (total !in 1..365) "A program needs between 1 and 365 days." else null,
        "day_detail" to when {
            existing == null && chosen == null -> "The day detail field is required."
            chosen != null && chosen.values.none { it != null } -> "Add a workout to at least one day."
            chosen != null && chosen.values.filterNotNull().any { s.workoutFor(u, it) == null } -> "A chosen workout does not exist."
            else -> null
        }
    )
    val days = if (chosen == null) existing!!.days else (1..total).map { i ->
        Day(existing?.days?.getOrNull(i - 1)?.id ?: s.newId(), "Day $i", chosen[i])
    }
    if (existing != null && s.isStarted(existing) && days.map { it.workout_id } != existing.days.map { it.workout_id })
        throw ApiError(422, "This program has already been started, so its days can't be changed.", mapOf("can_not_update" to listOf("true")))
    val thumbnail = r.file("thumbnail_img")?.let { s.saveUpload(u, it, "program", r.baseUrl) }
    val p = existing ?: Program(id = s.newId(), owner_id = u.id, created_at = Instant.now().toEpochMilli()).also { s.programs[it.id] = it }
    p.name = name!!; p.days = days
    p.thumbnail_img = thumbnail ?: existing?.thumbnail_img ?: s.workouts[days.firstNotNullOf { it.workout_id }]!!.thumbnail_img
    p.description = "${days.count { it.workout_id != null }} workouts over ${days.size} days"
    if (existing == null) s.notify(u, "Program created", "Your program \"${p.name}\" is ready.")
    return Reply(mapOf("program_detail" to s.programDetailView(u, p)), if (existing == null) "Your program has been created." else "Your program has been updated.", alert = true)
}
