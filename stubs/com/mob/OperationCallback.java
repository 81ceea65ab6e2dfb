/* Stand-in for MobSDK (com.mob, Mob's own repository only): result of an SDK operation. */
package com.mob;

/** Result of an SDK operation. */
public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
