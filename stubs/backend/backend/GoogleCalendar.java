// Part of the backend stand-in (see Backend): Google Calendar's events list (API v3), which the app's calendar import
// reads with the real google-api-services-calendar client; the system property obdetia.calendar_url (set to
// <base>google/) points its root URL here. Each Google account's primary calendar holds the events test code adds
// (in the API's JSON shape); the bearer token is the one the Play services stand-in hands out, "account|scope".
package backend;

import backend.Backend.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GoogleCalendar {

    /** The events of each account's primary calendar, by the account's email. */
    public final Map<String, List<JsonObject>> events = new ConcurrentHashMap<>();

    GoogleCalendar(Backend backend) {
        // The calendar's events that end after timeMin (all when it is not given).
        backend.route("GET", "google/calendar/v3/calendars/([^/]+)/events", call -> {
            String account = account(call);
            String calendar = call.path.group(1);
            if (!calendar.equals("primary") && !calendar.equals(account)) {
                throw google(404, "Not Found");
            }
            String timeMin = call.query.get("timeMin");
            JsonArray items = new JsonArray();
            for (JsonObject event : events.getOrDefault(account, new ArrayList<>())) {
                if (timeMin == null || endsAfter(event.getAsJsonObject("end"), OffsetDateTime.parse(timeMin))) {
                    items.add(event);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("kind", "calendar#events");
            reply.addProperty("summary", account);
            reply.add("items", items);
            return Reply.ok(reply);
        });
    }

    /** The account the bearer token was given for, when it was given for a calendar scope. */
    private static String account(Backend.Call call) throws Reply {
        String authorization = call.headers.getOrDefault("Authorization", new ArrayList<>()).stream().findFirst().orElse("");
        String[] token = authorization.replaceFirst("^Bearer ", "").split("\\|", 2);
        if (token.length < 2 || !token[1].contains("https://www.googleapis.com/auth/calendar")) {
            throw google(401, "Invalid Credentials");
        }
        return token[0];
    }

    /** A timed event's end time, or an all-day event's end date (exclusive) at the start of that day. */
    private static boolean endsAfter(JsonObject end, OffsetDateTime time) {
        if (end.has("dateTime")) {
            return OffsetDateTime.parse(end.get("dateTime").getAsString()).isAfter(time);
        }
        return LocalDate.parse(end.get("date").getAsString()).atStartOfDay().atOffset(time.getOffset()).isAfter(time);
    }

    /** An error in the API's shape: {"error": {"code", "message"}}. */
    private static Reply google(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        return new Reply(code, reply);
    }
}
