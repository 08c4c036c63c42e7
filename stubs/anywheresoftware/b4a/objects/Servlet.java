/* Stand-in for the request and response objects of the B4A HttpServer library, which no package registry
 * serves; they wrap the servlet request and response of Jetty. */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

public class Servlet {
	public static class ServletRequestWrapper {
		private final HttpServletRequest req;
		private final String tempFolder;

		ServletRequestWrapper(HttpServletRequest req, String tempFolder) {
			this.req = req;
			this.tempFolder = tempFolder;
		}

		public String getRequestURI() {
			return req.getRequestURI();
		}

		public String getRemoteAddress() {
			return req.getRemoteAddr();
		}

		/** The parameter, the client's file name for an uploaded file, "" when missing. */
		public String GetParameter(String name) {
			String value = req.getParameter(name);
			if (value != null)
				return value;
			Part part = part(name);
			return part == null || part.getSubmittedFileName() == null ? "" : part.getSubmittedFileName();
		}

		/** Stores the uploaded file in the temporary folder and gives its name there, "" when none was sent. */
		public String GetUploadedFile(String name) throws IOException {
			Part part = part(name);
			if (part == null || part.getSubmittedFileName() == null || part.getSubmittedFileName().isEmpty())
				return "";
			java.io.File f = java.io.File.createTempFile("upload", ".tmp", new java.io.File(tempFolder));
			try (InputStream in = part.getInputStream()) {
				Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			return f.getName();
		}

		private Part part(String name) {
			if (!String.valueOf(req.getContentType()).startsWith("multipart/form-data"))
				return null;
			try {
				return req.getPart(name);
			} catch (Exception e) {
				return null;
			}
		}
	}

	public static class ServletResponseWrapper {
		private final HttpServletResponse resp;

		ServletResponseWrapper(HttpServletResponse resp) {
			this.resp = resp;
		}

		public void setStatus(int status) {
			resp.setStatus(status);
		}

		public void SetContentType(String contentType) {
			resp.setContentType(contentType);
		}

		public void SendString(String text) throws IOException {
			resp.setCharacterEncoding("UTF-8");
			resp.getWriter().write(text);
		}

		public void SendRedirect(String location) throws IOException {
			resp.sendRedirect(location);
		}

		public void SendFile(String dir, String fileName) throws IOException {
			try (InputStream in = dir.equals(Common.File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
					: new FileInputStream(new java.io.File(dir, fileName))) {
				in.transferTo(resp.getOutputStream());
			}
		}
	}
}
