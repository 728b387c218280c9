package callbacks;

import com.acs.smartcard.Reader;

import hardware.CryptoObjectHolder;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Handler of the external reader plugin channel (the mode, 2, does not change what it does): "isOpened"
 * answers whether the shared reader has a device open; every other method is not implemented.
 */
public final class NfcMethodHandler implements MethodChannel.MethodCallHandler {
    public NfcMethodHandler(int mode) {
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"isOpened".equals(call.method)) {
            result.notImplemented();
            return;
        }
        CryptoObjectHolder holder = CryptoObjectHolder.instance;
        Reader reader = holder != null ? (Reader) holder.reader : null;
        result.success(reader != null && reader.isOpened());
    }
}
