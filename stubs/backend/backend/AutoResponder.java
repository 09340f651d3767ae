// Part of the backend stand-in (see Backend): the auto-responder endpoints. Texting a caller can't be done here: the
// request is stored in smsRequests (the caller's number and the reason) for a test to see.
package backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AutoResponder {

    /** The texts the app asked of the last backend started: {user, type, mobile}. */
    public static final List<JsonObject> smsRequests = new CopyOnWriteArrayList<>();

    AutoResponder(Backend backend) {
        smsRequests.clear();
        backend.route("POST", "api/v1/users/send_auto_responder_sms", call -> {
            JsonObject user = call.user();
            JsonObject body = call.json();
            if (!body.has("mobile") || body.get("mobile").isJsonNull() || !body.has("type")) {
                throw Backend.Reply.error(422, "mobile and type are required");
            }
            JsonObject request = new JsonObject();
            request.add("user", user.get("mobile"));
            request.add("type", body.get("type"));
            request.add("mobile", body.get("mobile"));
            smsRequests.add(request);
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "SMS sent to " + body.get("mobile").getAsString());
            return Backend.Reply.ok(reply);
        });
    }
}
