/*
 * Drives an infrared remote module over Bluetooth LE: it scans for LE devices whose names begin
 * with a space, connects over GATT, picks the write, read and notify characteristics, and then
 * runs one operation at a time, tracked in `state` (0 disconnected, 1 ready, other values busy).
 * An operation either builds a short command frame with sendFrame or splits a payload into chunks
 * with queueChunks. The frames become write or read packets in packetQueue, and sendNext issues
 * one GATT request at a time. The GATT callbacks feed onPacketResult, which hands echoed writes to
 * handleWriteAck and device replies to handleReadData. Replies carry a sequence byte that must
 * match `sequence`; they advance the chunks, finish or fail the operation, and return to state 1
 * through reset or updateState. A main-looper Handler runs the connection timeout (1), the
 * operation timeout (2), delayed resends (3) and the end of a scan (-1).
 */
package com.elnotra.dev;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elnotra.keymap.codec.RemoteProfile;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Implements LeScanCallback itself, so startScan and stopScan pass `this` to the adapter and scan
 * results arrive in onLeScan.
 */
final class BleController implements BluetoothAdapter.LeScanCallback, BleConnection {
	private final boolean initialized = true;
	/**
	 * 连接状态
	 */
	boolean connected = false;
	/**
	 * 当前状态
	 */
	private int state = 0;
	/**
	 * 发送命令时的时间
	 */
	private long commandStartTime = 0;
	/**
	 * 数据序号（循环使用）
	 */
	private int sequence = 0;

	/**
	 * 待发送的数据帧队列
	 */
	private final ArrayDeque<IrSendState> packetQueue = new ArrayDeque<>();
	/**
	 * 数据帧池
	 */
	private final ArrayDeque<IrSendState> packetPool = new ArrayDeque<>();
	/**
	 * 待发送的数据分块队列
	 */
	private final ArrayDeque<IrFrame> chunkQueue = new ArrayDeque<>();

	/**
	 * 当前发送的数据分块序号（序号从0开始计数，-1表示未开始发送）
	 */
	private int chunkIndex = -1;

	/**
	 * 待处理的命令队列
	 */
	private final ArrayDeque<SendRequest> commandQueue = new ArrayDeque<>();
	/**
	 * 原始红外数据缓冲区
	 */
	private final byte[] readBuffer = new byte[2048];
	/**
	 * 原始红外数据读取偏移量
	 */
	private int readOffset = 0;

	/**
	 * 扫描过的设备，按设备地址分类
	 */
	private final HashMap<String, BleDevice> scannedDevices = new HashMap<>();

	/**
	 * 扫描监听
	 */
	private BluetoothScanListener scanCallback = null;
	/**
	 * 连接监听
	 */
	private DeviceCallback connectCallback = null;
	/**
	 * 模式切换监听
	 */
	private StateListener modeCallback = null;
	/**
	 * 学习红外监听
	 */
	private IrReceiveListener readCallback = null;
	/**
	 * 改名监听
	 */
	private FlagListener nameCallback = null;
	/**
	 * 升级进度监听
	 */
	private CountListener updateCallback = null;

	/**
	 * 学习红外请求
	 */
	private IrParams readRequest = null;

	public BleController(Context context) {
		// The application context is kept because the controller outlives callers and also sends
		// broadcasts through it.
		mContext = context.getApplicationContext();
		bluetoothAdapter = BluetoothUtil.getBluetoothAdapter(mContext);
		// The BLE support flag is read once; startScan and stopScan check it on every call.
		bleSupported = BluetoothUtil.isBleSupported(mContext);
	}

	/**
	 * 是否连接
	 */
	@Override
	public boolean isConnected() {
		// connected is set as soon as the link comes up, but the characteristics are only filled
		// by setupServices after service discovery, so this stays false until discovery has found
		// a write characteristic and a read or notify one.
		return connected && gatt != null && writeChar != null && (readChar != null || notifyChar != null);
	}

	/**
	 * 断开连接
	 */
	final void disconnect(boolean disConnected) {
		// Clearing the flag first makes isConnected false, so the reset inside cancel() lands in
		// state 0 rather than 1 and cancel sends no end frame over a link being torn down.
		connected = false;
		mHandler.removeMessages(1);
		// 中止当前传输
		cancel();
		// 通知连接状态
		if (disConnected) {
			// This must run before device and connectCallback are cleared below, because
			// broadcastDisconnect reports only when both are set.
			broadcastDisconnect();
		}

		// 取消订阅
		if (notifyChar != null && gatt != null) enableNotify(gatt, notifyChar, false);
		writeChar = null;
		readChar = null;
		notifyChar = null;

		// 断开连接
		if (gatt != null) gatt.disconnect();
		device = null;
		connectCallback = null;
		state = 0;
	}

	/**
	 * 通知连接状态，未连接时广播设备检查请求
	 */
	final void broadcastDisconnect() {
		// Despite its name, this reports either outcome: 1 when the link is fully usable,
		// otherwise 0 followed by a check-devices broadcast. It is called after service discovery,
		// on the connection timeout and from disconnect.
		mHandler.removeMessages(1);
		if (connectCallback != null && device != null) {
			int result = isConnected() ? 1 : 0;
			connectCallback.onResult(device, result);
			if (!isConnected()) {
				mContext.sendBroadcast(new Intent("intent_action_check_devices_request"));
			}
		}
	}

	/**
	 * 重置为就绪状态，清空队列
	 */
	final void reset() {
		// Pending commands are dropped without notifying their listeners; callers that owe
		// callbacks, such as cancel and failAllCommands, make them before this runs. The state
		// ends at 1 if still connected, else 0.
		state = 0;
		commandStartTime = 0;
		commandQueue.clear();
		clearQueues();
		updateState();
	}

	/**
	 * 进入失败状态
	 */
	final void abortCurrent() {
		// In state 3 the head command fails with code 4, which failCommand retries once. In state
		// 10 the update listener gets code 4. Any other state goes through cancel(), which
		// notifies the pending listener and sends the end frame.
		mHandler.removeMessages(2);
		// 命令发送中断
		switch (state) {
			case 3:
				failCommand(4);
				break;
			// 升级失败
			case 10:
				failUpdate(4);
				break;
			// 其他失败
			default:
				cancel();
				break;
		}
	}

	/**
	 * Reached from advanceChunk once the last chunk is acknowledged; the queues are cleared before
	 * the state-specific completion runs.
	 */
	private void finishTransfer() {
		clearQueues();

		switch (state) {
			// 发送命令完成
			case 3:
				completeCommand();
				break;
			// 发送红外数据完成
			case 4:
				// For raw IR sending, onData(0, null) is the completion signal, and the listener
				// is released so that cancel cannot notify it again.
				updateState();
				if (readCallback != null) {
					readCallback.onData(0, null);
					readCallback = null;
				}
				break;
			// 升级完成
			case 10:
				updateState();
				if (updateCallback != null) {
					updateCallback.onStepFinished(0);
					updateCallback = null;
				}
				break;
			default:
				updateState();
				break;
		}
	}

