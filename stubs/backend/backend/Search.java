// Part of the backend stand-in (see Backend): the global search. It looks through the signed-in user's cases,
// appointments, tasks and contacts, as the other areas list them (GET api/v1/cases, ...), for items with a text field
// that holds the query, ignoring case, and answers {"results": [{id, value, type}]} with type Case, Appointment, Task
// or Contact.
package backend;

import backend.Backend.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

class Search {

    private static final String[][] AREAS = {{"cases", "Case"}, {"appointments", "Appointment"}, {"tasks", "Task"},
            {"contacts", "Contact"}};

    Search(Backend backend) {
        backend.route("GET", "api/v1/users/global_autosuggest", call -> {
            String query = call.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
            if (query.isEmpty()) {
                throw Reply.error(422, "Nothing to search for");
            }
            call.user();
            JsonArray results = new JsonArray();
            for (String[] area : AREAS) {
                JsonObject listed = new JsonParser().parse(backend.dispatch("GET", "api/v1/" + area[0], null, call).body)
                        .getAsJsonObject();
                for (JsonElement element : Appointments.list(listed, area[0])) {
                    JsonObject item = element.getAsJsonObject();
                    if (holds(item, query)) {
                        JsonObject result = new JsonObject();
                        result.add("id", item.get("id"));
                        result.addProperty("value", value(item));
                        result.addProperty("type", area[1]);
                        results.add(result);
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("results", results);
            return Reply.ok(reply);
        });
    }

    private static boolean holds(JsonObject item, String query) {
        for (String key : item.keySet()) {
            JsonElement field = item.get(key);
            if (field.isJsonPrimitive() && field.getAsJsonPrimitive().isString()
                    && field.getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                return true;
            }
        }
        return false;
    }

    /** What a result shows: the item's name, else its title, else its case type and number. */
    private static String value(JsonObject item) {
        for (String key : new String[]{"name", "title"}) {
            if (!Contacts.text(item, key).isEmpty()) {
                return Contacts.text(item, key);
            }
        }
        return (Contacts.text(item, "case_type") + " " + Contacts.text(item, "case_number")).trim();
    }
}
