// Part of the backend stand-in (see Backend): the cases endpoints. Each user's cases, and each case's history entries
// (hearing, note, support_act, fact, evidence, witness, court_order), are kept as the app sends them and answered in
// the shapes its response events read. A case's court record (public_data, court_data) is not retrieved from the courts'
// sites: it is kept as it is given with the case.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Backend.Reply;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Cases {

    private static final String ITEM = "(fact|support_act|notes|evidence|witness|court_order|hearing)";
    private static final String[] CASE_FIELDS = {"ref_no", "case_type", "category", "petitioners", "respondents",
            "respondent_advocate", "petitioner_advocate", "filing_date", "description", "legal_notice_sent",
            "legal_notice_sent_date", "state", "public_data", "court_data"};

    /** The cases by user id, each case as the app reads it (Case), its client list under "client". */
    private final Map<String, List<JsonObject>> mCases = new HashMap<>();
    /** The history entries by case id (CaseHistoryResponseEvent.CaseHistory). */
    private final Map<Long, List<JsonObject>> mHistory = new HashMap<>();
    private final Backend mBackend;
    private final Accounts mAccounts;

    Cases(Backend backend, Accounts accounts) {
        mBackend = backend;
        mAccounts = accounts;
        backend.route("GET", "api/v1/cases/?", this::list);
        backend.route("POST", "api/v1/cases/?", call -> Reply.ok(save(call, new JsonObject(), call.json().getAsJsonObject("data"))));
        backend.route("GET", "api/v1/users/get_pending_cases_count", this::pendingCount);
        backend.route("GET", "api/v1/cases/(\\d+)", this::detail);
        backend.route("PUT", "api/v1/cases/(\\d+)", call -> Reply.ok(save(call, find(call), call.json())));
        backend.route("DELETE", "api/v1/cases/(\\d+)", call -> {
            JsonObject item = find(call);
            item.addProperty("status", "DELETED");
            item.addProperty("updated_at", now());
            return Reply.ok(item);
        });
        backend.route("POST", "api/v1/cases/(\\d+)/update_contacts", call -> {
            JsonObject item = find(call);
            clients(call.user(), item, call.json());
            return Reply.ok(item);
        });
        backend.route("GET", "api/v1/cases/(\\d+)/history", call -> {
            JsonObject reply = new JsonObject();
            reply.add("case_history", newestFirst(history(find(call)), null));
            return Reply.ok(reply);
        });
        backend.route("POST", "api/v1/cases/(\\d+)/" + ITEM, call -> Reply.ok(saveEntry(call, null)));
        backend.route("PUT", "api/v1/cases/(\\d+)/" + ITEM + "/(\\d+)", call -> Reply.ok(saveEntry(call, call.path.group(3))));
        backend.route("GET", "api/v1/users/display", this::display);
    }

    private List<JsonObject> cases(JsonObject user) {
        return mCases.computeIfAbsent(user.get("id").getAsString(), id -> new ArrayList<>());
    }

    private JsonObject find(Backend.Call call) throws Reply {
        long id = Long.parseLong(call.path.group(1));
        for (JsonObject item : cases(call.user())) {
            if (item.get("id").getAsLong() == id) {
                return item;
            }
        }
        throw Reply.error(404, "No such case");
    }

    private List<JsonObject> history(JsonObject item) {
        return mHistory.computeIfAbsent(item.get("id").getAsLong(), id -> new ArrayList<>());
    }

    /** GET api/v1/cases: a page of the user's cases (per_page, page_no), those updated since from_date (yyyy-MM-dd). */
    private Reply list(Backend.Call call) throws Reply {
        List<JsonObject> found = new ArrayList<>();
        String from = call.query.containsKey("from_date") ? call.query.get("from_date").replace("-", "") : null;
        for (JsonObject item : cases(call.user())) {
            if (from == null || item.get("updated_at").getAsString().replace("-", "").substring(0, 8).compareTo(from) >= 0) {
                found.add(item);
            }
        }
        int perPage = Integer.parseInt(call.query.getOrDefault("per_page", "1000"));
        int page = Integer.parseInt(call.query.getOrDefault("page_no", "1"));
        JsonArray cases = new JsonArray();
        JsonArray advocates = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            cases.add(found.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("cases", cases);
        reply.add("advocates", advocates);
        reply.add("court_complexes", mAccounts.courtComplexes());
        reply.addProperty("record_count", found.size());
        reply.addProperty("total_pages", Math.max(1, (found.size() + perPage - 1) / perPage));
        return Reply.ok(reply);
    }

    /** The user's cases still open: not deleted and not disposed of in the court's records. */
    private Reply pendingCount(Backend.Call call) throws Reply {
        int count = 0;
        for (JsonObject item : cases(call.user())) {
            JsonObject publicData = item.has("public_data") ? item.getAsJsonObject("public_data") : null;
            boolean disposed = publicData != null && publicData.has("status")
                    && "DISPOSED".equalsIgnoreCase(publicData.get("status").getAsString());
            if (!"DELETED".equals(item.get("status").getAsString()) && !disposed) {
                count++;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", count);
        return Reply.ok(reply);
    }

    /** GET api/v1/cases/{id}?includes=...: the case and the history entries of each kind the includes name. */
    private Reply detail(Backend.Call call) throws Reply {
        JsonObject item = find(call);
        JsonObject reply = new JsonObject();
        reply.add("case", item);
        String includes = call.query.getOrDefault("includes", "");
        String[][] kinds = {{"support_acts", "support_act"}, {"evidences", "evidence"}, {"witnesses", "witness"},
                {"court_orders", "court_order"}, {"hearings", "hearing"}, {"facts", "fact"}};
        for (String[] kind : kinds) {
            if (includes.contains(kind[0])) {
                reply.add(kind[0], newestFirst(history(item), kind[1]));
            }
        }
        return Reply.ok(reply);
    }

    private static JsonArray newestFirst(List<JsonObject> entries, String type) {
        JsonArray array = new JsonArray();
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (type == null || type.equals(entries.get(i).get("type").getAsString())) {
                array.add(entries.get(i));
            }
        }
        return array;
    }

    /**
     * Creates (into a new object) or updates a case from the fields the app sends (AddCasePostValues.Data) and the court
     * record given with it.
     */
    private JsonObject save(Backend.Call call, JsonObject item, JsonObject data) throws Reply {
        JsonObject user = call.user();
        if (data == null || !data.has("ref_no") || data.get("ref_no").getAsString().isEmpty()) {
            throw Reply.error(422, "ref_no is required");
        }
        for (String field : CASE_FIELDS) {
            if (data.has(field) && !data.get(field).isJsonNull()) {
                item.add(field, data.get(field));
            }
        }
        if (item.has("state")) {
            item.addProperty("state_full_name", mAccounts.stateName(item.get("state").getAsString()));
        }
        if (!item.has("id")) {
            item.addProperty("id", (long) mBackend.nextId());
            item.addProperty("user_id", user.get("id").getAsString());
            item.addProperty("status", "ACTIVE");
            item.addProperty("created_at", now());
            item.add("client", new JsonArray());
            cases(user).add(item);
        }
        item.addProperty("updated_at", now());
        if (data.has("contact_ids") && data.get("contact_ids").isJsonObject()) {
            clients(user, item, data.getAsJsonObject("contact_ids"));
        }
        return item;
    }

    /** Adds and removes the case's clients by the contact ids ({add: [...], remove: [...]}). */
    private void clients(JsonObject user, JsonObject item, JsonObject ids) {
        JsonArray clients = item.getAsJsonArray("client");
        if (ids.has("remove")) {
            for (JsonElement id : ids.getAsJsonArray("remove")) {
                for (int i = clients.size() - 1; i >= 0; i--) {
                    if (clients.get(i).getAsJsonObject().get("id").getAsLong() == id.getAsLong()) {
                        clients.remove(i);
                    }
                }
            }
        }
        if (ids.has("add")) {
            for (JsonElement id : ids.getAsJsonArray("add")) {
                clients.add(contact(user, id.getAsLong()));
            }
        }
        item.addProperty("updated_at", now());
    }

    /** The user's contact with that server id as the Contacts routes keep it ({id, name, mobile, email}), else {id}. */
    private static JsonObject contact(JsonObject user, long id) {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", id);
        if (user.has("contacts") && user.get("contacts").isJsonArray()) {
            for (JsonElement each : user.getAsJsonArray("contacts")) {
                JsonObject stored = each.getAsJsonObject();
                if (stored.has("id") && stored.get("id").getAsLong() == id) {
                    for (String field : new String[]{"name", "mobile", "email"}) {
                        if (stored.has(field)) {
                            contact.add(field, stored.get(field));
                        }
                    }
                }
            }
        }
        return contact;
    }

    /**
     * POST api/v1/cases/{id}/{kind} or PUT .../{kind}/{history_id}: a history entry from the JSON body, or for evidence,
     * witness and court order from the multipart "data" part with the attached files (attachment_1...n). Answers the
     * entry (which also reads as the Hearing, Notes, SupportAct and Facts the sync workers take).
     */
    private JsonObject saveEntry(Backend.Call call, String historyId) throws Reply {
        JsonObject item = find(call);
        String type = "notes".equals(call.path.group(2)) ? "note" : call.path.group(2);
        List<JsonObject> entries = history(item);
        JsonObject entry = null;
        if (historyId != null) {
            for (JsonObject each : entries) {
                if (each.get("id").getAsLong() == Long.parseLong(historyId) && type.equals(each.get("type").getAsString())) {
                    entry = each;
                }
            }
            if (entry == null) {
                throw Reply.error(404, "No such " + type);
            }
        } else {
            entry = new JsonObject();
            entry.addProperty("id", (long) mBackend.nextId());
            entry.addProperty("type", type);
            entry.addProperty("case_id", item.get("id").getAsLong());
            entry.addProperty("created_at", now());
            entry.add("attachments", new JsonArray());
            if ("note".equals(type)) {
                entry.addProperty("linkable_id", item.get("id").getAsString());
                entry.addProperty("linkable_type", "CASE");
            }
        }
        JsonObject data = multipart(call, entry);
        if (data.has("attachments") && data.get("attachments").isJsonObject()
                && data.getAsJsonObject("attachments").has("remove")) {
            JsonArray attachments = entry.getAsJsonArray("attachments");
            for (JsonElement id : data.getAsJsonObject("attachments").getAsJsonArray("remove")) {
                for (int i = attachments.size() - 1; i >= 0; i--) {
                    if (attachments.get(i).getAsJsonObject().get("id").getAsLong() == id.getAsLong()) {
                        attachments.remove(i);
                    }
                }
            }
        }
        for (String field : new String[]{"title", "name", "description", "phone", "location", "note"}) {
            if (data.has(field) && !data.get(field).isJsonNull()) {
                entry.add(field, data.get(field));
            }
        }
        // Dates come in the forms the screens show; the entry keeps them as the server gives them out.
        if (data.has("date") && !data.get("date").isJsonNull()) {
            entry.addProperty("date", date(data.get("date").getAsString(), "yyyy-MM-dd"));
        }
        if (data.has("datetime") && !data.get("datetime").isJsonNull()) {
            entry.addProperty("datetime", date(data.get("datetime").getAsString(), "yyyy-MM-dd'T'HH:mm:ssZ"));
        }
        entry.addProperty("updated_at", now());
        if (historyId == null) {
            entries.add(entry);
        }
        item.addProperty("updated_at", now());
        return entry;
    }

    /** The request's fields: its JSON body, or the multipart "data" part, whose file parts join the entry's attachments. */
    private JsonObject multipart(Backend.Call call, JsonObject entry) {
        String contentType = call.headers.getOrDefault("Content-Type", new ArrayList<>()).stream().findFirst().orElse("");
        Matcher boundary = Pattern.compile("boundary=([^;]+)").matcher(contentType);
        if (!contentType.startsWith("multipart/") || !boundary.find()) {
            return call.json();
        }
        JsonObject data = new JsonObject();
        for (String part : call.body.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("id", (long) mBackend.nextId());
                attachment.addProperty("name", file.group(1));
                attachment.addProperty("link", "attachments/" + attachment.get("id").getAsString() + "/" + file.group(1));
                attachment.addProperty("type", head.contains("image/") ? "image" : "file");
                attachment.addProperty("updated_at", now());
                entry.getAsJsonArray("attachments").add(attachment);
            } else if (name.find() && "data".equals(name.group(1))) {
                data = new JsonParser().parse(content).getAsJsonObject();
            }
        }
        return data;
    }

    /**
     * GET api/v1/users/display?date=yyyy-MM-dd (or yyyyMMdd): the hearings of the user's cases on that day, as the court
     * halls (each hearing's location) call them: a hall's day list (list 1) takes its hearings in the order they were
     * entered, each with its serial number and the number of hearings before it (more_to_go).
     */
    private Reply display(Backend.Call call) throws Reply {
        String date = call.query.getOrDefault("date", "").replace("-", "");
        JsonArray display = new JsonArray();
        Map<String, Integer> called = new HashMap<>();
        for (JsonObject item : cases(call.user())) {
            for (JsonObject entry : history(item)) {
                if ("hearing".equals(entry.get("type").getAsString()) && entry.has("date")
                        && entry.get("date").getAsString().replace("-", "").startsWith(date)) {
                    String hall = entry.has("location") ? entry.get("location").getAsString() : "";
                    int serial = called.merge(hall, 1, Integer::sum);
                    JsonObject shown = new JsonObject();
                    shown.addProperty("court_hall_number", hall);
                    shown.addProperty("list_number", "1");
                    shown.addProperty("seq_number", String.valueOf(serial));
                    shown.addProperty("more_to_go", serial - 1);
                    shown.addProperty("id", entry.get("id").getAsLong());
                    shown.addProperty("case_id", item.get("id").getAsLong());
                    shown.add("state", item.get("state"));
                    shown.add("date", entry.get("date"));
                    shown.add("case_type", item.get("case_type"));
                    shown.add("case_number", item.get("ref_no"));
                    display.add(shown);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("display", display);
        return Reply.ok(reply);
    }

    /** The date the app sent, in any of the forms its screens and workers send, written in the given form. */
    private static String date(String sent, String form) throws Reply {
        String[] forms = {"yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy hh:mm a", "yyyy-MM-dd", "dd MMM yyyy", "dd-MM-yyyy", "yyyyMMdd"};
        for (String each : forms) {
            SimpleDateFormat format = new SimpleDateFormat(each, Locale.ENGLISH);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date parsed = format.parse(sent, position);
            if (parsed != null && position.getIndex() == sent.length()) {
                return new SimpleDateFormat(form, Locale.ENGLISH).format(parsed);
            }
        }
        throw Reply.error(422, "Invalid date " + sent);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
