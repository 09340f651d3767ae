// Part of the backend stand-in (see Backend): the tasks endpoints. Each user's tasks are kept on the user with their
// assignees, attachments (the multipart files' names and sizes) and comments; a task assigned to a contact whose mobile
// is another user's is also that user's to see, mark seen and comment on.
package backend;

import backend.Backend.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Tasks {

    private final Backend mBackend;

    Tasks(Backend backend) {
        mBackend = backend;
        // The tasks the user made or is assigned to; from_date (yyyy-MM-dd) keeps those starting on or after it.
        backend.route("GET", "api/v1/tasks/?", call -> {
            String from = call.query.getOrDefault("from_date", "");
            JsonArray found = new JsonArray();
            for (JsonObject task : visible(call.user())) {
                if (task.get("start_datetime").getAsString().compareTo(from) >= 0) {
                    found.add(shown(task));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("tasks", found);
            return Reply.ok(reply);
        });
        // A new task from the multipart "data" part, with the files of the attachment_N parts; answers 201 Created.
        backend.route("POST", "api/v1/tasks/?", call -> {
            JsonObject user = call.user();
            JsonObject task = new JsonObject();
            task.addProperty("id", backend.nextId());
            task.addProperty("status", "PENDING");
            JsonObject assignees = new JsonObject();
            assignees.addProperty("assign_to_self", false);
            assignees.add("contacts", new JsonArray());
            task.add("assignees", assignees);
            task.add("attachments", new JsonArray());
            task.add("comments", new JsonArray());
            update(call, user, task);
            if (!task.has("name") || task.get("name").getAsString().trim().isEmpty()) {
                throw Reply.error(422, "A task needs a name");
            }
            Appointments.list(user, "tasks").add(task);
            return new Reply(201, shown(task));
        });
        // Changes the user's task: the sent fields, assignees added and removed, attachments removed and new files.
        backend.route("PUT", "api/v1/tasks/(\\d+)", call -> {
            JsonObject task = find(call.user(), id(call), true);
            update(call, call.user(), task);
            return Reply.ok(shown(task));
        });
        backend.route("DELETE", "api/v1/tasks/(\\d+)", call -> {
            JsonObject user = call.user();
            Appointments.list(user, "tasks").remove(find(user, id(call), true));
            return Reply.ok(message("Task deleted"));
        });
        backend.route("POST", "api/v1/tasks/(\\d+)/add_comment", call -> {
            JsonObject user = call.user();
            JsonObject task = find(user, id(call), false);
            JsonElement text = call.json().get("text");
            if (text == null || text.isJsonNull() || text.getAsString().trim().isEmpty()) {
                throw Reply.error(422, "A comment needs a text");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", backend.nextId());
            comment.add("user_name", user.has("name") ? user.get("name") : user.get("mobile"));
            comment.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH).format(new Date()));
            comment.add("text", text);
            Appointments.list(task, "comments").add(comment);
            return Reply.ok(comment);
        });
        backend.route("GET", "api/v1/tasks/(\\d+)/comments_list", call ->
                Reply.ok(Appointments.list(find(call.user(), id(call), false), "comments")));
        // The user has seen a task assigned to them: the seen time (dd-MM-yyyy hh:mm a, the server's zone, as the app
        // sends it) goes on their assignee entry, answered as the other times are (yyyy-MM-dd'T'HH:mm:ssZ).
        backend.route("POST", "api/v1/tasks/(\\d+)/viewed_notification", call -> {
            JsonObject user = call.user();
            JsonObject task = find(user, id(call), false);
            Date seen = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.ENGLISH)
                    .parse(call.json().get("seen_time").getAsString(), new ParsePosition(0));
            if (seen == null) {
                throw Reply.error(422, "Invalid seen time");
            }
            boolean assigned = false;
            for (JsonElement contact : task.getAsJsonObject("assignees").getAsJsonArray("contacts")) {
                if (isUser(contact.getAsJsonObject(), user)) {
                    contact.getAsJsonObject().addProperty("seen_time",
                            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(seen));
                    assigned = true;
                }
            }
            if (!assigned) {
                throw Reply.error(403, "The task is not assigned to you");
            }
            return Reply.ok(message("Seen"));
        });
    }

    /** Copies what the call sends onto the task: the "data" fields (a multipart part, or the JSON body) and the files. */
    private void update(Backend.Call call, JsonObject user, JsonObject task) throws Reply {
        Map<String, String[]> parts = parts(call);
        JsonObject sent = parts.containsKey("data")
                ? new JsonParser().parse(parts.get("data")[1]).getAsJsonObject() : call.json();
        for (String key : new String[]{"name", "description", "status", "priority", "case_id", "ref_no", "google_cal_event_id"}) {
            if (sent.has(key) && !sent.get(key).isJsonNull()) {
                task.add(key, sent.get(key));
            }
        }
        for (String key : new String[]{"start_datetime", "due_datetime"}) {
            if (sent.has(key) && !sent.get(key).getAsString().isEmpty()) {
                String day = sent.get(key).getAsString().substring(0, 10);
                // Day-first dates (dd-MM-yyyy, as the calendar import sends them) are read too.
                day = day.matches("\\d\\d-\\d\\d-\\d{4}") ? day.substring(6) + day.substring(2, 6) + day.substring(0, 2) : day;
                task.addProperty(key, day + "T00:00:00+0000");
            }
        }
        if (!task.has("start_datetime")) {
            throw Reply.error(422, "A task needs a start date");
        }
        if (!task.has("due_datetime")) {
            task.add("due_datetime", task.get("start_datetime"));
        }
        JsonObject assignees = task.getAsJsonObject("assignees");
        JsonObject sentAssignees = sent.has("assignees") ? sent.getAsJsonObject("assignees") : new JsonObject();
        if (sentAssignees.has("assign_to_self") && !sentAssignees.get("assign_to_self").isJsonNull()) {
            assignees.add("assign_to_self", sentAssignees.get("assign_to_self"));
        }
        JsonObject ids = sentAssignees.has("contact_ids") ? sentAssignees.getAsJsonObject("contact_ids") : new JsonObject();
        JsonArray contacts = assignees.getAsJsonArray("contacts");
        for (JsonElement id : Appointments.list(ids, "remove")) {
            remove(contacts, id.getAsLong());
        }
        for (JsonElement id : Appointments.list(ids, "add")) {
            remove(contacts, id.getAsLong());
            JsonObject contact = new JsonObject();
            contact.add("id", id);
            for (JsonElement known : Appointments.list(user, "contacts")) {
                JsonObject c = known.getAsJsonObject();
                if (c.has("id") && c.get("id").getAsLong() == id.getAsLong()) {
                    contact.add("name", c.get("name"));
                    contact.add("mobile", c.get("mobile"));
                }
            }
            contacts.add(contact);
        }
        JsonObject sentAttachments = sent.has("attachments") ? sent.getAsJsonObject("attachments") : new JsonObject();
        for (JsonElement id : Appointments.list(sentAttachments, "remove")) {
            remove(task.getAsJsonArray("attachments"), id.getAsLong());
        }
        for (Map.Entry<String, String[]> part : parts.entrySet()) {
            if (part.getKey().startsWith("attachment_") && part.getValue()[0] != null) {
                JsonObject attachment = new JsonObject();
                int id = mBackend.nextId();
                attachment.addProperty("id", id);
                attachment.addProperty("name", part.getValue()[0]);
                attachment.addProperty("link", mBackend.baseUrl() + "attachments/" + id + "/" + part.getValue()[0]);
                attachment.addProperty("size", part.getValue()[1].length());
                task.getAsJsonArray("attachments").add(attachment);
            }
        }
    }

    /** The multipart form's parts by name: {file name or null, content}; none for another body. */
    private static Map<String, String[]> parts(Backend.Call call) {
        Map<String, String[]> parts = new HashMap<>();
        List<String> type = call.headers.get("Content-Type");
        Matcher boundary = Pattern.compile("boundary=(\\S+)").matcher(type == null || type.isEmpty() ? "" : type.get(0));
        if (!boundary.find()) {
            return parts;
        }
        for (String part : call.body.split("--" + Pattern.quote(boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (name.find()) {
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
                String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                parts.put(name.group(1), new String[]{file.find() ? file.group(1) : null, content});
            }
        }
        return parts;
    }

    /** The user's own tasks, then the other users' tasks that are assigned to the user. */
    private List<JsonObject> visible(JsonObject user) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement task : Appointments.list(user, "tasks")) {
            tasks.add(task.getAsJsonObject());
        }
        for (JsonObject owner : mBackend.users.values()) {
            if (owner != user && owner.has("tasks")) {
                for (JsonElement task : owner.getAsJsonArray("tasks")) {
                    for (JsonElement contact : task.getAsJsonObject().getAsJsonObject("assignees").getAsJsonArray("contacts")) {
                        if (isUser(contact.getAsJsonObject(), user)) {
                            tasks.add(task.getAsJsonObject());
                            break;
                        }
                    }
                }
            }
        }
        return tasks;
    }

    /** A task the user sees (own only, to change or delete it), or a 404. */
    private JsonObject find(JsonObject user, long id, boolean own) throws Reply {
        for (JsonObject task : visible(user)) {
            if (task.get("id").getAsLong() == id && (!own || Appointments.list(user, "tasks").contains(task))) {
                return task;
            }
        }
        throw Reply.error(404, "No such task");
    }

    private static boolean isUser(JsonObject contact, JsonObject user) {
        if (!contact.has("mobile") || contact.get("mobile").isJsonNull()) {
            return false;
        }
        String mobile = contact.get("mobile").getAsString().replaceAll("\\D", "");
        String own = user.get("mobile").getAsString().replaceAll("\\D", "");
        return !mobile.isEmpty() && (mobile.endsWith(own) || own.endsWith(mobile));
    }

    /** The task as the app reads it, without its comments. */
    private static JsonObject shown(JsonObject task) {
        JsonObject shown = task.deepCopy();
        shown.remove("comments");
        return shown;
    }

    private static void remove(JsonArray items, long id) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                items.remove(i);
            }
        }
    }

    private static long id(Backend.Call call) {
        return Long.parseLong(call.path.group(1));
    }

    static JsonObject message(String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", text);
        return reply;
    }
}
