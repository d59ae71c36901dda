/*
 * Sends infrared codes through the DeviceHolder transmitter from one background thread, so callers
 * do not block on the hardware. The singleton starts itself as a Thread whose run() creates a
 * Looper and mHandler. The public methods turn keys, channel numbers or air-conditioner states
 * into Infrared lists through AcCodeGenerator. Each code is then queued as a Message carrying its
 * frequency and bytes: 201 for plain codes, 202 for repeat codes and 203 for air codes. Most send
 * methods first check that the device is connected and in control mode; a list that arrives while
 * the device is disconnected is kept and resent when the green-light broadcast arrives.
 */
package com.elnotra.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.elnotra.app.Event;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.IrDeviceManager;
import com.elnotra.dev.DeviceMode;
import com.elnotra.dev.DeviceType;
import com.elnotra.dev.IControlIRData;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteKeyTracker;
import com.elnotra.util.VariableManager;
import com.elnotra.util.AppUtils;
import com.ixtetro.enums.AcCodeGenerator;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.AcMode;
import com.ixtetro.remote.entity.AcState;
import com.ixtetro.remote.entity.AcTemperature;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.PowerState;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;
import com.ixtetro.remote.entity.WindAmount;
import com.ixtetro.star.model.ChannelNum;
import com.ixtetro.star.model.RoomConfig;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;
import com.elnotra.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在一个独立的线程中发送红外，避免阻塞主线程。
 */
public class InfraredSender extends Thread{
	/**
	 * Status codes returned by sendRemoteKey and sendInfrareds; RESULT_NOT_READY means the caller
	 * must retry after the device connects or switches to control mode.
	 */
	public static int RESULT_SUCCESS = 0;
	public static int RESULT_ERROR = 1;
	public static int RESULT_NO_DATA = 2;
	public static int RESULT_NOT_READY = 3;
	

	
	private IControlApplication appSettings = IControlApplication.getInstance();
	private RemoteStateManager remoteManager = RemoteStateManager.getInstance();

	/**
	 * A single worker thread, so RepeatTask instances submitted by sendRepeatKey run one at a
	 * time, in order.
	 */
	private ExecutorService repeatExecutor = Executors.newFixedThreadPool(1);
	RepeatTask repeatTask;
	
	/**
	 * Created inside run() on the sender thread, so it stays null until that thread reaches run();
	 * enqueue methods drop messages silently until then.
	 */
	Handler mHandler;

	private BroadcastReceiver greenLightReceiver;
	/**
	 * Set by sendInfrareds when the device is disconnected, replacing any earlier list, and
	 * cleared only after a successful send; the green-light receiver replays it.
	 */
	List<Infrared> pendingInfrareds;

	private DeviceHolder irTransmitter = DeviceHolder.getInstance();

	Context mContext;

	/**
	 * Lazily created by getInstance(); creating it also registers the receiver and starts the
	 * sender thread.
	 */
	private static InfraredSender instance;
	
	
	/**
	 * The order matters: the receiver is registered before start(), and mHandler only exists once
	 * the started thread runs run().
	 */
	private InfraredSender(Context context){
		this.mContext = context;
		
		registerGreenLightReceiver();
		
		start();
	}
	
	/**
	 * Synchronized so two threads calling at the same time cannot create two sender threads and
	 * two receivers.
	 */
	public static synchronized InfraredSender getInstance() {
		if (instance == null) {
			instance = new InfraredSender(IControlApplication.getAppContext());
		}
		return instance;
	}
	
