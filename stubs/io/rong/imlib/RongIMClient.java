/* Stand-in for RongCloud IMLib 2.x (io.rong.imlib, not served): the client's callback types and server setting. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

/** Callback types of the chat client; the connection itself is made through io.rong.imkit.RongIM. */
public class RongIMClient {

    private RongIMClient() {
    }

    /** Sets the navigation and file servers; the in-memory stand-in contacts no server, so nothing changes. */
    public static void setServerInfo(String naviServer, String fileServer) {
    }

    /** Why an operation failed. */
    public enum ErrorCode {
        NOT_INIT, NOT_CONNECTED
    }

    /** Result of an asynchronous operation, delivered on the main thread. */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Result of connect: onSuccess gets the signed-in user id; onTokenIncorrect for a bad token. */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /** Called for each message received; {@code left} is how many more are queued. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Called when the connection state changes. */
    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /** Connection states, each with a readable message. */
        enum ConnectionStatus {
            CONNECTED("Connected."),
            DISCONNECTED("Disconnected."),
            KICKED_OFFLINE_BY_OTHER_CLIENT("Signed in on another device."),
            TOKEN_INCORRECT("Token incorrect.");

            private final String message;

            ConnectionStatus(String message) {
                this.message = message;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
