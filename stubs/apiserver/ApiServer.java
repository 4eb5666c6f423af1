/*
 * Stand-in for the app's API server, which can't be had here: a small working server on this
 * machine that answers the app's search (rest.ApiInterface), the categories of MainActivity, the
 * station list of RadioListActivity, the station logos and the stations' streams, from the
 * stations of stubs/stations.tsv. Each stream is a generated PCM WAV tone of 30 seconds; a station
 * whose tone is 0 answers 404, as a stream that can't be opened.
 *
 * Everything is served under /api/, since the JDK's server refuses a request path that starts with
 * "//", and the app asks for logos at baseUrl + "/upload/...".
 *
 * Run: java apiserver.ApiServer [port] (0 takes a free port); it prints its base URL.
 */
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    public static final Path STATIONS = Paths.get("stubs", "stations.tsv");
    public static final Path LOGO = Paths.get("stubs", "logo.png");
    public static final int SAMPLE_RATE = 8000;
    public static final int STREAM_SECONDS = 30;

    public final List<String[]> stations = new ArrayList<>();
    public final HttpServer server;
    public final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "api-server");
        thread.setDaemon(true);
        return thread;
    });
    public final Gson gson = new Gson();

    public ApiServer(int port) throws IOException {
        for (String line : Files.readAllLines(STATIONS, StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.isEmpty()) {
                stations.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void handle(HttpExchange exchange) throws IOException {
        // Logo paths arrive with a double slash after /api/; it is not counted.
        String path = exchange.getRequestURI().getPath().replaceFirst("^/api/+", "");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("index.php/endpoint/radio/search/")) {
                String text = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                int count = Integer.parseInt(query.getOrDefault("count", "100"));
                List<Map<String, String>> radios = new ArrayList<>();
                for (String[] station : stations) {
                    if (radios.size() < count && station[1].toLowerCase(Locale.ROOT).contains(text)) {
                        radios.add(searchEntry(station));
                    }
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("status", "ok");
                body.put("radios", radios);
                send(exchange, 200, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("index.php/endpoint/category/getall/")) {
                Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
                for (String[] station : stations) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("cid", Integer.parseInt(station[2]));
                    entry.put("category_name", station[3]);
                    categories.putIfAbsent(station[2], entry);
                }
                send(exchange, 200, "application/json", gson.toJson(categories.values()).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("index.php/endpoint/radio/getall/")) {
                List<Map<String, String>> radios = new ArrayList<>();
                for (String[] station : stations) {
                    if (station[2].equals(query.get("id"))) {
                        Map<String, String> entry = new LinkedHashMap<>();
                        entry.put("id", station[0]);
                        entry.put("name", station[1]);
                        entry.put("image_url", station[4]);
                        entry.put("radio_url", streamUrl(station));
                        entry.put("image_file", station[4]);
                        radios.add(entry);
                    }
                }
                send(exchange, 200, "application/json", gson.toJson(radios).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("upload/") && find(4, path.substring("upload/".length())) != null) {
                send(exchange, 200, "image/png", Files.readAllBytes(LOGO));
            } else if (path.startsWith("stream/") && path.endsWith(".wav")) {
                String[] station = find(0, path.substring("stream/".length(), path.length() - ".wav".length()));
                if (station == null || station[5].equals("0")) {
                    send(exchange, 404, "text/plain", "no stream".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "audio/wav", tone(Integer.parseInt(station[5])));
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // the client went away in the middle of an answer
        } finally {
            exchange.close();
        }
    }

    public Map<String, String> searchEntry(String[] station) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("radio_id", station[0]);
        entry.put("radio_name", station[1]);
        entry.put("category_name", station[3]);
        entry.put("radio_image", station[4]);
        entry.put("radio_url", streamUrl(station));
        return entry;
    }

    public String streamUrl(String[] station) {
        return baseUrl() + "stream/" + station[0] + ".wav";
    }

    public String[] find(int column, String value) {
        for (String[] station : stations) {
            if (station[column].equals(value)) {
                return station;
            }
        }
        return null;
    }

    public static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                values.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    /**
     * A mono 16-bit PCM WAV file of a sine tone.
     */
    public static byte[] tone(int hertz) {
        int samples = SAMPLE_RATE * STREAM_SECONDS;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * hertz * i / SAMPLE_RATE)));
        }
        return wav.array();
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(apiServer.baseUrl());
    }
}
