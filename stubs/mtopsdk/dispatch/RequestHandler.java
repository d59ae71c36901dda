/*
 * Stand-in for a part of the trade network layer mtopsdk (not on Maven Central): the handler asynchronous answers
 * are delivered on.
 */
package mtopsdk.dispatch;

import android.os.Handler;

class RequestHandler {

    final Handler handler;

    RequestHandler(Handler handler) {
        this.handler = handler;
    }
}