	/**
	 * 注册广播接收器，用于接收设备准备就绪状态切换的广播
	 */
	private void registerGreenLightReceiver() {

		// Registered with the Context, not LocalBroadcastManager, so it receives the action
		// system-wide until close() unregisters it.
		greenLightReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if ("intent_action_green_light".equals(action)) {
					Logger.i("SEDNHELPER","initBraodcasetReceiver...............INTENT_ACTION_GREEN_LIGHT 设备连接上...设置发送模式");
					// Control mode is requested before replaying, because sendInfrareds returns
					// RESULT_NOT_READY and keeps the pending list if the mode is not yet control;
					// the list then waits for the next broadcast.
					IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, false);

					// The replay goes through sendInfraredList, which uses the plain 201 path with
					// 30 ms gaps, even for a list first given with the air flag.
					if (pendingInfrareds != null) {
						sendInfraredList(pendingInfrareds);
					}
				}

			}
		};

		
		IntentFilter filter = new IntentFilter();
		filter.addAction("intent_action_green_light");		
		mContext.registerReceiver(greenLightReceiver, filter);
	}
	
	
	/**
	 * Called only from the handler, so it runs on the sender thread. It returns the transmitter's
	 * result, or false for null data; handleMessage ignores the result.
	 */
	private boolean sendData(int freq, byte[] data){
		boolean result = false;
		if (data != null) {
			if (IrDeviceManager.getInstance().isDevConnected()) {
				// Either change flag clears both flags and posts event 12012 with the device
				// description. This happens once per change, not on every send.
				if (IrDeviceManager.getInstance().isDeviceChanged()) {
					IrDeviceManager.getInstance().clearDeviceChanged();
					WifiPlugManager.getInstance().clearPlugChanged();
					
						
						Event event = new Event(12012);
						event.setObject(IrDeviceManager.getInstance().getDeviceInfoText(mContext));
						event.send();
					
				}
				else if (IrDeviceManager.getInstance().getDeviceType() == DeviceType.TQ_IR_SOCKET_OUTLET) {
					if (WifiPlugManager.getInstance().isPlugChanged()){
						IrDeviceManager.getInstance().clearDeviceChanged();
						WifiPlugManager.getInstance().clearPlugChanged();
						
							
							Event event = new Event(12012);
							event.setObject(IrDeviceManager.getInstance().getDeviceInfoText(mContext));
							event.send();
						
					}
				}
			}
			Logger.d("SEDNHELPER","send.............freq="+freq+",data.length = "+ data.length+",data = " + Arrays.toString(data));

			// Transmission is attempted even when isDevConnected() is false; the connection check
			// above only gates the change notification.
			result = irTransmitter.sendData(freq, data);
		}else{
			Logger.e("SEDNHELPER","send.............freq="+freq+",data = null");
		}
		return result;
	}

	

	/**
	 * Invoked only from finalize().
	 */
	private void close(){
		if (mContext != null) {
			mContext.unregisterReceiver(greenLightReceiver);
		}

	}
	
	/**
	 * Sent locally, so only receivers registered with LocalBroadcastManager in this process see
	 * the refresh request.
	 */
	private void sendAirScreenRefresh(String remote_id) {
		Logger.i("SEDNHELPER","sendRefrashAirScreenBroadcast...........发送刷新空调状态屏幕广播....remote_id = "+remote_id);

		Intent intent = new Intent();
		intent.setAction("action_air_remote_state_refrash_screen");
		intent.putExtra("REMOTE_ID", remote_id);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

	}
	
	/**
	 * 取消尚未发送的重复信号发送任务
	 */
	public void cancelPending() {
		// Only work that has not started yet is stopped: the current repeat task is cancelled and
		// queued 202 messages are removed. Codes already handed to sendData, and queued 201 or 203
		// messages, still go out.
		if (repeatTask != null) {
			repeatTask.cancel();
		}

		if (mHandler != null) {
			// The plain non-air entry point; it is also used to replay pendingInfrareds.
			mHandler.removeMessages(202);
		}

	}
	
	
	/**
	 * The plain non-air entry point; it is also used to replay pendingInfrareds.
	 */
	public int sendInfraredList(List<Infrared> infrareds) {
		return sendInfrareds(infrareds, false);
	}
	
	
	/**
	 * Runs on the caller's thread and sleeps between queued codes, so it should not be called from
	 * the UI thread for multi-code keys.
	 */
	public int sendRemoteKey(Remote remote, RemoteKey key, boolean repeatAfterSend) {
		int ret = RESULT_SUCCESS;

		// Starting the manager does not make this call wait. The connection check below usually
		// still fails on the first call, returning RESULT_NOT_READY.
		if (!IrDeviceManager.getInstance().isStarted()) {
			Logger.e("SEDNHELPER","send................DeviceManager.getDeviceManager().isHasInit = false");

			IrDeviceManager.getInstance().initDevManager();
			IrDeviceManager.getInstance().sendCheckDevsRequest(InfraredSender.class);
		}
		else{
			Logger.i("SEDNHELPER","send................DeviceManager.getDeviceManager().isHasInit = true");
		}
		if (IrDeviceManager.getInstance().isDevConnected()) {
			// State 1 is treated as control mode. Otherwise the switch is requested and nothing is
			// sent; unlike sendInfrareds, no pending list is kept, so the caller must retry.
			if (IrDeviceManager.getInstance().getDeviceState(DeviceMode.control) != 1) {
				Logger.e("SEDNHELPER","send..............................当前模式不是遥控器模式，尝试设置为遥控器模式...");
			
				
				IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, true);

				ret = RESULT_NOT_READY;
			}
			else {
				// For air remotes the codes are generated from the stored AcState; other remotes
				// use the key's own codes.
				List<Infrared> infrareds = fetchKeyInfrareds(remote, key);
				
				if (infrareds != null && infrareds.size() > 0) {
					Logger.d("SEDNHELPER","SendHelper....startSend...infrareds.size() = "+infrareds.size());

					int length = infrareds.size();
					for (int i=0; i<length; i++) {
						Infrared infrared = infrareds.get(i);
						enqueueInfrared(infrared);
						
						// The pause goes only between codes, not after the last one. For example,
						// 3 codes of type 815 give 2 sleeps of the configured interval, while 3
						// codes of another type give 2 × 30 = 60 ms.
						if (i < length -1) {
						
							try {
								// Key types -90, 815 and 816 use the user's sending interval
								// instead of the fixed 30 ms gap.
								if (key.getType() == -90 || key.getType() == 815 || key.getType()== 816) {
									Thread.sleep(appSettings.getSendingInterval());
								} else {
									Thread.sleep(30);
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					
					// The mark is read from the key's first stored code, so a key with an empty
					// infrared list would fail here. On a match, the first generated code is
					// queued once more.
					if (repeatAfterSend && (key.getInfrareds().get(0).getMark() == 1 || key.getInfrareds().get(0).getMark() == 2)) {
						Infrared infrared = fetchKeyInfrareds(remote, key).get(0);
						enqueueInfrared(infrared);
					}

					Logger.d("SEDNHELPER","SendHelper....endSend...");

					// The screen refresh and the key recording happen only after codes were
					// queued, never on RESULT_NO_DATA or RESULT_NOT_READY.
					if(remote!=null && RemoteStateManager.getInstance().isAirRemote(remote))
						sendAirScreenRefresh(remote.getId());
					
					RemoteKeyTracker.getInstance().recordKey(remote, key);
				} else {
					ret = RESULT_NO_DATA;
				}
			}
		}
		else{
			Logger.e("SEDNHELPER","设备未就绪！！");
			ret = RESULT_NOT_READY;
		}

		return ret;
	}

	/**
	 * Unlike the other senders, this does not check the connection. It queues the data as a plain
	 * 201 message even while a switch to control mode is still pending.
	 */
	public void sendIrData(IControlIRData irData) {
		if (irData != null && irData.getBuffer() !=null) {

			// This request passes false, where the other senders pass true.
			if (IrDeviceManager.getInstance().getDeviceState(DeviceMode.control) != 1) {
				Logger.w("SEDNHELPER","当前模式不是遥控器模式，尝试设置为遥控器模式...");

				IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control,
						false);
			}
			
			if (mHandler != null) {
				Message msg = mHandler.obtainMessage(201);
				// 发送
				if (msg.getData() == null) {
					msg.setData(new Bundle());
				}
				msg.getData().putInt("key_ir_freq", irData.getFreq());
				msg.getData().putByteArray("key_ir_data", irData.getBuffer());
				mHandler.sendMessage(msg);
			}
		}
	}

	
	/**
	 * Uses the given state rather than the stored one; null state or a disconnected device returns
	 * without sending.
	 */
	public void sendAirTestState(Remote remote, RemoteKey key, AcState state){
		Date date  =  new Date();
		Logger.e("SEDNHELPER","sendTestAirRemoteState........................发送空调的测试状态 信号.....Thread -> "+Thread.currentThread());

		if(state==null){
			Logger.e("SEDNHELPER", "sendTestAirRemoteState...........!!!!!!!!.......air_state = null.");
			return;
		}
		if(!IrDeviceManager.getInstance().isDevConnected()){
			Logger.e("SEDNHELPER", "sendTestAirRemoteState...........!!!!!!!!......在发送，或者设备未连接，或者模式不对时");
			return;
		}
		Logger.d("SEDNHELPER","sendTestAirRemoteState.................remote = "+remote+",key="+key+",air_state="+state);
		
		// The codes go through the 203 path, so the sender thread pauses 300 ms after each one.
		AcCodeGenerator codeGenerator = new AcCodeGenerator(mContext );
		List<Infrared> infrareds = codeGenerator.buildAirInfrareds(remote, key, state);
		
		if(infrareds!=null){
			Logger.w("SEDNHELPER", "sendTestAirRemoteState..........@@@@@@@@@@@@@@@@@@@@......infrareds.size = " + infrareds.size());
			
			for (int i=0, infraredNum= infrareds.size();i< infraredNum;i++) {
				Infrared infrared = infrareds.get(i);
				this.sendAirInfrared(infrared);
				
			}
			
			// The measured time covers building and queuing only; transmission happens later on
			// the sender thread.
			Date date1 = new Date();
			Logger.e("SEDNHELPER", "sendTestAirRemoteState..........@@@@@@@@@@@@@@@@@@@@.....发送  "+infrareds.size()+" 个信号用时 -> "+(date1.getTime()-date.getTime()) + " 毫秒");
		
		}
		else{
			Logger.e("SEDNHELPER", "sendTestAirRemoteState................infrareds = null");
		}
	}
	
	
	/**
	 * There is no connection or mode check, and remote and its key list must be non-null. The
	 * key-type sequence is the same one switchChannel builds.
	 */
	public void sendChannelDigits(Remote remote, Integer channel) {
		List<Integer> digitKeys = new ArrayList<Integer>();
		
  	    List<Integer> dl = AppUtils.splitDigits(channel);
  	    
  	    // The leading key type 805 is added only for multi-digit numbers with the digital-head
  	    // setting on. For example, if splitDigits yields [2, 5], the sequence is 805, 2, 5, plus
  	    // 817 when isMenuOkEnd() is set.
  	    if (dl.size() > 1 && VariableManager.getInstance().isDigitalHead()) {
  	    	digitKeys.add(805);
  	    }
  	    else {
			Logger.w("SEDNHELPER","switchChannel..........频道为个位数 或设置了不发送“DIGITAL数位键...”");
		}

  	    // Each digit value is itself used as a key type to look up in the remote.
  	    for (Integer d : dl) {
			digitKeys.add(d);
		}
  	    
		if (appSettings.isMenuOkEnd()) {
			digitKeys.add(817);
		}
		
		Logger.i("SEDNHELPER","switchChannel.........更换频道........最终要发送的按键集合   "+JsonUtil.toJSONString(digitKeys));
		
		// For each key type, only the first matching key is sent. Types with no matching key are
		// skipped without a pause.
		for (Integer keyType : digitKeys) {
			List<RemoteKey> remoteKeys = remote.getKeys();

			for (RemoteKey key : remoteKeys) {
				if (key != null && key.getType() == (int)keyType) {
					List<Infrared> slices = fetchKeyInfrareds(remote, key);

					if (slices != null) {
						for (Infrared slice : slices) {
							this.enqueueInfrared(slice);
						}
					}
					
					// The configured interval follows every sent key, including the last one.
					try {
						Thread.sleep(appSettings.getSendingInterval());
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					break;
				}
			}
		}
	}

	/**
	 * Queues a plain 201 message; the handler sends it with no pause afterwards. Null codes, or
	 * calls made before run() creates mHandler, are dropped.
	 */
	public void enqueueInfrared(Infrared infrared){
		if (infrared != null && mHandler != null) {
			Message msg = mHandler.obtainMessage(201);
			// 发送
			if (msg.getData() == null) {
				msg.setData(new Bundle());
			}

			msg.getData().putInt("key_ir_freq", infrared.getFreq());
			msg.getData().putByteArray("key_ir_data", infrared.getData());

			mHandler.sendMessage(msg);
		}
	}
	
	
	/**
	 * Sends nothing when the device is disconnected. In the wrong mode it only requests control
	 * mode.
	 */
	public void sendTimerKey(RemoteKey key,int timer ) {
		Logger.d("SEDNHELPER","sendProtocolTimerKey...............minutes = "+timer);
		if(IrDeviceManager.getInstance().isDevConnected()){
		if (IrDeviceManager.getInstance().getDeviceState(DeviceMode.control) != 1) {
		
			
			IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, true);
			
			
		}
		else {
			// Uses the current remote from RemoteStateManager, not a parameter, together with its
			// stored air state, to build the timer codes.
			Remote remote = RemoteStateManager.getInstance().getCurrentRemote();
			AcState air_state = remoteManager.getAirState(remote);
			AcCodeGenerator codeGenerator = new AcCodeGenerator(mContext);
			List<Infrared> infrareds = codeGenerator.buildTimerInfrareds(key, timer, air_state);
			Logger.d("SEDNHELPER","sendProtocolTimerKey...............infrareds.size = "+infrareds.size());
			for (Infrared infrared : infrareds) {
				sendAirInfrared(infrared);
			}
			// The refresh uses the remote id stored in the state.
			sendAirScreenRefresh(air_state.getRemote_id());
			
		}  
		}              
	} 
	
	/**
	 * 更换频道，通过数字键发送更换频道的指令
	 * @param channelId：频道id
	 * @param config：频道配置
	 * @param r：频道对应的红外遥控器
	 */
	public boolean switchChannel(int channelId, RoomConfig config, final Remote r) {
		// Returns false only when validation fails. Each failure shows a Toast posted to the main
		// Looper, because this method may run on a thread without one.
		Logger.d("SEDNHELPER", "switchChannel.........更换频道........channel_id = " + channelId);

		if (config == null) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post( new Runnable() {
			    public void run() {
			    	Toast.makeText(mContext, "未配置频道号码", Toast.LENGTH_SHORT).show();
			    }
			});	
			return false;
		}
		
		if (r == null || r.getKeys() == null) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post( new Runnable() {
			    public void run() {
			    	Toast.makeText(mContext, "未找到相应的遥控器,请查看配置", Toast.LENGTH_SHORT).show();
			    }
			});
			return false;
		}
		
		if (!IrDeviceManager.getInstance().isDevConnected()) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post( new Runnable() {
			    public void run() {
			    	Toast.makeText(mContext, "设备未连接", Toast.LENGTH_SHORT).show();
			    }
			});
			return false;
		}
		
		// Only the first ChannelNum whose channel id matches is used.
		List<ChannelNum> nums = config.getChannelNums();
		
		if (nums != null)
		for (ChannelNum num : nums) {
			if (num != null && num.getChannel_id() == channelId) {
				 // Event 21103 with the channel number is posted on EventBus before any code is
				 // sent.
				 Event event = new Event(21103);
				 event.setObject(num.getNum());
				 de.greenrobot.event.EventBus.getDefault().post(event);

	  	    	List<Integer> digitKeys = new ArrayList<Integer>();
	  	    	
	  	  	    List<Integer> dl = AppUtils.splitDigits(num.getNum());
	  	  	    
	  	  	    if (dl.size() > 1 && VariableManager.getInstance().isDigitalHead()) {
	  	  	    	digitKeys.add(805);
	  	  	    }
	  	  	    else {
					Logger.w("SEDNHELPER","switchChannel..........频道为个位数 或设置了不发送“DIGITAL数位键...”");
				}
	
	  	  	    for (Integer d : dl) {
					digitKeys.add(d);
				}
				if (appSettings.isMenuOkEnd()) {
	  				digitKeys.add(817);
	  			} 
	  			
				Logger.i("SEDNHELPER","switchChannel.........更换频道........最终要发送的按键集合   "+JsonUtil.toJSONString(digitKeys));
	
				for (Integer k : digitKeys) {
					List<RemoteKey> rkeys = r.getKeys();
	
					for (RemoteKey rk : rkeys) {
						if (rk != null && rk.getType() == (int) k) {
							List<Infrared> slices = fetchKeyInfrareds(r, rk);
	
							if (slices != null) {
								for (Infrared slice : slices) {
									this.enqueueInfrared(slice);
								}
							}
							
							try {
								Thread.sleep(appSettings.getSendingInterval());
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
							break;
						}
					}
				}
				
				// Returns true once the digit keys are queued, whether or not any key matched.
				return true;
			}
		}
		
		// Also reached when nums is null or no entry matches; nothing is sent and the result is
		// still true.
		return true;
	}

	
	/**
	 * Returns true when remote or its id is null, without sending, and false when there is no
	 * stored state. Otherwise the result is true only on RESULT_SUCCESS.
	 */
	public boolean sendAirState(Remote remote, PowerState air_power_state, AcMode air_mode,WindAmount air_wind_amount, AcTemperature air_temperature) {
		boolean result = false;
		
		if(remote==null || remote.getId()==null){
			result = true;
			return result;
		}
		AcState state = RemoteStateManager.getInstance().getAirState(remote);
		if (state != null) {
			Logger.w("SEDNHELPER","send....发送空调遥控器指定状态的信号...空调信号获取 ----> " + " 切换状态前....state = " + JsonUtil.toJSONString(state));
			List<Infrared> slices = new AcCodeGenerator(mContext).buildStateInfrareds(remote, state, air_power_state, air_mode, air_wind_amount, air_temperature);
			Logger.i("SEDNHELPER","send....发送空调遥控器指定状态的信号...空调信号获取 ----> " + " 切换状态后....state = " + JsonUtil.toJSONString(state));

			// The air path drops queued 203 messages first, so the newest state replaces older air
			// codes that have not been sent yet.
			int ret = sendInfrareds(slices, true);
			result = (ret==RESULT_SUCCESS);
		}

		return result;
	}
	
	/**
	 * Queues a 203 message; the sender thread pauses 300 ms after sending it, which spaces out
	 * consecutive air codes without blocking the caller.
	 */
	public void sendAirInfrared(Infrared data) {
		Logger.d("SEDNHELPER","sendAirIR..######..发送指定信号（空调信号）....infrared = " + data);
		
		if (data != null && mHandler != null) {
			
			Message msg = mHandler.obtainMessage(203);
			// 发送
			if (msg.getData() == null) {
				msg.setData(new Bundle());
			}
			msg.getData().putInt("key_ir_freq", data.getFreq());
			msg.getData().putByteArray("key_ir_data", data.getData());
			
			mHandler.sendMessage(msg);

		}
		
	}
	
	/**
	 * With isAirImmediate set, codes go out as 203 with no caller-side sleeps; otherwise they go
	 * out as 201 with a 30 ms sleep on the caller's thread between codes. For example, 4 plain
	 * codes block the caller for about 90 ms.
	 */
	public int sendInfrareds(List<Infrared> infrareds, boolean isAirImmediate) {
		if (infrareds == null || infrareds.size()==0) {
			Logger.e("SEDNHELPER","send............infrareds==null||infrareds.size()==0");

			return RESULT_NO_DATA;
		}
		
		// The list is kept for the green-light receiver, and a device check is requested; the same
		// list is replayed later.
		if (!IrDeviceManager.getInstance().isDevConnected()) {
			Logger.e("SEDNHELPER","设备未就绪！！");
			this.pendingInfrareds = infrareds;
			if (!IrDeviceManager.getInstance().isStarted()) {
				
				IrDeviceManager.getInstance().initDevManager();
			}
			
			IrDeviceManager.getInstance().sendCheckDevsRequest(InfraredSender.class);
			return RESULT_NOT_READY;
		}
		
		// In the wrong mode nothing is stored in pendingInfrareds, so a later green-light
		// broadcast will not resend this list.
		if (IrDeviceManager.getInstance().getDeviceState(DeviceMode.control) != 1) {
			Logger.e("SEDNHELPER","send..............................当前模式不是遥控器模式，尝试设置为遥控器模式...");
			
		
			
			IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, true);
			return RESULT_NOT_READY;
		}
		
		if (isAirImmediate && mHandler != null) {
			
			mHandler.removeMessages(203);
		}		
		
		for (int i = 0, len = infrareds.size(); i< len; i++) {
			Infrared infrared = infrareds.get(i);
			
			if (isAirImmediate) {
				this.sendAirInfrared(infrared);
			}
			else {
				this.enqueueInfrared(infrared);
			}
			
			
			if (i<len-1 && !isAirImmediate) {
				try {
					Thread.sleep(30);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Cleared only on success, so a pending list is never replayed twice after it has been
		// sent.
		this.pendingInfrareds = null;
			
		return RESULT_SUCCESS;
	}
	
	
	/**
	 * 发送重复信号
	 * @param remote：红外遥控器
	 * @param key：按钮对象
	 */
	public void sendRepeatKey(Remote remote, RemoteKey key) {
		// A disconnected device returns silently, without starting a device check.
		Logger.d("SEDNHELPER","sendRepeat......key = "+key);
		
		if (!IrDeviceManager.getInstance().isDevConnected()) {
			Logger.e("SEDNHELPER","设备未就绪！！");
			return;
		}
		// Only one repeat task is active: the previous one is cancelled before the new one is
		// submitted.
		if (this.repeatTask != null) {
			this.repeatTask.cancel();
		}
		
		this.repeatTask = new RepeatTask(this, remote, key);
		this.repeatExecutor.execute(repeatTask);
	}
		
	/**
	 * Repeat codes use message 202, so cancelPending can remove them from the queue; the handler
	 * pauses 30 ms after each.
	 */
	public void enqueueRepeatInfrared(Infrared data) {
		if (data != null && mHandler != null) {
			Message msg = mHandler.obtainMessage(202);
			// 发送
			if (msg.getData() == null) {
				msg.setData(new Bundle());
			}
			msg.getData().putInt("key_ir_freq", data.getFreq());
			msg.getData().putByteArray("key_ir_data", data.getData());

			
			mHandler.sendMessage(msg);
		}
	}
		

	/**
	 * 更换频道，通过数字键发送更换频道的指令
	 * @param channelNumId：频道id
	 * @param r：频道对应的红外遥控器
	 */
	
	public boolean switchChannelById(int channelNumId, Remote r) {
		// Loads the room config for the current scene; a null config makes switchChannel show a
		// Toast and return false.
		return this.switchChannel(channelNumId,
				appSettings
						.loadRoomConfig(
								RemoteStateManager.getInstance()
										.getCurrentScene()), r);
	}
	
	
	/**
	 * 发送记忆键
	 * 将记忆键拆开，重新发送
	 * @param remote
	 * @param key
	 */
	public void sendMemoryKey(Remote remote, RemoteKey key ) {
		// Same readiness handling as sendRemoteKey, but nothing is returned, so the caller cannot
		// tell whether codes were sent.
		if (!IrDeviceManager.getInstance().isStarted()) {
			Logger.e("SEDNHELPER","sendMemoryKey................DeviceManager.getDeviceManager().isHasInit = false");

			IrDeviceManager.getInstance().initDevManager();
			IrDeviceManager.getInstance().sendCheckDevsRequest(InfraredSender.class);
		}
		else{
			Logger.i("SEDNHELPER","send................DeviceManager.getDeviceManager().isHasInit = true");
		}
		if (IrDeviceManager.getInstance().isDevConnected()) {
			if (IrDeviceManager.getInstance().getDeviceState(DeviceMode.control) != 1) {
				Logger.e("SEDNHELPER","sendMemoryKey..............................当前模式不是遥控器模式，尝试设置为遥控器模式...");
			
				
				IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, true);

			}
			else {
				// Each part of the split key is fetched and sent as if it were a separate key.
				List<RemoteKey> detachedKeys = RemoteUtils.splitKeyByInfrared(key);
				if(detachedKeys!=null){
					
					Logger.i("SEDNHELPER","sendMemoryKey...............拆分“记忆键”再发送.........detachedKeys.size = "+detachedKeys.size());
					
					for(int i=0;i<detachedKeys.size();i++){
						RemoteKey rkey = detachedKeys.get(i);
						if(rkey != null){
							List<Infrared> infrareds = fetchKeyInfrareds(remote, rkey);
							
							if (infrareds != null && infrareds.size() > 0) {
								Logger.d("SEDNHELPER","sendMemoryKey....startSend...infrareds.size() = "+infrareds.size());

								// Here a 30 ms sleep also follows the last code of each part.
								for (Infrared infrared : infrareds){
									enqueueInfrared(infrared);
									try {
										Thread.sleep(30);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								

								Logger.d("SEDNHELPER","sendMemoryKey....endSend...");

								if(remote!=null && RemoteStateManager.getInstance().isAirRemote(remote))
									sendAirScreenRefresh(remote.getId());
								
							}
						}

						
						// The configured interval separates parts; no interval follows the last
						// part.
						if(i<detachedKeys.size()-1){
							try {
								Thread.sleep(appSettings.getSendingInterval());
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
					
				}
			}
		}
		else{
			Logger.e("SEDNHELPER","设备未就绪！！");
		}
	}
	
	/**
	 * 发送红外按键信号
	 * @param remote：遥控器对象
	 * @param key：按键对象
	 */
	public void sendTestKey(Remote remote, RemoteKey key) {
		// Like sendKey, but it also asks for an air screen refresh and never starts the device
		// manager.
		Logger.e("SEDNHELPER","sendTestKey.............sendTestKey.......发送测试信号......Thread -> "+Thread.currentThread());

		if (!IrDeviceManager.getInstance().isDevConnected()) {
			Logger.e("SEDNHELPER","设备未就绪！！");
			return;
		}
		if (IrDeviceManager.getInstance().getDeviceState(DeviceMode.control) != 1) {
			Logger.e("SEDNHELPER","send..............................当前模式不是遥控器模式，尝试设置为遥控器模式...");
		
			
			IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, true);

			return;
		}

		List<Infrared> infrareds = fetchKeyInfrareds(remote, key);
		
		if (infrareds != null && infrareds.size() > 0) {
			Logger.v("SEDNHELPER","SendHelper....startSend...");

			for (Infrared infrared : infrareds){
				// Uses the singleton field, which is this object once getInstance() has run.
				instance.enqueueInfrared(infrared);
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		
			if (remote != null && RemoteStateManager.getInstance().isAirRemote(remote))
				sendAirScreenRefresh(remote.getId());
				
		} else {
			Logger.e("SEDNHELPER","sendTestKey...............infrareds = null || infrareds.size()==0");
		}
	}
	
	/**
	 * Only requests a device check or a mode change and returns; the caller must send again later.
	 */
	public void sendKey(Remote remote, RemoteKey key) {
		Logger.d("SEDNHELPER","sendKey..........发送遥控器的指定按钮信号...key = "+key);
		
		if (!IrDeviceManager.getInstance().isDevConnected()) {
			Logger.e("SEDNHELPER","设备未就绪！！");
			if (!IrDeviceManager.getInstance().isStarted()) {
				
				IrDeviceManager.getInstance().initDevManager();
			}
			
			IrDeviceManager.getInstance().sendCheckDevsRequest(InfraredSender.class);
			
			return;
		}
		if (IrDeviceManager.getInstance().getDeviceState(DeviceMode.control) != 1) {
			Logger.e("SEDNHELPER","sendKey..............................当前模式不是遥控器模式，尝试设置为遥控器模式...");
			
			IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, true);
			return;
		}
		// Gives the calling thread a Looper if it has none, before the codes are fetched.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
		List<Infrared> infrareds = fetchKeyInfrareds(remote, key);
		
		if (infrareds != null && infrareds.size() > 0) {
			Logger.v("SEDNHELPER","SendHelper....startSend...");

			for (Infrared infrared : infrareds){
				this.enqueueInfrared(infrared);
				try {
					// A sleep follows every code, including the last one, using the same key-type
					// rule as sendRemoteKey.
					if (key.getType() == -90 || key.getType() == 815 || key.getType()== 816) {
						Thread.sleep(appSettings.getSendingInterval());
					}
					else {
						Thread.sleep(30);
					}
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} else {
			Logger.e("SEDNHELPER","sendKey...............infrareds = null || infrareds.size()==0");
		}
	}
	

	/**
	 * Unregistering the receiver here depends on the garbage collector finalizing the singleton.
	 */
	@Override
	protected void finalize() throws Throwable {
		this.close();
		super.finalize();
	}
	
	/**
	 * Null remote or key returns at once. Otherwise codes are built from the stored state for air
	 * remotes, or from the key's codes for other remotes.
	 */
	public void sendAirKey(Remote remote, RemoteKey key) {
		Logger.d("SEDNHELPER","sendAirKey.....空调发送.....start");

		
		if (remote == null || key == null)
		{
			return;
		}
		
		AcState air_state = RemoteStateManager.getInstance().getAirState(remote);
		Logger.w("SEDNHELPER","sendAirKey.....空调发送.....air_state = "+air_state);

		List<Infrared> infrareds;
		
		if (RemoteStateManager.getInstance().isAirRemote(remote)) {
			AcCodeGenerator codeGenerator = new AcCodeGenerator(mContext);
			infrareds = codeGenerator.buildAirInfrareds(remote, key, air_state);
		}
		else {
			AcCodeGenerator codeGenerator = new AcCodeGenerator(mContext);
			infrareds = codeGenerator.buildInfrareds(remote, key);
		}
		Logger.i("SEDNHELPER","sendAirKey.....空调发送...状态切换后..air_state = "+air_state);

		// The result is ignored: the refresh broadcast and the key record below happen even on
		// RESULT_NOT_READY or RESULT_NO_DATA.
		sendInfrareds(infrareds, true);
		
		Intent intent = new Intent();
		intent.setAction("action_air_remote_state_refrash_screen");
		intent.putExtra("REMOTE_ID", remote.getId());
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

		Logger.e("SEDNHELPER","sendAirKey.....空调发送.....end");

		RemoteKeyTracker.getInstance().recordKey(remote, key);
		
	}
	

	/**
	 * 更换频道，通过数字键发送更换频道的指令
	 * @param channelNumId：频道id
	 */
	
	public boolean switchChannelDefault(int channelNumId) {
		// Uses the room remote from the app settings instead of a caller-supplied remote.
		return this.switchChannel(channelNumId,
					appSettings
							.loadRoomConfig(
									RemoteStateManager.getInstance()
											.getCurrentScene()),
					appSettings.getRoomRemote());
	}
	
	/**
	 * 处理红外按钮对象，获取按钮的红外信息，存放并返回
	 * @param remote：遥控器的红外信息
	 * @param key：按钮对象
	 * @return 
	 */
	public List<Infrared> buildKeyInfrareds(Remote remote, RemoteKey key) {
		// For air remotes, this always builds the power key's codes, not the given key's. It
		// returns null for null input, or when the remote has no key of type 800.
		List<Infrared> infrareds = null;
		if (remote == null || key == null) {
			return infrareds;
		}
		if (RemoteStateManager.getInstance().isAirRemote(remote)) {
			// The remarks must be numeric; Integer.valueOf throws NumberFormatException otherwise.
			int key_remarks = Integer.valueOf(key.getRemarks());
			AcCodeGenerator generator = null;
			List<RemoteKey> keys = remote.getKeys();
			RemoteKey power_key = null;
			int remote_protocol = 0;
			// If several keys qualify, the last key with a positive protocol and the last key of
			// type 800 win.
			for (RemoteKey k : keys) {
				if (k.getProtocol() > 0) {
					remote_protocol = k.getProtocol();
				}
				if (k.getType() == 800) {
					power_key = k;
				}
			}
			if (power_key != null) {
				// 有协议才生成编码
				if (remote_protocol > 0) {
					// With a protocol, a fresh AcState is built. A remarks value of 0 gives
					// POWER_ON and any other value gives POWER_OFF, for example "1" gives
					// POWER_OFF.
					AcState state = new AcState(remote);
					if (power_key.getType() != 800) {
						state.setPower(PowerState.POWER_ON);
					} else {
						if(key_remarks==0){
							state.setPower(PowerState.POWER_ON);
						}else{
							state.setPower(PowerState.POWER_OFF);
						}
					}

					generator = new AcCodeGenerator(
							IControlApplication.getAppContext());
					infrareds = generator.buildAirInfrareds(remote, power_key,
							state);
				} else {
					// Without a protocol, the stored state is used instead of a fresh one.
					AcState state = RemoteStateManager.getInstance()
							.getAirState(remote);

					generator = new AcCodeGenerator(
							IControlApplication.getAppContext());
					infrareds = generator.buildAirInfrareds(remote, power_key,
							state);
				}
			}
		} else {
				AcCodeGenerator codeGenerator = new AcCodeGenerator(mContext);
				infrareds = codeGenerator.buildInfrareds(remote, key);
			}
		
		return infrareds;
	}

	
	/**
	 * 返回按钮的红外编码
	 * @param remote：遥控器的红外信息
	 * @param key：按钮对象
	 * @return 
	 */
	public List<Infrared> fetchKeyInfrareds(Remote remote, RemoteKey key) {
		// Returns null for a null remote or key, which every caller treats as no data.
		List<Infrared> infrareds = null;
		if (remote == null || key == null) 
		{
			return infrareds;
		}
		// Air remotes are encoded from the state held by RemoteStateManager, so the result depends
		// on that stored state.
		if (RemoteStateManager.getInstance().isAirRemote(remote)) {
			AcState air_state = RemoteStateManager.getInstance().getAirState(remote);
			Logger.w("SEDNHELPER","fetchKeyInfrareds.......空调信号获取 ----> " + " 切换状态前....state = " + JsonUtil.toJSONString(air_state));
			AcCodeGenerator codeGenerator = new AcCodeGenerator(mContext);
			infrareds = codeGenerator.buildAirInfrareds(remote, key, air_state);

			Logger.i("SEDNHELPER","fetchKeyInfrareds.......空调信号获取 ----> " + " 切换状态后....state = " + JsonUtil.toJSONString(air_state));

		} else {
			AcCodeGenerator codeGenerator = new AcCodeGenerator(mContext);
			infrareds = codeGenerator.buildInfrareds(remote, key);
		}
		
		return infrareds;
	}
	
	
	/**
	 * Sends the codes stored on the key itself, with no generator involved, so air state is not
	 * applied.
	 */
	public void sendKeyInfrareds(RemoteKey key) {
		Logger.d("SEDNHELPER","sendKey...........发送按钮所包含的信号...key = "+key);
		
		if(key==null)	return;
		if(key.getInfrareds()==null ||key.getInfrareds().size()==0)	return;
		if (!IrDeviceManager.getInstance().isDevConnected()) {
			Logger.e("SEDNHELPER","设备未就绪！！");
			return;
		}
		if (IrDeviceManager.getInstance().getDeviceState(DeviceMode.control) != 1) {
			Logger.e("SEDNHELPER","sendKey..............................当前模式不是遥控器模式，尝试设置为遥控器模式...");
			
			
			IrDeviceManager.getInstance().setDeviceMode(DeviceMode.control, true);
			return;
		}
		// This re-check cannot fail after the early returns above.
		List<Infrared> infrareds = key.getInfrareds();
		if (infrareds != null && infrareds.size() > 0) {
			Logger.v("SEDNHELPER","SendHelper....startSend...");

			for (Infrared infrared : infrareds){
				this.enqueueInfrared(infrared);
				try {
					if (key.getType() == -90 || key.getType() == 815 || key.getType()== 816) {
						Thread.sleep(appSettings.getSendingInterval());
					}
					else {
						Thread.sleep(30);
					}
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		} else {
			Logger.e("SEDNHELPER","sendKey...............infrareds = null || infrareds.size()==0");
		}
	}
	
	/**
	 * Body of the sender thread: every queued message is handled here, in order, until the Looper
	 * stops.
	 */
	@Override
	public void run() {
		// The Looper must exist before the Handler is created, or the Handler constructor would
		// throw.
		Looper.prepare();
		// A Handler built without an explicit Looper binds to this thread's Looper, so
		// handleMessage and sendData run on the sender thread.
		mHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				// Messages without data, or with an empty byte array, are dropped without sending.
				if(msg.getData()!=null){
					byte[] irBuffer = msg.getData().getByteArray("key_ir_data");
					if (irBuffer != null && irBuffer.length != 0) {

						int irFreq = msg.getData().getInt("key_ir_freq");
						// The pauses below block this thread, so they delay every message queued
						// behind this one; 201 messages get no pause.
						sendData(irFreq, irBuffer);
						// 202: repeat signal
						if (msg.what == 202) {
							try {
								Thread.sleep(30);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						// 203: air conditioner signal
						if (msg.what == 203) {
							try {
								Thread.sleep(300);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			
			
			
		};
		// Blocks for the life of the thread, dispatching messages to mHandler.
		Looper.loop();
	}
	

}
