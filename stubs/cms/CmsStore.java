/*
 * State of the stand-in for the club's CMS server (see CmsServer): users, contact messages and
 * tournaments, kept in memory. Users start from stubs/cms/data/users.json and tournaments from
 * stubs/cms/data/tournaments.json.
 */
package cms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

class CmsStore {
    private static class User {
        int id;
        String email;
        String password;
        String apiToken;
        String name;
        String type;
        String gender = "male";
        int age;
        String handicap = "0";
    }

    private final List<User> mUsers = new ArrayList<>();
    private final List<JsonObject> mMessages = new ArrayList<>();
    /** PIN to tournament JSON, as sent by the tournament call. */
    private final JsonObject mTournaments;
    /** Members per group id and team id, added by tournament/players. */
    private final Map<String, JsonArray> mMembers = new HashMap<>();
    /** Last card uploaded per group id. */
    private final Map<String, JsonObject> mCards = new HashMap<>();
    private final SecureRandom mRandom = new SecureRandom();
    private int mNextPlayerId = 1;

    CmsStore(Path dataDir) throws IOException {
        mTournaments = JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("tournaments.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve("users.json")), StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject seed = element.getAsJsonObject();
            try {
                register(seed.get("email").getAsString(), seed.get("password").getAsString(), seed.get("name").getAsString(), seed.get("type").getAsString());
            } catch (CmsServer.ApiError e) {
                throw new IOException(e.getMessage());
            }
            User user = mUsers.get(mUsers.size() - 1);
            user.gender = seed.get("gender").getAsString();
            user.age = seed.get("age").getAsInt();
            user.handicap = seed.get("handicap").getAsString();
        }
    }

    synchronized JsonElement register(String email, String password, String name, String type) throws CmsServer.ApiError {
        if (isEmpty(email) || isEmpty(password)) {
            throw new CmsServer.ApiError(400, "E-mail and password are required");
        }
        if (find(email) != null) {
            throw new CmsServer.ApiError(400, "This e-mail address is already registered");
        }
        User user = new User();
        user.id = mUsers.size() + 1;
        user.email = email;
        user.password = password;
        user.name = name;
        user.type = isEmpty(type) ? "Visitor" : type;
        byte[] token = new byte[16];
        mRandom.nextBytes(token);
        StringBuilder hex = new StringBuilder();
        for (byte b : token) {
            hex.append(String.format("%02x", b));
        }
        user.apiToken = hex.toString();
        mUsers.add(user);
        return userResponse(user);
    }

    synchronized JsonElement login(String email, String password) throws CmsServer.ApiError {
        User user = find(email);
        if (user == null || !user.password.equals(password)) {
            throw new CmsServer.ApiError(400, "Wrong e-mail or password");
        }
        return userResponse(user);
    }

    synchronized JsonElement details(String authorization) throws CmsServer.ApiError {
        return userResponse(authorized(authorization));
    }

    synchronized JsonElement update(String authorization, Map<String, String> form) throws CmsServer.ApiError {
        User user = authorized(authorization);
        String password = form.get("password");
        String confirm = form.get("password_confirm");
        if (!isEmpty(password) || !isEmpty(confirm)) {
            if (isEmpty(password) || !password.equals(confirm)) {
                throw new CmsServer.ApiError(400, "The passwords do not match");
            }
        }
        String email = form.get("email");
        if (!isEmpty(email) && !email.equalsIgnoreCase(user.email) && find(email) != null) {
            throw new CmsServer.ApiError(400, "This e-mail address is already registered");
        }
        int age = toInt(form.get("age"), "Age");
        int handicap = toInt(form.get("handicap"), "Handicap");
        if (!isEmpty(email)) {
            user.email = email;
        }
        if (!isEmpty(password)) {
            user.password = password;
        }
        if (form.containsKey("name")) user.name = form.get("name");
        if (!isEmpty(form.get("gender"))) user.gender = form.get("gender").toLowerCase();
        if (!isEmpty(form.get("type"))) user.type = form.get("type");
        user.age = age;
        user.handicap = String.valueOf(handicap);
        return userResponse(user);
    }

    synchronized JsonElement reset(String email) throws CmsServer.ApiError {
        if (find(email) == null) {
            throw new CmsServer.ApiError(400, "No account uses this e-mail address");
        }
        return message("A link to reset your password has been sent to " + email);
    }

