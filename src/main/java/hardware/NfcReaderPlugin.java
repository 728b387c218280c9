/*
 * A Flutter plugin that opens a method channel when attached and routes its calls to an
 * NfcMethodHandler built with 2. On detach it unregisters that handler and drops the channel.
 */
package hardware;

import callbacks.NfcMethodHandler;

import io.flutter.plugin.common.MethodChannel;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;

public final class NfcReaderPlugin implements FlutterPlugin {
	/**
	 * Method channel.
	 */
	public MethodChannel channel;

	@Override
	public final void onAttachedToEngine(FlutterPluginBinding binding) {
		final MethodChannel methodChannel = new MethodChannel(binding.getBinaryMessenger(), "de.bradetor.mobil.mitarbeiter/external_nfc_reader_plugin");
		methodChannel.setMethodCallHandler(new NfcMethodHandler(2));
		this.channel = methodChannel;
	}

	@Override
	public final void onDetachedFromEngine(FlutterPluginBinding binding) {
		MethodChannel current = this.channel;
		if (current != null) {
			current.setMethodCallHandler(null);
		}

		// Cleared even when no channel was attached, so a repeated detach does nothing further.
		this.channel = null;
	}
}
