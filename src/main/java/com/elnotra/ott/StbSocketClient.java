/*
 * Sends commands to a set-top box and reads its replies, opening a new TCP connection to port 7772
 * of the box's host for every call and closing it afterwards. Each request is a little-endian
 * four-byte command id, a four-byte payload length and the payload, all built with intToBytes.
 * Replies start with the same two-int header, decoded with bytesToInt, and the body is pulled with
 * readData. Most calls read the first int of the body as a status where 0 means success, and I/O
 * failures end in false, null or the entries parsed so far. The static index counter is the only
 * state shared across calls and instances.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.elnotra.tuzi.entity.VideoSource;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * 连接STB使用，接口实现 
 */
public class StbSocketClient implements StbRemoteApi {


	// 盒子的信息
	private OttBox hostInfo;
	
	/**
	 * Keeps the box whose getHost() every request connects to; nothing else is read from it in
	 * this class.
	 */
	public StbSocketClient(OttBox hostInfo) {
		this.hostInfo = hostInfo;
	}

	// 创建圆角bitmap
		public static Bitmap makeRoundedBitmap(Bitmap bitmap) {
			// A null input, such as when BitmapFactory could not decode an icon's bytes, comes
			// back as null rather than throwing.
			if (bitmap == null) {
				return null;
			}

			// A fresh ARGB_8888 target of the same size is needed so the clipped-off corners can
			// stay fully transparent.
			Bitmap target = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			// 得到画布
			Canvas canvas = new Canvas(target);
			// One Paint serves both drawing passes; its xfermode is switched only after the mask
			// is drawn, so the order of the steps below matters.
			Paint paint = new Paint();
			Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			RectF rectF = new RectF(rect);
			// 防止锯齿
			paint.setAntiAlias(true);
			// set color to transparent.
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(Color.WHITE);
			// 圆角弧度
			float roundPx = 12;
			// Draws the opaque white rounded rectangle, with a 12-pixel corner radius in both
			// directions, that acts as the mask; only its alpha matters for the next pass.
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
			// 取两层绘制的交集
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

			// With SRC_IN, source pixels survive only where the mask is opaque, so the copy keeps
			// the full image except the four rounded corners. If the xfermode were set before the
			// mask was drawn, the mask itself would be composited against the empty canvas and
			// nothing would show.
			canvas.drawBitmap(bitmap, rect, rect, paint);
			return target;
		}
	// 四个字节转换为int类型
		public static int bytesToInt(byte[] src, int offset) {
			// Little-endian: the byte at offset is the lowest. For {0x01, 0x02, 0x00, 0x00} at
			// offset 0 the result is 0x0201 = 513. Any exception, such as offset + 3 past the end
			// of src, is logged and 0 is returned, so callers see 0 instead of an exception.
			int value = 0;
			try {
				value = (src[offset] & 0xFF) | ((src[offset + 1] & 0xFF) << 8)
						| ((src[offset + 2] & 0xFF) << 16)
						| ((src[offset + 3] & 0xFF) << 24);
			} catch (Exception e) {
				Log.e("ClientToStb", "bytesToInt error!");
			}

			return value;
		}
		// 将int转换为byte数组
		public static byte[] intToBytes(int value) {
			// Inverse of bytesToInt, lowest byte first: 513 gives {0x01, 0x02, 0x00, 0x00}, and -1
			// gives four 0xFF bytes, so a round trip keeps negative values.
			byte[] src = new byte[4];

			src[3] = (byte) ((value >> 24) & 0xFF);
			src[2] = (byte) ((value >> 16) & 0xFF);
			src[1] = (byte) ((value >> 8) & 0xFF);
			src[0] = (byte) (value & 0xFF);

			return src;
		}
		// 按声明的长度读取返回数据，缓冲区随实际收到的数据增长
		private static byte[] readData(DataInputStream in, int len) throws IOException {
			// A negative declared length is turned into an IOException, which every caller catches
			// and turns into false or null.
			if (len < 0) {
				throw new IOException("invalid data length " + len);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The buffer is capped at 8 KiB so a large declared length does not allocate memory up
			// front; the output grows only with bytes actually received. With len 0 the loop never
			// runs and an empty array is returned.
			byte[] buffer = new byte[Math.min(len, 8 * 1024)];
			int remaining = len;
			while (remaining > 0) {
				int count = in.read(buffer, 0, Math.min(remaining, buffer.length));
				// End of stream stops the loop early, so the returned array can be shorter than
				// len; callers decode whatever arrived.
				if (count < 0) {
					break;
				}
				out.write(buffer, 0, count);
				remaining -= count;
			}
			return out.toByteArray();
		}
		/**
		 * Shared by every instance and only ever incremented, so each parsed entry gets the next
		 * number across all app-list calls in the process.
		 */
		private static int index = 0;
		/**
		 * Reads one app record starting at seek, every length field a little-endian int. The order
		 * is: flag, package length and package bytes, a length-prefixed field that is skipped, a
		 * length-prefixed string used as the entry's name, and a length-prefixed block of image
		 * bytes.
		 */
		public static AppEntry parseAppEntry(byte[] array, int seek, int len) {

			int appFg = bytesToInt(array, seek);
			int offset = seek + 4;
			int appPackageLen = bytesToInt(array, offset);
			offset += 4;
			// The package name is decoded with the platform default charset, from exactly
			// appPackageLen bytes.
			String appPackage = new String(array, offset, appPackageLen);

			offset += appPackageLen;
			int appNameLen = bytesToInt(array, offset);
			offset += 4;

			// The bytes counted by appNameLen are stepped over without being decoded.
			offset += appNameLen;
			int appIconLen = bytesToInt(array, offset);
			offset += 4;

			// The string handed to AppEntry as its name comes from this next length-prefixed
			// field.
			String appName = new String(array, offset, appIconLen);
			offset += appIconLen;

			int appIconDataLen = bytesToInt(array, offset);
			offset += 4;

			// The image block is decoded and then given rounded corners; an undecodable block
			// yields a null bitmap, which makeRoundedBitmap passes through unchanged.
			Bitmap bp1 = BitmapFactory.decodeByteArray(array, offset,
					appIconDataLen);
			bp1 = makeRoundedBitmap(bp1);
			Drawable appicon = new BitmapDrawable(bp1);
			// The boolean passed is true exactly when the flag's lowest bit is clear: flag 2 gives
			// true, flag 3 gives false. The entry takes the current index, which is then
			// incremented.
			return new AppEntry(appicon, appName, appPackage, (appFg & 1) <= 0,index++);
		}

	@Override
	public boolean openVideoSource(VideoSource source, String uri) {
		boolean ret = false;
		Socket socktemp = new Socket();
		// Prefixes are joined with no separator, e.g. a source value 2 and uri "x" give
		// "source:2uri:x".
		String tempPrefixString = "source:"+source.getValue()+"uri:"+uri;
		try {
			// Connect waits at most 3 seconds; no read timeout is set, so the reads below block
			// until the box replies or closes the connection.
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					3 * 1000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());

			// 发送数据
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 22. The length field is the byte count of the string in the default charset,
			// which matches the bytes written next because both calls use the same charset.
			dst.write(intToBytes(22));
			dst.write(intToBytes(tempPrefixString.getBytes().length));
			dst.write(tempPrefixString.getBytes());
			oOut.write(dst.toByteArray());
			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			// A negative return means the box closed the connection before replying; status
			// becomes -1 and the call returns false.
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				// Both branches pause 100 ms. An interruption here is caught below and the call
				// returns false.
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				// The reply must echo the command id; any other id returns false at once.
				if (cmdId != 22) {
					return false;
				}

				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				// The first four bytes of the body are the status; a body shorter than four bytes
				// reads as 0 through bytesToInt's error path.
				state = bytesToInt(dataByte,0);
			}

			// Streams and socket are closed only on this normal path; the status is checked
			// afterwards.
			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		}catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}

	
	@Override
	public boolean setVideoSize(int left,int right){
		boolean ret = false;
		Socket socktemp = new Socket();
		try {
			// Connect waits up to 10 seconds; the reply is handled exactly as in openVideoSource,
			// expecting command 9 echoed back.
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					10000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 9 with a fixed 8-byte payload, left then right. For example, left 100 and
			// right 50 give the payload 64 00 00 00 32 00 00 00.
			dst.write(intToBytes(9));
			dst.write(intToBytes(8));
			dst.write(intToBytes(left));
			dst.write(intToBytes(right));
			// 发送数据
			oOut.write(dst.toByteArray());
			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 9) {
					return false;
				}
				
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		}  catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}
	
	
	@Override
	public boolean setVideoOffset(int x,int y){
		boolean ret = false;
		Socket socktemp = new Socket();
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					10000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 17 with a fixed 8-byte payload, x first, then y, each little-endian.
			dst.write(intToBytes(17));
			dst.write(intToBytes(8));
			dst.write(intToBytes(x));
			dst.write(intToBytes(y));
			// 发送数据
			oOut.write(dst.toByteArray());
			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 17) {
					return false;
				}
				
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		}  catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}
	
	@Override
	public boolean uninstallApp(String name) {
		boolean ret = false;
		Socket socktemp = new Socket();
		// Text payload with the prefix "uninstall:" followed by the name, e.g. "uninstall:foo".
		String tempPrefixString = "uninstall:" + name;
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					10000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 3; the reply must echo 3 and carry status 0 for true.
			dst.write(intToBytes(3));
			dst.write(intToBytes(tempPrefixString.getBytes().length));
			dst.write(tempPrefixString.getBytes());
			// 发送数据
			oOut.write(dst.toByteArray());
			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 3) {
					return false;
				}
				
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		}  catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean openApp(String name) {
		boolean ret = false;
		Socket socktemp = new Socket();
		String tempPrefixString = "open:" + name;
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					3 * 1000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());

			// 发送数据
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 4 with "open:" plus the name; 3-second connect timeout, as with the other
			// launch calls.
			dst.write(intToBytes(4));
			dst.write(intToBytes(tempPrefixString.getBytes().length));
			dst.write(tempPrefixString.getBytes());
			oOut.write(dst.toByteArray());

			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 4) {
					return false;
				}
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		}  catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}
	

	@Override
	public boolean setOttName(String name) {
		boolean ret = false;
		Socket socktemp = new Socket();
		String tempPrefixString = "setOttName:" + name;
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					10000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());

			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 12 carrying "setOttName:" plus the new name.
			dst.write(intToBytes(12));
			dst.write(intToBytes(tempPrefixString.getBytes().length));
			dst.write(tempPrefixString.getBytes());
			// 发送数据
			oOut.write(dst.toByteArray());
			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 12) {
					return false;
				}
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		}  catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean openVideoUrl(String name) {
		boolean ret = false;
		Socket socktemp = new Socket();
		String tempPrefixString = "openvideo:" + name;
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					3 * 1000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());

			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 19. openVideoUri sends the same "openvideo:" prefix under command 21, so the
			// box tells the two requests apart by command id alone.
			dst.write(intToBytes(19));
			dst.write(intToBytes(tempPrefixString.getBytes().length));
			dst.write(tempPrefixString.getBytes());
			// 发送数据
			oOut.write(dst.toByteArray());
			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 19) {
					return false;
				}
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		}  catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}
	@Override
	public boolean openVideoUri(String name) {
		boolean ret = false;
		Socket socktemp = new Socket();
		String tempPrefixString = "openvideo:" + name;
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					3 * 1000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());

			// 发送数据
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 21; the payload text is built the same way as in openVideoUrl.
			dst.write(intToBytes(21));
			dst.write(intToBytes(tempPrefixString.getBytes().length));
			dst.write(tempPrefixString.getBytes());
			// 发送数据
			oOut.write(dst.toByteArray());
			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 21) {
					return false;
				}
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		}  catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean startAppByPackage(String name) {
		boolean ret = false;
		Socket socktemp = new Socket();
		String tempPrefixString = "packagename:" + name;
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					3 * 1000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());

			// 发送数据
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 20 with "packagename:" plus the name.
			dst.write(intToBytes(20));
			dst.write(intToBytes(tempPrefixString.getBytes().length));
			dst.write(tempPrefixString.getBytes());
			// 发送数据
			oOut.write(dst.toByteArray());
			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 20) {
					return false;
				}
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		}  catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean pressKey(int keycode) {
		boolean ret = false;
		Socket socktemp = new Socket();
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					10000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 5 with a fixed 4-byte payload holding the key code, little-endian.
			dst.write(intToBytes(5));
			dst.write(intToBytes(4));
			dst.write(intToBytes(keycode));
			// 发送数据
			oOut.write(dst.toByteArray());
			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 5) {
					return false;
				}
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		} catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean sendKeyCode(int keycode) {
		boolean ret = false;
		Socket socktemp = new Socket();
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					10000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 14, same layout as pressKey: length 4 followed by the key code.
			dst.write(intToBytes(14));
			dst.write(intToBytes(4));
			dst.write(intToBytes(keycode));
			// 发送数据
			oOut.write(dst.toByteArray());
			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 14) {
					return false;
				}
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		} catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public boolean inputText(String string) {
		boolean ret = false;
		Socket socktemp = new Socket();
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					10000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			dst.write(intToBytes(18));
			// Command 18 sends the raw text with no prefix. A null string throws
			// NullPointerException out of the method, since only IOException and
			// InterruptedException are caught.
			dst.write(intToBytes(string.getBytes().length));
			dst.write(string.getBytes());
			// 发送数据
			oOut.write(dst.toByteArray());
			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 18) {
					return false;
				}
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		} catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}
	
	@Override
	public boolean installApp(String name, String path) {
		boolean ret = false;
		Socket socktemp = new Socket();
		// Name and path are joined with a comma after "install:", e.g. "install:foo,/data/a.apk".
		String tempPrefixString = "install:" + name+","+path;
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					10000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 2; success again means an echoed 2 and status 0.
			dst.write(intToBytes(2));
			dst.write(intToBytes(tempPrefixString.getBytes().length));
			dst.write(tempPrefixString.getBytes());
			// 发送数据
			oOut.write(dst.toByteArray());
			oOut.flush();

			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 2) {
					return false;
				}
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		} catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public String getStbVersion() {
		Socket socktemp = new Socket();
		String ret = null;
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					3 * 1000);
			// The only call here that sets a read timeout: after 6 seconds of silence a read
			// throws SocketTimeoutException, an IOException, and null is returned.
			socktemp.setSoTimeout(6000);
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());
			String tempPrefixString = "getstbversion";
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 8. The reply body is returned as text instead of being read as a status.
			dst.write(intToBytes(8));
			dst.write(intToBytes(tempPrefixString.getBytes().length));
			dst.write(tempPrefixString.getBytes());
			oOut.write(dst.toByteArray());
			oOut.flush();
			byte[] tempHeadBytes = new byte[4];
			int cmdId = 0;
			int datalen = 0;
			String state = null;
			// If the box closes before replying, state stays null, so null is returned.
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 8) {
					return null;
				}
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				// The body is decoded with the platform default charset.
				state = new String(dataByte);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			ret = state;
		}  catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public List<AppEntry> getAppList() {
		Socket socktemp = new Socket();
		List<AppEntry> listData = new ArrayList<AppEntry>();
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					10000);
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());
			
			String tempPrefixString = "getAppList";
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 1. The reply is not framed by a header; the records follow one another until
			// the box closes the connection.
			dst.write(intToBytes(1));
			dst.write(intToBytes(tempPrefixString.getBytes().length));
			dst.write(tempPrefixString.getBytes());
			oOut.write(dst.toByteArray());
			oOut.flush();

			// 读取全部返回数据
			ByteArrayOutputStream dts=new ByteArrayOutputStream();
			   // The whole reply is buffered before parsing because the loop below reads records
			   // at arbitrary offsets. With no read timeout, this blocks until the box closes its
			   // side.
			   byte[]   buffer=new   byte[1024];   
			   int   numRead   =   0;  
			   // Start time, used only for the elapsed-time log at the end of the list.
			   long Start =System.currentTimeMillis();
			   while(   (numRead=oIn.read(buffer)) > 0){
			   dts.write(buffer,0,numRead);
			   }
			byte[] tempHeadBytes = dts.toByteArray();
			int len = tempHeadBytes.length;
			int seek = 0;
			byte isApp = 0;
			// The real position is seek; each pass consumes one record and the loop ends through
			// the returns below. Each record is a flag int, which must be 1, a length int and that
			// many bytes parsed by parseAppEntry.
			for (int i = 0; i < len; i++) {
				isApp = tempHeadBytes[i];
				int appFlag = bytesToInt(tempHeadBytes, seek);
				seek += 4;

				// Any flag other than 1 ends the list. Once seek runs past the buffer, bytesToInt
				// logs an error and yields 0, so running out of data also ends it here.
				if (appFlag != 1) {
					oIn.close();
					oOut.close();
					socktemp.close();
					return listData;
				}
				int ilen = bytesToInt(tempHeadBytes, seek);
				// A length of 2, the byte count of "OK", is treated as the end marker, e.g. 01 00
				// 00 00 02 00 00 00 stops parsing.
				if (ilen == "OK".getBytes().length) {
					oIn.close();
					oOut.close();
					socktemp.close();
					Log.e("Istb", "getOttApplist list size is "
							+ listData.size());
					Log.e("ClientToStb", "total used:" + (System.currentTimeMillis()-Start));
					return listData;
				}
				
				seek = seek + 4;
				AppEntry info = parseAppEntry(tempHeadBytes, seek, ilen);
				// Entries already in the list, as judged by AppEntry's equals, are not added
				// again.
				if (!listData.contains(info))
					listData.add(info);
				// seek already points past the length field, so adding ilen moves it to the next
				// record's flag.
				seek += ilen;
			}
		} catch (IOException e) {
			// Only IOException is caught; the entries parsed so far, possibly none, are returned.
			Log.e("Istb", "getOttApplist error " + e);
			e.printStackTrace();
		}
		return listData;
	}
	
	@Override
	public String getStbName(){
		Socket socktemp = new Socket();
		String ret = null;
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					10000);
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());
			String tempPrefixString = "getstbname";
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 6; the reply is handled exactly as in getStbVersion but with a 10-second
			// connect timeout and no read timeout.
			dst.write(intToBytes(6));
			dst.write(intToBytes(tempPrefixString.getBytes().length));
			dst.write(tempPrefixString.getBytes());
			oOut.write(dst.toByteArray());
			oOut.flush();
			byte[] tempHeadBytes = new byte[4];
			int cmdId = 0;
			int datalen = 0;
			String state = null;
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 6) {
					return null;
				}
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				// The name is the whole body decoded with the default charset.
				state = new String(dataByte);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			ret = state;
		}  catch (IOException e1) {
			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}

	// 检测远程服务是否OK
	@Override
	public boolean isServerAlive() {
		boolean ret = false;
		Socket socktemp = new Socket();
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					10 * 1000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 11 with a zero length and no payload. The box counts as alive only if it
			// echoes 11 with status 0; a connect failure within 10 seconds gives false.
			dst.write(intToBytes(11));
			dst.write(intToBytes(0));
			oOut.write(dst.toByteArray());
			oOut.flush();
			int cmdId = 0;
			int datalen = 0;
			int state = 0;
			byte[] tempHeadBytes = new byte[4];
			if (oIn.read(tempHeadBytes) < 0) {
				Thread.sleep(100);
				state = -1;
			} else {
				Thread.sleep(100);
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 11) {
					return false;
				}
				oIn.read(tempHeadBytes);
				datalen = bytesToInt(tempHeadBytes, 0);
				byte[] dataByte = readData(oIn, datalen);
				state = bytesToInt(dataByte,0);
			}

			oOut.close();
			oIn.close();
			socktemp.close();

			if (state == 0)
				ret = true;
		}  catch (IOException e1) {

			e1.printStackTrace();
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return ret;
	}

	/** 抓屏幕 **/ 
	@Override
	public Bitmap takeSnapshot() {
		Bitmap ret = null;
		Socket socktemp = new Socket();
		try {
			socktemp.connect(new InetSocketAddress(hostInfo.getHost(), 7772),
					10000);
			// 通过下面两个见对输入输出进行处理
			DataInputStream oIn = new DataInputStream(socktemp.getInputStream());
			DataOutputStream oOut = new DataOutputStream(
					socktemp.getOutputStream());
			String tempPrefixString = "takeSnapshot";
			// 发送数据
			ByteArrayOutputStream dst=new ByteArrayOutputStream();
			// Command 13; unlike the other calls, there is no pause before the reply header is
			// read.
			dst.write(intToBytes(13));
			dst.write(intToBytes(tempPrefixString.getBytes().length));
			dst.write(tempPrefixString.getBytes());
			// 发送数据
			oOut.write(dst.toByteArray());
			oOut.flush();
			int cmdId = 0;
			int datalen = 0;
			byte[] tempHeadBytes = new byte[4];
			// If the box closes at once, nothing is decoded and null is returned after the socket
			// is closed.
			if (oIn.read(tempHeadBytes) < 0) {
			} else {
				cmdId = bytesToInt(tempHeadBytes, 0);
				if (cmdId != 13) {
					return null;
				}
				
				// store picture to memory
				// 存储图片到缓存
				oIn.read(tempHeadBytes);
				// datalen is read, but the image is read until end of stream, so the box must
				// close the connection after sending it.
				datalen = bytesToInt(tempHeadBytes, 0);
				ByteArrayOutputStream dts=new ByteArrayOutputStream();
				byte[] dataByte = new byte[8 * 1024];
				int count;
				// Read returns 0 only for an empty buffer, which cannot happen with 8 KiB, so the
				// loop ends only at end of stream or on an IOException.
				while ((count = oIn.read(dataByte)) >= 0)
					dts.write(dataByte, 0, count);

				// create bitmap from the data stored in memory cache
				// 从缓存创建出图片
				ret = BitmapFactory.decodeByteArray(dts.toByteArray(), 0,
						dts.toByteArray().length);

				// decodeByteArray returns null when the bytes are not a decodable image; the logs
				// record the byte count and whether decoding worked.
				Log.e("ClientToStb", "bitmap len " + dts.toByteArray().length);
				if (ret == null) {
					Log.e("ClientToStb", "bitmap is null");
				} else {
					Log.e("ClientToStb", "bitmap is not null");
				}

			}

			oOut.close();
			oIn.close();
			socktemp.close();

		} catch (IOException e) {
			// Only IOException is caught here because this method never sleeps; a failure logs the
			// error and returns null.
			Log.e("ClientToStb", "获取截图失败" + e);
			e.printStackTrace();
		}
		return ret;

	}
	
}
