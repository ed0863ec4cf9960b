/*
 * Builds the Compose screen for editing a saved workout. It loads the workout by id, shows a
 * header and a lazily built list, and can open a rename dialog and an exercise-picker bottom
 * sheet. The screen holds the state for the rename dialog, the picked image Uri, the exercise
 * being edited and its index, and shares it with the list content and the sheet callbacks, which
 * call into the view model to add or replace exercises. View-model flags for update success,
 * forced logout and toasts each drive a LaunchedEffect and are reset once handled, so each can
 * fire again. handlerUpdateRequest packs an update request and an optional thumbnail into a
 * multipart form body, and renameDialogValidate checks a new name for blankness and length.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.CreateWorkoutRequest
import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.CustomDropdownMenu
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addNameWorkout.WorkoutNameTextInput
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise.ChooseExerciseScreen
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import com.google.gson.Gson
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "RestrictedApi")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditMyWorkoutScreen(
	navController: NavHostController,
	viewModel: EditMyWorkoutViewModel = hiltViewModel(),
	workoutId : Int
) {
	// Keyed on Unit, so the detail is fetched once per entry into composition; a different
	// workoutId passed to the same instance later does not fetch again.
	LaunchedEffect(Unit) {
		viewModel.getDetailWorkout(workoutId)
	}
	
	// The sheet opens straight to full height and rejects any move to PartiallyExpanded, so it is
	// either fully shown or hidden.
	val sheetState = rememberModalBottomSheetState(
		skipPartiallyExpanded = true,
		confirmValueChange = { newValue ->
			if (newValue == SheetValue.PartiallyExpanded) {
				false
			} else {
				true
			}
		}
	)
	
	// Unlike the other flags this one is saveable, so an open exercise picker survives
	// configuration changes.
	val openBottomSheet = rememberSaveable { mutableStateOf(false) }
	val scope = rememberCoroutineScope()
	
	val isShowRenameDialog = remember { mutableStateOf(false) }
	// isUpdateMode, editExercises and indexEditExercise are handed to the list content with
	// openBottomSheet; when the sheet saves, isUpdateMode decides whether the picked exercise
	// replaces the one at indexEditExercise or is appended.
	val isUpdateMode = remember { mutableStateOf(false) }
	val editExercises =  remember { mutableStateOf<Exercises?>(null) }
	val indexEditExercise = remember { mutableIntStateOf(0) }
	val currentContext = LocalContext.current
	val language = SharedPreference.getLanguage(currentContext)
	// The cast throws ClassCastException if this screen is hosted by any activity other than
	// MainActivity.
	val activity = currentContext as MainActivity
	val isLoading = remember { mutableStateOf(false) }
	val imageUri =  remember { mutableStateOf<Uri?>(null) }
	// Starts true and is set back to true by the toast effect after a failed request whose status
	// is not 401.
	val isUpdateWorkout = remember { mutableStateOf(true) }
	
	// After a successful update, pops back to the workout detail screen while keeping it on the
	// stack (inclusive = false), then clears the flag so a later success can trigger this effect
	// again.
	LaunchedEffect(viewModel.updateWorkoutSuccess.value) {
		if (viewModel.updateWorkoutSuccess.value){
			navController.popBackStack(
				route = Screen.MyWorkoutDetailScreen.route,
				inclusive = false
			)
			viewModel.updateWorkoutSuccess.value = false
		}
	}
	
	// popUpTo(0) with inclusive empties the whole back stack, so Back cannot return here after
	// login; the stored token is then cleared and the flag reset.
	LaunchedEffect(viewModel.isNavigateNoLogin.value) {
		if (viewModel.isNavigateNoLogin.value) {
			navController.navigate(Screen.LoginScreen.route) {
				popUpTo(0) { inclusive = true }
			}
			SharedPreference.clearToken(currentContext)
			viewModel.isNavigateNoLogin.value = false
		}
	}
	
	// Copies a pending view-model toast into the app-wide toast globals.
	LaunchedEffect(key1 = viewModel.shouldShowToast.value) {
		if (viewModel.shouldShowToast.value) {
			val statusCode = viewModel._statusCode.value
			// A null status code means there is nothing to report, so the request is just cleared
			// without showing anything.
			if (statusCode == null) {
				viewModel.shouldShowToast.value = false
				viewModel.toastMessage.value = ""
			} else {
				// Dropping the flag, waiting 50 ms and raising it again gives observers a real
				// change even when a previous toast left it true.
				appShouldShowToast.value = false
				delay(50)
				appShouldShowToast.value = true
				// Any status other than 200 counts as an error; for example, a 201 would be shown
				// as an error toast.
				appIsError = statusCode != 200
				appMessage = viewModel.toastMessage.value ?: ""
				
				if (appIsError) {
					if (statusCode != 401) {
						isUpdateWorkout.value = true
					}
				}
				viewModel.shouldShowToast.value = false
				viewModel.toastMessage.value = ""
			}
		}
	}
	
	val lifecycleOwner = LocalLifecycleOwner.current
	// Mirrors the LiveData loading flag into Compose state; the observer is removed on dispose or
	// when the lifecycle owner changes, so no stale observer stays attached.
	DisposableEffect(lifecycleOwner) {
		val loadingObserver = Observer<Boolean> { isLoading.value = it }
		viewModel.isLoading.observe(lifecycleOwner, loadingObserver)
		onDispose { viewModel.isLoading.removeObserver(loadingObserver) }
	}
	
	// The Scaffold padding is ignored, as the suppressed lint shows, so the header supplies its
	// own 52 dp top padding.
	Scaffold(
		contentColor = colorResource(id = R.color.white),
	) { _ ->
		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(horizontal = 16.dp)
		) {
			//header
			EditWorkoutScreenHeader {
				navController.popBackStack()
			}
			
			Spacer(modifier = Modifier.height(24.dp))
			
			// The state holders themselves are passed rather than their values, so
			// EditMyWorkoutListContent can both read and change the shared screen state.
			LazyColumn(
				verticalArrangement = Arrangement.spacedBy(12.dp),
				modifier = Modifier
					.fillMaxSize(),
				content = EditMyWorkoutListContent(viewModel, isShowRenameDialog, imageUri, activity, editExercises, isUpdateMode, indexEditExercise, openBottomSheet, isUpdateWorkout, language, currentContext)
			)
		}
		
		// Composed after the column in the same content block, so the loading screen is drawn over
		// the list.
		if (isLoading.value){
			LoadingScreen()
		}
	}
	
	// Composed only when the loaded detail has a non-null workoutName. Saving replaces just the
	// name in the local workoutDetail copy; if the detail has become null by then, the dialog
	// stays open.
	if (isShowRenameDialog.value) {
		viewModel.workoutDetail.value?.workoutName?.let {
			RenameDialog(onClose = {
				isShowRenameDialog.value = false
			}, workoutName = it, onSave = { newWorkoutName ->
				viewModel.workoutDetail.value?.let { detail ->
					viewModel.workoutDetail.value = detail.copy(workoutName = newWorkoutName)
					isShowRenameDialog.value = false
				}
			})
		}
	}
	
	// After the exercise is edited or appended, the sheet is hidden; openBottomSheet is cleared
	// only when the hide animation completes, so the sheet is not removed from composition
	// mid-animation.
	if (openBottomSheet.value) {
		ChooseExerciseScreen(navController, sheetState, openBottomSheet = openBottomSheet, editExercises = editExercises.value, onSaveExercise = {
			if (isUpdateMode.value){
				viewModel.editExercise(it, indexEditExercise.intValue)
			}else {
				viewModel.addExercise(it)
			}
			scope.launch { sheetState.hide() }.invokeOnCompletion {
				openBottomSheet.value = false
			}
		})
	}
}

/**
 * Builds a multipart/form-data body for an update. The thumbnail part is added only when imgUri is
 * non-null and AppUtil.uriToFileImage returns a file, so a failed conversion sends the request
 * without an image. Scalar fields go through string templates, so a workoutId of 12 becomes "12",
 * and a null field would become the text "null".
 */
