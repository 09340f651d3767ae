// Part of the backend stand-in (see Backend): the common endpoints (the day's activity, court holidays, add-ons) and the
// RSS feed. The activity gathers the day's appointments, tasks and hearings, and the user's courts, from the other
// areas' own routes; the holidays, the court complexes' coordinates, add-ons and news items are what the backend's
// operators publish, kept here as test code adds them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Backend.Reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Common {

    /** The court holidays by state name: {date (yyyy-MM-dd'T'HH:mm:ssZ, as the app reads it), name}. */
    public final Map<String, List<JsonObject>> holidays = new LinkedHashMap<>();
    /** The court complexes' coordinates by court_complex: {latitude, longitude}. */
    public final Map<String, JsonObject> courtComplexes = new LinkedHashMap<>();
    /** The add-ons offered: {id, name, url}. */
    public final List<JsonObject> addOns = new ArrayList<>();
    /** The news feed's items: {title, link, pubDate}. */
    public final List<Map<String, String>> news = new ArrayList<>();

    private final Backend mBackend;

    Common(Backend backend) {
        mBackend = backend;
        backend.route("GET", "api/v1/users/activity", this::activity);
        backend.route("GET", "api/v1/court_calendar/holiday_list", call -> {
            call.user();
            JsonArray states = new JsonArray();
            holidays.forEach((name, list) -> {
                JsonObject state = new JsonObject();
                state.addProperty("name", name);
                JsonArray days = new JsonArray();
                list.forEach(days::add);
                state.add("holiday_lists", days);
                states.add(state);
            });
            JsonObject country = new JsonObject();
            country.addProperty("name", "India");
            country.add("states", states);
            JsonArray countries = new JsonArray();
            countries.add(country);
            JsonObject reply = new JsonObject();
            reply.add("countries", countries);
            return Reply.ok(reply);
        });
        // The user's notification preferences as kept on the account (none set: every flag off).
        backend.route("GET", "api/v1/users/get_preferences", call -> Reply.ok(call.user().has("preferences")
                ? call.user().get("preferences") : new JsonObject()));
        backend.route("GET", "api/v1/addons", call -> {
            call.user();
            JsonArray list = new JsonArray();
            addOns.forEach(list::add);
            return Reply.ok(list);
        });
        // The feed the app reads from its RSS base URL (obdetia.rss_url points it at <base>rss/).
        backend.route("GET", "rss/rss\\.xml", call -> {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>"
                    + "<title>News</title><link>" + backend.baseUrl() + "</link><description>News</description>");
            for (Map<String, String> item : news) {
                xml.append("<item>");
                item.forEach((tag, text) -> xml.append('<').append(tag).append('>').append(escape(text))
                        .append("</").append(tag).append('>'));
                xml.append("</item>");
            }
            return Reply.ok(xml.append("</channel></rss>").toString());
        });
    }

    /**
     * GET api/v1/users/activity?date=yyyy-MM-dd: the user's appointments, tasks and hearings of that day, and the tasks
     * begun before it that are not yet done.
     */
    private Reply activity(Backend.Call call) throws Reply {
        String date = call.query.getOrDefault("date", "");
        JsonObject reply = new JsonObject();
        reply.add("appointments", get(call, "api/v1/appointments", "start_date=" + date + "&end_date=" + date)
                .getAsJsonArray("appointments"));
        JsonArray tasks = new JsonArray();
        JsonArray pending = new JsonArray();
        for (JsonElement task : get(call, "api/v1/tasks", null).getAsJsonArray("tasks")) {
            String start = task.getAsJsonObject().get("start_datetime").getAsString().substring(0, 10);
            String status = task.getAsJsonObject().has("status") ? task.getAsJsonObject().get("status").getAsString() : "";
            if (start.equals(date)) {
                tasks.add(task);
            } else if (start.compareTo(date) < 0 && !"COMPLETED".equals(status)) {
                pending.add(task);
            }
        }
        reply.add("tasks", tasks);
        reply.add("pending_tasks", pending);
        JsonArray hearings = new JsonArray();
        for (JsonElement item : get(call, "api/v1/cases", null).getAsJsonArray("cases")) {
            JsonObject found = get(call, "api/v1/cases/" + item.getAsJsonObject().get("id").getAsLong(), "includes=hearings");
            JsonArray onDay = new JsonArray();
            for (JsonElement hearing : found.getAsJsonArray("hearings")) {
                JsonElement day = hearing.getAsJsonObject().get("date");
                if (day != null && day.getAsString().replace("-", "").startsWith(date.replace("-", ""))) {
                    onDay.add(hearing);
                }
            }
            if (onDay.size() > 0) {
                JsonObject shown = found.getAsJsonObject("case").deepCopy();
                shown.add("hearing", onDay);
                JsonObject entry = new JsonObject();
                entry.add("case", shown);
                hearings.add(entry);
            }
        }
        reply.add("hearings", hearings);
        // The complexes of the user's registered courts, each once, with their coordinates.
        JsonObject profile = get(call, "api/v1/users", null);
        JsonArray courts = new JsonArray();
        List<String> complexes = new ArrayList<>();
        for (JsonElement premise : profile.has("prof_details")
                ? profile.getAsJsonObject("prof_details").getAsJsonArray("reg_premises") : new JsonArray()) {
            JsonObject court = premise.getAsJsonObject().getAsJsonObject("linkable_details");
            String complex = court != null && court.has("court_complex") ? court.get("court_complex").getAsString() : "";
            if (courtComplexes.containsKey(complex) && !complexes.contains(complex)) {
                complexes.add(complex);
                JsonObject place = courtComplexes.get(complex).deepCopy();
                place.add("id", court.get("id"));
                place.addProperty("court_complex", complex);
                courts.add(place);
            }
        }
        reply.add("court_master_details", courts);
        return Reply.ok(reply);
    }

    private JsonObject get(Backend.Call call, String path, String query) throws Reply {
        return new JsonParser().parse(mBackend.dispatch("GET", path, query, call).body).getAsJsonObject();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
