/*
 * Sends IR and RF work to a family group's hub as commands over instant messaging instead of
 * driving hardware directly. Instances are cached per family id in a static map, so all callers
 * for one family share one device and its group. Each send builds a MessageEnvelope with a
 * time-based id, wraps the payload in a ControlCommand, and hands both to MessageSender, addressed
 * to the group owner with the current user's IM token. Replies arrive through
 * CommandResultListener and are parsed with fastjson into ControlCommand.
 */
package com.elnotra.dev;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.igenhao.wlokky.R;
import com.ixtetro.family.entity.ClientGroup;
import com.ixtetro.remote.entity.Remote;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.elnotra.rfdevice.RfTransport;
import com.elnotra.rfdevice.RfDataCallback;
import com.elnotra.rfdevice.RfDevice;
import com.elnotra.rfdevice.RfSearchCallback;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.family.util.FamilyManager;
import com.ixtetro.family.util.LogUtil;
import com.ixtetro.family.database.FamilyGroupRepo;
import com.ixtetro.command.client.CommandResultListener;
import com.ixtetro.command.client.MessageSender;
import com.ixtetro.command.model.ControlCommand;
import com.ixtetro.command.model.InfraredCode;
import com.ixtetro.command.model.MessageEnvelope;
import com.ixtetro.command.model.TimerCommand;
import com.ixtetro.command.model.InfraredTimerTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个红外设备，可以发射无线指令
 *
 * 对应类型为1的家庭群组
 *
 */
public class SuperRemoteDevice extends BaseIRDevice implements RfTransport {

   //共享实例
    private static Map<String, SuperRemoteDevice> instances = new HashMap<String, SuperRemoteDevice>();
    /**
     * Log tag, used by sendData.
     */
    private static final String TAG = SuperRemoteDevice.class.getSimpleName();
    /**
     * Fetched once in the constructor, so every send from this device uses the same sender.
     */
    private MessageSender messageClient;
    /**
     * The group this device was built for. It supplies the owner that receives every command and
     * the name shown by getName.
     */
    private ClientGroup group;

    /**
     * 构造方法，约定传递ClientGroup参数
     *
     * @param group 设备所属的家庭群组
     */
    public SuperRemoteDevice(Context context, ClientGroup group) {
        // The constructor is public, so direct construction bypasses the map and can leave two
        // devices for one family.
        super(context, DeviceType.TQ_SUPER);
        this.group = group;
        this.messageClient = MessageSender.getInstance();
        // Loads "irdata" from the files directory or the system path; the result is ignored.
        NativeLibLoader.loadFrom(NativeLibLoader.getFilesPath(context), "irdata");
    }

    /** 获取设备实例或创建 */
    public static SuperRemoteDevice getOrCreate(Context context, ClientGroup group) {
        SuperRemoteDevice device = null;
        // Only groups of type 1 get a device; everything else returns null.
        if (context == null || group == null || group.getType() != 1) {
            return null;
        }

        // A cached device keeps the group it was first built with. A newer ClientGroup object with
        // the same family id does not replace it. The map is a plain HashMap with no locking.
        if (instances.get(String.valueOf(group.getFamilyid())) != null) {
            device = instances.get(String.valueOf(group.getFamilyid()));
        } else {
            device = new SuperRemoteDevice(context, group);
            // Keyed by the family id in text form, the same key getByFamilyId uses when it stores.
            instances.put(String.valueOf(group.getFamilyid()), device);
        }

        return device;
    }

    /**
     * 按familyId获取设备实例，不存在时从家庭群组创建
     */
    public static SuperRemoteDevice getByFamilyId(Context context, String familyId) {

        SuperRemoteDevice device = null;
        // Null arguments return null before the map is read.
        if (context == null || familyId == null) {
            return null;
        }

        if (instances.get(familyId) != null) {
            device = instances.get(familyId);
        } else {

            // familyId must parse as a long, or NumberFormatException propagates. When no group is
            // found, null is returned and nothing is cached.
            ClientGroup cg = FamilyGroupRepo.findGroupByFamilyId(Long.parseLong(familyId));
            if (cg != null) {
                device = new SuperRemoteDevice(context, cg);
                // Unlike getOrCreate, this path does not check the group's type, so any group
                // found gets a device and is cached.
                instances.put(String.valueOf(cg.getFamilyid()), device);
            }
        }

        return device;
    }