internal fun handlerUpdateRequest(context: Context, updateWorkoutRequest: CreateWorkoutRequest, imgUri: Uri?): RequestBody {
	val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
	
	imgUri?.let {
		val file = AppUtil.uriToFileImage(context, it)
		
		if (file != null) {
			// The part always uses the file name "thumbnail_image.png" and the image/png media
			// type, the format uriToFileImage writes.
			multipartBody.addFormDataPart("thumbnail_img", "thumbnail_image.png", file.asRequestBody(
				"image/png".toMediaTypeOrNull()))
		}
	}
	
	multipartBody.addFormDataPart("workout_id", "${updateWorkoutRequest.workoutId}")
	multipartBody.addFormDataPart("workout_name", "${updateWorkoutRequest.workoutName}")
	multipartBody.addFormDataPart("workout_type", "${updateWorkoutRequest.workoutType}")
	
	// Tạo danh sách các bài tập
	val jsonExerciseArray = Gson().toJson(updateWorkoutRequest.exerciseItems);
	multipartBody.addFormDataPart("exercise_items", jsonExerciseArray);
	
	return multipartBody.build()
}

/**
 * Back-arrow row with the screen title. Text sizes are divided by fontScale, so with a fontScale
 * of 1.5 the 18 becomes 12 sp and the 27 line height becomes 18 sp.
 */
