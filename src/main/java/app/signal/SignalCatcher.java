/*
 * Receives a signal and does nothing with it; the handler body is empty.
 */
package app.signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

// Signal catcher.
public final class SignalCatcher implements SignalHandler {

    @Override
    public void handle(Signal signal) {
    }
}
