/*
 * Signs the user in, either with the credentials given to userLogin or with Google through the
 * Credential Manager. The Google path runs googleSignIn, which fetches a credential and passes it
 * to handleSignIn; that method pulls out the ID token and calls userLoginWithGoogle. Both login
 * paths collect an ApiResult flow from AuthRepository. On success they copy the profile into
 * Compose state, save token, signup flag, user id and subscription with SharedPreference, then
 * publish the status code, toast text, alert flag and a navigation event. On error they raise the
 * error flag and publish the exception's details, and in both cases they clear isLoading.
 */
package com.elsarex.fitizen.ui.screens.login

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.requestModel.UserLoginGoogleInfoModel
import com.elsarex.fitizen.data.model.requestModel.UserLoginInfoModel
import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val application: Application
) : ViewModel(){
    /**
     * Keeps the last successful login result; it is private and written only by the two Success
     * branches.
     */
    private val loginResponse = mutableStateOf<ApiResult<BaseResponseModel>?>(null)
    val distanceUnit = mutableStateOf<String?>(null)
    val language = mutableStateOf<String?>(null)
    val firstLogin = mutableStateOf<Int?>(null)
    val name = mutableStateOf<String?>(null)
    /**
     * isLoading and isLoginError are public MutableLiveData, so the screen can read them and so
     * can write them.
     */
    val isLoading = MutableLiveData<Boolean>()
    val isLoginError = MutableLiveData<Boolean>()
    /**
     * Read-only view of the backing event below; the value it carries is the server's message
     * string, not a route.
     */
    val navigateToHomeScreen: LiveData<String?> get() = _navigateToHomeScreen
    private val _navigateToHomeScreen = SingleLiveEvent<String?>()
    /**
     * Public despite the underscore; the screen reads the status code straight from this event.
     */
    val _statusCode = SingleLiveEvent<Int?>()

    val shouldShowToast: LiveData<Boolean?> get() = _shouldShowToast
    /**
     * Public backing field; the shouldShowToast getter above exposes it read-only.
     */
    val _shouldShowToast = SingleLiveEvent<Boolean?>()
    val toastMessage = SingleLiveEvent<String?>()

    /**
     * Holds the most recently launched login coroutine; each call to userLogin or
     * userLoginWithGoogle replaces the reference.
     */
    private var loginJob: Job? = null


    /**
     * Sets loading before collecting, so it stays on for the whole request; each Success or Error
     * ends it, while Loading emissions change nothing.
     */
    fun userLogin(userLoginInfo: UserLoginInfoModel) {
        loginJob = viewModelScope.launch() {
            isLoading.value = true
            authRepository.login(userLoginInfo).collect(object : FlowCollector<ApiResult<BaseResponseModel>> {
                override suspend fun emit(result: ApiResult<BaseResponseModel>) {
                    when (result) {
                        is ApiResult.Success -> {
                            loginResponse.value = result
                            distanceUnit.value = result.data.data.userInfo.distanceUnit
                            // Maps the server locale for the app: "vi" becomes "vn", while any
                            // other value, for example "en" or null, passes through unchanged.
                            language.value = if (result.data.locale == "vi") "vn" else result.data.locale
                            firstLogin.value = result.data.data.userInfo.firstLogin
                            name.value = result.data.data.userInfo.firstName
                            // The session values are written before the navigation event at the
                            // end of this branch is set, so the save calls have already run when
                            // the event fires.
                            SharedPreference.setToken(application.applicationContext, result.data.data.token)
                            // A completeSignup of 1 stores true; 0 or any other value stores
                            // false.
                            SharedPreference.setCompleteRegister(application.applicationContext, result.data.data.userInfo.completeSignup == 1)
                            // When email is null, setUserId is not called at all.
                            result.data.data.userInfo.email?.run {
                                SharedPreference.setUserId(application.applicationContext, this)
                            }
                            // A null currentSub is passed on as null; a value such as 3 is stored
                            // as "3".
                            SharedPreference.setUserCurrentSub(application.applicationContext, result.data.data.userInfo.currentSub?.toString())
                            isLoginError.value = false
                            isLoading.value = false
                            // Status, toast text and alert flag are set before the navigation
                            // event, so an observer reacting to navigation can already read them.
                            _statusCode.value = result.data.code
                            toastMessage.value = result.data.message
                            _shouldShowToast.value = result.data.show_alert
                            _navigateToHomeScreen.value = result.data.message
                        }
                        is ApiResult.Error -> {
                            isLoginError.value = true
                            isLoading.value = false
                            // dataException may be null, in which case status and message become
                            // null and the alert flag false.
                            _statusCode.value = result.dataException?.code
                            toastMessage.value = result.dataException?.message
                            _shouldShowToast.value = result.dataException?.showAlert ?: false
                        }
                        is ApiResult.Loading -> Unit
                    }
                }
            })
        }
    }

    /**
     * Handles results the same way as userLogin but never sets isLoading to true itself; it relies
     * on googleSignIn having done so before the credential request.
     */
    private fun userLoginWithGoogle(userLoginGoogleInfoModel: UserLoginGoogleInfoModel) {
        loginJob = viewModelScope.launch() {
            authRepository.userLoginGoogle(userLoginGoogleInfoModel).collect(object : FlowCollector<ApiResult<BaseResponseModel>> {
                override suspend fun emit(result: ApiResult<BaseResponseModel>) {
                    when (result) {
                        is ApiResult.Success -> {
                            loginResponse.value = result
                            distanceUnit.value = result.data.data.userInfo.distanceUnit
                            language.value = if (result.data.locale == "vi") "vn" else result.data.locale
                            firstLogin.value = result.data.data.userInfo.firstLogin
                            name.value = result.data.data.userInfo.firstName
                            SharedPreference.setToken(application.applicationContext, result.data.data.token)
                            SharedPreference.setCompleteRegister(application.applicationContext, result.data.data.userInfo.completeSignup == 1)
                            result.data.data.userInfo.email?.run {
                                SharedPreference.setUserId(application.applicationContext, this)
                            }
                            SharedPreference.setUserCurrentSub(application.applicationContext, result.data.data.userInfo.currentSub?.toString())
                            isLoginError.value = false
                            isLoading.value = false
                            _statusCode.value = result.data.code
                            toastMessage.value = result.data.message
                            _shouldShowToast.value = result.data.show_alert
                            _navigateToHomeScreen.value = result.data.message
                        }
                        is ApiResult.Error -> {
                            isLoginError.value = true
                            isLoading.value = false
                            _statusCode.value = result.dataException?.code
                            toastMessage.value = result.dataException?.message
                            _shouldShowToast.value = result.dataException?.showAlert ?: false
                        }
                        is ApiResult.Loading -> Unit
                    }
                }
            })
        }
    }

    /**
     * Sets loading at once, before the suspending credential call, so the UI reacts right away.
     */
    fun googleSignIn(context: Context) {
        isLoading.value = true
        val googleIdOption = GetSignInWithGoogleOption.Builder("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        val credentialManager = CredentialManager.create(context)
        // getCredential suspends while the system sign-in UI is shown. A GetCredentialException,
        // which includes the user cancelling, clears loading and is only logged; isLoginError and
        // the toast are left as they were.
        viewModelScope.launch {
            try {
                val result = credentialManager.getCredential(
                    context = context,
                    request = request
                )
                handleSignIn(result)
            } catch (e: GetCredentialException) {
                isLoading.value = false
                Log.e("Login Google", "GetCredentialException", e)
            }
        }
    }

    /**
     * Only a CustomCredential whose type is the Google ID token type goes on to the server login;
     * any other credential leaves all state unchanged.
     */
    internal fun handleSignIn(result: GetCredentialResponse) {
        // Handle the successfully returned credential.
        val credential = result.credential

        when (credential) {
            // GoogleIdToken credential
            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // Use googleIdTokenCredential and extract the ID to validate and
                        // authenticate on your server.
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)

                        // The Google ID token is sent to the backend in the authCode field.
                        val userLoginGoogleInfoModel = UserLoginGoogleInfoModel(
                            authCode = googleIdTokenCredential.idToken
                        )

                        userLoginWithGoogle(userLoginGoogleInfoModel)
                    } catch (e: GoogleIdTokenParsingException) {
                        // A token that cannot be parsed clears loading and is logged, but it does
                        // not set isLoginError or show a toast.
                        isLoading.value = false
                        Log.e("Login Google", "handleSignIn:", e)
                    }
                }
            }
        }
    }
}
