/* Stand-in for the B4A Network library, which no package registry serves: the device's own address. */
package anywheresoftware.b4a.objects;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		/** The device's address: system property eziolepre.ip, 127.0.0.1 when unset. */
		public String GetMyIP() {
			return System.getProperty("eziolepre.ip", "127.0.0.1");
		}
	}
}
