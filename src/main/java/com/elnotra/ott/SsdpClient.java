package com.elnotra.ott;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

public class SsdpClient {

    MulticastSocket multicastSocket;
    InetAddress multicastGroup;

    public SsdpClient() throws IOException {
        multicastSocket = new MulticastSocket(36794);
        multicastGroup = InetAddress.getByName("239.255.255.250");
        multicastSocket.joinGroup(multicastGroup);
        multicastSocket.setSoTimeout(4000);
    }


    public void send(String request) throws IOException {
        DatagramPacket packet = new DatagramPacket(request.getBytes(),
                request.length(), multicastGroup, 1900);
        multicastSocket.send(packet);
    }

    public void close() {
        if (multicastSocket != null)
            multicastSocket.close();
    }

    public DatagramPacket receive() throws IOException {
        // A reply longer than 1024 bytes is cut to fit the buffer.
        byte[] b = new byte[1024];
        DatagramPacket packet = new DatagramPacket(b, b.length);
        multicastSocket.receive(packet);
        return packet;
    }
}
