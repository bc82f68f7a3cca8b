/*
 * Token with no methods that a Messenger makes and setMessageHandler receives.
 */
package queue;

public interface TaskQueue {
}
