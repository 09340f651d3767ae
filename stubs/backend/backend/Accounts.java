// Part of the backend stand-in (see Backend): the accounts, signed accounts, payments and the app's config endpoints.
// It sends each OTP as a text message (kept in Backend.messages, where tests read it as the phone would), keeps the
// PIN, and gives the session cookie at sign-in and sign-up. Payment is not rebuilt: no account gets a validity here.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Backend.Reply;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

class Accounts {

    /** The app's release the config names as the latest and the oldest one still served. */
    static final int LATEST_VERSION = 57;
    static final int MINIMUM_SUPPORTED_VERSION = 57;

    private final Backend mBackend;
    private final SecureRandom mRandom = new SecureRandom();
    /** The OTP last sent to each mobile number. */
    private final Map<String, String> mOtps = new HashMap<>();
    /** The Google accounts whose id token was checked, by the key handed to the sign-up. */
    private final Map<String, String> mGoogleKeys = new HashMap<>();
    private final JsonArray mCities = new JsonArray();
    /**
     * The court master: {id, court_establishment_name, location_id, court_complex, court_type, state, location}, and the
     * codes that a case's court record names its court by: a bench for a high court, a district and court code for others.
     */
    private final JsonArray mCourts = new JsonArray();

    Accounts(Backend backend) {
        mBackend = backend;
        city("Chennai");
        city("Bengaluru");
        city("Madurai");
        court("Tamil Nadu", "TN", "Chennai", "High Court", "Madras High Court", "High Court Campus", "bench", "1");
        court("Tamil Nadu", "TN", "Chennai", "District Court", "City Civil Court, Chennai", "High Court Campus",
                "dist_code", "1", "court_code", "2");
        court("Tamil Nadu", "TN", "Madurai", "District Court", "Principal District Court, Madurai", "District Court Complex",
                "dist_code", "10", "court_code", "1");
        court("Karnataka", "KA", "Bengaluru", "High Court", "High Court of Karnataka", "Attara Kacheri", "bench", "1");

        backend.route("GET", "get_config_data/android", call -> Reply.ok(config()));
        backend.route("GET", "api/v1/cities", call -> Reply.ok(object("cities", mCities)));
        backend.route("GET", "api/v1/court_master/list", call -> Reply.ok(courtMaster()));
        backend.route("POST", "api/v1/users/send_otp", this::sendOtp);
        backend.route("POST", "api/v1/users/verify_otp", call -> {
            JsonObject body = call.json();
            checkOtp(body);
            JsonObject reply = new JsonObject();
            reply.addProperty("msg", "VERIFIED");
            return Reply.ok(reply);
        });
        backend.route("POST", "api/v1/users/signin", this::signIn);
        backend.route("POST", "api/v1/users/signup", this::signUp);
        backend.route("POST", "api/v1/users/reset_pin", this::resetPin);
        backend.route("POST", "api/v1/users/validate_google_sso", this::validateGoogle);
        backend.route("POST", "api/v1/users/signout", call -> {
            JsonObject user = call.user();
            mBackend.sessions.values().removeIf(signedIn -> signedIn == user);
            return Reply.ok(new JsonObject());
        });
        backend.route("POST", "api/v1/users/link_advocate_to_user", this::linkAdvocates);
        backend.route("POST", "api/v1/users/resend_email_verification", call -> {
            call.user();
            return Reply.ok(new JsonObject());
        });
        backend.route("GET", "api/v1/users/suggest_matching_advocates", this::suggestAdvocates);
        backend.route("GET", "api/v1/users", call -> Reply.ok(profile(call.user())));
        backend.route("POST", "api/v1/users", this::saveProfile);
    }

    private Reply sendOtp(Backend.Call call) {
        String mobile = string(call.json(), "mobile");
        if (!mobile.matches("\\d{10}")) {
            throw new IllegalArgumentException("Enter a valid mobile number");
        }
        String otp = String.format("%06d", mRandom.nextInt(1000000));
        mOtps.put(mobile, otp);
        if (!call.json().has("call_out")) {
            // A call out can't be placed from here; the app falls back to the text message.
            mBackend.messages.put(mobile, "<#> " + otp + " is your OTP to sign in.");
        }
        JsonObject user = mBackend.users.get(mobile);
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", "OTP sent");
        reply.addProperty("existing_user", user != null);
        reply.addProperty("DND", false);
        reply.addProperty("is_admin", user == null || user.has("is_admin") && user.get("is_admin").getAsBoolean());
        reply.addProperty("is_client", user != null && user.has("is_client") && user.get("is_client").getAsBoolean());
        reply.addProperty("is_team_member", user != null && user.has("is_team_member") && user.get("is_team_member").getAsBoolean());
        return Reply.ok(reply);
    }

