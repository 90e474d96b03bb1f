/*
 * Converts ReviewModel records to and from positional JSON arrays. The fields are uid, correct,
 * error, combo, last timestamp, ef, round, interval and creation time. Next comes a deprecate flag
 * for typeid 0 and 1, then the related sentence id for typeid 1 only. All four methods repeat this
 * index order, so changing one means changing all of them. parseRecordList reads arrays under
 * "items", while toJsonArray writes a bare array of arrays.
 */
package app.codec

import app.review2.ReviewModel
import com.teltatro.utils.CollectionUtils
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object RecordJsonCodec {
    /** 解析单条 record 的 JSON 数组。 */
    @Throws(JSONException::class)
    fun parseRecord(typeid: Int, json: String): ReviewModel {
        val result = ReviewModel()
        val jdata = JSONArray(json)
        result.Uid = jdata.getString(0)
        result.Correct = jdata.getInt(1)
        result.Error = jdata.getInt(2)
        result.Combo = jdata.getInt(3)
        result.LastTs = jdata.getLong(4)
        // Going through toString accepts Ef stored as a number or as a numeric string, for example
        // 2.5 → "2.5" → 2.5f. A non-numeric entry throws NumberFormatException, not JSONException.
        result.Ef = jdata.get(5).toString().toFloat()
        result.Round = jdata.getInt(6)
        result.Interval = jdata.getLong(7)
        // Indices 0–7 use get* and throw when missing. From index 8 on, opt* lets shorter arrays
        // parse: a missing creation time becomes 0, a missing flag false, a missing sentence id
        // "".
        result.CreateAt = jdata.optLong(8, 0)
        // Any typeid other than 0 or 1 reads nothing past index 8 and leaves Deprecate and
        // RelatedSentenceId untouched.
        when (typeid) {
            // Any positive value counts as deprecated: 2 gives true, while 0 or -1 gives false.
            0 -> result.Deprecate = jdata.optInt(9, 0) > 0
            1 -> {
                result.Deprecate = jdata.optInt(9, 0) > 0
                result.RelatedSentenceId = jdata.optString(10, "")
            }
        }
        return result
    }

    /** 解析包含 items 的 JSON，返回 records 列表。 */
    @Throws(JSONException::class)
    fun parseRecordList(typeid: Int, json: String): ArrayList<ReviewModel> {
        val result = ArrayList<ReviewModel>()
        val jd = JSONObject(json)
        val ja: JSONArray? = jd.getJSONArray("items")
        if (ja == null || ja.length() == 0) {
            return result
        }
        for (i in 0 until ja.length()) {
            val jdata = ja.getJSONArray(i) ?: continue
            val newData = ReviewModel()
            newData.Uid = jdata.getString(0)
            newData.Correct = jdata.getInt(1)
            newData.Error = jdata.getInt(2)
            newData.Combo = jdata.getInt(3)
            newData.LastTs = jdata.getLong(4)
            newData.Ef = jdata.get(5).toString().toFloat()
            newData.Round = jdata.getInt(6)
            newData.Interval = jdata.getLong(7)
            newData.CreateAt = jdata.optLong(8, 0)
            when (typeid) {
                0 -> newData.Deprecate = jdata.optInt(9, 0) > 0
                1 -> {
                    newData.Deprecate = jdata.optInt(9, 0) > 0
                    newData.RelatedSentenceId = jdata.optString(10, "")
                }
            }
            result.add(newData)
        }
        return result
    }

    /** 序列化单条 record 为 JSON 数组字符串。 */
    fun toJson(typeid: Int, model: ReviewModel): String {
        val data = JSONArray()
        data.put(model.Uid)
        data.put(model.Correct)
        data.put(model.Error)
        data.put(model.Combo)
        data.put(model.LastTs)
        // Written at full float precision, unlike toJsonArray, which rounds Ef to two decimals.
        data.put(model.Ef.toDouble())
        data.put(model.Round)
        data.put(model.Interval)
        data.put(model.CreateAt)
        when (typeid) {
            // Written as 1 or 0 so that parseRecord's optInt(9, 0) > 0 reads it back as the same
            // Boolean.
            0 -> data.put(if (model.Deprecate) 1 else 0)
            1 -> {
                data.put(if (model.Deprecate) 1 else 0)
                data.put(model.RelatedSentenceId)
            }
        }
        return data.toString()
    }

    /** 序列化 record 列表为 JSON 数组。 */
    fun toJsonArray(typeid: Int, list: List<ReviewModel>): JSONArray {
        val r = JSONArray()
        // A null or empty list yields an empty JSONArray.
        if (CollectionUtils.isNotEmptyCollection(list)) {
            for (m in list) {
                val data = JSONArray()
                data.put(m.Uid)
                data.put(m.Correct)
                data.put(m.Error)
                data.put(m.Combo)
                data.put(m.LastTs)
                data.put(String.format(Locale.ENGLISH, "%.2f", m.Ef).toDouble())
                data.put(m.Round)
                data.put(m.Interval)
                data.put(m.CreateAt)
                when (typeid) {
                    0 -> data.put(if (m.Deprecate) 1 else 0)
                    1 -> {
                        data.put(if (m.Deprecate) 1 else 0)
                        data.put(m.RelatedSentenceId)
                    }
                }
                r.put(data)
            }
        }
        return r
    }
}
