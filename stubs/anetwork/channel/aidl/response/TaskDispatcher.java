/*
 * Stand-in for a part of the network SDK anetwork (not the part umeng push serves): what
 * DispatchTask hands a deferred callback to, by its type and payload.
 */
package anetwork.channel.aidl.response;

interface TaskDispatcher {

    void dispatch(byte type, Object payload);
}