    @Override
    public String getName() {
       // Falls back to a string resource when there is no group.
       return group != null ? group.getName() : mContext.getString(R.string.ixtetro_manager) ;
    }

    @Override
    public boolean isConnected() {
        // Always reports connected; no link state is tracked here.
        return true;
    }

    /**
     * Fixed true for every instance.
     */
    public boolean isSuperRemote() {
        return true;
    }

    @Override
    public boolean isSupportedModel() {
        // Fixed false, so callers that filter on supported models skip this device.
        return false;
    }

    @Override
    public DeviceType getDeviceType() {
        // Returns a constant instead of relying on the type passed to the constructor.
        return DeviceType.TQ_SUPER;
    }

    public ClientGroup getGroup() {
        return group;
    }

    /**
     * Does nothing, so the instance stays in the static map.
     */
    @Override
    public void destory() {
    }


    public void searchRfDevices(int uiType, int targetDeviceException, final RfSearchCallback resultCallback) {
        // The command id is the current time in milliseconds, so two commands built in the same
        // millisecond share an id.
        String cmdId = String.valueOf(System.currentTimeMillis());
        // The envelope carries the command id, and the ControlCommand below reuses it, as in send
        // and sendNoReply.
        MessageEnvelope messageEnvelope = new MessageEnvelope(MessageEnvelope.TIQAAMESSAGE, cmdId);

        // The ControlCommand is built with command type 6, task type 1 and no task object.
        ControlCommand controlCommand = new ControlCommand(messageEnvelope.getCommandId(), 6, 1,
                null);

        // Sent to the group owner, using the current user's IM token.
        messageClient.sendCommand(FamilyManager.getInstance().getClientUser().getIm_token(),
                group.getOwner(),
                messageEnvelope,
                controlCommand, new CommandResultListener() {
                    @Override
                    public void onSendFailed(ECMessage message) {
                        // The callback gets 1 with null on failure and 0 with the result on
                        // success.
                        resultCallback.onSearchResult(1, null);
                    }

                    @Override
                    public void onSendSuccess(ECMessage message) {
                        // The reply must be a text body holding a ControlCommand whose taskObj
                        // serializes to a JSON array of RfDevice. Otherwise the cast or parse
                        // throws inside the listener.
                        ControlCommand content = JSON.parseObject(((ECTextMessageBody)message.getBody()).getMessage(), ControlCommand.class);
                        List<RfDevice> rfDevices = JSON.parseArray(content.getTaskObj().toString(), RfDevice.class);
                        resultCallback.onSearchResult(0, rfDevices);
                    }

                    @Override
                    public void onSendTimeout(ECMessage message) {
                        resultCallback.onSearchResult(1, null);
                    }
                });
    }

    @Override
    public void send(byte[] rfData, final RfDataCallback resultCallback) {

        // The clock is read again for the TimerCommand's id and time, so those can differ from
        // cmdId by a millisecond or more.
        String cmdId = String.valueOf(System.currentTimeMillis());
        MessageEnvelope messageEnvelope = new MessageEnvelope(MessageEnvelope.TIQAAMESSAGE, cmdId);

        ControlCommand controlCommand = new ControlCommand();
        controlCommand.setCommandId(messageEnvelope.getCommandId());
        // Differs from sendNoReply only in commandType, 1 here and 0 there, and in having
        // a listener. Both use task type 7 carrying rfData in a TimerCommand.
        controlCommand.setCommandType(1);
        controlCommand.setTaskType(7);
        // The RF bytes travel inside a TimerCommand whose id and time come from separate clock
        // reads.
        controlCommand.setTaskObj(new TimerCommand(String.valueOf(System.currentTimeMillis()), 1,
                System.currentTimeMillis(), rfData));

        messageClient.sendCommand(FamilyManager.getInstance().getClientUser().getIm_token(),
                group.getOwner(),
                messageEnvelope,
                controlCommand, new CommandResultListener() {
                    @Override
                    public void onSendFailed(ECMessage message) {
                        // Failure and timeout are both reported as 1 with null, so the callback
                        // cannot tell them apart.
                        resultCallback.onData(1, null);
                    }

                    @Override
                    public void onSendSuccess(ECMessage message) {
                        // The reply is expected as a text body. Any other body type throws
                        // ClassCastException inside the listener.
                        ControlCommand cmd = JSON.parseObject(((ECTextMessageBody) message.getBody()).getMessage(), ControlCommand.class);
                        // The raw taskObj is passed through without conversion.
                        resultCallback.onData(0, cmd.getTaskObj());
                    }

                    @Override
                    public void onSendTimeout(ECMessage message) {
                        resultCallback.onData(1, null);
                    }
                });
    }