	/**
	 * 更新状态
	 */
	private void updateState() {
		// Every path back to idle passes through here, which also cancels the pending operation
		// timeout.
		mHandler.removeMessages(2);
		state = isConnected() ? 1 : 0;
	}

	/**
	 * 清空队列
	 */
	private void clearQueues() {
		// The pending command queue and the packet pool are left untouched; only the chunk and
		// packet state of the current transfer is reset.
		packetQueue.clear();
		chunkQueue.clear();
		chunkIndex = -1;
		chunkCount = 0;
		readOffset = 0;
	}

	/**
	 * 传送数据块
	 */
	private void sendChunk() {
		// Sends the next piece of the head chunk. Each piece is written only after the echo of the
		// previous write comes back through handleWriteAck.
		if (!canWrite()) return;

		IrFrame chunk = chunkQueue.peek();
		if (chunk == null) return;

		// Before the first chunk (chunkIndex -1), a header frame is sent as a normal command frame
		// and marked complete. Its reply calls advanceChunk, which raises chunkIndex to 0 and
		// re-enters here to send data. Without a header, chunkIndex goes straight to 0.
		if (chunk.expectedLength == 0 && chunkIndex < 0) {
			onFrameSent();
			// 没有帧头时直接发送数据
			if (chunk.header == null) {
				chunkIndex++;
			} else if (!chunk.complete) {
				sendFrame(chunk.header, true);
				chunk.complete = true;
				return;
			}
		}

		// chunkIndex counts the acknowledged chunk replies, so a mismatch with the head chunk's
		// index means acks and chunks are out of step, and the transfer is aborted.
		if (chunkIndex != chunk.index) {
			abortCurrent();
			return;
		}

		int length = chunk.data.length;
		// expectedLength is the count of bytes of this chunk already echoed. Example: a 960-byte
		// chunk goes out as 50 pieces of 19 bytes and a last piece of 10 bytes.
		int chunkSize = length - chunk.expectedLength;
		if (chunkSize > 19) chunkSize = 19;

		byte[] buffer = new byte[chunkSize + 1];
		// The first byte is 0x20 | size: the top three bits 001 mark a data frame and the low five
		// bits give the payload length (at most 19, so each write is 20 bytes).
		buffer[0] = (byte) (0x20 | chunkSize);
		System.arraycopy(chunk.data, chunk.expectedLength, buffer, 1, chunkSize);

		if (canWrite()) enqueueWrite(buffer);
	}

	private void onFrameSent() {

	}

	/**
	 * 事件循环
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Message codes: 1 connection timeout, 2 operation timeout, 3 delayed resend scheduled
			// by retryOrFail, -1 end of the scan period.
			switch (msg.what) {
				// 连接超时
				case 1:
					mHandler.removeMessages(1);
					// The timer is cancelled once setupServices finds the characteristics, so it
					// fires here only if the link never became usable.
					if (!isConnected()) {
						broadcastDisconnect();
						close();
					}
					break;

				// 命令发送超时
				case 2:
					abortCurrent();
					break;

				// 延迟后重新传送
				case 3:
					// Reissues the head packet that retryOrFail left in the queue with running
					// cleared.
					sendNext();
					break;

				// 停止扫描设备
				case -1:
					stopScan();
					break;

				default:
					break;
			}
		}
	};

	/**
	 * 读取特征值，有通知特征值时等待通知
	 */
	private void requestRead(int delay) {
		// When a notify characteristic exists, nothing is requested; the read packet waits for
		// onCharacteristicChanged. Reads are also skipped while idle (state 0 or 1).
		if (notifyChar == null) {
			if (state != 1 && state != 0 && gatt != null && readChar != null) {
				// 读取请求失败时立即回调
				if (!gatt.readCharacteristic(readChar)) {
					onPacketResult(true, false, null);
				}
			}
		}
	}

	/**
	 * 加入写入队列
	 */
	private void enqueueWrite(byte[] data) {
		// Write packets come from the pool when possible; the 5 ms delay is only used as the
		// resend interval by retryOrFail.
		IrSendState packet = packetPool.poll();
		if (packet == null) packet = new IrSendState();
		packet.sending = false;
		packet.value = data;
		packet.delay = 5;
		packetQueue.add(packet);

		// 启动发送流程
		if (packetQueue.size() == 1) sendNext();
	}

	/**
	 * 处理读取或写入的结果
	 */
	private void onPacketResult(boolean sent, boolean result, byte[] data) {
		// sent is true for reads, notifications and descriptor writes and false for characteristic
		// writes; it must match the head packet's `sending` flag, or the transfer is aborted. A
		// GATT error or an empty value counts as failure and goes to retryOrFail.
		boolean success = result && data != null && data.length != 0;
		IrSendState packet = packetQueue.peek();
		// 没有数据帧或类型不匹配
		if (packet == null || packet.sending != sent) {
			abortCurrent();
			return;
		}

		packet.running = false;
		if (!success) {
			retryOrFail();
			return;
		}
		// 直接发送下一个指令
		if (packet.paused) {
			recyclePacket();
			sendNext();
		} else {
			if (sent) {
				handleReadData(packet, data);
			} else {
				handleWriteAck(packet, data);
			}
		}
	}

	/**
	 * 发送下一条数据帧
	 */
	private void sendNext() {
		// Issues at most one GATT request: a head packet already running is left alone, and
		// nothing is issued while idle, so packets queued in state 0 wait until an operation
		// starts.
		if (!isConnected()) return;

		IrSendState packet = packetQueue.peek();
		if (packet == null || packet.running || state == 1 || state == 0) return;

		int delay = packet.delay;
		packet.running = true;
		if (packet.sending) {
			requestRead(delay);
		} else {
			writeValue(packet.value, delay);
		}
	}

	/**
	 * 处理写入回执
	 */
	private void handleWriteAck(IrSendState packet, byte[] data) {
		// The value is the frame just written, echoed by onCharacteristicWrite, so its first byte
		// tells which kind of frame completed: type 1 from sendChunk, or type 0 from sendFrame,
		// whose low five bits hold the length.
		int header = data[0] & 0xFF;
		int headerIndex = header & 0x1F;
		int headerType = header >> 5;

		// 回收传送包
		recyclePacket();
		// 数据帧
		if (headerType == 1) {
			IrFrame chunk = chunkQueue.peek();
			if (chunk != null) {
				// 叠加当前帧已发送的数据长度
				chunk.expectedLength += headerIndex;
			}

			if (chunk == null || chunk.data.length != chunk.expectedLength) {
				// 继续发送下一帧
				sendChunk();
			} else {
				// 数据块发送完成，读取响应
				enqueuePacket(false, 50);
			}
		}
		// 命令帧
		else if (headerType == 0) {
			// State 6 frames are final end frames with no reply to read, so the write echo alone
			// returns the controller to idle.
			if (state == 6) {
				reset();
			} else {
				// 读取响应数据
				enqueuePacket(false, 10);
			}
		}
	}

