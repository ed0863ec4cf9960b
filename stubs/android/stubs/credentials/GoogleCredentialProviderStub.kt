// Stand-in for the Google account credential provider of Play services
// (androidx.credentials.playservices.CredentialProviderPlayServicesImpl), which has no Google account to
// offer under Robolectric. androidx.credentials' CredentialProviderFactory instantiates the class named by
// the "androidx.credentials.CREDENTIAL_PROVIDER_KEY" meta-data of a service in the app manifest, when no
// framework credential service is present. It answers a Sign in with Google request with the ID token of one
// test account, in the form the backend stand-in accepts: "stub-google-id-token:<email>".
package stubs.credentials

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor

class GoogleCredentialProviderStub(context: Context) : CredentialProvider {

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val wantsGoogle = request.credentialOptions.any { it is GetSignInWithGoogleOption || it is GetGoogleIdOption }
        executor.execute {
            if (wantsGoogle) {
                val credential = GoogleIdTokenCredential.Builder()
                    .setId(TEST_EMAIL)
                    .setIdToken("stub-google-id-token:$TEST_EMAIL")
                    .build()
                callback.onResult(GetCredentialResponse(credential))
            } else {
                callback.onError(NoCredentialException())
            }
        }
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException()) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        executor.execute { callback.onResult(null) }
    }

    companion object {
        const val TEST_EMAIL = "google.user@fitizen.app"
    }
}