@Composable
fun EditWorkoutScreenHeader(onClick: () -> Unit) {
	Row(
		modifier = Modifier
			.padding(top = 52.dp)
			.fillMaxWidth(),
		verticalAlignment = Alignment.CenterVertically
	) {
		IconButton(
			onClick = onClick,
			modifier = Modifier
				.padding(end = 4.dp)
				.size(36.dp)
				.alpha(alpha = 0.8f),
			content = {
				Icon(
					imageVector = Icons.Filled.ArrowBack,
					contentDescription = ""
				)
			}
		)
		
		Text(
			text = stringResource(R.string.edit_workout),
			color = colorResource(id = R.color.black),
			fontSize = (18 / fontScale).sp,
			fontFamily = FontFamily(Font(R.font.inter_medium)),
			style = TextStyle(lineHeight = (27 / fontScale).sp)
		)
	}
}

/**
 * Fixed 100 dp row for one exercise: thumbnail, name and subtitle, then edit and delete icons
 * wired to onEdit and onDelete. A null exercise still renders, with an empty name.
 */
@Composable
fun EditExerciseItem(exercise: Exercises?, onEdit : () -> Unit, onDelete: () -> Unit) {
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.height(100.dp)
	) {
		Row(
			modifier = Modifier
				.fillMaxWidth(),
			verticalAlignment = Alignment.CenterVertically
		) {
			//Thumbnail image
			Box(
				modifier = Modifier
					.height(85.dp)
					.clip(RoundedCornerShape(12.dp))
					.weight(0.4f),
				contentAlignment = Alignment.TopStart
			) {
				// Coil loads thumbnailImg asynchronously and shows the bundled placeholder until
				// it arrives.
				val imagePainter = rememberAsyncImagePainter(
					model = exercise?.thumbnailImg,
					placeholder = painterResource(id = R.drawable.img_advanced_exercises)
				)
				Image(
					painter = imagePainter, contentDescription = "",
					modifier = Modifier
						.clip(RoundedCornerShape(12.dp))
						.fillMaxSize(),
					contentScale = ContentScale.FillBounds
				)
			}
			
			// Row measures unweighted children first, so this column takes 55% of the row width
			// and the icons take their fixed sizes. The thumbnail is the only weighted child, so
			// it fills whatever width is left, and its 0.4 weight only matters next to other
			// weights. The end padding is 12.dp minus 6.dp, which is 6 dp.
			Column(
				modifier = Modifier
					.fillMaxWidth(0.55f)
					.padding(start = 16.dp, end = 12.dp.minus(6.dp)),
				verticalArrangement = Arrangement.spacedBy(12.dp)
			) {
				// Falls back to an empty string when the exercise or its name is null.
				var name = ""
				
				if (exercise?.name != null) {
					name = exercise.name!!
				}
				
				//Tên bài tập
				Text(
					text = name, fontSize = (14 / fontScale).sp,
					style = TextStyle(
						color = colorResource(id = R.color.grey_text_button_color),
						fontWeight = FontWeight(600),
						fontFamily = FontFamily(Font(R.font.inter_regular)),
						letterSpacing = (0.5 / fontScale).sp,
						lineHeight = (20 / fontScale).sp
					),
					overflow = TextOverflow.Ellipsis
				)
				
				Row(modifier = Modifier
					.fillMaxWidth(),
					verticalAlignment = Alignment.CenterVertically)
				{
					Text(
						text = exercise?.subTitle.toString(),
						modifier = Modifier.padding(end = 6.dp),
						fontSize = (12 / fontScale).sp,
						style = TextStyle(
							color = colorResource(id = R.color.bell_notification_color),
							fontWeight = FontWeight(400),
							fontFamily = FontFamily(Font(R.font.inter_regular)),
							letterSpacing = (0.4 / fontScale).sp,
							lineHeight = (18 / fontScale).sp
						)
					)
				}
			}
			
			// Only the two 28 dp icons are clickable; a tap anywhere else on the row does nothing.
			Icon(painter = painterResource(id = R.drawable.icon_edit_fill), contentDescription = "", modifier = Modifier
				.padding(end = 12.dp)
				.size(28.dp)
				.clickable {  onEdit.invoke() }, tint = colorResource(id = R.color.app_main_color))
			
			Icon(painter = painterResource(id = R.drawable.icon_delete_fill), contentDescription = "", modifier = Modifier
				.size(28.dp)
				.clickable {  onDelete.invoke() }, tint = colorResource(id = R.color.app_orange_color))
		}
		
		// Takes up the remaining height of the fixed 100 dp column, so the divider always sits at
		// the bottom of the item.
		Spacer(modifier = Modifier.weight(1f))
		
		HorizontalDivider(
			thickness = 1.dp,
			color = colorResource(id = R.color.border_line_navigation)
		)
	}
}

