// Stand-in for the wedding back end (the web API that api.ApiInterface calls), which cannot be had:
// a small HTTP server on this machine that keeps its data in memory, seeded from seed.json beside it.
package in.cynetro.wedlock.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers every request in the shape the app's apimodel classes read:
 * {"response":{"error":{"error_code":0,"msg":"..."}, ...}}, with error_code 1 and a message when a
 * request can't be served.
 */
public class WeddingServer {

    private final HttpServer http;
    private final Path uploads;
    private JsonObject data;
    private int nextId;

    public WeddingServer(int port) throws IOException {
        uploads = Files.createTempDirectory("wedding-uploads");
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** A copy of all that the server holds now. */
    public synchronized JsonObject snapshot() {
        return data.deepCopy();
    }

    /** Reloads the seed data, dropping every change made since. */
    public synchronized void reset() {
        InputStream seed = WeddingServer.class.getResourceAsStream("seed.json");
        data = new Gson().fromJson(new InputStreamReader(seed, StandardCharsets.UTF_8), JsonObject.class);
        nextId = 1000;
        // Dates are written as "+N HH:mm:ss": N days from today.
        for (JsonElement wedding : data.getAsJsonArray("weddings")) resolveDate(wedding.getAsJsonObject(), "date");
        for (JsonElement program : data.getAsJsonArray("programs")) resolveDate(program.getAsJsonObject(), "date_time");
    }

    private static void resolveDate(JsonObject row, String key) {
        String[] value = row.get(key).getAsString().split(" ");
        row.addProperty(key, LocalDate.now().plusDays(Integer.parseInt(value[0].substring(1))) + " " + value[1]);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        Map<String, Object> form = exchange.getRequestMethod().equals("POST") ? Multipart.parse(exchange) : new HashMap<>();
        JsonObject response;
        try {
            response = route(exchange.getRequestURI().getPath(), query, form);
        } catch (RuntimeException e) {
            response = error(e.getMessage());
        }
        if (response == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject body = new JsonObject();
        body.add("response", response);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String path, Map<String, String> q, Map<String, Object> form) throws IOException {
        switch (path) {
            case "/Guest/wedding":
                return wedding(q.get("API-KEY"), q.get("name"), q.get("contact"));
            case "/User/invitation":
                return invitations(q.get("contact"));
            case "/Guest/register_guest_on_bride_side":
                return register(q, "bride");
            case "/Guest/register_guest_on_groom_side":
                return register(q, "groom");
            case "/Guest/going_into_program":
                return going(q);
            case "/Guest/get_rsvp_status_bride":
                return rsvp(q, "bride", true);
            case "/Guest/get_rsvp_status_groom":
                return rsvp(q, "groom", true);
            case "/Guest/get_rsvp_members_bride":
                return rsvp(q, "bride", false);
            case "/Guest/get_rsvp_members_groom":
                return rsvp(q, "groom", false);
            case "/User/save_android_device_token":
                return deviceToken(q.get("contact"), q.get("device_token"));
            case "/User/update_user_profile":
                return updateProfile(form);
            case "/Album/upload_images":
                return uploadImages(form);
            case "/Album/delete_photo":
                return deletePhoto(Integer.parseInt(q.get("guest_id")), Integer.parseInt(q.get("image_id")));
            default:
                return null;
        }
    }

    private JsonObject wedding(String apiKey, String name, String contact) {
        JsonObject wedding = weddingByKey(apiKey);
        int weddingId = wedding.get("id").getAsInt();
        JsonObject guest = null;
        for (JsonObject g : rows("guests")) {
            if (g.get("wedding_id").getAsInt() == weddingId && g.get("contact").getAsString().equals(contact)) guest = g;
        }
        if (guest == null) {
            guest = new JsonObject();
            guest.addProperty("id", nextId++);
            guest.addProperty("wedding_id", weddingId);
            guest.addProperty("name", name == null ? "Guest" : name);
            guest.addProperty("contact", contact);
            guest.addProperty("person_type", 4);
            data.getAsJsonArray("guests").add(guest);
        }
        JsonObject full = wedding.deepCopy();
        full.add("guest", guest.deepCopy());
        for (String side : new String[]{"bride", "groom"}) {
            JsonObject person = full.getAsJsonObject(side);
            int sideId = person.get("id").getAsInt();
            JsonArray programs = new JsonArray();
            for (JsonObject program : rows("programs")) {
                if (program.get("wedding_id").getAsInt() != weddingId || program.get(side + "_id").getAsInt() != sideId) continue;
                JsonObject copy = program.deepCopy();
                JsonObject answer = data.getAsJsonObject("answers").getAsJsonObject(guest.get("id") + ":" + program.get("id"));
                copy.addProperty("is_going", answer == null ? 0 : answer.get("is_going").getAsInt());
                copy.addProperty("reason", answer == null ? "" : answer.get("reason").getAsString());
                programs.add(copy);
            }
            person.add("programs", programs);
            JsonArray albums = new JsonArray();
            for (JsonObject album : rows("albums")) {
                if (album.get("wedding_id").getAsInt() != weddingId || album.get(side + "_id").getAsInt() != sideId) continue;
                JsonObject copy = album.deepCopy();
                JsonArray images = new JsonArray();
                for (JsonObject image : rows("album_images")) {
                    if (image.get("album_id").equals(album.get("album_id"))) images.add(image.deepCopy());
                }
                copy.add("album_images", images);
                copy.addProperty("image_count", images.size());
                albums.add(copy);
            }
            person.add("albums", albums);
        }
        JsonObject response = ok("Success");
        response.add("wedding", full);
        return response;
    }

    private JsonObject invitations(String contact) {
        JsonArray list = new JsonArray();
        for (JsonObject guest : rows("guests")) {
            if (!guest.get("contact").getAsString().equals(contact)) continue;
            for (JsonObject wedding : rows("weddings")) {
                if (!wedding.get("id").equals(guest.get("wedding_id"))) continue;
                JsonObject invitation = new JsonObject();
                for (String key : new String[]{"id", "name", "date", "api_key", "couple_photo_url", "folder_name"})
                    invitation.add(key, wedding.get(key));
                invitation.add("person_type", guest.get("person_type"));
                list.add(invitation);
            }
        }
        JsonObject response = ok("Success");
        response.add("wedding_invitation", list);
        return response;
    }

    private JsonObject register(Map<String, String> q, String side) {
        JsonObject wedding = weddingByKey(q.get("API-KEY"));
        JsonObject guest = guestOf(wedding, Integer.parseInt(q.get("guest_id")));
        int sideId = wedding.getAsJsonObject(side).get("id").getAsInt();
        if (Integer.parseInt(q.get(side + "_id")) != sideId) return error("Unknown " + side + ".");
        int type = guest.get("person_type").getAsInt();
        if (type == 1 || type == 2) return ok("Welcome");
        String other = side.equals("bride") ? "groom" : "bride";
        if (guest.has(other + "_id") && guest.get(other + "_id").getAsInt() != 0)
            return error("You are already registered on the " + other + "'s side.");
        guest.addProperty(side + "_id", sideId);
        return ok("Registered on the " + side + "'s side");
    }

    private JsonObject going(Map<String, String> q) {
        JsonObject wedding = weddingByKey(q.get("API-KEY"));
        JsonObject guest = guestOf(wedding, Integer.parseInt(q.get("guest_id")));
        JsonObject program = programOf(wedding, Integer.parseInt(q.get("program_id")));
        JsonObject answer = new JsonObject();
        answer.addProperty("is_going", Integer.parseInt(q.get("going")));
        answer.addProperty("reason", q.get("reason") == null ? "" : q.get("reason"));
        data.getAsJsonObject("answers").add(guest.get("id") + ":" + program.get("id"), answer);
        return ok("Saved");
    }

    /** Counts, or lists, the answers to one program of the guests on one side. */
    private JsonObject rsvp(Map<String, String> q, String side, boolean counts) {
        JsonObject wedding = weddingByKey(q.get("API-KEY"));
        JsonObject program = programOf(wedding, Integer.parseInt(q.get("program_id")));
        int coming = 0, notComing = 0, pending = 0;
        JsonArray members = new JsonArray();
        for (JsonObject guest : rows("guests")) {
            if (!guest.get("wedding_id").equals(wedding.get("id")) || !guest.has(side + "_id")
                    || guest.get(side + "_id").getAsInt() == 0) continue;
            JsonObject answer = data.getAsJsonObject("answers").getAsJsonObject(guest.get("id") + ":" + program.get("id"));
            int going = answer == null ? 0 : answer.get("is_going").getAsInt();
            if (going == 1) coming++;
            else if (going == -1) notComing++;
            else pending++;
            JsonObject member = new JsonObject();
            for (String key : new String[]{"name", "contact", "face_image_url"}) member.add(key, guest.get(key));
            member.add("wedding_id", wedding.get("id"));
            member.add("program_id", program.get("id"));
            member.addProperty("is_going", going);
            member.addProperty("reason", answer == null ? "" : answer.get("reason").getAsString());
            members.add(member);
        }
        JsonObject response = ok("Success");
        if (counts) {
            JsonObject status = new JsonObject();
            status.addProperty("coming", coming);
            status.addProperty("not_coming", notComing);
            status.addProperty("pending", pending);
            response.add("rsvp_status", status);
        } else {
            response.add("rsvp", members);
        }
        return response;
    }

    private JsonObject deviceToken(String contact, String token) {
        boolean found = false;
        for (JsonObject guest : rows("guests")) {
            if (guest.get("contact").getAsString().equals(contact)) {
                guest.addProperty("android_device_token", token);
                found = true;
            }
        }
        return found ? ok("Token saved") : error("No guest with this contact.");
    }

    private JsonObject updateProfile(Map<String, Object> form) throws IOException {
        JsonObject guest = guestById(Integer.parseInt((String) form.get("guest_id")));
        guest.addProperty("name", (String) form.get("name"));
        Multipart.FilePart file = (Multipart.FilePart) form.get("user_image");
        if (file == null) return ok("Profile updated");
        String path = "uploads/profile/" + guest.get("id") + "_" + file.name;
        save(path, file.bytes);
        guest.addProperty("face_image_url", path);
        // The app reads the new image path from msg.
        return ok(path);
    }

    private JsonObject uploadImages(Map<String, Object> form) throws IOException {
        int guestId = Integer.parseInt((String) form.get("guest_id"));
        guestById(guestId);
        JsonObject album = null;
        for (JsonObject a : rows("albums")) {
            if (a.get("album_id").getAsString().equals(form.get("album_id"))) album = a;
        }
        if (album == null) return error("Unknown album.");
        JsonArray uploaded = new JsonArray();
        for (Object part : (Iterable<?>) form.get("album_images[]")) {
            Multipart.FilePart file = (Multipart.FilePart) part;
            int id = nextId++;
            String path = "uploads/" + form.get("wedding_folder_name") + "/" + album.get("album_id") + "/" + id + "_" + file.name;
            save(path, file.bytes);
            JsonObject image = new JsonObject();
            image.addProperty("image_id", id);
            image.add("album_id", album.get("album_id"));
            image.addProperty("image_url", "http://localhost/" + path);
            image.addProperty("uploaded_by", guestId);
            data.getAsJsonArray("album_images").add(image);
            JsonObject result = new JsonObject();
            result.addProperty("id", id);
            result.addProperty("url", "http://localhost/" + path);
            uploaded.add(result);
        }
        JsonObject response = ok(uploaded.size() + " photos uploaded");
        response.add("uploaded_images", uploaded);
        return response;
    }

    private JsonObject deletePhoto(int guestId, int imageId) {
        JsonObject guest = guestById(guestId);
        JsonArray images = data.getAsJsonArray("album_images");
        for (int i = 0; i < images.size(); i++) {
            JsonObject image = images.get(i).getAsJsonObject();
            if (image.get("image_id").getAsInt() != imageId) continue;
            int type = guest.get("person_type").getAsInt();
            boolean couple = (type == 1 || type == 2) && albumOf(image).get("wedding_id").equals(guest.get("wedding_id"));
            if (!couple && (!image.has("uploaded_by") || image.get("uploaded_by").getAsInt() != guestId))
                return error("You can delete only the photos that you uploaded.");
            images.remove(i);
            return ok("Photo deleted");
        }
        return error("Unknown image.");
    }

    private JsonObject albumOf(JsonObject image) {
        for (JsonObject album : rows("albums")) {
            if (album.get("album_id").equals(image.get("album_id"))) return album;
        }
        throw new IllegalArgumentException("Unknown album.");
    }

    private void save(String path, byte[] bytes) throws IOException {
        Path target = uploads.resolve(path);
        Files.createDirectories(target.getParent());
        Files.write(target, bytes);
    }

    private JsonObject weddingByKey(String apiKey) {
        for (JsonObject wedding : rows("weddings")) {
            if (wedding.get("api_key").getAsString().equals(apiKey)) return wedding;
        }
        throw new IllegalArgumentException("Invalid API-KEY.");
    }

    private JsonObject guestById(int guestId) {
        for (JsonObject guest : rows("guests")) {
            if (guest.get("id").getAsInt() == guestId) return guest;
        }
        throw new IllegalArgumentException("Unknown guest.");
    }

    private JsonObject guestOf(JsonObject wedding, int guestId) {
        JsonObject guest = guestById(guestId);
        if (!guest.get("wedding_id").equals(wedding.get("id"))) throw new IllegalArgumentException("Unknown guest.");
        return guest;
    }

    private JsonObject programOf(JsonObject wedding, int programId) {
        for (JsonObject program : rows("programs")) {
            if (program.get("id").getAsInt() == programId && program.get("wedding_id").equals(wedding.get("id"))) return program;
        }
        throw new IllegalArgumentException("Unknown program.");
    }

    private Iterable<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(table)) rows.add(row.getAsJsonObject());
        return rows;
    }

    private static JsonObject ok(String msg) {
        return status(0, msg);
    }

    private static JsonObject error(String msg) {
        return status(1, msg);
    }

    private static JsonObject status(int code, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", code);
        error.addProperty("msg", msg);
        JsonObject response = new JsonObject();
        response.add("error", error);
        return response;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
