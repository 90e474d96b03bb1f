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
 * props and answers them whole, as the app's PurchaseResult. Coins bought in the store
 * (charge_coin) take the receipt the store gave, the purchase's JSON: its product's coins from
 * data/mall/coin_products.json (times its quantity) are added as a charge bill, once per purchase
 * token.
 */
final class MallRoutes {
    static final int CODE_WRONG_PRICE = 102;
    static final int CODE_NOT_ENOUGH_COIN = 103;
    static final int CODE_UNKNOWN_PRODUCT = 104;
    static final int CODE_RECEIPT_USED = 107;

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
                return addToProps(records, props, bill, item, now);
            }
        });
        server.route("/v1/purchase/charge_coin", request -> {
            User user = AccountRoutes.signedIn(server, request);
            JsonObject receipt;
            String token;
            try {
                receipt = JsonParser.parseString(request.param("receipt", "")).getAsJsonObject();
                token = receipt.get("purchaseToken").getAsString();
            } catch (RuntimeException e) {
                throw new ApiError(AccountRoutes.CODE_BAD_REQUEST);
            }
            String product = receipt.has("productId") ? receipt.get("productId").getAsString() : "";
            JsonElement coins = server.data.json("mall/coin_products").getAsJsonObject().get(product);
            if (coins == null) {
                throw new ApiError(CODE_UNKNOWN_PRODUCT);
            }
            long now = System.currentTimeMillis() / 1000;
            JsonObject bill = new JsonObject();
            bill.addProperty("type", "charge");
            bill.addProperty("amount", coins.getAsInt() * (receipt.has("quantity") ? receipt.get("quantity").getAsInt() : 1));
            bill.addProperty("createdAt", now);
            JsonObject info = new JsonObject();
            info.addProperty("item", product);
            info.add("id", receipt.get("orderId"));
            bill.add("info", info);
            synchronized (server.state) {
                if (!server.state.chargedReceipts.add(token)) {
                    throw new ApiError(CODE_RECEIPT_USED);
                }
                Map<String, JsonObject> records = server.state.syncOf(user.uid);
                JsonObject props = records.getOrDefault("props", StateRoutes.emptyRecord("props"));
                return addToProps(records, props, bill, null, now);
            }
        });
    }

    /** Adds the bill and the item (if any) to the user's props and answers them as a PurchaseResult. */
    private static JsonObject addToProps(Map<String, JsonObject> records, JsonObject props, JsonObject bill, JsonObject item, long now) {
        JsonObject added = new JsonObject();
        added.add("coinBills", new JsonArray());
        added.getAsJsonArray("coinBills").add(bill);
        added.add("items", new JsonArray());
        if (item != null) {
            added.getAsJsonArray("items").add(item);
        }
        JsonObject merged = StateRoutes.mergeProps(props, added, now);
        records.put("props", merged);
        JsonObject result = new JsonObject();
        result.add("props", merged);
        result.add("auth", JsonNull.INSTANCE);
        return result;
    }
}
