/*
 * Declares the app's Retrofit endpoints as suspend functions. GET methods send their arguments as
 * query parameters, @FormUrlEncoded POST methods send them as form fields, and uploadImage sends a
 * multipart body. Every method except kkjb1 and download parses the reply into a BaseResponse
 * wrapping a typed or untyped payload. Paths that start with a slash resolve from the host root,
 * while paths without one resolve against the base URL's path, so the two forms reach different
 * addresses whenever the base URL has a path.
 */
package com.zalsalix.network.api

import app.course2.MappingModel
import app.lesson.LessonKeypoints
import app.lesson.LessonPosition
import app.lesson.MainPage
import assistant.AIChatInputFeedbackData
import assistant.AIChatReplyData
import assistant.FeedbackSummary
import assistant.UserTurnData
import com.google.gson.JsonElement
import com.teltatro.data.bean.unproguard.BaseResponse
import com.teltatro.data.bean.unproguard.common.ComponentWrapper
import com.teltatro.data.bean.unproguard.common.TimestampedCharacterInfo
import com.dorsara.cn.bean.unproguard.KpsMap
import com.dorsara.cn.bean.unproguard.word.CHWord
import economy.CostInfo
import economy.PurchaseResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.*

interface ApiService {

    // The ids value is sent as one string, so any joining of several ids is done by the caller;
    // the reply maps each key to its LessonKeypoints.
    @GET("/v1/reading/ai_analysis")
    suspend fun getAIAnalysis(
        @Query("ids") ids: String
    ): BaseResponse<Map<String, LessonKeypoints>>

    // Challenge and shortcut questions take the same five query parameters and return an untyped
    // Any payload, so the caller converts the data itself.
    @GET("/v1/course/challenge")
    suspend fun getChallengeQuestions(
        @Query("cid") cid: String,
        @Query("lang") lang: String,
        @Query("id") id: String,
        @Query("salt") salt: Int,
        @Query("fv") fv: Int
    ): BaseResponse<Any>

    @GET("/v1/course/shortcut")
    suspend fun getShortCutQuestions(
        @Query("cid") cid: String,
        @Query("lang") lang: String,
        @Query("id") id: String,
        @Query("salt") salt: Int,
        @Query("fv") fv: Int
    ): BaseResponse<Any>

    // Reads the like state for a key within a category; the four POST methods below take the same
    // key and category and return the same ItemLikeResult.
    @GET("/v1/item_likes")
    suspend fun generalLikes(
        @Query("key") key: String,
        @Query("category") category: String
    ): BaseResponse<ItemLikeResult>

    // This path has no leading slash, so it resolves relative to the base URL's path, unlike the
    // GET above.
    @FormUrlEncoded
    @POST("v1/like_item")
    suspend fun likeItem(
        @Field("key") key: String,
        @Field("category") category: String,
        @Field("type") type: Int
    ): BaseResponse<ItemLikeResult>

    @FormUrlEncoded
    @POST("v1/unlike_item")
    suspend fun unlikeItem(
        @Field("key") key: String,
        @Field("category") category: String
    ): BaseResponse<ItemLikeResult>

    @FormUrlEncoded
    @POST("v1/dislike_item")
    suspend fun dislikeItem(
        @Field("key") key: String,
        @Field("category") category: String,
        @Field("type") type: Int
    ): BaseResponse<ItemLikeResult>

    @FormUrlEncoded
    @POST("v1/undislike_item")
    suspend fun undislikeItem(
        @Field("key") key: String,
        @Field("category") category: String
    ): BaseResponse<ItemLikeResult>

    @FormUrlEncoded
    @POST("v1/rate_lesson")
    suspend fun rateLesson(
        @Field("data") data: String
    ): BaseResponse<Any>
    // The events field holds an already serialized JSON list; ReportMissingResourcesTask posts a
    // one-element list of EventRecord with type "missing_rs" here.
    @FormUrlEncoded
    @POST("v1/event_count")
    suspend fun sendEvent(
        @Field("events") events: String
    ):BaseResponse<Any>


    @FormUrlEncoded
    @POST("v1/ai_chat/reply")
    suspend fun answerUser(
        @Field("lid") lid: String,
        @Field("lang") lang: String,
        @Field("context") context: String,
    ): BaseResponse<AIChatReplyData>

