/*
 * Stand-in for the B4A HttpServer library, which no package registry serves. The HTTP work is done by
 * Jetty; each request raises <event>_HandleRequest on the server's thread, with the raw request path.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

import java.io.IOException;

import javax.servlet.MultipartConfigElement;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.MultiParts;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.AbstractHandler;

public class HttpServer {
	/** Folder of the uploaded files. */
	public String TempFolder;
	private BA ba;
	private String event;
	private Server server;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.event = eventName.toLowerCase() + "_handlerequest";
		this.TempFolder = ba.context.getCacheDir().toString();
	}

	public void Start(int port) throws Exception {
		server = new Server(port);
		server.setHandler(new AbstractHandler() {
			@Override
			public void handle(String target, Request base, HttpServletRequest req, HttpServletResponse resp)
					throws IOException {
				base.setHandled(true);
				boolean multipart = String.valueOf(req.getContentType()).startsWith("multipart/form-data");
				if (multipart)
					req.setAttribute(Request.MULTIPART_CONFIG_ELEMENT, new MultipartConfigElement(TempFolder));
				ba.raiseEvent(HttpServer.this, event, new Servlet.ServletRequestWrapper(req, TempFolder),
						new Servlet.ServletResponseWrapper(resp));
				// the temporary files of the multipart parts go with the request
				if (multipart && req.getAttribute(Request.MULTIPARTS) != null)
					((MultiParts) req.getAttribute(Request.MULTIPARTS)).close();
			}
		});
		server.start();
	}

	public void Stop() throws Exception {
		if (server != null)
			server.stop();
		server = null;
	}
}
