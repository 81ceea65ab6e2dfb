/* Stand-in for RongCloud Push 2.x (io.rong.push, not served): which push channel delivered a notification. */
package io.rong.push;

/** Push channel of a notification. */
public enum PushType {
    RONG, HUAWEI, XIAOMI, GOOGLE_FCM, MEIZU, VIVO, OPPO, UNKNOWN
}
