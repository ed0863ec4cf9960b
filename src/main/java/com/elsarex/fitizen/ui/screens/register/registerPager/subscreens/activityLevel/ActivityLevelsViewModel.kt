/*
 * Loads the list of activity levels from AuthRepository and exposes it as Compose state.
 * getActivityLevels raises the loading flag before launching, then maps each flow result onto the
 * list, status code, toast text and alert flag. A 401 error also sets isNavigateNoLogin.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.activityLevel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.responseModel.ActivityLevelsList
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ActivityLevelsViewModel @Inject constructor(
    private val authRepository: AuthRepository,

    ) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Stays an empty list until a Success result replaces it; an Error keeps whatever was last
     * loaded.
     */
    var activityLevels = mutableStateOf<List<ActivityLevelsList>>(emptyList())
    /**
     * Set to true only by a 401 error; nothing in this class sets it back to false.
     */
    val isNavigateNoLogin = mutableStateOf(false)
    val _statusCode= SingleLiveEvent<Int>()
    val _shouldShowToast= SingleLiveEvent<Boolean>()
    val shouldShowToast: LiveData<Boolean> get() = _shouldShowToast
    val toastMessage= SingleLiveEvent<String?>()



    fun getActivityLevels(){
        // Raised synchronously before the coroutine starts, so the indicator is on before the
        // repository emits anything, and Loading results need no handling.
        isLoading.value=true
        viewModelScope.launch {
            authRepository.getActivityLevels().collect{
                when(it){
                    is ApiResult.Success->{
                        activityLevels.value=it.data.data.activityLevels
                        isLoading.value=false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert


                    }
                    is ApiResult.Error->{
                        isLoading.value=false
                        _statusCode.value = it.dataException?.code

                        // With a null dataException the comparison is null == 401, which is false,
                        // so only a reported 401 code sets the flag.
                        if (it.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }

                        toastMessage.value = it.dataException?.message

                        // A missing dataException falls back to false, so no toast is requested.
                        _shouldShowToast.value = it.dataException?.showAlert ?: false

                    }
                    is ApiResult.Loading->{

                    }
                }
            }
        }
    }



}