    /** Refuses a call whose OTP is not the one last sent to its mobile number. */
    private void checkOtp(JsonObject body) throws Reply {
        String sent = mOtps.get(string(body, "mobile"));
        if (sent == null || !sent.equals(string(body, "otp"))) {
            throw Reply.error(422, "Invalid OTP");
        }
    }

    private Reply signIn(Backend.Call call) throws Reply {
        JsonObject body = call.json();
        checkOtp(body);
        JsonObject user = mBackend.users.get(string(body, "mobile"));
        if (user == null || !string(user, "pin").equals(string(body, "pin"))) {
            throw Reply.error(401, "Wrong PIN");
        }
        mOtps.remove(string(body, "mobile"));
        user.addProperty("device_name", string(body, "device_name"));
        user.addProperty("device_type", string(body, "device_type"));
        return call.signIn(user, Reply.ok(new JsonObject()));
    }

    private Reply signUp(Backend.Call call) throws Reply {
        JsonObject body = call.json();
        String mobile = string(body, "mobile");
        try {
            checkOtp(body);
            for (String field : new String[]{"full_name", "pin", "dob"}) {
                if (string(body, field).isEmpty()) {
                    throw new IllegalArgumentException(field + " is required");
                }
            }
            if (mBackend.users.containsKey(mobile)) {
                throw new IllegalArgumentException("This mobile number is already registered");
            }
        } catch (Reply | IllegalArgumentException e) {
            JsonObject error = new JsonObject();
            error.addProperty("e", e instanceof Reply ? "Invalid OTP" : e.getMessage());
            throw new Reply(422, error);
        }
        mOtps.remove(mobile);
        JsonObject user = mBackend.addUser(mobile);
        user.addProperty("pin", string(body, "pin"));
        user.addProperty("email", string(body, "email"));
        JsonObject personal = new JsonObject();
        personal.addProperty("name", string(body, "full_name"));
        personal.addProperty("dob", string(body, "dob"));
        personal.addProperty("gender", string(body, "gender"));
        personal.addProperty("city_id", string(body, "city_id"));
        user.add("pd", personal);
        for (String role : new String[]{"is_admin", "is_client", "is_team_member"}) {
            user.addProperty(role, body.has(role) && body.get(role).getAsBoolean());
        }
        String googleAccount = mGoogleKeys.remove(string(body, "google_sso_er"));
        if (googleAccount != null) {
            user.addProperty("google_account", googleAccount);
        }
        setCourts(user, body.getAsJsonObject("prof_details"));
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", "Signed up");
        return call.signIn(user, new Reply(201, reply));
    }

    private Reply resetPin(Backend.Call call) throws Reply {
        JsonObject body = call.json();
        checkOtp(body);
        JsonObject user = mBackend.users.get(string(body, "mobile"));
        if (user == null || !user.has("pd") || !string(user.getAsJsonObject("pd"), "dob").equals(string(body, "dob"))) {
            throw Reply.error(422, "The date of birth does not match");
        }
        if (!string(body, "pin").matches("\\d{4}")) {
            throw Reply.error(422, "The PIN has four digits");
        }
        user.addProperty("pin", string(body, "pin"));
        mOtps.remove(string(body, "mobile"));
        return Reply.ok(new JsonObject());
    }

