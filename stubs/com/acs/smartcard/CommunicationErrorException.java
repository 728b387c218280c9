// Stand-in for the reader driver's exception of this name (a device we don't have).
package com.acs.smartcard;

public class CommunicationErrorException extends Exception {

    public CommunicationErrorException(String message) {
        super(message);
    }
}
