// Stand-in for the reader driver's exception of this name (a device we don't have); the simulated reader never throws it.
package com.acs.smartcard;

public class DevicePowerFailureException extends Exception {
}