	/**
	 * 发送命令帧
	 *
	 * @param after 是否先调用onFrameSent
	 */
	private void sendFrame(byte[] data, boolean after) {
		// Null or empty payloads are not sent.
		if (data == null || data.length == 0) return;

		int length = data.length;
		byte[] buffer = new byte[length + 2];
		// Frame layout: byte 0 holds payload length + 1 in the low five bits (top bits 0 mark a
		// command frame), byte 1 holds the current sequence, then the payload. Example: the
		// version request {23} becomes {2, sequence, 23}. The sequence advances only when a
		// matching reply arrives in handleReadData.
		buffer[0] = (byte) ((length + 1) & 0x1F);
		buffer[1] = (byte) (sequence & 0xFF);
		System.arraycopy(data, 0, buffer, 2, length);

		// 回调
		if (after) onFrameSent();
		enqueueWrite(buffer);
	}

	/**
	 * 回收数据帧（池中最多保留4个）
	 */
	private void recyclePacket() {
		// Always removes the head; at most four packets are kept in the pool for reuse by
		// enqueueWrite and enqueuePacket.
		IrSendState packet = packetQueue.poll();
		if (packet != null && packetPool.size() < 4) {
			packet.reset();
			packetPool.add(packet);
		}
	}


	/**
	 * 扫描蓝牙设备
	 *
	 * @param duration   扫描时长
	 * @param listener   监听器
	 */
	@Override
	public int startScan(int duration, BluetoothScanListener listener) {
		// Return codes: 1001 no BLE support, 1002 adapter off (an enable request is raised), 1003
		// a scan is already running, 102 started. Any existing connection is closed first.
		if (!bleSupported) return 1001;
		close();

		if (!bluetoothAdapter.isEnabled()) {
			BluetoothUtil.requestEnableBluetooth(mContext);
			return 1002;
		}

		if (scanning) return 1003;
		scanning = true;
		scannedDevices.clear();

		// 保存回调
		this.scanCallback = listener;
		// 开始扫描蓝牙设备
		mHandler.removeMessages(-1);
		// Message -1 ends the scan after duration seconds through stopScan.
		mHandler.sendMessageDelayed(mHandler.obtainMessage(-1), duration * 1000);
		bluetoothAdapter.startLeScan(this);
		return 102;
	}

	/**
	 * 停止扫描蓝牙设备
	 */
	@Override
	public void stopScan() {
		if (!bleSupported) return;
		mHandler.removeMessages(-1);
		// onDeviceFound(null) tells the listener that the scan ended; it is sent only if a scan
		// was actually running.
		if (scanning) {
			bluetoothAdapter.stopLeScan(this);
			scanning = false;
			if (scanCallback != null) scanCallback.onDeviceFound(null);
		}
		scanCallback = null;
		scannedDevices.clear();
	}

	/**
	 * 连接设备
	 *
	 * @param listener 设备回调
	 */
	@Override
	public int connect(BleDevice bleDevice, int duration, DeviceCallback listener) {
		// Return codes: 1004 no device or an exception while connecting, 1002 adapter off, 1005
		// connection not started, 0 started. The outcome is reported later through the listener: 1
		// or 0 from broadcastDisconnect and 2 after the version reply.
		if (bleDevice == null || bleDevice.bluetoothDevice == null) return 1004;
		stopScan();
		if (!bluetoothAdapter.isEnabled()) {
			BluetoothUtil.requestEnableBluetooth(mContext);
			return 1002;
		}

		try {
			boolean result = connectGatt(bleDevice.bluetoothDevice, duration, listener);
			this.device = bleDevice;
			return result ? 0 : 1005;

		} catch (Throwable th) {
			close();
			return 1004;
		}
	}

	/**
	 * 直连设备
	 * @param device   蓝牙设备
	 * @param duration 连接超时（秒）
	 * @param listener 连接回调
	 * @return 是否已发起连接
	 */
	public boolean connectGatt(BluetoothDevice device, int duration, DeviceCallback listener) {
		// close() clears connectCallback through disconnect(), so the new listener is stored only
		// after it.
		if (device == null) return false;

		close();
		// The old connection is released now, else its later disconnect callback would release the new one.
		release();
		mHandler.removeMessages(1);
		// Message 1 fires after duration seconds; setupServices cancels it once the
		// characteristics are found.
		mHandler.sendMessageDelayed(mHandler.obtainMessage(1), duration * 1000);

		this.connectCallback = listener;
		// connectGatt is called with autoConnect false and then connect() is called explicitly; if
		// either fails, the timer is dropped and false is returned.
		gatt = device.connectGatt(mContext, false, gattCallback);

		boolean result = false;
		if (gatt != null) result = gatt.connect();
		if (!result) mHandler.removeMessages(1);
		return result;
	}

	/**
	 * 设置模式
	 *
	 * @param type       设备类型
	 * @param freq       红外载波频率
	 * @param listener   命令回执监听
	 */
	@Override
	public boolean setMode(int type, int freq, StateListener listener) {
		// Allowed only from ready; moves to state 8 with a 30-second timeout. The reply is handled
		// under tokens 0x11 and 0x12 in handleReadData, which reports to modeCallback and, for
		// 0x12 with queued commands, continues sending them.
		if (state != 1) return false;
		state = 8;

		if (freq < 1 || freq > 4) freq = RemoteProfile.categoryOf(type);
		// 保存监听器
		modeCallback = listener;
		// 新建切换命令
		byte[] command = {};
		// 发送切换模式命令
		armLongTimeout();
		sendFrame(command, true);
		return true;
	}

	/**
	 * 发送遥控命令
	 * @param remoteProfile 遥控器
	 * @param listener      事件监听
	 */
	@Override
	public boolean sendCommand(RemoteProfile remoteProfile, DeviceEventListener listener) {
		// Accepted while ready or while commands are already being sent; in state 3 the request is
		// only queued, and completeCommand or failCommand picks it up through processNextCommand.
		if (remoteProfile == null || (state != 1 && state != 3)) return false;
		// 传输中的命令完成后才处理队列中的下一条
		boolean sending = state == 3;

		// 标记为命令传输状态
		state = 3;
		// 加到等待队列中
		SendRequest send = new SendRequest(0, remoteProfile);
		send.listener = listener;
		commandQueue.add(send);
		if (sending) return true;

		if (state != 1 && state != 3) return false;
		if (state == 1) {
			if (commandQueue.isEmpty()) return false;
			state = 3;
		}
		// 处理队列中的下一条命令
		return processNextCommand();
	}

