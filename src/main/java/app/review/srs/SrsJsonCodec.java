/*
 * Converts ReviewModel records to and from compact JSON arrays whose positions carry the fields: 0
 * Uid, 1 Correct, 2 Error, 3 Combo, 4 LastTs, 5 Ef, 6 Round, 7 Interval, 8 CreateAt. Readers and
 * writers must keep this order in step, since nothing in the JSON names the fields.
 */
package app.review.srs;

import app.review2.ReviewModel;

import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SrsJsonCodec {
    /**
     * Index 8 is optional and defaults to 0, so an eight-element array still parses; any other
     * missing or mistyped slot throws JSONException.
     */
    public static ReviewModel parseModel(String json) throws JSONException {
        ReviewModel reviewModel = new ReviewModel();
        JSONArray modelJson = new JSONArray(json);
        reviewModel.Uid = modelJson.getString(0);
        reviewModel.Correct = modelJson.getInt(1);
        reviewModel.Error = modelJson.getInt(2);
        reviewModel.Combo = modelJson.getInt(3);
        reviewModel.LastTs = modelJson.getLong(4);
        // Reading through toString lets Ef arrive either as a JSON number or as a numeric string.
        reviewModel.Ef = Float.valueOf(modelJson.get(5).toString());
        reviewModel.Round = modelJson.getInt(6);
        reviewModel.Interval = modelJson.getLong(7);
        reviewModel.CreateAt = modelJson.optLong(8, 0);
        return reviewModel;
    }

    public static ArrayList<ReviewModel> parseModels(String content) throws JSONException {
        ArrayList<ReviewModel> models = new ArrayList<>();
        // Expects an object whose "items" key holds an array of model arrays; a missing key throws
        // JSONException.
        JSONArray items = new JSONObject(content).getJSONArray("items");
        if (items == null || items.length() == 0) {
            return models;
        }
        for (int index = 0; index < items.length(); index++) {
            // Each entry must itself be an array in the same layout that parseModel reads.
            JSONArray item = items.getJSONArray(index);
            if (item != null) {
                ReviewModel reviewModel = new ReviewModel();
                reviewModel.Uid = item.getString(0);
                reviewModel.Correct = item.getInt(1);
                reviewModel.Error = item.getInt(2);
                reviewModel.Combo = item.getInt(3);
                reviewModel.LastTs = item.getLong(4);
                reviewModel.Ef = Float.valueOf(item.get(5).toString());
                reviewModel.Round = item.getInt(6);
                reviewModel.Interval = item.getLong(7);
                reviewModel.CreateAt = item.optLong(8, 0);
                models.add(reviewModel);
            }
        }
        return models;
    }

    public static String toJsonString(ReviewModel model) {
        // Null yields an empty string rather than JSON.
        if (model == null) {
            return "";
        }
        JSONArray array = new JSONArray();
        array.put(model.Uid);
        array.put(model.Correct);
        array.put(model.Error);
        array.put(model.Combo);
        array.put(model.LastTs);
        // The float widens to double without rounding, so 2.6f is written as 2.5999999046325684.
        array.put(Double.valueOf(model.Ef));
        array.put(model.Round);
        array.put(model.Interval);
        array.put(model.CreateAt);
        return array.toString();
    }

    public static JSONArray toJsonArray(List<ReviewModel> models) {
        // Null or empty input gives an empty array.
        JSONArray array = new JSONArray();
        if (CollectionUtils.isNotEmptyCollection(models)) {
            for (ReviewModel item : models) {
                JSONArray m = new JSONArray();
                m.put(item.Uid);
                m.put(item.Correct);
                m.put(item.Error);
                m.put(item.Combo);
                m.put(item.LastTs);
                // Rounds Ef to two decimals before writing; Locale.ENGLISH keeps a period as the
                // decimal separator so Double.valueOf can parse it. Example: 2.6f becomes "2.60"
                // and is written as 2.6.
                m.put(Double.valueOf(String.format(Locale.ENGLISH, "%.2f", item.Ef)));
                m.put(item.Round);
                m.put(item.Interval);
                m.put(item.CreateAt);
                array.put(m);
            }
        }
        return array;
    }
}