/**
 * Full-screen dimmed overlay with a card for renaming. The edited text starts from workoutName,
 * but it is remembered without a key, so a different workoutName passed while the dialog stays
 * composed does not reset it. Only the close icon calls onClose; taps that reach the dimmed
 * background just clear focus.
 */
@SuppressLint("RestrictedApi")
@Composable
fun RenameDialog(onClose: () -> Unit, onSave: (String) -> Unit, workoutName: String) {
	val currentContext = LocalContext.current
	val focusManager = LocalFocusManager.current
	val interactionSource = remember {
		MutableInteractionSource()
	}
	
	val newWorkoutName = remember {
		mutableStateOf(workoutName)
	}
	
	// An empty string means no error; the red error text is composed only while it is non-empty.
	val newWorkoutNameError = remember {
		mutableStateOf("")
	}
	
	Box(
		modifier = Modifier
			.fillMaxSize()
			.background(color = colorResource(id = R.color.gray).copy(alpha = 0.5f))
			.pointerInput(Unit) {
				detectTapGestures(onTap = {
					focusManager.clearFocus()
				})
			},
		contentAlignment = Alignment.Center
	) {
		Card(
			shape = RoundedCornerShape(16.dp),
			colors = CardDefaults.cardColors().copy(
				colorResource(id = R.color.white)
			),
			elevation = CardDefaults.elevatedCardElevation(defaultElevation = 0.dp),
			modifier = Modifier.width(343.dp),
			border = BorderStroke(0.dp, color = colorResource(id = R.color.white))
		) {
			Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
				//Nút đóng dialog
				Icon(
					painter = painterResource(id = R.drawable.icon_close_button_svg),
					contentDescription = "",
					modifier = Modifier
						.padding(top = 12.dp, end = 12.dp)
						.size(20.dp)
						.clip(shape = CircleShape)
						.clickable {
							onClose()
						},
				)
			}
			
			Column(
				modifier = Modifier
					.padding(horizontal = 12.dp)
					.padding(top = 12.dp, bottom = 32.dp),
				horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(12.dp),
			) {
				//Tiêu đề dialog
				Text(
					text = stringResource(R.string.rename_the_workout),
					style = TextStyle(
						color = colorResource(id = R.color.grey_text_button_color),
						fontSize = (18 / fontScale).sp,
						lineHeight = (28 / fontScale).sp,
						fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
						fontWeight = FontWeight(600),
						letterSpacing = (0.5 / fontScale).sp,
					)
				)
				
				//Mô tả dialog
				Text(
					text = stringResource(R.string.enter_new_workout_name),
					modifier = Modifier.padding(bottom = 12.dp),
					style = TextStyle(
						color = colorResource(id = R.color.black_text_400),
						fontSize = (12 / fontScale).sp,
						lineHeight = (18 / fontScale).sp,
						fontFamily = FontFamily(Font(R.font.inter_regular)),
						fontWeight = FontWeight(400),
						letterSpacing = (0.4 / fontScale).sp,
					)
				)
				
				// Every keystroke is written straight into newWorkoutName, and no validation runs
				// while typing.
				WorkoutNameTextInput(newWorkoutName.value, interactionSource) {
					newWorkoutName.value = it
				}
				
				if (newWorkoutNameError.value != "") {
					Text(
						text = newWorkoutNameError.value,
						modifier = Modifier.padding(bottom = 12.dp),
						style = TextStyle(
							color = colorResource(id = R.color.error_text_color),
							fontSize = (12 / fontScale).sp,
							lineHeight = (18 / fontScale).sp,
							fontFamily = FontFamily(Font(R.font.inter_regular)),
							fontWeight = FontWeight(400),
							letterSpacing = (0.4 / fontScale).sp,
						)
					)
				}
				
				//Nút lưu
				StepButton(
					stringResource(R.string.save),
					RenameDialogSaveAction(newWorkoutNameError, onSave, newWorkoutName, currentContext),
					modifier = Modifier.padding(top = 20.dp)
				)
			}
		}
	}
}