	/**
	 * 学习红外
	 *
	 * @param duration 最大学习时间
	 * @param listener 学习回复
	 */
	@Override
	public boolean startRead(int duration, IrReceiveListener listener) {
		// The learn timeout is used twice: as the operation timeout message and as the
		// read-polling limit in retryOrFail. The command byte 21 (0x15) is answered under token
		// 0x15 in handleReadData.
		if (state != 1) return false;
		state = 5;

		// 保存请求
		readRequest = new IrParams();
		readRequest.timeout = duration * 1000;
		// 监听器
		readCallback = listener;
		// 新建监听命令
		byte[] command = {21};
		// 重置数据读取指针
		readOffset = 0;

		// 发送监听命令
		startTimeout(readRequest.timeout);
		sendFrame(command, true);
		return true;
	}

	/**
	 * 发送红外数据
	 */
	@Override
	public boolean startBytes(int freq, byte[] p, IrReceiveListener listener) {
		if (state != 1) return false;
		state = 4;

		// A result shorter than 4 bytes is refused and the controller returns to ready.
		byte[] data = IxtetroBlueStd.getIrCode(mContext, 0, freq, p);
		if (data == null || data.length < 4) {
			updateState();
			return false;
		}

		int length = data.length;
		byte[] packet = {};

		this.readCallback = listener;
		if (state != 4) {
			this.readCallback = null;
			return false;
		}

		// The whole raw IR transfer gets a fixed 5-second timeout.
		startTimeout(5000);
		queueChunks(packet, data);
		return true;
	}

	/**
	 * 修改名称
	 *
	 * @param name     新名称
	 * @param listener 回执监听器
	 */
	@Override
	public boolean setName(String name, FlagListener listener) {
		// Encoding happens before the state check, so a name that trims to nothing is refused even
		// while the controller is ready.
		byte[] account = encodeName(name);
		if (account == null || account.length == 0 || state != 1) return false;
		state = 7;

		// 监听器
		nameCallback = listener;
		// 命名
		int length = account.length;
		byte[] code = new byte[length + 1];
		// 25 is 0x19, the token whose reply calls nameCallback in handleReadData.
		code[0] = 25;
		System.arraycopy(account, 0, code, 1, length);

		// 长超时
		armLongTimeout();
		sendFrame(code, true);
		return true;
	}

	@Override
	public boolean upload(byte[] data, CountListener listener) {
		// The first four bytes of data travel in the command frame and the rest is the payload,
		// which must be 1 to 28672 bytes.
		if (state != 1) return false;
		// 判断文件数据长度
		int size = data == null ? 0 : data.length - 4;
		if (size <= 0 || size > 28672) return false;

		// 状态变更
		state = 10;
		// 设置监听器
		updateCallback = listener;

		// 创建命令数据帧
		// 格式为：命令0x20，数据长度（小端），文件的前4个字节
		byte[] order = new byte[7];
		order[0] = 32;
		// Example: a 10004-byte file gives size 10000 (0x2710), so order[1] is 0x10 and order[2]
		// is 0x27. The payload is then split into ten 960-byte chunks and one 400-byte chunk.
		order[1] = (byte) (size & 0xFF);
		order[2] = (byte) (size >> 8);
		order[3] = data[0];
		order[4] = data[1];
		order[5] = data[2];
		order[6] = data[3];

		byte[] newData = new byte[size];
		System.arraycopy(data, 4, newData, 0, size);

		// One 120-second timeout covers the entire upload, not each chunk.
		startTimeout(120000);
		queueChunks(order, newData);
		return true;
	}

	/**
	 * Splits data into 960-byte chunks numbered from 0. Within a chunk, sendChunk writes 19-byte
	 * pieces; after the last piece the device reply is read, and its ack triggers advanceChunk for
	 * the next chunk. The header is attached only to the first chunk.
	 */
	private void queueChunks(byte[] header, byte[] data) {
		clearQueues();
		int length = data.length;
		int offset = 0;
		int index = 0;

		// 按960字节分块
		int packetSize = 20 * 48;
		while (length >= packetSize) {
			IrFrame chunk = new IrFrame();
			chunk.index = index;
			byte[] each = new byte[packetSize];
			System.arraycopy(data, offset, each, 0, packetSize);
			chunk.data = each;
			chunkQueue.add(chunk);

			index++;
			offset += packetSize;
			length -= packetSize;
		}

		// 剩余的数据
		if (length > 0) {
			IrFrame chunk = new IrFrame();
			chunk.index = index;
			byte[] each = new byte[length];
			System.arraycopy(data, offset, each, 0, length);
			chunk.data = each;
			chunkQueue.add(chunk);
		}
		chunkCount = chunkQueue.size();
		IrFrame chunk = chunkQueue.peek();
		if (chunk != null) {
			// 帧头随首个数据块发送
			chunk.header = header;
		}
		sendChunk();
	}

	/**
	 * 写入数据
	 */
	private void writeValue(byte[] data, int delay) {
		if (data == null || data.length == 0 || state == 1 || state == 0) return;
		if (gatt != null && writeChar != null) {
			writeChar.setValue(data);
			// 写入请求失败时立即回调
			if (!gatt.writeCharacteristic(writeChar)) {
				onPacketResult(false, false, null);
			}
		}
	}

