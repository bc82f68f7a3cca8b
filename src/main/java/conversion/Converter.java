/*
 * Turns a message object into a byte buffer with Java object serialization, and turns such a
 * buffer back into an object; both directions report stream failures as IllegalArgumentException.
 */
package conversion;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

/** Encodes messages with Java object streams. */
public class Converter {
    /**
     * A null message is written as a null reference, so it decodes back to null.
     */
    public ByteBuffer encode(Object message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(message);
        } catch (IOException e) {
            // An object that cannot be serialized ends here, because NotSerializableException is
            // an IOException.
            throw new IllegalArgumentException(e);
        }
        // The try block has already closed the stream here, which flushes its buffered bytes into
        // the array before toByteArray copies it.
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Reads from the buffer's position to its limit and leaves the position at the limit, so a
        // buffer decodes only once unless it is rewound.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A class missing on this side fails the same way as a corrupt stream.
            throw new IllegalArgumentException(e);
        }
    }
}
