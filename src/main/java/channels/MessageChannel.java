package channels;

import conversion.Converter;
import messaging.Messenger;
import queue.TaskQueue;

/** A named channel on a messenger; its handler gets decoded messages and its replies are encoded. */
public final class MessageChannel {
    public interface Handler {
        Object onMessage(Object message);
    }

    private final Messenger messenger;
    private final String name;
    private final Converter codec;
    private final TaskQueue taskQueue;

    public MessageChannel(Messenger messenger, String name, Converter codec, TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** A null handler clears the channel. */
    public void setHandler(Handler handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : message -> codec.encode(handler.onMessage(codec.decode(message))), taskQueue);
    }
}
