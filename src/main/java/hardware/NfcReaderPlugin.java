package hardware;

import callbacks.NfcMethodHandler;

import messaging.MethodChannelWrapper;

import plugins.EnginePlugin;
import plugins.PluginBinding;

public final class NfcReaderPlugin implements EnginePlugin {
	/**
	 * Method channel.
	 */
	public MethodChannelWrapper channel;

	@Override
	public final void onAttachedToEngine(PluginBinding binding) {
		// This channel name must match the one opened on the other side.
		final MethodChannelWrapper methodChannel = new MethodChannelWrapper(binding.messenger, "de.bradetor.mobil.mitarbeiter/external_nfc_reader_plugin");
		methodChannel.setMethodCallHandler(new NfcMethodHandler(2));
		this.channel = methodChannel;
	}

	@Override
	public final void onDetachedFromEngine(PluginBinding binding) {
		MethodChannelWrapper current = this.channel;
		if (current != null) {
			// The handler is cleared before the reference is dropped, so no calls reach this
			// plugin after detach.
			current.setMethodCallHandler(null);
		}

		this.channel = null;
	}
}