    @FormUrlEncoded
    @POST("v1/ai_chat/input_feedback")
    suspend fun judgeUserInput(
        @Field("lid") lid: String,
        @Field("lang") lang: String,
        @Field("text") text: String,
        @Field("context") context: String,
    ): BaseResponse<AIChatInputFeedbackData>

    // Posts the keys string as a plain form field, while ReportMissingResourcesTask sends the same
    // keys through sendEvent instead.
    @FormUrlEncoded
    @POST("v1/missing_rs")
    suspend fun reportMissinResources(
        @Field("keys") keys: String
    ): BaseResponse<Any>

    // The values stay as raw JsonElement, so each configuration entry is parsed by whoever reads
    // its key.
    @GET("/v1/app_configs")
    suspend fun appConfigs(@Query("keys") keys: String): BaseResponse<Map<String, JsonElement>>

    // The return type is Response<Unit>, not a body type, so a non-2xx reply does not throw
    // HttpException; the caller must check the status itself.
    @POST("/v1/kkjb_1")
    suspend fun kkjb1(): Response<Unit>

    // The structure payload is untyped Any, so the caller interprets it; cv and fv are sent as
    // integers here but as strings in hc2CourseConfig.
    @GET("/v1/course/structure")
    suspend fun courseStructure(
        @Query("cid") cid: String,
        @Query("lang") lang: String,
        @Query("fv") fv: Int,
        @Query("cv") cv: Int
    ): BaseResponse<Any>




    @GET("/v1/hanzi/component_info")
    suspend fun getCharComponentResources(
        @Query("ids") ids: String,
        @Query("lang") lang: String,
    ): BaseResponse<Map<String, ComponentWrapper>>

    @GET("/v1/hanzi/char_info")
    suspend fun getHanziCharResources(
        @Query("ids") ids: String,
        @Query("lang") lang: String,
    ): BaseResponse<Map<String, TimestampedCharacterInfo>>

    // The salt argument is nullable, and Retrofit omits a null @Query parameter from the URL.
    @GET("/v1/course/lesson")
    @Streaming
    suspend fun downloadPackage(
        @Query("cid") cid: String,
        @Query("lang") lang: String,
        @Query("lid") lid: String,
        @Query("pv") pv: Int,
        @Query("fv") fv: Int,
        @Query("salt") salt: Int?
    ): BaseResponse<Any>

    // Every optional parameter defaults to null, and Retrofit drops null queries, so a caller
    // sends only the id lists and version values it passes.
    @GET("/v1/course/kps")
    suspend fun getKps(
        @Query("cid") cid: String,
        @Query("lang") lang: String,
        @Query("wids") wids: String? = null,
        @Query("wv") wv: Int? = null,
        @Query("gids") gids: String? = null,
        @Query("gv") gv: Int? = null,
        @Query("sids") sids: String? = null,
        @Query("sv") sv: Int? = null,
    ): BaseResponse<KpsMap>

    // Uses the same path as getKps but sends only pwids, so the server tells the two requests
    // apart by their parameters.
    @GET("/v1/course/kps")
    suspend fun getPws(
        @Query("pwids") pwids: String,
        @Query("lang") lang: String,
    ): BaseResponse<KpsMap>

    @GET("/v1/reading/word_poly")
    suspend fun getMultipleWord(
        @Query("lang") lang: String,
        @Query("keys") keys: String
    ): BaseResponse<Map<String, List<CHWord>>>

    // @Streaming leaves the body unbuffered, so the caller must read and close the ResponseBody;
    // the @Url argument replaces the base URL's path for this request.
    @Streaming
    @GET
    suspend fun download(@Url url: String?): Response<ResponseBody>

    @GET("v1/course/kp_map")
    suspend fun getSentenceMapping(
        @Query("cid") cid: String,
        @Query("lang") lang: String
    ): BaseResponse<MappingModel>

    // Calls the same endpoint as getSentenceMapping and adds only the fields parameter.
    @GET("v1/course/kp_map")
    suspend fun getCharAndComponentsMapping(
        @Query("cid") cid: String,
        @Query("lang") lang: String,
        @Query("fields") fields: String
    ): BaseResponse<MappingModel>

