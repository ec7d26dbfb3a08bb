package com.ralbetec.jalnoren.start;

import com.ralbetec.jalnoren.stubs.UpdateServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: Robolectric is the host. Reads a script of player lines from the file named by the
 * system property start.script and prints, after each line, what a player would see or hear (also
 * to the file named by start.output). Lines: start [ActivityClass] [key=value ...], tap X Y,
 * drag X1 Y1 X2 Y2, wait SECONDS, back, dialog yes|no, click VIEW_ID, pause, resume, broadcast ACTION,
 * screen.
 * The update service replacement serves version code UPDATE_VERSION (environment, default 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartRunner {

	@Test
	public void run() throws Exception {
		String script = System.getProperty("start.script", "");
		List<String> lines = script.isEmpty() ? List.of("start", "wait 2", "screen")
				: Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
		Path outFile = Paths.get(System.getProperty("start.output", "target/start-output.txt"));
		Files.createDirectories(outFile.getParent());
		String version = System.getenv("UPDATE_VERSION");
		UpdateServer.setVersionCode(version == null ? 1 : Integer.parseInt(version.trim()));
		UpdateServer.start();
		Host.prepareMedia();
		Host host = new Host();
		try (PrintStream out = new PrintStream(Files.newOutputStream(outFile), true, "UTF-8")) {
			for (String raw : lines) {
				String line = raw.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				out.println("> " + line);
				try {
					play(host, line.split("\\s+"));
					out.print(host.screen());
				} catch (Exception e) {
					out.println("error: " + e);
					e.printStackTrace(out);
				}
			}
		} finally {
			UpdateServer.stop();
		}
	}

	private static void play(Host host, String[] w) throws Exception {
		switch (w[0]) {
		case "start":
			Map<String, String> extras = new LinkedHashMap<>();
			String cls = "Main";
			for (int i = 1; i < w.length; i++) {
				int eq = w[i].indexOf('=');
				if (eq > 0) {
					extras.put(w[i].substring(0, eq), w[i].substring(eq + 1));
				} else {
					cls = w[i];
				}
			}
			host.start(cls, extras);
			break;
		case "tap":
			host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			break;
		case "drag":
			host.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
			break;
		case "wait":
			host.waitSeconds(Double.parseDouble(w[1]));
			break;
		case "back":
			host.back();
			break;
		case "dialog":
			host.dialog(w[1].equalsIgnoreCase("yes"));
			break;
		case "click":
			host.click(w[1]);
			break;
		case "pause":
			host.pause();
			break;
		case "resume":
			host.resume();
			break;
		case "broadcast":
			host.broadcast(w[1]);
			break;
		case "screen":
			break;
		default:
			throw new IllegalArgumentException("unknown line: " + String.join(" ", w));
		}
	}
}
