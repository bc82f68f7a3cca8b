/*
 * A Converter with one shared instance; it adds no behavior.
 */
package firebase;

import conversion.Converter;

public final class FirebaseCodec extends Converter {
    public static final FirebaseCodec INSTANCE = new FirebaseCodec();
}
