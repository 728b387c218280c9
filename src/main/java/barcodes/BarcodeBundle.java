/*
 * Immutable pair of a barcode's raw text value and its format code.
 */
package barcodes;

public final class BarcodeBundle {
    public final String rawValue;
    public final int format;

    public BarcodeBundle(String rawValue, int format) {
        this.rawValue = rawValue;
        this.format = format;
    }
}