    synchronized JsonElement contact(String name, String email, String telephone, String message) throws CmsServer.ApiError {
        if (isEmpty(email) || isEmpty(message)) {
            throw new CmsServer.ApiError(400, "E-mail and message are required");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("name", name);
        stored.addProperty("email", email);
        stored.addProperty("telephone", telephone);
        stored.addProperty("message", message);
        mMessages.add(stored);
        return message("Thank you, the club will get back to you soon.");
    }

    synchronized JsonElement tournament(String pin) throws CmsServer.ApiError {
        if (pin == null || !mTournaments.has(pin)) {
            throw new CmsServer.ApiError(400, "Unknown tournament PIN");
        }
        JsonObject response = new JsonObject();
        response.add("result", mTournaments.get(pin));
        return response;
    }

    synchronized JsonElement addPlayers(JsonObject body) throws CmsServer.ApiError {
        JsonObject tournament = findTournament(body.get("group_id"));
        if (tournament == null || !same(tournament.get("tournament_id"), body.get("tournament_id"))) {
            throw new CmsServer.ApiError(400, "Unknown tournament");
        }
        JsonObject teams = body.has("team") ? body.getAsJsonObject("team") : new JsonObject();
        for (String teamId : teams.keySet()) {
            if (members(tournament, teamId) == null) {
                throw new CmsServer.ApiError(400, "Unknown team " + teamId);
            }
        }
        for (Entry<String, JsonElement> team : teams.entrySet()) {
            JsonArray members = members(tournament, team.getKey());
            for (JsonElement element : team.getValue().getAsJsonArray()) {
                JsonObject player = element.getAsJsonObject();
                String name = player.get("name").getAsString();
                JsonObject member = null;
                for (JsonElement m : members) {
                    if (m.getAsJsonObject().get("name").getAsString().equals(name)) {
                        // Sent again (e.g. the screen was left and reopened): keeps its id.
                        member = m.getAsJsonObject();
                    }
                }
                if (member == null) {
                    member = new JsonObject();
                    member.addProperty("id", mNextPlayerId++);
                    member.addProperty("name", name);
                    members.add(member);
                }
                JsonElement handicap = player.get("handicap");
                member.addProperty("handicap", handicap == null || handicap.isJsonNull() ? "0" : handicap.getAsString());
            }
        }
        return teamList(tournament);
    }

    synchronized JsonElement scores(JsonObject body) throws CmsServer.ApiError {
        JsonObject card = body.has("card") ? body.getAsJsonObject("card") : null;
        JsonObject tournament = card == null ? null : findTournament(card.get("group_id"));
        if (tournament == null) {
            throw new CmsServer.ApiError(400, "Unknown group");
        }
        mCards.put(card.get("group_id").getAsString(), card);
        return teamList(tournament);
    }

    /** The tournament of a group: each PIN is one group of a tournament. */
    private JsonObject findTournament(JsonElement groupId) {
        for (Entry<String, JsonElement> entry : mTournaments.entrySet()) {
            JsonObject tournament = entry.getValue().getAsJsonObject();
            if (same(tournament.get("group_id"), groupId)) {
                return tournament;
            }
        }
        return null;
    }

    private static boolean same(JsonElement a, JsonElement b) {
        return a != null && b != null && !a.isJsonNull() && !b.isJsonNull() && a.getAsString().equals(b.getAsString());
    }

    /** The members of a team of the tournament's group, or null if it has no such team. */
    private JsonArray members(JsonObject tournament, String teamId) {
        for (JsonElement team : tournament.getAsJsonArray("teams")) {
            if (team.getAsJsonObject().get("id").getAsString().equals(teamId)) {
                String key = tournament.get("group_id").getAsString() + "/" + teamId;
                if (!mMembers.containsKey(key)) {
                    mMembers.put(key, new JsonArray());
                }
                return mMembers.get(key);
            }
        }
        return null;
    }

    private JsonElement teamList(JsonObject tournament) {
        JsonArray list = new JsonArray();
        for (JsonElement team : tournament.getAsJsonArray("teams")) {
            JsonObject mapping = new JsonObject();
            String teamId = team.getAsJsonObject().get("id").getAsString();
            mapping.add("id", team.getAsJsonObject().get("id"));
            mapping.add("name", team.getAsJsonObject().get("name"));
            mapping.add("members", members(tournament, teamId).deepCopy());
            list.add(mapping);
        }
        JsonObject response = new JsonObject();
        response.add("teams", list);
        return response;
    }

    private User authorized(String authorization) throws CmsServer.ApiError {
        if (authorization != null && authorization.startsWith("Basic ")) {
            try {
                String decoded = new String(Base64.getMimeDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = decoded.indexOf(':');
                if (colon > 0) {
                    int id = Integer.parseInt(decoded.substring(0, colon));
                    String token = decoded.substring(colon + 1);
                    for (User user : mUsers) {
                        if (user.id == id && user.apiToken.equals(token)) {
                            return user;
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                // Falls through to the refusal: not base64 or not a number.
            }
        }
        throw new CmsServer.ApiError(401, "You are not logged in");
    }

    private User find(String email) {
        for (User user : mUsers) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static JsonElement userResponse(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("email", user.email);
        json.addProperty("name", user.name);
        json.addProperty("type", user.type);
        json.addProperty("gender", user.gender);
        json.addProperty("age", user.age);
        json.addProperty("handicap", user.handicap);
        json.addProperty("api_token", user.apiToken);
        JsonObject response = new JsonObject();
        response.add("result", json);
        return response;
    }

    private static JsonElement message(String text) {
        JsonObject response = new JsonObject();
        response.addProperty("message", text);
        return response;
    }

    /** Form text to a whole number: empty is 0, a decimal is rounded. */
    private static int toInt(String text, String field) throws CmsServer.ApiError {
        if (isEmpty(text)) {
            return 0;
        }
        try {
            return (int) Math.round(Double.parseDouble(text.trim().replace(',', '.')));
        } catch (NumberFormatException e) {
            throw new CmsServer.ApiError(400, field + " must be a number");
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
