// Part of the backend stand-in (see Backend): the appointments and locations endpoints (Google Calendar: GoogleCalendar).
package backend;

import backend.Backend.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

class Appointments {

    private static final DateTimeFormatter QUERY_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter LOCAL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.ENGLISH);
    /** How the backend answers times: 2024-05-01T14:30:00+0530, as the app's parseUtcToDate reads them. */
    private static final DateTimeFormatter ANSWER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");

    Appointments(Backend backend) {
        // The appointments the user's start date falls in [start_date, end_date] (dd-MM-yyyy), by start time.
        backend.route("GET", "api/v1/appointments/?", call -> {
            LocalDate from = queryDate(call.query.get("start_date"), LocalDate.MIN);
            LocalDate to = queryDate(call.query.get("end_date"), LocalDate.MAX);
            JsonArray found = new JsonArray();
            for (JsonElement appt : list(call.user(), "appointments")) {
                LocalDate day = parse(startOf(appt.getAsJsonObject())).toLocalDate();
                if (!day.isBefore(from) && !day.isAfter(to)) {
                    found.add(appt);
                }
            }
            return Reply.ok(wrap("appointments", found));
        });
        // The appointments still to start, from now on.
        backend.route("GET", "api/v1/appointments/upcoming", call -> {
            JsonArray found = new JsonArray();
            OffsetDateTime now = OffsetDateTime.now();
            for (JsonElement appt : list(call.user(), "appointments")) {
                if (parse(startOf(appt.getAsJsonObject())).isAfter(now)) {
                    found.add(appt);
                }
            }
            return Reply.ok(wrap("appointments", found));
        });
        // Stores each appointment the body holds with a new id and its contacts; answers the stored ones.
        backend.route("POST", "api/v1/appointments/?", call -> {
            JsonObject user = call.user();
            JsonArray created = new JsonArray();
            JsonElement sent = call.json().get("appointments");
            if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
                throw Reply.error(422, "No appointment given");
            }
            for (JsonElement element : sent.getAsJsonArray()) {
                JsonObject appt = element.getAsJsonObject().deepCopy();
                if (!appt.has("name") || !appt.has("start_datetime") || !appt.has("end_datetime")) {
                    throw Reply.error(422, "An appointment needs a name, a start and an end");
                }
                appt.addProperty("id", backend.nextId());
                appt.addProperty("user_id", user.get("id").getAsString());
                if (!appt.has("status")) {
                    appt.addProperty("status", "PENDING");
                }
                update(user, appt, appt);
                list(user, "appointments").add(appt);
                created.add(appt);
            }
            return Reply.ok(wrap("appointments", created));
        });
        backend.route("GET", "api/v1/appointments/(\\d+)", call ->
                Reply.ok(find(call.user(), Long.parseLong(call.path.group(1)))));
        // Changes an appointment: the body's fields (a status alone for completion); event is "", RESCHEDULE or DELAY.
        backend.route("PUT", "api/v1/appointments/(\\d+)", call -> {
            JsonObject user = call.user();
            JsonObject appt = find(user, Long.parseLong(call.path.group(1)));
            update(user, appt, call.json());
            String event = call.query.getOrDefault("event", "");
            if (!event.isEmpty()) {
                list(appt, "events").add(event);
            }
            return Reply.ok(appt);
        });

        // The user's bookmarked places: {name, value, label, latitude, longitude}.
        backend.route("POST", "api/v1/users/add_bookmark", call -> {
            JsonObject bookmark = call.json();
            if (!bookmark.has("value")) {
                throw Reply.error(422, "No address given");
            }
            list(call.user(), "bookmarks").add(bookmark);
            return Reply.ok(bookmark);
        });
        backend.route("GET", "api/v1/users/get_bookmarks", call ->
                Reply.ok(wrap("addresses", list(call.user(), "bookmarks"))));
    }

    /** Copies the sent fields onto the stored appointment; contact ids become the contacts the user holds. */
    private static void update(JsonObject user, JsonObject appt, JsonObject sent) {
        for (String key : sent.keySet()) {
            if (!key.equals("id") && !key.equals("user_id") && !sent.get(key).isJsonNull()) {
                appt.add(key, sent.get(key).deepCopy());
            }
        }
        for (String key : new String[]{"start_datetime", "end_datetime"}) {
            if (sent.has(key)) {
                appt.addProperty(key, parse(sent.get(key).getAsString()).format(ANSWER_TIME));
            }
        }
        // The client (contact_id) first, then the other contacts (contact_ids); a change that names none keeps them.
        JsonArray ids = new JsonArray();
        if (sent.has("contact_id") && !sent.get("contact_id").isJsonNull() && sent.get("contact_id").getAsLong() != 0) {
            ids.add(sent.get("contact_id").getAsLong());
        }
        if (sent.has("contact_ids") && sent.get("contact_ids").isJsonArray()) {
            for (JsonElement id : sent.getAsJsonArray("contact_ids")) {
                if (!ids.contains(id)) {
                    ids.add(id.getAsLong());
                }
            }
        }
        if (ids.size() == 0 && appt.has("contacts")) {
            return;
        }
        JsonArray contacts = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject contact = new JsonObject();
            contact.addProperty("id", id.getAsLong());
            for (JsonElement known : list(user, "contacts")) {
                if (known.getAsJsonObject().has("id") && known.getAsJsonObject().get("id").getAsLong() == id.getAsLong()) {
                    contact = known.getAsJsonObject().deepCopy();
                }
            }
            contacts.add(contact);
        }
        appt.add("contacts", contacts);
        if (contacts.size() > 0) {
            appt.addProperty("contact_id", contacts.get(0).getAsJsonObject().get("id").getAsLong());
            if (contacts.get(0).getAsJsonObject().has("name")) {
                appt.add("contact_name", contacts.get(0).getAsJsonObject().get("name"));
            }
        }
    }

    private static JsonObject find(JsonObject user, long id) throws Reply {
        for (JsonElement appt : list(user, "appointments")) {
            if (appt.getAsJsonObject().get("id").getAsLong() == id) {
                return appt.getAsJsonObject();
            }
        }
        throw Reply.error(404, "No such appointment");
    }

    static JsonArray list(JsonObject owner, String name) {
        if (!owner.has(name) || !owner.get(name).isJsonArray()) {
            owner.add(name, new JsonArray());
        }
        return owner.getAsJsonArray(name);
    }

    private static JsonObject wrap(String name, JsonArray items) {
        JsonObject reply = new JsonObject();
        reply.add(name, items);
        return reply;
    }

    private static String startOf(JsonObject appt) {
        return appt.get("start_datetime").getAsString();
    }

    /** The app's times: yyyy-MM-dd hh:mm a (the server's zone), or yyyy-MM-dd'T'HH:mm:ss with an offset. */
    static OffsetDateTime parse(String time) {
        if (time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d [AP]M")) {
            return LocalDateTime.parse(time, LOCAL_TIME).atZone(ZoneId.systemDefault()).toOffsetDateTime();
        }
        String text = time.replaceAll("([+-]\\d\\d)(\\d\\d)$", "$1:$2").replaceAll("\\.\\d+", "");
        return OffsetDateTime.parse(text);
    }

    private static LocalDate queryDate(String date, LocalDate otherwise) {
        if (date == null || date.isEmpty()) {
            return otherwise;
        }
        return date.matches("\\d{4}-.*") ? LocalDate.parse(date.substring(0, 10)) : LocalDate.parse(date, QUERY_DATE);
    }
}
