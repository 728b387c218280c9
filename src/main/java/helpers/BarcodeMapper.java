/*
 * Turns a barcode into a map whose "rawValue" and "format" keys come from its fields.
 */
package helpers;

import barcodes.BarcodeBundle;

import maps.MapUtils;

import pairs.EntryPair;

public final class BarcodeMapper {
    public static Object convert(BarcodeBundle barcode) {
        return MapUtils.mapOf(new EntryPair("rawValue", barcode.rawValue), new EntryPair("format", barcode.format));
    }
}
