/*
 * Provides one shared Jackson ObjectMapper and read and write helpers that all use it. The mapper
 * is built on the first access to mapperInstance and then reused. It binds fields directly at any
 * visibility and ignores getters and setters. It skips unknown properties on read, leaves out null
 * values on write, and sends Section and Skill through custom deserializers. Unlike GsonUtils,
 * these helpers throw IOException on bad input rather than returning null.
 */
package com.teltatro.utils

import app.course2.Section
import app.course2.Skill
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.teltatro.data.PageDeserializer
import com.teltatro.data.SectionDeserializer

object JsonUtils {

    /**
     * Holds the mapper once it is built. It is only read and assigned inside the synchronized
     * mapperInstance getter.
     */
    private var cachedMapper: ObjectMapper? = null

    @JvmStatic
    @Throws(java.io.IOException::class)
    fun toJsonString(obj: Any): String {
        return mapperInstance.writeValueAsString(obj)
    }

    @JvmStatic
    @Throws(java.io.IOException::class)
    fun toJsonStringWithInclusion(obj: Any, include: JsonInclude.Include?): String {
        // copy() creates a separate mapper with the same configuration, so changing the inclusion
        // rule here leaves the shared mapper's NON_NULL rule as it is.
        val mapper = mapperInstance.copy()
        // For example, passing ALWAYS writes null fields that toJsonString would drop.
        mapper.setSerializationInclusion(include)
        return mapper.writeValueAsString(obj)
    }

    @JvmStatic
    @Throws(java.io.IOException::class)
    fun <T> fromJson(json: String, c: Class<T>): T {
        return mapperInstance.readValue(json, c)
    }

    @JvmStatic
    @Throws(java.io.IOException::class)
    fun <T> fromJsonList(s: String?, c: Class<T>): List<T> {
        val mapper = mapperInstance
        // Builds a List-of-c type so that elements bind as c; with a plain List class, erasure
        // would give maps instead.
        val collectionType =
            mapper.typeFactory.constructCollectionType(MutableList::class.java, c)
        return mapper.readValue<Any?>(s, collectionType) as MutableList<T>
    }

    @JvmStatic
    @Throws(java.io.IOException::class)
    fun <T> fromJsonMap(json: String, c: Class<T>): MutableMap<String, T> {
        val mapper = mapperInstance
        // Keys are always bound as String and values as c.
        val mapType =
            mapper.typeFactory.constructMapType(MutableMap::class.java, String::class.java, c)
        return mapper.readValue(json, mapType)
    }

    @JvmStatic
    @Throws(java.io.IOException::class)
    fun <T> toJsonMap(data: Map<String, T>): String {
        val mapper = mapperInstance
        return mapper.writeValueAsString(data)
    }

    /**
     * 只创建一次并缓存实例
     */
    @JvmStatic
    @get:Synchronized
    val mapperInstance: ObjectMapper
        get() {
            // The getter is @Synchronized, so the null check and the assignment happen as one step
            // and concurrent first callers get the same single mapper.
            if (cachedMapper == null) {
                val mapper = jacksonObjectMapper()
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                // Example: a class with a private field and a computed getter is serialized from
                // the field alone, and the getter is ignored.
                mapper.setVisibility(
                    mapper
                        .serializationConfig
                        .defaultVisibilityChecker
                        .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                        .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                        .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
                )
                mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                val build: com.fasterxml.jackson.databind.module.SimpleModule =
                    SimpleModule()
                build.addDeserializer<Section>(
                    Section::class.java,
                    SectionDeserializer()
                )
                build.addDeserializer(Skill::class.java, PageDeserializer())
                // The module is registered before the mapper is cached, so every caller sees both
                // custom deserializers.
                mapper.registerModule(build)
                cachedMapper = mapper
            }
            return cachedMapper as ObjectMapper
        }
}
