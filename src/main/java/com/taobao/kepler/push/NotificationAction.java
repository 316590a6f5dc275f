package com.taobao.kepler.push;

/**
 * action name enum;
 * all actions of notification will start with prefix "notification"
 */
public interface NotificationAction {

    // for received notification
    String click = "notification_clicked";
    /**
     * Like click, this keeps the "notification" prefix the header promises.
     */
    String cancel = "notification_cancelled";

    // for jump event
    String jump = "notification_jumped";
}
