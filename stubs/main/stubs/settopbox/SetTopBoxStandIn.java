/*
 * Stand-in for the set-top box that the app casts to (a TV box with an HTTP API; the app talks to it through
 * com.lanvonex.mobile.settopbox.SetTopBoxClient / SetTopBoxApi). No box can be had here, so this is a small working
 * box on 127.0.0.1 (JDK HttpServer + Gson): it keeps a player state (mode, channel and stream playing, programme,
 * player state, position, volume, audio/subtitle tracks) and answers every `<api path>?method=X` call from that
 * state: GET get_status; POST set_event (load the MediaEvent: cast mode, that channel), update_media_info, play,
 * pause, quit (back to its own TV: live mode, nothing cast), seek (seek_to seconds, or skip_seconds), get_media_info,
 * get_audio_track_infos, get_subtitle_track_infos, enable_audio_track, enable_subtitle_track, set_volume (0-100).
 * Answers are the receiver status JSON the app reads (ReceiverStatusEvent), get_media_info the loaded MediaEvent.
 * updated_at is the box's clock in ms and grows with every answer, as the client drops statuses not newer than its
 * last load. Like a real box it announces itself to the backend (registerWith: the stand-in server's
 * /zapi/cast/register_receiver), whose receiver list is where the app finds its API URL; no address is fixed.
 */