    /**
     * The Google sign-in stand-in hands the app an id token "email|name"; the key answered here is what the sign-up
     * sends back to tie the account to it.
     */
    private Reply validateGoogle(Backend.Call call) throws Reply {
        String[] token = string(call.json(), "id_token").split("\\|");
        if (token.length < 1 || !token[0].contains("@")) {
            throw Reply.error(401, "Invalid Google sign-in");
        }
        boolean existing = false;
        for (JsonObject user : mBackend.users.values()) {
            existing |= token[0].equalsIgnoreCase(string(user, "email"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("existing_user", existing);
        if (!existing) {
            String key = "g" + mBackend.nextId();
            mGoogleKeys.put(key, token[0]);
            reply.addProperty("google_sso_er", key);
        }
        return Reply.ok(reply);
    }

    /** Advocates on the rolls of the user's states whose name shares a word with the user's name. */
    private Reply suggestAdvocates(Backend.Call call) throws Reply {
        JsonObject user = call.user();
        String name = user.has("pd") ? string(user.getAsJsonObject("pd"), "name").toLowerCase() : "";
        JsonArray advocates = new JsonArray();
        for (JsonObject advocate : mBackend.advocates) {
            for (String word : string(advocate, "name").toLowerCase().split("\\W+")) {
                if (word.length() > 1 && name.matches(".*\\b" + word + "\\b.*")) {
                    advocates.add(advocate);
                    break;
                }
            }
        }
        return Reply.ok(object("advocates", advocates));
    }

    private Reply linkAdvocates(Backend.Call call) throws Reply {
        JsonObject user = call.user();
        JsonArray linked = user.has("linked_advocates") ? user.getAsJsonArray("linked_advocates") : new JsonArray();
        for (JsonElement id : call.json().getAsJsonArray("advocate_ids")) {
            JsonObject advocate = mBackend.advocates.stream().filter(a -> a.get("id").getAsLong() == id.getAsLong())
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("No advocate " + id));
            linked.add(advocate);
            for (JsonElement premises : premises(user)) {
                if (string(advocate, "reg_state").equals(string(premises.getAsJsonObject(), "state_short_name"))) {
                    premises.getAsJsonObject().addProperty("linked_to_advocate", true);
                }
            }
        }
        user.add("linked_advocates", linked);
        return Reply.ok(new JsonObject());
    }

    private Reply saveProfile(Backend.Call call) throws Reply {
        JsonObject user = call.user();
        JsonObject body = call.json();
        JsonObject personal = user.has("pd") ? user.getAsJsonObject("pd") : new JsonObject();
        if (body.has("personal_info")) {
            for (Map.Entry<String, JsonElement> field : body.getAsJsonObject("personal_info").entrySet()) {
                personal.add(field.getKey(), field.getValue());
            }
        }
        user.add("pd", personal);
        if (body.has("emails")) {
            user.addProperty("email", string(body.getAsJsonObject("emails"), "primary_email"));
        }
        if (body.has("professional_info")) {
            user.addProperty("e_no", string(body.getAsJsonObject("professional_info"), "e_no"));
        }
        if (body.has("prof_details")) {
            setCourts(user, body.getAsJsonObject("prof_details"));
        }
        return Reply.ok(profile(user));
    }

    /** The profile as the app reads it: the account without its PIN and sign-in details. */
    private JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("pin");
        profile.remove("google_account");
        JsonArray roles = new JsonArray();
        String[] flags = {"is_admin", "is_client", "is_team_member"};
        String[] names = {"ADMIN", "CLIENT", "STAFF"};
        for (int i = 0; i < flags.length; i++) {
            if (user.has(flags[i]) && user.get(flags[i]).getAsBoolean()) {
                roles.add(names[i]);
            }
        }
        profile.add("roles", roles);
        return profile;
    }

    /** The registered premises from the court master ids the app sends. */
    private void setCourts(JsonObject user, JsonObject profDetails) {
        JsonArray premises = new JsonArray();
        if (profDetails != null && profDetails.has("reg_premises")) {
            for (JsonElement id : profDetails.getAsJsonObject("reg_premises").getAsJsonObject("court_master").getAsJsonArray("ids")) {
                JsonObject court = findCourt(id.getAsLong());
                JsonObject details = new JsonObject();
                for (String field : new String[]{"id", "location_id", "court_establishment_name", "court_type", "court_complex"}) {
                    details.add(field, court.get(field));
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("state_full_name", string(court, "state"));
                entry.addProperty("state_short_name", string(court, "state_short"));
                entry.addProperty("linked_to_advocate", false);
                entry.add("linkable_details", details);
                premises.add(entry);
            }
        }
        JsonObject prof = new JsonObject();
        prof.add("reg_premises", premises);
        user.add("prof_details", prof);
    }

    private JsonArray premises(JsonObject user) {
        return user.has("prof_details") ? user.getAsJsonObject("prof_details").getAsJsonArray("reg_premises") : new JsonArray();
    }

    private JsonObject findCourt(long id) {
        for (JsonElement court : mCourts) {
            if (court.getAsJsonObject().get("id").getAsLong() == id) {
                return court.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("No court " + id);
    }

    private JsonObject config() {
        JsonObject registration = new JsonObject();
        registration.addProperty("otp_length", "6");
        registration.addProperty("min_msisdn_length", "10");
        registration.addProperty("max_msisdn_length", "10");
        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("latest_version", LATEST_VERSION);
        upgrade.addProperty("minimum_supported_version", MINIMUM_SUPPORTED_VERSION);
        upgrade.addProperty("upgrade_message", "A new version of the app is available.");
        JsonObject data = new JsonObject();
        data.add("registration", registration);
        data.add("upgrade", upgrade);
        return object("config_data", data);
    }

    /** The court master grouped as the app reads it: country, state, location, court type, courts. */
    private JsonObject courtMaster() {
        Map<String, Map<String, Map<String, JsonArray>>> states = new java.util.LinkedHashMap<>();
        for (JsonElement element : mCourts) {
            JsonObject court = element.getAsJsonObject();
            states.computeIfAbsent(string(court, "state"), k -> new java.util.LinkedHashMap<>())
                    .computeIfAbsent(string(court, "location"), k -> new java.util.LinkedHashMap<>())
                    .computeIfAbsent(string(court, "court_type"), k -> new JsonArray()).add(court);
        }
        JsonArray stateList = new JsonArray();
        states.forEach((state, locations) -> {
            JsonArray locationList = new JsonArray();
            locations.forEach((location, types) -> {
                JsonArray typeList = new JsonArray();
                types.forEach((type, courts) -> {
                    JsonObject courtType = object("courts", courts);
                    courtType.addProperty("type", type);
                    typeList.add(courtType);
                });
                JsonObject entry = object("court_types", typeList);
                entry.addProperty("name", location);
                locationList.add(entry);
            });
            JsonObject entry = object("locations", locationList);
            entry.addProperty("name", state);
            stateList.add(entry);
        });
        JsonObject country = object("states", stateList);
        country.addProperty("name", "India");
        JsonArray countries = new JsonArray();
        countries.add(country);
        return object("countries", countries);
    }

    private void city(String name) {
        JsonObject city = new JsonObject();
        city.addProperty("id", mBackend.nextId());
        city.addProperty("pn", name);
        mCities.add(city);
    }

    private void court(String state, String stateShort, String location, String type, String name, String complex,
                       String... codes) {
        JsonObject court = new JsonObject();
        court.addProperty("id", mBackend.nextId());
        court.addProperty("court_establishment_name", name);
        court.addProperty("location_id", location.hashCode() & 0xffff);
        court.addProperty("court_complex", complex);
        court.addProperty("court_type", type);
        court.addProperty("state", state);
        court.addProperty("state_short", stateShort);
        court.addProperty("location", location);
        for (int i = 0; i < codes.length; i += 2) {
            court.addProperty(codes[i], codes[i + 1]);
        }
        mCourts.add(court);
    }

    /** Each court's complex as the case list gives it: its state code and the codes that name the court. */
    JsonArray courtComplexes() {
        JsonArray complexes = new JsonArray();
        for (JsonElement element : mCourts) {
            JsonObject court = element.getAsJsonObject();
            JsonObject complex = new JsonObject();
            complex.add("court_complex", court.get("court_complex"));
            complex.add("state", court.get("state_short"));
            for (String code : new String[]{"bench", "dist_code", "court_code"}) {
                if (court.has(code)) {
                    complex.add(code, court.get(code));
                }
            }
            complexes.add(complex);
        }
        return complexes;
    }

    /** The name of the state with that code, as the court master gives it. */
    String stateName(String code) {
        for (JsonElement court : mCourts) {
            if (code.equals(string(court.getAsJsonObject(), "state_short"))) {
                return string(court.getAsJsonObject(), "state");
            }
        }
        return code;
    }

    private static JsonObject object(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static String string(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}
