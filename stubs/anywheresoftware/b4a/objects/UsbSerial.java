/*
 * Stand-in for the USB serial library and the board behind it (a device, not rebuilt here). Port n is
 * a board reached over TCP on 127.0.0.1 at the base port (system property eziolepre.usbport, default 7000)
 * plus n; with no board listening there, the port does not open. The baud rate has no use over TCP.
 */
package anywheresoftware.b4a.objects;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class UsbSerial {
	private Socket socket;

	/** True when the board of that port answered. */
	public boolean Open(int baudRate, int port) {
		Close();
		try {
			socket = new Socket("127.0.0.1", Integer.getInteger("eziolepre.usbport", 7000) + port);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public InputStream GetInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream GetOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	public void Close() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
		socket = null;
	}
}