package stubs.settopbox;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SetTopBoxStandIn {

    private static final String API_PATH = "/stb";

    private final Gson gson = new Gson();
    private final String deviceId;
    private final String name;
    private HttpServer server;

    // ---- player state
    private String mode = "live";
    private String playerState = "ENDED";
    private String cid = "";
    private String streamUrl = "";
    private long programId;
    private Long recordingId;
    private long positionSec;
    private long positionAtMs;
    private long duration;
    private int volume = 30;
    private String audioTrackId = "1";
    private String subtitleId = "-1";
    private JsonObject media;
    private long updatedAt;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    public SetTopBoxStandIn(String deviceId, String name) {
        this.deviceId = deviceId;
        this.name = name;
    }

    /** Binds 127.0.0.1 on a free port. */
    public synchronized SetTopBoxStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(API_PATH, this::exchange);
        server.start();
        return this;
    }

    /** Stops without holding the box's lock: a request being answered may still need it. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    /** The API URL the box announces: where SetTopBoxClient sends its `?method=` calls. */
    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API_PATH;
    }

    /** Announces this box to the backend (the stand-in server at zapiBaseUrl), as a box does when it comes up. */
    public void registerWith(String zapiBaseUrl) throws IOException {
        String form = "device_id=" + enc(deviceId) + "&name=" + enc(name) + "&base_url=" + enc(apiUrl()) + "&state=active";
        HttpURLConnection c = (HttpURLConnection) new URL(zapiBaseUrl + "/zapi/cast/register_receiver").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new IOException("register_receiver: HTTP " + c.getResponseCode());
        c.disconnect();
    }

    // ---- what the box shows (for a test's assertions)

    public synchronized String mode() { return mode; }

    public synchronized String channel() { return cid; }

    public synchronized String playerState() { return playerState; }

    public synchronized int volume() { return volume; }

    public synchronized long position() { return currentPosition(); }

    public synchronized String audioTrackId() { return audioTrackId; }

    /** The `method` values received, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    // ---- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String method = null;
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("method=")) method = pair.substring("method=".length());
            }
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject in = body.trim().startsWith("{") ? new JsonParser().parse(body).getAsJsonObject() : new JsonObject();
        int status = 200;
        JsonElement answer;
        synchronized (this) {
            calls.add(String.valueOf(method));
            answer = handle(String.valueOf(method), ex.getRequestMethod(), in);
            if (answer == null) {
                status = 400;
                answer = fail();
            }
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement handle(String method, String httpMethod, JsonObject in) {
        if (method.equals("get_status")) return httpMethod.equals("GET") ? status() : null;
        if (!httpMethod.equals("POST")) return null;
        switch (method) {
            case "set_event":
                load(in);
                return status();
            case "update_media_info":
                if (media == null) return fail();
                for (java.util.Map.Entry<String, JsonElement> e : in.entrySet()) media.add(e.getKey(), e.getValue());
                readProgram(in);
                return status();
            case "get_media_info":
                if (media == null) return fail();
                JsonObject out = copy(media);
                out.addProperty("success", true);
                out.addProperty("currentTime", currentPosition());
                return out;
            case "play":
                if (media == null) return fail();
                positionSec = currentPosition();
                positionAtMs = System.currentTimeMillis();
                playerState = "PLAYING";
                return status();
            case "pause":
                if (media == null) return fail();
                positionSec = currentPosition();
                positionAtMs = System.currentTimeMillis();
                playerState = "PAUSED";
                return status();
            case "quit":
                // Back to the box's own TV: nothing cast any more.
                media = null;
                mode = "live";
                playerState = "ENDED";
                cid = "";
                streamUrl = "";
                programId = 0;
                recordingId = null;
                positionSec = 0;
                duration = 0;
                return status();
            case "seek":
                if (media == null) return fail();
                if (in.has("seek_to")) positionSec = Math.max(0, in.get("seek_to").getAsLong());
                else if (in.has("skip_seconds")) positionSec = Math.max(0, currentPosition() + in.get("skip_seconds").getAsLong());
                else return null;
                positionAtMs = System.currentTimeMillis();
                return status();
            case "get_audio_track_infos":
            case "get_subtitle_track_infos":
                return status();
            case "enable_audio_track":
                if (!in.has("audio_track_id") || !hasTrack(audioTracks(), in.get("audio_track_id").getAsString())) return fail();
                audioTrackId = in.get("audio_track_id").getAsString();
                return status();
            case "enable_subtitle_track":
                if (!in.has("subtitle_id")) return fail();
                String id = in.get("subtitle_id").getAsString();
                if (!id.equals("-1") && !hasTrack(subtitles(), id)) return fail();
                subtitleId = id;
                return status();
            case "set_volume":
                if (!in.has("volume")) return null;
                volume = Math.max(0, Math.min(100, in.get("volume").getAsInt()));
                return status();
            default:
                return null;
        }
    }

    /** set_event: the box switches to cast mode and plays what the MediaEvent names. */
    private void load(JsonObject event) {
        media = copy(event);
        mode = "cast_mode";
        JsonObject channel = obj(event, "channel");
        JsonObject info = obj(event, "streamInfo");
        cid = channel != null && channel.has("id") ? channel.get("id").getAsString()
                : info != null && info.has("cid") ? info.get("cid").getAsString() : "";
        streamUrl = event.has("url") && !event.get("url").isJsonNull() ? event.get("url").getAsString() : "";
        JsonObject stream = obj(event, "stream");
        positionSec = stream != null && stream.has("offset") ? Math.max(0, stream.get("offset").getAsLong()) : 0;
        positionAtMs = System.currentTimeMillis();
        duration = event.has("currentTime") ? event.get("currentTime").getAsLong() : 0;
        JsonObject recording = obj(event, "recording");
        recordingId = recording != null && recording.has("id") && !recording.get("id").isJsonNull() ? recording.get("id").getAsLong() : null;
        readProgram(event);
        boolean autoplay = event.has("autoplay") && event.get("autoplay").getAsBoolean();
        playerState = autoplay ? "PLAYING" : "PAUSED";
    }

    private void readProgram(JsonObject event) {
        JsonObject program = obj(event, "program");
        if (program != null && program.has("id") && !program.get("id").isJsonNull()) programId = program.get("id").getAsLong();
    }

    private JsonObject status() {
        JsonObject s = new JsonObject();
        s.addProperty("success", true);
        s.addProperty("receiver_state", "ACTIVE");
        s.addProperty("mode", mode);
        s.addProperty("player_state", playerState);
        s.addProperty("cid", cid);
        s.addProperty("stream_url", streamUrl);
        s.addProperty("program_id", programId);
        if (recordingId != null) s.addProperty("recording_id", recordingId);
        s.addProperty("position", currentPosition());
        s.addProperty("duration", duration);
        s.addProperty("volume", volume);
        s.addProperty("stb_volume", volume);
        s.addProperty("audio_track_id", audioTrackId);
        s.addProperty("subtitle_id", subtitleId);
        s.add("audio_tracks", media == null ? new JsonArray() : audioTracks());
        s.add("subtitles", media == null ? new JsonArray() : subtitles());
        s.addProperty("updated_at", String.valueOf(nextUpdatedAt()));
        return s;
    }

    private JsonObject fail() {
        JsonObject s = status();
        s.addProperty("success", false);
        return s;
    }

    private long currentPosition() {
        if (!"PLAYING".equals(playerState)) return positionSec;
        return positionSec + (System.currentTimeMillis() - positionAtMs) / 1000L;
    }

    private long nextUpdatedAt() {
        updatedAt = Math.max(updatedAt + 1, System.currentTimeMillis());
        return updatedAt;
    }

    /** The tracks a loaded stream offers on this box: German and English audio, English subtitles. */
    private static JsonArray audioTracks() {
        return tracks("1", "deu", "2", "eng");
    }

    private static JsonArray subtitles() {
        return tracks("3", "eng");
    }

    private static JsonArray tracks(String... idLang) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 1 < idLang.length; i += 2) {
            JsonObject t = new JsonObject();
            t.addProperty("id", idLang[i]);
            t.addProperty("languageCode", idLang[i + 1]);
            a.add(t);
        }
        return a;
    }

    private static boolean hasTrack(JsonArray tracks, String id) {
        for (JsonElement t : tracks) {
            if (id.equals(t.getAsJsonObject().get("id").getAsString())) return true;
        }
        return false;
    }

    private static JsonObject obj(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
