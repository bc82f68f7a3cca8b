// Stand-in for the barcode library's internal varint helper.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class U_2 {
    /** How many bytes (1 to 5) value takes as an unsigned base-128 varint. */
    public static int z(int value) {
        int size = 1;
        while ((value >>>= 7) != 0) {
            size++;
        }
        return size;
    }
}
