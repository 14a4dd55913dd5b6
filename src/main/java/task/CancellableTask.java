/*
 * Combines Cancelable and Runnable so one object can be both run and cancelled.
 */
package task;

import anet.channel.request.Cancelable;

public interface CancellableTask extends Cancelable, Runnable {

}
