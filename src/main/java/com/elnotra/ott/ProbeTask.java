/*
 * Probes one address by opening a TCP connection to the port (5555 unless given) with a one-second
 * timeout. On success it adds an OttBox marked ADB-connected to the shared list. Any failure is
 * dropped silently, and call always returns null, so results come only through the list.
 */
package com.elnotra.ott;

import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.Callable;

public class ProbeTask implements Callable {
	private String ip;
	private int port=5555;
	private List<OttBox> list;
	public  ProbeTask(String ip,List<OttBox> list){
		this.ip=ip;
		this.list=list;
	}
	public ProbeTask(String ip, List<OttBox> list,int port) {
		this.ip=ip;
		this.list=list;
		this.port=port;
	}
	@Override
	public Object call()  {

		return probe();
	}

	public Integer probe() {
		try {
			Socket socket = new Socket();
			socket.connect(new InetSocketAddress(InetAddress.getByName(ip),port), 1000);
			OttBox ottBox = new OttBox(ip,"我的设备");
			ottBox.setAdbConnected(true);
			list.add(ottBox);
			Log.e("CALL", ip+":"+true);
			socket.close();
		} catch (Exception e) {
		}
		
		return null;
	}
}