	/**
	 * 处理读取到的数据
	 *
	 * @param result 数据
	 */
	private void handleReadData(IrSendState packet, byte[] result) {
		// For read packets, ending without response = true makes retryOrFail re-issue the same
		// read after packet.delay. The read therefore keeps polling until a reply completes the
		// step or the read timeout passes.
		int resultLength = result.length;

		// 首字节：高3位为帧类型（0=响应帧、1=数据帧），低5位为长度
		int header = result[0] & 0xFF;
		int headerIndex = header & 0x1F;
		int headerType = header >> 5;
		boolean response = false;

		// 数据帧
		if (headerType == 1) {
			// A data frame is 0x20 | n, then the sequence, then n - 1 payload bytes. Example:
			// header 0x2A gives n = 10, 9 payload bytes at offsets 2 to 10, and needs at least 11
			// bytes.
			if (resultLength < 2 || headerIndex < 1 || headerIndex > resultLength - 1) {
				retryOrFail();
				return;
			}
			// 检查序号
			int index = result[1] & 0xFF;
			if (index != sequence) {
				retryOrFail();
				return;
			}
			sequence++;
			// The sequence wraps at 256, so after 255 the next expected value is 0; sendFrame
			// stamps outgoing frames with the same counter.
			sequence &= 0xFF;
			// 读取数据长度
			int length = headerIndex - 1;
			// 超出缓冲区容量
			if (length > readBuffer.length - readOffset) {
				abortCurrent();
				return;
			}
			// 复制原始数据
			System.arraycopy(result, 2, readBuffer, readOffset, length);
			readOffset += length;
			// 已读取到完整的红外数据
			if (state == 5 && readRequest != null && readOffset >= readRequest.length) {
				recyclePacket();
				finishRead();
				response = true;
			}
		}

		// 响应帧
		else if (headerType == 0) {
			// A reply is a command frame of at least 4 bytes: sequence, the echoed command token,
			// and a result code, where 102 means success.
			if (resultLength < 4 || headerIndex < 3) {
				retryOrFail();
				return;
			}
			// 解析：序号、命令、结果码
			int command = result[1] & 0xFF;
			int token = result[2] & 0xFF;
			int errCode = result[3] & 0xFF;
			// 序号不匹配
			if (command != sequence) {
				retryOrFail();
				return;
			}
			sequence++;
			sequence &= 0xFF;

			// 处理命令回执
			response = true;
			switch (token) {
				// 模式切换回执
				case 0x11:
				case 0x12:
					recyclePacket();
					if (modeCallback != null) {
						modeCallback.onStateChanged(errCode == 102);
						modeCallback = null;
					}

					// 有待发送的命令时继续发送
					if (token == 0x12 && !commandQueue.isEmpty()) {
						state = 3;
						switch (errCode) {
							case 102:
								processNextCommand();
								break;
							default:
								failAllCommands(errCode);
								break;
						}
					} else {
						reset();
					}
					break;

				// 发送红外数据回执
				case 0x14:
					recyclePacket();
					// 中止发送
					if (errCode != 102) {
						abortCurrent();
						break;
					}
					// 发送下一个数据块
					advanceChunk();
					break;
				// 发送命令回执
				case 0x13:
					recyclePacket();
					// 发送失败
					if (errCode != 102) {
						failCommand(errCode);
						break;
					}
					// 回执中附带的类型
					if (state == 3 && resultLength > 4 && headerIndex > 3) {
						// The optional fifth byte is stored on the head request and later given to
						// onDeviceOpened, if it is in 1 to 4.
						int frequency = result[4] & 0xFF;
						SendRequest request = commandQueue.peek();
						if (request != null) request.frequency = frequency;
					}
					// 发送下一个数据块
					advanceChunk();
					break;
				// 学习红外回执
				case 0x15:
					// 错误码9：延迟后重新读取
					if (errCode == 9) {
						// Code 9 keeps the packet and polls again every 50 ms until the learn
						// timeout.
						packet.delay = 50;
						response = false;
						break;
					}
					recyclePacket();
					// 学习失败
					if (errCode != 102) {
						abortCurrent();
						break;
					}
					// 检查长度
					if (headerIndex < 7 || resultLength < 8) {
						abortCurrent();
						break;
					}
					// 获得长度
					int curOffset = result[4] & 0xFF | (result[5] & 0xFF) << 8;
					// 获得频率
					int wantLength = result[6] & 0xFF | (result[7] & 0xFF) << 8;
					// 没有数据或超出缓冲区容量
					if (curOffset == 0 || curOffset > readBuffer.length) {
						abortCurrent();
						break;
					}
					// 设置学习请求的数据长度
					if (readRequest != null) {
						readRequest.length = curOffset;
					} else {
						break;
					}
					// 重置数据读取指针
					readOffset = 0;
					readRequest.freq = wantLength * 2;
					// 读取数据帧
					enqueuePacket(false, 3);
					break;
				// 获取版本信息
				case 0x17:
					if (headerIndex < 9 || resultLength < 10) {
						// 重试读取
						response = false;
						break;
					}
					recyclePacket();
					byte[] temp = new byte[7];
					// The seven bytes at offsets 3 to 9 go to parseVersion; the state returns to
					// ready first, so the controller is idle when the connect listener gets code
					// 2.
					System.arraycopy(result, 3, temp, 0, 7);
					updateState();
					parseVersion(temp);
					break;
				// 修改名称回执
				case 0x19:
					recyclePacket();
					updateState();
					if (nameCallback != null) {
						nameCallback.onFlagChanged(errCode == 102);
						nameCallback = null;
					}
					break;
				// 升级回执
				case 0x20:
					recyclePacket();
					// 中止发送
					if (errCode != 102) {
						failUpdate(errCode);
						break;
					}
					// 发送下一个数据块
					advanceChunk();
					break;
				default:
					// Replies with unknown tokens are ignored and the read is polled again.
					response = false;
					break;
			}
		}

		// 重试已发送的包
		if (!response) retryOrFail();
	}

	/**
	 * 名称是否以空格开头
	 */
	private static boolean isInvalidName(String name) {
		// Returns true when the name starts with a space; onLeScan accepts only those devices.
		if (name == null || name.length() == 0) return false;
		return name.charAt(0) == 0x20;
	}

	/**
	 * 编码设备命名
	 */
	static private byte[] encodeName(String name) {
		// Produces [header, tailor, bytes] for at most 13 UTF-8 bytes of the trimmed name.
		// Trailing characters are cut until the name fits; if that left spare room, the longest
		// suffix of the full name that fits is appended. Example: "ABCDEFGHIJKL MNOP" trims to
		// "ABCDEFGHIJKL" (12 bytes), then gains "P", giving "ABCDEFGHIJKLP".
		if (name == null) return null;
		Charset charset = Charset.forName("UTF-8");
		String string = name.trim();
		int stringLength = string.length();
		byte[] data = string.getBytes(charset);
		int dataLength = data.length;
		// An empty trimmed name returns an empty array, which setName refuses.
		if (dataLength == 0) return data;

		// 超过长度限制
		String start = string;
		while (data.length > 13) {
			start = start.substring(0, stringLength - 1).trim();
			stringLength = start.length();
			data = start.getBytes(charset);
		}
		// 需要从后面追加字符
		if (data.length < 13 && data.length < dataLength) {
			String end = null;
			int spare = 13 - data.length;
			for (int i = string.length(); i-- > 0; ) {
				String part = string.substring(i);
				byte[] partData = part.getBytes(charset);
				if (partData.length > spare) break;
				end = part;
			}
			if (end != null) {
				start += end;
				data = start.getBytes(charset);
			}
		}

		// 计算前段和后段的字节数
		int header = data.length;
		int tailor = 0;
		// For more than 7 bytes, header is the byte count of the longest proper prefix within 7
		// bytes. Only if that falls short of 7 (multi-byte characters), tailor is the byte count
		// of the longest suffix that still fits with it. Example: "ABCDEFGHIJKLP" gives header 7
		// and tailor 0; names of 7 bytes or less give header = length and tailor 0.
		if (header > 7) {
			int lengthFirst = 0;
			int length = start.length();
			for (int i = 1; i < length; i++) {
				String split = start.substring(0, i);
				int bytes = split.getBytes(charset).length;
				if (bytes > 7) break;
				lengthFirst = bytes;
			}
			// 前段不足7字节时再取后段
			if (lengthFirst < 7) {
				int lengthLast = 0;
				for (int i = length - 1; i > 0; i--) {
					String split = start.substring(i, length);
					int bytes = split.getBytes(charset).length;
					if (lengthFirst + bytes > 7) break;
					lengthLast = bytes;
				}
				tailor = lengthLast;
			}
			header = lengthFirst;
		}
		// 添加两个字头
		byte[] buffer = new byte[data.length + 2];
		buffer[0] = (byte) header;
		buffer[1] = (byte) tailor;
		System.arraycopy(data, 0, buffer, 2, data.length);
		return buffer;
	}

