/*
 * Packages one dispatch call, keeping its type and payload, so the dispatcher can run it later on
 * whichever thread executes this Runnable.
 */
package anetwork.channel.aidl.response;

class DispatchTask implements Runnable {
    final TaskDispatcher dispatcher;
    final byte type;
    final Object payload;

    DispatchTask(TaskDispatcher dispatcher, byte type, Object payload) {
        this.dispatcher = dispatcher;
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void run() {
        this.dispatcher.dispatch(this.type, this.payload);
    }
}
