/* Stand-in for the JPush Android SDK (cn.jpush.android, JiGuang's own repository only): result of an alias operation. */
package cn.jpush.android.api;

/** Result of setAlias / deleteAlias: the sequence given, the alias now set (null after delete), 0 for success. */
public class JPushMessage {

    private final int sequence;
    private final String alias;
    private final int errorCode;

    public JPushMessage(int sequence, String alias, int errorCode) {
        this.sequence = sequence;
        this.alias = alias;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
