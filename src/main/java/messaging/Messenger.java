package messaging;

import queue.TaskQueue;

import java.nio.ByteBuffer;
import java.util.function.UnaryOperator;

/** The host's binary messenger, handed in by the caller. */
public interface Messenger {
    TaskQueue makeTaskQueue();

    void setMessageHandler(String channel, UnaryOperator<ByteBuffer> handler, TaskQueue taskQueue);
}
