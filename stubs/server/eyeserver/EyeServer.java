// Part of the stand-in for the app's server (not packaged into the app; see EyeServer.java and the README).
package eyeserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (http://<swurl>:<swport>/api/V1.0/...): listens on 127.0.0.1,
 * answers /api/.../<Action> from an in-memory Store seeded from data.json, and serves static files
 * (Android/EyeHealth.xml and the file it names) from a public folder, and the uploaded files by their stored path.
 * Endpoints are keyed by action name (last path segment); each area registers its own in its file.
 */
public class EyeServer {
    private final Map<String, Api> routes = new HashMap<>();
    private HttpServer http;
    private File publicDir;
    public Store store;

    public EyeServer() {
        StationApi.register(this);
        PatientApi.register(this);
        DoctorApi.register(this);
        DeviceDataApi.register(this);
        ImTokenApi.register(this);
        ChatApi.register(this);
    }

    /** 注册一个接口：action 为 URL 最后一段，如 "DeviceInfoGetList" */
    public void on(String action, Api api) {
        routes.put(action, api);
    }

    public EyeServer start(int port, File dataDir) throws IOException {
        return start(port, dataDir, new File(dataDir, "public"));
    }

    public EyeServer start(int port, File dataDir, File publicDir) throws IOException {
        this.store = new Store(new File(dataDir, "data.json"));
        this.publicDir = publicDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/", this::file);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private void api(HttpExchange ex) throws IOException {
        int code = HttpURLConnection.HTTP_OK;
        JsonObject answer;
        try {
            Req req = new Req(ex);
            Api api = routes.get(req.action);
            if (api == null) {
                code = HttpURLConnection.HTTP_NOT_FOUND;
                answer = Api.fail("未知接口 " + req.action);
            } else {
                synchronized (store) {
                    answer = api.handle(req, store);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = HttpURLConnection.HTTP_INTERNAL_ERROR;
            answer = Api.fail(String.valueOf(e));
        }
        send(ex, code, "application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        File f = new File(publicDir, ex.getRequestURI().getPath());
        byte[] uploaded;
        synchronized (store) {
            uploaded = store.files.get(ex.getRequestURI().getPath());
        }
        if (uploaded != null) {
            send(ex, HttpURLConnection.HTTP_OK, "application/octet-stream", uploaded);
        } else if (f.isFile()) {
            send(ex, HttpURLConnection.HTTP_OK, "application/octet-stream", Files.readAllBytes(f.toPath()));
        } else {
            send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** java eyeserver.EyeServer [port=8089] [dataDir=stubs/server/eyeserver] [publicDir=dataDir/public] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/eyeserver");
        File publicDir = args.length > 2 ? new File(args[2]) : new File(dataDir, "public");
        new EyeServer().start(port, dataDir, publicDir);
        System.out.println("EyeServer on http://127.0.0.1:" + port + " data " + new File(dataDir, "data.json") + " files " + publicDir);
    }
}
