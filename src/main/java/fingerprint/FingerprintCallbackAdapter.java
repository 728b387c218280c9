/*
 * Passes each of FingerprintManager's four authentication callbacks to the method of the same name
 * on the wrapped callback, with the arguments unchanged.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import auth.AuthenticationCallback;

/**
 * Hands FingerprintManager's results on to an AuthenticationCallback.
 */
public final class FingerprintCallbackAdapter extends FingerprintManager.AuthenticationCallback {
    public final AuthenticationCallback callback;

    public FingerprintCallbackAdapter(AuthenticationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // On the platform an error ends the authentication, and no more callbacks follow for that
        // attempt.
        callback.onAuthenticationError(errorCode, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        callback.onAuthenticationHelp(helpCode, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onAuthenticationSucceeded(result);
    }

    @Override
    public void onAuthenticationFailed() {
        // The platform calls this for a fingerprint it read but did not recognize; authentication
        // goes on after it.
        callback.onAuthenticationFailed();
    }
}
