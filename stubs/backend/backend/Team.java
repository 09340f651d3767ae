// Part of the backend stand-in (see Backend): the team endpoints. The owner's team is kept on the owner as "team"
// ({name, mobile, email} as added); a member who accepts the staff request gets "parent_mobile". After each change the
// owner carries "team_members" and "team_stats" in the shapes of the profile (api/v1/users?include=...), and a
// registered user who is added carries the pending "staff_requests". "max_team_size" in the owner's "team_stats" is the
// team size paid for: 0 unless a payment (in tests, test code) sets it; adding past it is refused.
package backend;

import backend.Backend.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class Team {

    private final Backend mBackend;

    Team(Backend backend) {
        mBackend = backend;
        backend.route("GET", "api/v1/users/team_stats", call -> Reply.ok(refresh(call.user()).get("team_stats")));
        // Adds the members the body holds, as far as the paid team size allows.
        backend.route("POST", "api/v1/users/add_team_members", call -> {
            JsonObject owner = refresh(call.user());
            JsonArray team = Appointments.list(owner, "team");
            JsonElement sent = call.json().get("team_members");
            if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) {
                throw Reply.error(422, "No team member given");
            }
            JsonObject stats = owner.getAsJsonObject("team_stats");
            int room = stats.get("max_team_size").getAsInt() - stats.get("total_unreg_team_members").getAsInt();
            if (sent.getAsJsonArray().size() > room) {
                throw Reply.error(403, "Team size reached");
            }
            for (JsonElement element : sent.getAsJsonArray()) {
                JsonObject member = element.getAsJsonObject();
                String mobile = Contacts.text(member, "mobile");
                if (mobile.isEmpty() || mobile.equals(Contacts.text(owner, "mobile")) || find(team, mobile) != null) {
                    continue;
                }
                team.add(member.deepCopy());
                JsonObject user = backend.users.get(mobile);
                if (user != null) {
                    JsonObject request = new JsonObject();
                    request.addProperty("parent_name", name(owner));
                    request.addProperty("parent_mobile", Contacts.text(owner, "mobile"));
                    Appointments.list(user, "staff_requests").add(request);
                }
            }
            refresh(owner);
            return Reply.ok(Tasks.message("Team members added"));
        });
        // Removes members by the id of their account (pd_ids) or by mobile number (mobile_nos).
        backend.route("DELETE", "api/v1/users/delete_team_members", call -> {
            JsonObject owner = call.user();
            JsonObject body = call.json();
            JsonArray team = Appointments.list(owner, "team");
            for (String mobile : mobiles(body)) {
                JsonObject member = find(team, mobile);
                if (member != null) {
                    team.remove(member);
                }
                JsonObject user = backend.users.get(mobile);
                if (user != null && mobile(owner).equals(Contacts.text(user, "parent_mobile"))) {
                    user.remove("parent_mobile");
                }
            }
            refresh(owner);
            return Reply.ok(Tasks.message("Team members removed"));
        });
        // The signed-in user accepts the staff request of the owner with the given mobile number.
        backend.route("POST", "api/v1/users/change_role", call -> {
            JsonObject user = call.user();
            String parent = Contacts.text(call.json(), "parent_mobile");
            JsonObject owner = backend.users.get(parent);
            if (owner == null || find(Appointments.list(owner, "team"), mobile(user)) == null) {
                throw Reply.error(422, "No staff request from " + parent);
            }
            user.addProperty("parent_mobile", parent);
            dropRequests(user, "parent_mobile", parent);
            refresh(owner);
            return Reply.ok(Tasks.message("Role changed"));
        });
        // The signed-in user declines the staff requests (of the owner named, or all when no name is given); the owner's
        // team keeps the number as unregistered.
        backend.route("POST", "api/v1/users/rejected_team_member_request", call -> {
            dropRequests(call.user(), "parent_name", Contacts.text(call.json(), "member_name"));
            return Reply.ok(Tasks.message("Request declined"));
        });
    }

    /** Writes the owner's "team_members" and "team_stats" from the team; returns the owner. */
    private JsonObject refresh(JsonObject owner) {
        JsonArray registered = new JsonArray();
        JsonArray unregistered = new JsonArray();
        for (JsonElement element : Appointments.list(owner, "team")) {
            JsonObject member = element.getAsJsonObject();
            JsonObject user = mBackend.users.get(Contacts.text(member, "mobile"));
            if (user != null && mobile(owner).equals(Contacts.text(user, "parent_mobile"))) {
                JsonObject details = new JsonObject();
                details.addProperty("name", name(user).isEmpty() ? Contacts.text(member, "name") : name(user));
                details.add("email", member.get("email"));
                JsonObject row = new JsonObject();
                row.addProperty("mobile", mobile(user));
                row.add("pd_id", user.get("id"));
                row.add("personal_details", details);
                registered.add(row);
            } else {
                JsonObject row = new JsonObject();
                row.add("name", member.get("name"));
                row.add("mobile", member.get("mobile"));
                unregistered.add(row);
            }
        }
        JsonObject members = new JsonObject();
        members.add("registered_members", registered);
        members.add("unregistered_members", unregistered);
        owner.add("team_members", members);
        JsonObject stats = owner.has("team_stats") ? owner.getAsJsonObject("team_stats") : new JsonObject();
        if (!stats.has("max_team_size")) {
            stats.addProperty("max_team_size", 0);
        }
        stats.addProperty("total_active_team_members", registered.size());
        stats.addProperty("total_unreg_team_members", unregistered.size());
        owner.add("team_stats", stats);
        return owner;
    }

    /** The mobile numbers a delete body names, ids of accounts turned into their numbers. */
    private List<String> mobiles(JsonObject body) {
        List<String> mobiles = new ArrayList<>();
        if (body.has("mobile_nos") && body.get("mobile_nos").isJsonArray()) {
            body.getAsJsonArray("mobile_nos").forEach(mobile -> mobiles.add(mobile.getAsString()));
        }
        if (body.has("pd_ids") && body.get("pd_ids").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("pd_ids")) {
                for (JsonObject user : mBackend.users.values()) {
                    if (Contacts.text(user, "id").equals(id.getAsString())) {
                        mobiles.add(mobile(user));
                    }
                }
            }
        }
        return mobiles;
    }

    private static void dropRequests(JsonObject user, String key, String value) {
        for (Iterator<JsonElement> it = Appointments.list(user, "staff_requests").iterator(); it.hasNext(); ) {
            JsonObject request = it.next().getAsJsonObject();
            if (value.isEmpty() || value.equals(Contacts.text(request, key))) {
                it.remove();
            }
        }
    }

    private static JsonObject find(JsonArray team, String mobile) {
        for (JsonElement member : team) {
            if (mobile.equals(Contacts.text(member.getAsJsonObject(), "mobile"))) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    private static String mobile(JsonObject user) {
        return Contacts.text(user, "mobile");
    }

    /** The user's name as the profile holds it ("pd": {"name"}), or "name". */
    private static String name(JsonObject user) {
        if (user.has("pd") && user.get("pd").isJsonObject()) {
            return Contacts.text(user.getAsJsonObject("pd"), "name");
        }
        return Contacts.text(user, "name");
    }
}
