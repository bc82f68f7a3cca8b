// Stand-in for one of the barcode library's internal value classes; no members are used.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public class m0_2 {
}