    @GET("/v2/course/configuration")
    suspend fun hc2CourseConfig(
        @Query("cid") cid: String,
        @Query("cv") cv: String,
        @Query("fv") fv: String,
        @Query("lang") lang: String,
    ): BaseResponse<MainPage>

    // The lv argument is nullable, and a null value leaves it out of the query.
    @GET("/v1/reading/main_page")
    suspend fun hskMainPage(
        @Query("lang") lang: String,
        @Query("lv") lv: String?,
        @Query("fv") fv: String
    ): BaseResponse<MainPage>

    @GET("/v1/reading/search_lesson")
    suspend fun readingSearch(
        @Query("kws") kws: String,
        @Query("lang") lang: String,
        @Query("limit") limit: Int,
    ): BaseResponse<List<LessonPosition>>

    // Posts to a caller-chosen url, and each map entry becomes one form field.
    @FormUrlEncoded
    @POST
    suspend fun univeralPost(
        @Url url: String,
        @FieldMap fields: Map<String, String>
    ): BaseResponse<Any>

    // Posts a single data field to a caller-chosen url instead of a fixed path.
    @FormUrlEncoded
    @POST
    suspend fun sessionReport(
        @Field("data") data: String,
        @Url url: String
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("/v1/passport/forget_password")
    suspend fun forgetPasswordCode(
        @Field("email") email: String
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("/v1/question_report")
    suspend fun questionReport(
        @Field("cid") cid: String,
        @Field("lid") lid: String,
        @Field("pv") pv: Int,
        @Field("info") info: String
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/reading/sent_report")
    suspend fun readingReport(
        @Field("sid") sid: String,
        @Field("text") text: String,
        @Field("lang") lang: String,
        @Field("trans") trans: String,
        @Field("comment") comment: String
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("/v1/user/sync_data")
    suspend fun uploadBatch(
        @Field("data") data: String
    ): BaseResponse<Any>

    // The payload argument is nullable, and Retrofit skips a null @Field, so the form then carries
    // only itype and price.
    @FormUrlEncoded
    @POST("/v1/mall/purchase")
    suspend fun mallPurchase(
        @Field("itype") itype: String,
        @Field("price") price: Int,
        @Field("payload") payload: String?,
    ): BaseResponse<PurchaseResult>

    @GET("/v1/mall/item_list")
    suspend fun mallItemList(): BaseResponse<Map<String, CostInfo>>

    @FormUrlEncoded
    @POST("/v1/purchase/charge_coin")
    suspend fun buyCoin(
        @Field("platform") platform: String,
        @Field("receipt") receipt: String
    ): BaseResponse<PurchaseResult>

    // The type and sign parts are named in their annotations; part is a MultipartBody.Part, so its
    // annotation takes no name because the part carries its own headers.
    @Multipart
    @POST("/v1/upload_image")
    suspend fun uploadImage(
        @Part("type") type: RequestBody,
        @Part("sign") sign: RequestBody,
        @Part part: MultipartBody.Part
    ): BaseResponse<String>

    // The lvs value is sent as one string, and the question payload is returned as untyped Any.
    @FormUrlEncoded
    @POST("/v1/course/review_questions")
    suspend fun getSmartReviewQuestions(
        @Field("cid") cid: String,
        @Field("lang") lang: String,
        @Field("fv") fv: Int,
        @Field("lvs") lvs: String
    ): BaseResponse<Any>


    @FormUrlEncoded
    @POST("/v1/course/video_review")
    suspend fun getVideoReviewQuestions(
        @Field("cid") cid: String,
        @Field("lang") lang: String,
        @Field("fv") fv: Int,
        @Field("kpids") kpids: String
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("/v1/hanzi/reset_book")
    suspend fun resetCharBooks(@Field("ids") ids: String): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/ai_chat/sentence")
    suspend fun splitUserChat(
        @Field("lid") lid: String,
        @Field("lang") lang: String,
        @Field("text") text: String,
        @Field("context") context: String,
    ): BaseResponse<UserTurnData>

    // The proTag and lid arguments are nullable and are left out of the form when null.
    @FormUrlEncoded
    @POST("v1/ai_chat/feedback")
    suspend fun assessmentUser(
        @Field("transcript") transcript: String,
        @Field("lang") lang: String,
        @Field("proTag") proTag: String?,
        @Field("lid") lid: String?,
    ): BaseResponse<FeedbackSummary>
}
