package com.ixtetro.command.client;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * 控制命令的结果回调（命令经 IM 消息发给设备的主人，主人端回复同一个 commandId）
 */
public interface CommandResultListener {

    /** 消息没能发出 */
    void onSendFailed(ECMessage message);

    /** 收到对方的回复，message 是回复消息 */
    void onSendSuccess(ECMessage message);

    /** 已发出，但等不到回复，message 是发出的消息 */
    void onSendTimeout(ECMessage message);
}