    /** 发送RF数据，不等待回复 */
    @Override
    public void sendNoReply(byte[] rfData) {
        // The command id comes from the clock, as in the other sends.
        String cmdId = String.valueOf(System.currentTimeMillis());
        MessageEnvelope messageEnvelope = new MessageEnvelope(MessageEnvelope.TIQAAMESSAGE, cmdId);

        ControlCommand controlCommand = new ControlCommand();
        controlCommand.setCommandId(messageEnvelope.getCommandId());
        controlCommand.setCommandType(0);
        controlCommand.setTaskType(7);
        controlCommand.setTaskObj(new TimerCommand(String.valueOf(System.currentTimeMillis()), 1,
                System.currentTimeMillis(), rfData));

        // The overload without a listener is used, so failure or timeout of this send is never
        // reported.
        messageClient.sendCommand(FamilyManager.getInstance().getClientUser().getIm_token(),
                group.getOwner(),
                messageEnvelope,
                controlCommand);
    }


    /**
     * 发送红外，附带当前空调状态
     */
    @Override
    public boolean sendData(int frequency, byte[] data) {
        // Logs the whole payload at error level on every send.
        LogUtil.e(TAG, "chat to super remote send data : " + Arrays.toString(data));
        // 19 zero bytes are sent when there is no current remote or no AC state.
        byte[] acState = new byte[19];

       // get state
        Remote irremoter =  RemoteStateManager.getInstance().getCurrentRemote();
        if(irremoter!=null) {
            com.ixtetro.remote.entity.AcState t = RemoteStateManager.getInstance().getAirState(irremoter);
            if(t!=null) {
                // Replaced by the packet from toSocketOutletPacket, whatever its length.
                acState = t.toSocketOutletPacket();
            }
        }

        // The raw pattern and frequency are converted by IrData before sending. Only the converted
        // bytes go into the InfraredCode.
        byte[] edaData = IrData.getEdaData(mContext, frequency, data);

        // The AC state travels as Arrays.toString text, e.g. "[0, 0, ...]".
        InfraredCode infraredCode = new InfraredCode(edaData, Arrays.toString(acState), false);
        List<InfraredCode> irCodes = new ArrayList<InfraredCode>();
        irCodes.add(infraredCode);

        // The envelope is filled through setters here, while the other sends use the two-argument
        // constructor.
        MessageEnvelope messageEnvelope = new MessageEnvelope();
        messageEnvelope.setCommandId(String.valueOf(System.currentTimeMillis()));
        messageEnvelope.setIxtetroMessageType(MessageEnvelope.TIQAAMESSAGE);

        // The timer id reads the clock again, so it can differ from the command id by a
        // millisecond.
        InfraredTimerTask infraredCodeTimerTask = new InfraredTimerTask(String.valueOf(System.currentTimeMillis()),
                1, System.currentTimeMillis(), irCodes);
        ControlCommand controlCommand = new ControlCommand();
        controlCommand.setCommandId(messageEnvelope.getCommandId());
        // Command type 0 with task type 1 carries an InfraredTimerTask that holds exactly one
        // code.
        controlCommand.setCommandType(0);
        controlCommand.setTaskType(1);
        controlCommand.setTaskObj(infraredCodeTimerTask);


        // Sent without a listener, so this method never sees a failure or timeout.
        messageClient.sendCommand(FamilyManager.getInstance().getClientUser().getIm_token(),
                group.getOwner(),
                messageEnvelope,
                controlCommand);
        // Returns true once handed off; delivery is not confirmed.
        return true;
    }
}