	/**
	 * 命令回复完成
	 */
	private void completeCommand() {
		// Reached when the last chunk of a command is acknowledged; the head request is removed,
		// its listener told, and the next request started.
		mHandler.removeMessages(2);
		SendRequest request = commandQueue.poll();
		if (request != null) {
			RemoteProfile command = request.profile;

			// 回执
			if (request.listener != null) {
				int frequency = request.frequency;
				// A frequency outside 1 to 4 (none reported) falls back to
				// RemoteProfile.categoryOf of the command type.
				if (frequency < 1 || frequency > 4) {
					frequency = RemoteProfile.categoryOf(command.type);
				}
				// 发送回执
				request.listener.onDeviceOpened(command.id, frequency);
			}

			// 处理下一个请求
			processNextCommand();
		}
	}

	/**
	 * 命令回复错误
	 */
	private void failCommand(int result) {
		// Code 4, which comes from abortCurrent, resends the head request once before failing it.
		// Code 10001 comes from cancel, where the state is already 0, so no next request is
		// started.
		mHandler.removeMessages(2);
		// 默认失败码：-1
		if (result == 0) result = -1;
		SendRequest request = commandQueue.peek();
		if (request != null) {
			// 直接重试一次
			if (result == 4 && request.retryCount < 1) {
				request.retryCount++;
				processNextCommand();
			} else {
				commandQueue.poll();
				RemoteProfile command = request.profile;
				if (request.listener != null) request.listener.onDeviceClosed(command.id, result);
				// 处理下一个请求
				if (result != 10001) processNextCommand();
			}
		}
	}

	/**
	 * 失败所有命令回复
	 */
	private void failAllCommands(int result) {
		// Ends because failCommand removes the head request on every call except a first code-4
		// retry.
		while (!commandQueue.isEmpty()) {
			failCommand(result);
		}
	}

	/**
	 * 升级失败
	 */
	private void failUpdate(int result) {
		// Code 0 becomes 17. The controller is reset before the listener is called, so it sees the
		// controller ready.
		if (result == 0) result = 17;
		reset();
		if (updateCallback != null) {
			// 回复
			updateCallback.onStepFinished(result);
		}
	}

	/**
	 * 学习红外数据结束
	 */
	private void finishRead() {
		if (readCallback != null) {
			// 是否读取到数据
			if (readRequest != null && readRequest.length > 4) {
				// Returns the smallest of the announced length, the bytes read and the buffer
				// size. Example: length 300 with 304 bytes read returns 300 bytes. A length of 4
				// or less is reported through onFinish instead.
				int size = Math.min(readRequest.length, Math.min(readOffset, readBuffer.length));
				byte[] result = new byte[size];
				System.arraycopy(readBuffer, 0, result, 0, size);
				readCallback.onData(readRequest.freq, result);
			} else {
				readCallback.onFinish();
			}
			readCallback = null;
		}
		// 重置接收请求
		readRequest = null;
		reset();
	}

	/**
	 * 启动下一条发送请求
	 */
	private boolean processNextCommand() {
		mHandler.removeMessages(2);
		// Only runs while in state 3; an empty queue ends the command session and returns to
		// ready.
		if (state != 3) return false;

		// 所有请求执行完毕
		SendRequest request = commandQueue.peek();
		if (request == null) {
			resetAll();
			return true;
		}

		// 发送请求
		sendPendingCommand(request);
		return true;
	}

	/**
	 * 发送遥控器命令
	 */
	private void sendPendingCommand(SendRequest request) {
		RemoteProfile command = request.profile;

		byte[] signal = null;
		try {
			// 生成遥控器信号数据
			signal = IxtetroBlueStd.getProfileCode(mContext, 0, 0, command);
		} catch (Throwable ignored) {

		}

		// 生成命令头
		byte[] header = signal == null ? null : buildCommandHeader(request, command, signal);

		// Checked again after code generation: when the state has left 3, nothing is sent and no
		// listener is called.
		if (state != 3) return;

		// 数据不完整
		if (header == null || signal == null) {
			failCommand(10002);
			return;
		}

		// 开始发送
		if (state == 3) {
			// Each command gets its own 120-second timeout.
			startTimeout(120000);
			queueChunks(header, signal);
		}
	}

	private byte[] buildCommandHeader(SendRequest request, RemoteProfile command, byte[] signal) {
		byte[] header = null;

		// 仅模式0有命令头
		if (request.mode == 0) {
			header = new byte[7];
			// Header layout: token 0x13, dataLength, profile type (version if it is 1 to 4, else
			// categoryOf(type)), low byte of type, headerSize, and the signal length
			// little-endian. Example: a 600-byte signal gives 0x58, 0x02.
			header[0] = 0x13;
			header[1] = (byte) command.dataLength;
			int profileType = command.version;
			if (profileType < 1 || profileType > 0x04) {
				profileType = RemoteProfile.categoryOf(command.type);
			}
			header[2] = (byte) profileType;
			header[3] = (byte) (command.type & 0xFF);
			header[4] = (byte) command.headerSize;
			header[5] = (byte) (signal.length & 0xFF);
			header[6] = (byte) (signal.length >> 8 & 0xFF);
		}

		return header;
	}

	/**
	 * 重置所有状态
	 */
	private void resetAll() {
		reset();
	}

	/**
	 * 长超时
	 */
	private void armLongTimeout() {
		// Used for the version, mode and rename requests; it also restarts the clock that read
		// polling is measured against.
		startTimeout(30000); // 设置为30秒超时
	}

	/**
	 * 重试或者失败
	 */
	private void retryOrFail() {
		IrSendState packet = packetQueue.peek();
		if (packet == null) return;

		// 读取按超时判断，写入最多重试5次
		boolean executed = true;

		// Read polling is limited by time since startTimeout: 30 s, or the learn timeout while
		// learning. Writes are limited by count: a write is retried up to five times, so the sixth
		// failure aborts.
		if (packet.sending) {
			int interval = (int) (System.currentTimeMillis() - commandStartTime);
			int timeout = 30000;
			// 学习红外时使用学习超时
			if (state == 5 && readRequest != null) {
				timeout = readRequest.timeout;
			}
			if (interval >= timeout) {
				executed = false;
			}
		} else {
			executed = packet.retryCount < 5;
		}

		// 延迟后继续传送
		if (executed) {
			packet.retryCount++;
			packet.running = false;
			// The packet stays at the head; message 3 reissues it through sendNext after its
			// delay.
			mHandler.sendEmptyMessageDelayed(3, packet.delay);
		}
		// 传送失败
		else {
			recyclePacket();
			abortCurrent();
		}
	}

