package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;

import stubserver.Accounts.User;
import stubserver.StubServer.ApiError;

/**
 * The coin shop of the replacement server: the items on sale with their prices
 * (data/mall/item_list.json) and purchases paid with coins. A purchase checks the price against
 * the list and the balance, the sum of the coin bills in the user's synced props; it then records
 * a consume bill and the item bought (the one the app sends, or a new one of the type) in those
 * props and answers them whole, as the app's PurchaseResult.
 */
final class MallRoutes {
    static final int CODE_WRONG_PRICE = 102;
    static final int CODE_NOT_ENOUGH_COIN = 103;

    private MallRoutes() {
    }

    static void register(StubServer server) {
        server.route("/v1/mall/item_list", request -> server.data.json("mall/item_list"));
        server.route("/v1/mall/purchase", request -> {
            User user = AccountRoutes.signedIn(server, request);
            String type = request.param("itype", "");
            JsonElement listed = server.data.json("mall/item_list").getAsJsonObject().get(type);
            int price;
            try {
                price = Integer.parseInt(request.param("price", ""));
            } catch (NumberFormatException e) {
                throw new ApiError(CODE_WRONG_PRICE);
            }
            if (listed == null || listed.getAsJsonObject().get("cost").getAsInt() != price) {
                throw new ApiError(CODE_WRONG_PRICE);
            }
            long now = System.currentTimeMillis() / 1000;
            String payload = request.param("payload");
            JsonObject item = payload == null ? null : JsonParser.parseString(payload).getAsJsonObject();
            if (item == null) {
                item = new JsonObject();
                item.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
                item.addProperty("type", type);
                item.addProperty("state", 0);
                item.addProperty("createdAt", now);
            }
            synchronized (server.state) {
                Map<String, JsonObject> records = server.state.syncOf(user.uid);
                JsonObject props = records.getOrDefault("props", StateRoutes.emptyRecord("props"));
                int balance = 0;
                for (JsonElement bill : props.getAsJsonArray("coinBills")) {
                    balance += bill.getAsJsonObject().get("amount").getAsInt();
                }
                if (balance < price) {
                    throw new ApiError(CODE_NOT_ENOUGH_COIN);
                }
                JsonObject bill = new JsonObject();
                bill.addProperty("type", "consume");
                bill.addProperty("amount", -price);
                bill.addProperty("createdAt", now);
                JsonObject info = new JsonObject();
                info.addProperty("item", item.get("id").getAsString());
                bill.add("info", info);
                JsonObject bought = new JsonObject();
                bought.add("coinBills", new JsonArray());
                bought.getAsJsonArray("coinBills").add(bill);
                bought.add("items", new JsonArray());
                bought.getAsJsonArray("items").add(item);
                JsonObject merged = StateRoutes.mergeProps(props, bought, now);
                records.put("props", merged);
                JsonObject result = new JsonObject();
                result.add("props", merged);
                result.add("auth", JsonNull.INSTANCE);
                return result;
            }
        });
    }
}
