/*
 * Runnable that, on whichever thread runs it, calls executeSync on the invoker and passes the
 * result straight to the callback's onResponse.
 */
package mtopsdk.dispatch;

import mtopsdk.invoke.MtopInvoker;
import mtopsdk.invoke.event.MtopCall;

class ResponseDispatchTask implements Runnable {

	final RequestHandler  handler;
	final MtopCall        callback;
	final MtopInvoker responseFactory;

	ResponseDispatchTask(RequestHandler handler, MtopCall callback, MtopInvoker responseFactory) {
		this.handler = handler;
		this.callback = callback;
		this.responseFactory = responseFactory;
	}

	@Override
	public void run() {
		callback.onResponse(responseFactory.executeSync());
	}

}
