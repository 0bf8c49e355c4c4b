/*
 * Carries one message record: an action string, such as one of the ACTION_ constants, plus app
 * name, title and content set through plain getters and setters.
 */
package com.branolin.alphaapp.bean;

public class BluetoothMessage {

    //定义请求同步历史记录的字符
    public final static String ACTION_REQUEST_SYNC_HISTORY = "ACTION_REQUEST_SYNC_HISTORY";
    //定义开始同步数据的字符
    public final static String ACTION_START_SYNC = "ACTION_START_SYNC";
    //定义同步数据完成的字符
    public final static String ACTION_SYNC_DONE = "ACTION_SYNC_DONE";
    //定义同步的历史记录数据大小
    public final static String ACTION_RETURN_SEND_SIZE = "ACTION_RETURN_SEND_SIZE";
    //定义同步的历史记录的各个值
    public final static String ACTION_SEND_HISTORY = "ACTION_SEND_HISTORY";
    //定义同步通知给单车
    public final static String ACTION_SEND_NOTIFI = "ACTION_SEND_NOTIFI";
    //定义发送路线消息
    public final static String ACTION_SEND_ROUTE = "ACTION_SEND_ROUTE";
    //定义发送动作消息
    public final static String ACTION_SEND_WORKOUT = "ACTION_SEND_WORKOUT";
    //应用的名字
    private String mAppName;
    //标题
    private String mTitle;
    //内容
    private String mContent = "";
    //行为
    private String mAction;

    /**
     * Leaves action, app name and title null; only content starts non-null, as an empty string.
     */
    public BluetoothMessage() {
    }

    /**
     * Sets only the action; app name and title stay null and content stays empty until their
     * setters run.
     */
    public BluetoothMessage(String action) {
        mAction = action;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        mAction = action;
    }

    /**
     * Returns an empty string rather than null unless setContent was given null.
     */
    public String getContent() {
        return mContent;
    }

    /**
     * Accepts null without a check, after which getContent returns null.
     */
    public void setContent(String content) {
        mContent = content;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