	/**
	 * 启动命令超时计时器
	 */
	private void startTimeout(int timeout) {
		// Only one operation timeout is pending at a time; commandStartTime is also the start
		// point for read polling in retryOrFail.
		mHandler.removeMessages(2);
		Message timeoutMessage = mHandler.obtainMessage(2);
		commandStartTime = System.currentTimeMillis();
		mHandler.sendMessageDelayed(timeoutMessage, timeout);
	}

	/**
	 * 数据块确认后继续传送
	 */
	private void advanceChunk() {
		// Called once per acknowledged reply: after the header reply and after each completed
		// chunk. Only a fully written chunk is removed.
		chunkIndex++;

		IrFrame chunk = chunkQueue.peek();

		// 弹出已经传送的数据块
		if (chunk != null && chunk.data.length == chunk.expectedLength) {
			chunkQueue.poll();
			chunk = chunkQueue.peek();
		}

		// 升级时通知进度
		if (state == 10 && updateCallback != null) {
			// Rounded percentage of removed chunks. Example: with 11 chunks, the header reply
			// gives (0*100 + 5)/11 = 0 and the first chunk gives (100 + 5)/11 = 9. chunkCount is
			// at least 1 here because upload refuses empty payloads.
			int progress = (chunkCount - chunkQueue.size()) * 100 + chunkCount / 2;
			progress /= chunkCount;
			updateCallback.onStepStarted(progress);
		}

		// 全部数据块传送完成
		if (chunk == null) {
			finishTransfer();
		}
		// 传送剩余的数据块
		else {
			sendChunk();
		}
	}

	/**
	 * 是否可以发送数据
	 */
	private boolean canWrite() {
		// Writes are allowed only during an operation, since states 0 and 1 mean nothing is being
		// sent.
		return gatt != null && writeChar != null && state != 0 && state != 1;
	}

	/**
	 * 加入读取队列
	 */
	private void enqueuePacket(boolean paused, int delay) {
		// Read packets either poll for device replies or, when paused, only wait for the
		// descriptor write from enableNotify. delay becomes the interval between polls.
		IrSendState packet = packetPool.poll();
		if (packet == null) packet = new IrSendState();
		packet.sending = true;
		packet.paused = paused;
		packet.delay = delay;

		packetQueue.add(packet);
		// 启动发送流程
		if (packetQueue.size() == 1) sendNext();
	}

	/**
	 * 取消当前传输
	 */
	@Override
	public void cancel() {
		int current = state;
		// The old state is kept for the switch, and state 0 is set first, so calls made from the
		// listeners see the controller as not busy.
		state = 0;
		switch (current) {
			case 3:
				failAllCommands(10001);
				break;
			case 4:
				if (readCallback != null) {
					readCallback.onFinish();
					readCallback = null;
				}
				break;
			case 5:
				if (readCallback != null) {
					readCallback.onFinish();
					readCallback = null;
				}
				readRequest = null;
				break;
			case 7:
				if (nameCallback != null) {
					nameCallback.onFlagChanged(false);
					nameCallback = null;
				}
				break;
			case 8:
				if (modeCallback != null) {
					modeCallback.onStateChanged(false);
					modeCallback = null;
				}
				// 取消等待
				failAllCommands(10001);
				break;
			case 10:
				if (updateCallback != null) {
					updateCallback.onStepFinished(10001);
					updateCallback = null;
				}
				break;
			default:
				break;
		}

		// 重置状态
		reset();

		// 空闲时发送结束命令
		if (state == 1) {
			state = 6;
			sendFrame(new byte[]{33}, false);
		}
	}

	/**
	 * 关闭连接
	 */
	@Override
	public void close() {
		// When no link is up, the gatt is released immediately; otherwise release waits for the
		// STATE_DISCONNECTED callback.
		boolean enable = connected;
		disconnect(true);
		if (!enable) release();
		packetPool.clear();
	}

	/**
	 * 释放蓝牙
	 */
	public void release() {
		if (gatt != null) {
			gatt.close();
			gatt = null;
		}
	}

	@Override
	public void sendSwitchCommand(boolean enabled) {
		if (state == 1) {
			state = 6;
			sendFrame(new byte[]{}, false);
		}
	}

	@Override
	public void sendOptionCommand(boolean enabled) {
		if (state == 1) {
			state = 6;
			sendFrame(new byte[]{}, false);
		}
	}

	@Override
	public String getName() {
		// Returns an empty string when no device is selected.
		return device == null ? "" : device.name;
	}

	@Override
	public BleDevice getDevice() {
		return device;
	}

