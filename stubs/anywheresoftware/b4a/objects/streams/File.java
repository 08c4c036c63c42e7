/* Stand-in for the B4A runtime's File keyword object, which no package registry serves: the calls that the
 * app's modules make. A folder that can't be read lists as an uninitialized List. */
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class File {
	/** Marks the app's assets, which SendFile reads from the package. */
	public String getDirAssets() {
		return "AssetsDir";
	}

	public String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	public String getDirDefaultExternal() {
		java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
		dir.mkdirs();
		return dir.toString();
	}

	public boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public boolean IsDirectory(String dir, String fileName) {
		return new java.io.File(dir, fileName).isDirectory();
	}

	public boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public void WriteString(String dir, String fileName, String text) throws IOException {
		Files.write(new java.io.File(dir, fileName).toPath(), text.getBytes("UTF8"));
	}

	/**
	 * A DirAssets source is taken here as a plain folder, so the copy fails; B4A reads it from the
	 * package.
	 */
	public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		Files.copy(new java.io.File(dirSource, fileSource).toPath(), new java.io.File(dirTarget, fileTarget).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	public List ListFiles(String dir) {
		List list = new List();
		String[] names = new java.io.File(dir).list();
		if (names != null) {
			list.Initialize();
			for (String name : names)
				list.Add(name);
		}
		return list;
	}
}
