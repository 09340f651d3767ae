// Part of the backend stand-in (see Backend): the contacts endpoints. Each user's contacts are kept on the user as the
// "contacts" array: {id, name, mobile, email, category, tag, updated_on (yyyy-MM-dd)}.
package backend;

import backend.Backend.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class Contacts {

    Contacts(Backend backend) {
        // The user's contacts; with from_date (yyyy-MM-dd) only those added or changed on or after that day.
        backend.route("GET", "api/v1/contacts/?", call -> {
            String from = call.query.get("from_date");
            JsonArray found = new JsonArray();
            for (JsonElement contact : Appointments.list(call.user(), "contacts")) {
                String updated = text(contact.getAsJsonObject(), "updated_on");
                if (from == null || from.isEmpty() || updated.compareTo(from.substring(0, Math.min(10, from.length()))) >= 0) {
                    found.add(contact);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("contacts", found);
            return Reply.ok(reply);
        });
        // Adds or edits the contacts the body holds ("contacts"): one with a known id, else with a known mobile number,
        // is updated; any other is stored with a new id. Answers the id each mobile number has.
        backend.route("POST", "api/v1/contacts/?", call -> {
            JsonArray contacts = Appointments.list(call.user(), "contacts");
            JsonElement sent = call.json().get("contacts");
            if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
                throw Reply.error(422, "No contact given");
            }
            JsonArray ids = new JsonArray();
            for (JsonElement element : sent.getAsJsonArray()) {
                JsonObject given = element.getAsJsonObject();
                if (!given.has("mobile") || given.get("mobile").getAsString().isEmpty()) {
                    throw Reply.error(422, "A contact needs a mobile number");
                }
                JsonObject contact = find(contacts, given);
                if (contact == null) {
                    contact = new JsonObject();
                    contact.addProperty("id", backend.nextId());
                    contacts.add(contact);
                }
                for (String key : given.keySet()) {
                    if (!key.equals("id") && !given.get(key).isJsonNull()) {
                        contact.add(key, given.get(key).deepCopy());
                    }
                }
                contact.addProperty("updated_on", LocalDate.now().toString());
                JsonObject id = new JsonObject();
                id.add("id", contact.get("id"));
                id.add("mobile", contact.get("mobile"));
                id.add("name", contact.get("name"));
                ids.add(id);
            }
            JsonObject reply = new JsonObject();
            reply.add("ids", ids);
            reply.addProperty("msg", "Contacts saved");
            return Reply.ok(reply);
        });
    }

    private static JsonObject find(JsonArray contacts, JsonObject given) {
        long id = given.has("id") && !given.get("id").isJsonNull() ? given.get("id").getAsLong() : 0;
        String mobile = given.get("mobile").getAsString();
        for (JsonElement element : contacts) {
            JsonObject contact = element.getAsJsonObject();
            if (id != 0 ? text(contact, "id").equals(String.valueOf(id)) : mobile.equals(text(contact, "mobile"))) {
                return contact;
            }
        }
        return null;
    }

    /** A stored field as text, "" when absent. */
    static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
