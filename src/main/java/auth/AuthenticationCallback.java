package auth;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Receives the results of a fingerprint authentication; every method does nothing unless
 * overridden.
 */
public abstract class AuthenticationCallback {

    public void onAuthenticationError(int errorCode, CharSequence errorString) {
    }

    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
    }

    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
    }

    public void onAuthenticationFailed() {
    }
}
