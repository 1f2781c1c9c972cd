package ems.millionmind.sipl.com.millionmindems;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

/**
 * Runs the stand-in back end (stubs/stubserver) in its own process for the tests and the start,
 * and reads its state.
 */
public final class Backend {
    private static Process process;

    private Backend() {
    }

    public static synchronized void start() throws Exception {
        if (process != null || listening()) {
            return;
        }
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
                "stubserver.StubBackend", "target/stub.p12").redirectErrorStream(true)
                .redirectOutput(new File("target/stub-backend.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the back end if needed and puts its model back to the seed data. */
    public static void reset() throws Exception {
        start();
        get("reset");
    }

    /** The rows the back end now holds in a table. */
    public static JSONArray table(String name) throws Exception {
        return new JSONArray(get("table/" + name));
    }

    private static String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost/stub/" + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