/**
 * Clears the error, then runs both checks in order, so the later one wins. For example, "   " gets
 * the blank error, a 51-character name gets the length error, and 60 spaces also get the length
 * error because it overwrites the blank one. isBlank already covers the empty case, and length
 * counts UTF-16 chars, so 50 is the longest accepted length.
 */
internal fun renameDialogValidate(newWorkoutNameError: MutableState<String>, newWorkoutName: MutableState<String>, currentContext: Context) {
	newWorkoutNameError.value = ""
	
	if (newWorkoutName.value.isEmpty() || newWorkoutName.value.isBlank()) {
		newWorkoutNameError.value = currentContext.getString(R.string.workout_name_error_text)
	}
	
	if (newWorkoutName.value.length > 50) {
		newWorkoutNameError.value =
			currentContext.getString(R.string.workout_name_length_error_text)
	}
}

/**
 * Clickable 120 dp banner that shows the current thumbnail under a 60% black overlay with the
 * change-thumbnail label. thumbnailImage is passed to Coil as its model, so it may be any type
 * Coil accepts, such as a Uri or a URL string.
 */
@Composable
fun ChangeThumbnailImageInput(onClick: () -> Unit, thumbnailImage: Any?) {
	Box(
		modifier = Modifier
			.padding(bottom = 8.dp)
			.fillMaxWidth()
			.height(120.dp)
			.clip(RoundedCornerShape(16.dp))
			.clickable {
				onClick()
			},
		contentAlignment = Alignment.TopStart
	) {
		val imagePainter = rememberAsyncImagePainter(
			model = thumbnailImage,
			placeholder = painterResource(id = R.drawable.bg_program_detail_default)
		)
		Image(
			painter = imagePainter, contentDescription = null,
			modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds
		)
		
		// matchParentSize sizes the overlay to the banner without taking part in the banner's own
		// measurement.
		Box(
			modifier = Modifier
				.matchParentSize()
				.clip(RoundedCornerShape(16.dp))
				.background(color = colorResource(id = R.color.black).copy(alpha = 0.6f)),
			contentAlignment = Alignment.Center
		) {
			Text(text = stringResource(id = R.string.change_thumbnail),
			     style = TextStyle(
				     fontSize = (14 / fontScale).sp,
				     fontFamily = FontFamily(Font(R.font.inter_medium)),
				     fontWeight = FontWeight(600),
				     lineHeight = (20 / fontScale).sp,
				     letterSpacing = (0.5 / fontScale).sp,
				     
			     ))
		}
	}
}
