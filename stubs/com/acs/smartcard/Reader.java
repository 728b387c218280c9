// Stand-in for the USB smart-card reader's driver (a device we don't have): a reader over a simulated card whose
// memory a test or the start command puts on it with insertCard; READ BINARY (FF B0 00 page length) answers it.
package com.acs.smartcard;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class Reader {

    public interface OnStateChangeListener {
        void onStateChange(int slotNum, int prevState, int currState);
    }

    private UsbDevice device;
    private OnStateChangeListener listener;
    private byte[] card;
    private int state;

    public Reader(UsbManager manager) {
    }

    public void open(UsbDevice device) {
        this.device = device;
    }

    public boolean isOpened() {
        return device != null;
    }

    public void close() {
        device = null;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    /** Stand-in only: presents a card with this memory (state 2); an opened reader tells its listener. */
    public void insertCard(byte[] memory) {
        card = memory;
        changeState(2);
    }

    /** Stand-in only: takes the card away (state 1). */
    public void removeCard() {
        card = null;
        changeState(1);
    }

    private void changeState(int currState) {
        int prevState = state;
        state = currState;
        if (listener != null && isOpened()) {
            listener.onStateChange(0, prevState, currState);
        }
    }

    public void power(int slotNum, int action) throws InvalidDeviceStateException {
        checkCard();
    }

    public void setProtocol(int slotNum, int preferredProtocols) throws InvalidDeviceStateException {
        checkCard();
    }

    /** Answers READ BINARY with the card's bytes from the page on, up to the length asked, and 90 00. */
    public int transmit(int slotNum, byte[] sendBuffer, int sendBufferLength, byte[] recvBuffer, int recvBufferLength)
            throws InvalidDeviceStateException, CommunicationErrorException {
        checkCard();
        int start = (sendBuffer[3] & 0xFF) * 4;
        if (start >= card.length) {
            throw new CommunicationErrorException("Page " + (sendBuffer[3] & 0xFF) + " is past the end of the card");
        }
        int length = Math.min(sendBuffer[4] & 0xFF, card.length - start);
        System.arraycopy(card, start, recvBuffer, 0, length);
        recvBuffer[length] = (byte) 0x90;
        recvBuffer[length + 1] = 0;
        return length + 2;
    }

    private void checkCard() throws InvalidDeviceStateException {
        if (!isOpened() || card == null) {
            throw new InvalidDeviceStateException(isOpened() ? "No card is present" : "The reader is not opened");
        }
    }
}
