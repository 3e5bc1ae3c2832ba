// Stand-in for the streaming servers behind the watch answers' URLs: small DASH streams the player (ExoPlayer) can
// parse, generated here at run time from the stream's name (no media files). A stream asked for as DASH
// (watch form field stream_type "dash..."; its URL is the one the watch answer names) is a static manifest of one
// hour with two audio tracks, English and German (each a fragmented MP4 of AAC-LC, 8 kHz mono, holding an hour of
// empty frames), and two TTML subtitle tracks, English and German. A recalled programme's stream is live instead, as
// the streaming servers send recalls: a dynamic manifest whose availability starts at the programme's padded start and
// whose one period lasts the padded programme, in numbered 16-second segments, with the server's clock (UTCTiming), so
// the player reports a live window. StandInServer serves these under /streams/<name>.mpd and /streams/<name>/<file>; other
// stream types keep StandInServer's own answer.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInMedia {

    static final int SECONDS = 3600;
    private static final String[][] LANGUAGES = {{"en", "eng"}, {"de", "deu"}};
    private static final int RATE = 8000;
    private static final int FRAMES = SECONDS * RATE / 1024; // AAC frames of 1024 samples: the whole hour
    private static final int FRAME_BYTES = 16; // an empty (silent) AAC-LC frame's size
    private static final int SEGMENT_FRAMES = 125; // a live stream's segment: 125 frames of 1024 samples, 16 s
    /** Live stream name -> its programme's padded start and end (epoch seconds). */
    private static final Map<String, long[]> live = new ConcurrentHashMap<>();
    /** Stream name -> stream type its last watch request asked for. */
    private static final Map<String, String> asked = new ConcurrentHashMap<>();

    private StandInMedia() {
    }

    /** Notes the stream type a watch request asked for the stream of that name. */
    static void asked(String name, String streamType) {
        asked.put(name, streamType == null ? "" : streamType);
    }

    /** Notes that the stream of that name is served live, for the padded programme from start to end (epoch seconds). */
    static void live(String name, long start, long end) {
        live.put(name, new long[] {start, end});
    }

    /** True for a stream noted as live (a recalled programme's). */
    static boolean isLive(String name) {
        return live.containsKey(name);
    }

    /** True for the paths this serves: the manifest of a stream asked for as DASH, and that stream's files. */
    static boolean answers(String rest) {
        if (!rest.contains("/")) {
            return rest.endsWith(".mpd") && asked.getOrDefault(rest.substring(0, rest.length() - 4), "").startsWith("dash");
        }
        return rest.substring(rest.indexOf('/') + 1).matches("(audio-(en|de)-(init|\\d+)\\.mp4|text-(en|de)\\.ttml)");
    }

    static String type(String rest) {
        return rest.endsWith(".mp4") ? "audio/mp4" : rest.endsWith(".ttml") ? "application/ttml+xml" : "application/dash+xml";
    }

    static byte[] body(String rest) {
        if (!rest.contains("/")) {
            return manifest(rest.substring(0, rest.length() - 4));
        }
        String file = rest.substring(rest.indexOf('/') + 1);
        String lang = file.substring(file.indexOf('-') + 1, file.indexOf('-') + 3);
        if (live.containsKey(rest.substring(0, rest.indexOf('/'))) && file.matches(".*-\\d+\\.mp4")) {
            return mediaSegment(Integer.parseInt(file.substring(file.lastIndexOf('-') + 1, file.length() - 4)) * SEGMENT_FRAMES, SEGMENT_FRAMES);
        }
        if (file.endsWith("-init.mp4")) {
            return initSegment(lang.equals("de") ? "deu" : "eng");
        } else if (file.endsWith("-0.mp4")) {
            return mediaSegment(0, FRAMES);
        }
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<tt xmlns=\"http://www.w3.org/ns/ttml\" xml:lang=\"" + lang
                + "\"><body><div><p begin=\"00:00:00.000\" end=\"00:00:05.000\">" + lang + "</p></div></body></tt>\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] manifest(String name) {
        long[] window = live.get(name);
        String type = window == null ? " type=\"static\" mediaPresentationDuration=\"PT" + SECONDS + "S\""
                : " type=\"dynamic\" availabilityStartTime=\"" + Instant.ofEpochSecond(window[0]) + "\"";
        String period = window == null ? ">" : " duration=\"PT" + (window[1] - window[0]) + "S\">";
        StringBuilder m = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\""
                + type + " minBufferTime=\"PT1S\""
                + " profiles=\"urn:mpeg:dash:profile:isoff-live:2011\">\n<Period id=\"0\" start=\"PT0S\"" + period + "\n");
        int id = 1;
        for (String[] l : LANGUAGES) {
            m.append("<AdaptationSet id=\"").append(id++).append("\" contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"")
                    .append(l[0]).append("\">\n<Representation id=\"audio-").append(l[0])
                    .append("\" codecs=\"mp4a.40.2\" bandwidth=\"32000\" audioSamplingRate=\"").append(RATE).append("\">\n")
                    .append("<SegmentTemplate timescale=\"").append(window == null ? 1 : RATE).append("\" duration=\"")
                    .append(window == null ? SECONDS : SEGMENT_FRAMES * 1024).append("\" startNumber=\"0\"")
                    .append(" initialization=\"").append(name).append("/audio-").append(l[0]).append("-init.mp4\"")
                    .append(" media=\"").append(name).append("/audio-").append(l[0]).append("-$Number$.mp4\"/>\n")
                    .append("</Representation>\n</AdaptationSet>\n");
        }
        for (String[] l : LANGUAGES) {
            m.append("<AdaptationSet id=\"").append(id++).append("\" contentType=\"text\" mimeType=\"application/ttml+xml\" lang=\"")
                    .append(l[0]).append("\">\n<Representation id=\"text-").append(l[0]).append("\" bandwidth=\"256\">")
                    .append("<BaseURL>").append(name).append("/text-").append(l[0]).append(".ttml</BaseURL></Representation>\n")
                    .append("</AdaptationSet>\n");
        }
        m.append("</Period>\n");
        if (window != null) {
            m.append("<UTCTiming schemeIdUri=\"urn:mpeg:dash:utc:direct:2014\" value=\"").append(Instant.now()).append("\"/>\n");
        }
        return m.append("</MPD>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ fragmented MP4 with one AAC ('mp4a') track

    private static byte[] initSegment(String iso3) {
        byte[] ftyp = box("ftyp", ascii("isom"), ints(0x200), ascii("isomiso6dash"));
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, 0, 0x00010000), shorts(0x0100, 0), ints(0, 0),
                matrix(), new byte[24], ints(2));
        byte[] tkhd = box("tkhd", ints(0x00000007, 0, 0, 1, 0, 0), ints(0, 0), shorts(0, 0, 0x0100, 0), matrix(),
                ints(0, 0));
        int language = ((iso3.charAt(0) - 0x60) << 10) | ((iso3.charAt(1) - 0x60) << 5) | (iso3.charAt(2) - 0x60);
        byte[] mdhd = box("mdhd", ints(0, 0, 0, RATE, 0), shorts(language, 0));
        byte[] hdlr = box("hdlr", ints(0, 0), ascii("soun"), ints(0, 0, 0), ascii("Sound\0"));
        // AudioSpecificConfig: AAC-LC (2), 8000 Hz (index 11), mono (1)
        byte[] asc = {0x15, (byte) 0x88};
        byte[] decoderConfig = concat(new byte[] {0x04, (byte) (13 + 2 + asc.length), 0x40, 0x15, 0, 0, 0},
                ints(32000, 32000), new byte[] {0x05, (byte) asc.length}, asc);
        byte[] esDescriptor = concat(new byte[] {0x03, (byte) (3 + decoderConfig.length + 3), 0, 1, 0}, decoderConfig,
                new byte[] {0x06, 1, 2});
        byte[] mp4a = box("mp4a", new byte[6], shorts(1), ints(0, 0), shorts(1, 16, 0, 0), ints(RATE << 16),
                box("esds", ints(0), esDescriptor));
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), mp4a), box("stts", ints(0, 0)), box("stsc", ints(0, 0)),
                box("stsz", ints(0, 0, 0)), box("stco", ints(0, 0)));
        byte[] minf = box("minf", box("smhd", ints(0, 0)), stbl);
        byte[] trak = box("trak", tkhd, box("mdia", mdhd, hdlr, minf));
        byte[] mvex = box("mvex", box("trex", ints(0, 1, 1, 1024, FRAME_BYTES, 0)));
        return concat(ftyp, box("moov", mvhd, trak, mvex));
    }

    /** Frames first to first + frames - 1 of the stream (its decode time in the track's timescale, RATE). */
    private static byte[] mediaSegment(int first, int frames) {
        byte[] tfhd = box("tfhd", ints(0x00020000, 1));
        byte[] tfdt = box("tfdt", ints(0, first * 1024));
        int trunSize = 8 + 12;
        int moofSize = 8 + 16 + 8 + tfhd.length + tfdt.length + trunSize;
        // trun: data offset only; sample duration (1024) and size come from the trex defaults
        byte[] trun = box("trun", ints(0x00000001, frames, moofSize + 8));
        byte[] moof = box("moof", box("mfhd", ints(0, 1)), box("traf", tfhd, tfdt, trun));
        return concat(moof, box("mdat", new byte[frames * FRAME_BYTES]));
    }

    private static byte[] matrix() {
        return ints(0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000);
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(ints(8 + body.length), ascii(type), body);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.writeBytes(p);
        return out.toByteArray();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] ints(int... values) {
        byte[] b = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            b[4 * i] = (byte) (values[i] >>> 24);
            b[4 * i + 1] = (byte) (values[i] >>> 16);
            b[4 * i + 2] = (byte) (values[i] >>> 8);
            b[4 * i + 3] = (byte) values[i];
        }
        return b;
    }

    private static byte[] shorts(int... values) {
        byte[] b = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            b[2 * i] = (byte) (values[i] >>> 8);
            b[2 * i + 1] = (byte) values[i];
        }
        return b;
    }
}