	@Override
	public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
		int type = bluetoothDevice.getType();
		// Only LE or dual-mode devices whose names start with a space are kept. Entries are keyed
		// by address, so repeated advertisements report a device again only when its trimmed name
		// changes.
		if (type == BluetoothDevice.DEVICE_TYPE_LE || type == BluetoothDevice.DEVICE_TYPE_DUAL) {
			String name = bluetoothDevice.getName();
			// 只接受名称以空格开头的设备
			if (isInvalidName(name)) {
				String trimmed = name.trim();
				String address = bluetoothDevice.getAddress();
				if (scannedDevices.containsKey(address)) {
					BleDevice found = scannedDevices.get(address);
					// 名称变化时重新通知
					if (!trimmed.equals(found.name)) {
						found.name = trimmed;
						if (scanCallback != null) scanCallback.onDeviceFound(found);
					}
				} else {
					BleDevice found = new BleDevice();
					found.address = address;
					found.name = trimmed;
					found.bluetoothDevice = bluetoothDevice;
					scannedDevices.put(address, found);
					if (scanCallback != null) scanCallback.onDeviceFound(found);
				}
			}
		}
	}

	/**
	 * 模块信息
	 */
	private BleDevice device;
	/**
	 * 发送命令时的数据块总数
	 */
	private int chunkCount = 0;

	/**
	 * 蓝牙适配器
	 */
	private final BluetoothAdapter bluetoothAdapter;
	/**
	 * 上下文环境
	 */
	private final Context mContext;
	/**
	 * 是否扫描中
	 */
	private boolean scanning;
	/**
	 * 是否支持连接蓝牙
	 */
	private final boolean bleSupported;

	/**
	 * 蓝牙连接
	 */
	private BluetoothGatt gatt;
	/**
	 * 写特征值
	 */
	private BluetoothGattCharacteristic writeChar;
	/**
	 * 读特征值
	 */
	private BluetoothGattCharacteristic readChar;
	/**
	 * 通知特征值
	 */
	private BluetoothGattCharacteristic notifyChar;



	/**
	 * 蓝牙连接回调
	 */
	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			// On STATE_CONNECTED, reset() still gives state 0, because isConnected needs the
			// characteristics that onServicesDiscovered fills in.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				if (status == BluetoothGatt.GATT_SUCCESS) {
					connected = true;
					// 开始获取ble服务
					gatt.discoverServices();
				}
				reset();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// Reports the lost link through disconnect(true) only if it had come up, then
				// closes the gatt so a later connection starts clean.
				if (connected) disconnect(true);
				release();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// After setup, the listener gets 1 if suitable characteristics were found and 0
				// otherwise.
				setupServices(gatt);
				// 通知连接结果
				broadcastDisconnect();
			}
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
			byte[] result = descriptor.getValue();
			// The descriptor write is reported as a successful read-kind result, matching the
			// paused packet that enableNotify queued; status is not checked.
			onPacketResult(true, true, result);
		}

		@Override
		public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		}

		// 向设备发送蓝牙指令后的回调
		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			byte[] result = characteristic.getValue();
			// characteristic.getValue() is the frame just written, which handleWriteAck decodes
			// from its first byte.
			onPacketResult(false, status == BluetoothGatt.GATT_SUCCESS, result);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			byte[] result = characteristic.getValue();
			onPacketResult(true, status == BluetoothGatt.GATT_SUCCESS, result);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			byte[] result = characteristic.getValue();
			// Notifications take the same path as reads, so either delivery mode reaches
			// handleReadData.
			onPacketResult(true, true, result);
		}

		@Override
		public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
		}
	};

	/**
	 * Bluetooth base UUID; parseShortUuid compares against its low 64 bits.
	 */
	private static final UUID PERIPHERAL_UUID_SHORT = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");


	/**
	 * 解析16位短UUID，不是基础UUID时返回-1
	 * @param uuid 服务ID
	 */
	private static int parseShortUuid(UUID uuid) {
		// Returns the 16-bit short form of a base-UUID value, or -1 otherwise. Example:
		// 00002902-0000-1000-8000-00805F9B34FB has low 32 bits of the most significant half equal
		// to 0x1000 (4096), high 32 bits equal to 0x2902 with the top 16 zero, so it returns
		// 0x2902.
		if (uuid.getLeastSignificantBits() == PERIPHERAL_UUID_SHORT.getLeastSignificantBits()) {
			long bits = uuid.getMostSignificantBits();
			if ((bits & 0xFFFFFFFFL) == 4096) {
				bits >>>= 32;
				if (bits >>> 16 == 0) return (int) (bits & 0x0FFFF);
			}
		}
		return -1;
	}

	/**
	 * 获取蓝牙服务信息
	 * @param gatt 蓝牙连接
	 */
	private void setupServices(BluetoothGatt gatt) {
		List<BluetoothGattService> serviceList = gatt.getServices();
		if (serviceList == null || serviceList.size() == 0) return;

		for (BluetoothGattService service : serviceList) {
			// 跳过0x1800~0x18FF的标准服务
			int serviceValue = parseShortUuid(service.getUuid());
			// 6144 to 6399 is 0x1800 to 0x18FF; characteristics of those services are not
			// considered.
			if (serviceValue > 0 && serviceValue >= 6144 && serviceValue <= 6399) {
				continue;
			}

			// When several characteristics qualify, the last one found wins for each role, because
			// later matches overwrite earlier ones.
			for (BluetoothGattCharacteristic gattChar : service.getCharacteristics()) {
				int flags = gattChar.getProperties();
				if ((flags & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0 || (flags & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0 || (flags & BluetoothGattCharacteristic.PROPERTY_SIGNED_WRITE) != 0) {
					writeChar = gattChar;
					// Write type with response, so every write produces the onCharacteristicWrite
					// echo that drives handleWriteAck.
					writeChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
				}
				if ((flags & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
					readChar = gattChar;
				}
				if ((flags & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0 || (flags & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
					enableNotify(gatt, gattChar, true);
				}
			}
		}

		updateState();
		// Once the link is usable, the connection timeout is cancelled and, after a 500 ms sleep
		// on the calling thread, the version is requested.
		if (isConnected()) {
			mHandler.removeMessages(1);

			// 等待500毫秒
			try {
				Thread.sleep(500);
			} catch (InterruptedException ignored) {
			}

			// 请求版本信息
			requestVersion();
		}
	}

	/**
	 * 启用通知订阅
	 *
	 * @param notifyCharacteristic 通知特征值
	 * @param enable               是否启用
	 */
	private void enableNotify(BluetoothGatt gatt, BluetoothGattCharacteristic notifyCharacteristic, boolean enable) {
		// 记住notify字段
		notifyChar = notifyCharacteristic;

		// Per the Bluetooth client configuration descriptor (0x2902), 01 00 enables notifications,
		// 02 00 enables indications and 00 00 disables both.
		gatt.setCharacteristicNotification(notifyCharacteristic, enable);
		boolean notification = (notifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
		byte[] value = new byte[2];
		if (enable) value[0] = (byte) (notification ? 0X01 : 0X02);
		// 订阅
		for (BluetoothGattDescriptor descriptor : notifyCharacteristic.getDescriptors()) {
			int enableValue = parseShortUuid(descriptor.getUuid());
			switch (enableValue) {
				case 0x2902:
					descriptor.setValue(value);
					if (gatt.writeDescriptor(descriptor)) {
						// The paused packet sits at the head of packetQueue until
						// onDescriptorWrite removes it and calls sendNext, which is what starts
						// any frame queued behind it.
						enqueuePacket(true, 0);
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 请求版本信息
	 */
	public void requestVersion() {
		// Only from ready; 23 is 0x17, the token whose reply reaches parseVersion.
		if (state == 1) {
			state = 2;
			byte[] request = {23};
			// 发送版本请求命令
			armLongTimeout();
			sendFrame(request, true);
		}
	}


	/**
	 * 解析版本信息
	 *
	 * @param result 前4字节为设备ID，后3字节为版本号
	 */
	private void parseVersion(byte[] result) {
		if (device == null || result == null || result.length < 7) return;

		// Byte 4 is the sub-version and bytes 5 to 6 a big-endian version. Example: 01 00 0A gives
		// versionCode 0x1000A and version "1.10".
		int version = (result[5] & 0xFF) << 8 | (result[6] & 0xFF);
		int subVersion = result[4] & 0xFF;
		device.versionCode = subVersion << 16 | version;
		device.version = subVersion + "." + version;

		int temp = (result[0] & 0xFF) << 24 | (result[1] & 0xFF) << 16 | (result[2] & 0xFF) << 8 | result[3] & 0xFF;
		// The first four bytes form a big-endian ID shown as an unsigned decimal, so FF FF FF FF
		// becomes "4294967295".
		device.id = String.valueOf(temp & 0xffffffffL);

		// 回调
		if (connectCallback != null) {
			// Result code 2 follows the earlier 1 from broadcastDisconnect once the version is
			// known.
			connectCallback.onResult(device, 2);
		}
	}
}
