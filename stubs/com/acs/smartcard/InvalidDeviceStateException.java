// Stand-in for the reader driver's exception of this name (a device we don't have).
package com.acs.smartcard;

public class InvalidDeviceStateException extends Exception {

    public InvalidDeviceStateException(String message) {
        super(message);
    }
}
