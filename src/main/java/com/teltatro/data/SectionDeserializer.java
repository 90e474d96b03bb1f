/*
 * Reads a Section and its nested units, stages, lessons and lesson info from JSON by stepping
 * through tokens with a Jackson streaming parser. deserialize handles the top-level fields and
 * passes the units array through readList to readUnit, which hands stages to readStage, lessons to
 * readLesson and info to readInfo. The rs, gs, ws and pws objects become insertion-ordered maps
 * through readMap. Each reader returns with the parser on the last token of the value it read, so
 * the enclosing loop's next nextFieldName or nextToken reaches the following field or element.
 */
package com.teltatro.data;

import app.course2.Hc3Unit;
import app.course2.LessonInfo;
import app.course2.LessonItem;
import app.course2.Section;
import app.course2.Stage;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hand-rolled streaming reader for a section body: the
 * {@code Section -> units -> stages -> lessons} graph.
 *
 * <ul>
 *   <li>known JSON fields are populated, case-sensitive field names are
 *       required, and unknown fields are skipped;</li>
 *   <li>missing known fields retain the defaults/nulls from the POJO
 *       constructors;</li>
 *   <li>booleans use primitive JSON boolean values, nullable fields
 *       accept explicit {@code null}, and values of the wrong token type are
 *       rejected rather than coerced.</li>
 * </ul>
 */
public final class SectionDeserializer extends JsonDeserializer<Section> {

    @Override
    public Section deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // The body must start with an opening brace. Any other token, including null, fails with a
        // mapping error.
        JsonReaders.expectToken(p, JsonToken.START_OBJECT);
        Section section = new Section();

        String field;
        while ((field = p.nextFieldName()) != null) {
            p.nextToken();
            switch (field) {
                case "id":
                    section.setId(JsonReaders.readString(p));
                    break;
                case "level":
                    section.setLevel(JsonReaders.readString(p));
                    break;
                case "title":
                    section.setTitle(JsonReaders.readString(p));
                    break;
                case "units":
                    // Units keep their array order, and an empty units array yields an empty list.
                    section.setUnits(JsonReaders.readList(p, SectionDeserializer::readUnit));
                    break;
                case "sectionState":
                    section.setSectionState(JsonReaders.readInt(p));
                    break;
                default:
                    p.skipChildren();
                    break;
            }
        }
        return section;
    }

    /**
     * Reads one unit. It mixes plain scalar fields with the rs map of strings and three nested
     * maps, each read through readMap.
     */
    private static Hc3Unit readUnit(JsonParser p) throws IOException {
        Hc3Unit unit = new Hc3Unit();
        String field;
        while ((field = p.nextFieldName()) != null) {
            p.nextToken();
            switch (field) {
                case "id":
                    unit.setId(JsonReaders.readString(p));
                    break;
                case "type":
                    unit.setType(JsonReaders.readInt(p));
                    break;
                case "title":
                    unit.setTitle(JsonReaders.readString(p));
                    break;
                case "premium":
                    unit.setPremium(JsonReaders.readInt(p));
                    break;
                case "stages":
                    unit.setStages(JsonReaders.readList(p, SectionDeserializer::readStage));
                    break;
                case "rs":
                    unit.setRs(readMap(p, JsonReaders::readString));
                    break;
                case "color":
                    unit.setColor(JsonReaders.readInt(p));
                    break;
                case "canJump":
                    // getBooleanValue accepts only a true or false token. A quoted "true", a
                    // number or null makes Jackson throw.
                    unit.setCanJump(p.getBooleanValue());
                    break;
                // Nested maps keyed by strings at both levels.
                case "gs":
                    // Each outer key maps to an inner map of longs. For example,
                    // {"a":{"x":1,"y":2}} yields {a={x=1, y=2}}, and both levels keep the input
                    // key order.
                    unit.setGs(readMap(p, parser -> readMap(parser, JsonReaders::readLong)));
                    break;
                case "ws":
                    unit.setWs(readMap(p, parser -> readMap(parser, JsonReaders::readLong)));
                    break;
                case "pws":
                    // Same shape as gs but with int values, so an inner number outside int range
                    // makes getIntValue throw instead of widening.
                    unit.setPws(readMap(p, parser -> readMap(parser, JsonReaders::readInt)));
                    break;
                default:
                    p.skipChildren();
                    break;
            }
        }
        // nextFieldName returns null for any token that is not a field name, so this confirms the
        // loop ended on the unit's closing brace before readList moves past it.
        JsonReaders.expectToken(p, JsonToken.END_OBJECT);
        return unit;
    }

    /**
     * Reads one stage object. Fields handled as nullable accept an explicit JSON null, while the
     * rest require their exact token type.
     */
    private static Stage readStage(JsonParser p) throws IOException {
        JsonReaders.expectToken(p, JsonToken.START_OBJECT);
        Stage stage = new Stage();
        String field;
        while ((field = p.nextFieldName()) != null) {
            p.nextToken();
            switch (field) {
                case "id":
                    stage.setId(JsonReaders.readString(p));
                    break;
                case "title":
                    stage.setTitle(JsonReaders.readString(p));
                    break;
                case "state":
                    stage.setState(JsonReaders.readInt(p));
                    break;
                case "type":
                    stage.setType(JsonReaders.readString(p));
                    break;
                case "lessons":
                    stage.setLessons(JsonReaders.readList(p, SectionDeserializer::readLesson));
                    break;
                case "subtitle":
                    // An explicit null stores null. Any other value must be a string.
                    stage.setSubtitle(p.hasToken(JsonToken.VALUE_NULL) ? null
                            : JsonReaders.readString(p));
                    break;
                case "score":
                    // A JSON null stores null. Otherwise getFloatValue converts the current
                    // numeric token, so an integer 3 is stored as 3.0f.
                    stage.setScore(p.hasToken(JsonToken.VALUE_NULL) ? null
                            : Float.valueOf(p.getFloatValue()));
                    break;
                case "pieBindId":
                    stage.setPieBindId(JsonReaders.readString(p));
                    break;
                case "hasLearnedLesson":
                    stage.setHasLearnedLesson(JsonReaders.readInt(p));
                    break;
                case "premium":
                    // premium, beta and chatScore take null or an integer. If the field is
                    // missing, the Stage constructor's value stays in place.
                    stage.setPremium(readNullableInt(p));
                    break;
                case "beta":
                    stage.setBeta(readNullableInt(p));
                    break;
                case "chatScore":
                    stage.setChatScore(readNullableInt(p));
                    break;
                default:
                    p.skipChildren();
                    break;
            }
        }
        return stage;
    }

    private static LessonItem readLesson(JsonParser p) throws IOException {
        JsonReaders.expectToken(p, JsonToken.START_OBJECT);
        LessonItem lesson = new LessonItem();
        String field;
        while ((field = p.nextFieldName()) != null) {
            p.nextToken();
            switch (field) {
                case "id":
                    lesson.setId(JsonReaders.readString(p));
                    break;
                case "lessonState":
                    lesson.setLessonState(JsonReaders.readInt(p));
                    break;
                case "orderInThisLessonType":
                    lesson.setOrderInThisLessonType(JsonReaders.readInt(p));
                    break;
                case "v":
                    lesson.setV(JsonReaders.readInt(p));
                    break;
                case "info":
                    // A null info stores null. Any other value must be an object, which readInfo
                    // checks.
                    lesson.setInfo(p.hasToken(JsonToken.VALUE_NULL) ? null : readInfo(p));
                    break;
                default:
                    p.skipChildren();
                    break;
            }
        }
        return lesson;
    }

    private static LessonInfo readInfo(JsonParser p) throws IOException {
        JsonReaders.expectToken(p, JsonToken.START_OBJECT);
        LessonInfo info = new LessonInfo();
        String field;
        while ((field = p.nextFieldName()) != null) {
            p.nextToken();
            switch (field) {
                case "eids":
                    // eids must be an array of strings, and a null element inside it fails
                    // readString.
                    info.setEids(JsonReaders.readList(p, JsonReaders::readString));
                    break;
                case "zid":
                    info.setZid(p.hasToken(JsonToken.VALUE_NULL) ? null : JsonReaders.readString(p));
                    break;
                default:
                    p.skipChildren();
                    break;
            }
        }
        return info;
    }

    /**
     * Reads an object as a map from field names to values parsed by value, starting each call on
     * that value's first token. LinkedHashMap keeps input order, and a repeated key keeps its
     * first position but takes the later value, so {"a":1,"b":2,"a":3} gives {a=3, b=2}.
     */
    private static <T> Map<String, T> readMap(JsonParser p, JsonReaders.ItemParser<T> value)
            throws IOException {
        JsonReaders.expectToken(p, JsonToken.START_OBJECT);
        Map<String, T> result = new LinkedHashMap<>();
        String key;
        while ((key = p.nextFieldName()) != null) {
            p.nextToken();
            result.put(key, value.parse(p));
        }
        return result;
    }

    /**
     * Boxes the result so a JSON null can be returned as null. A non-null value still goes through
     * readInt's token check.
     */
    private static Integer readNullableInt(JsonParser p) throws IOException {
        return p.hasToken(JsonToken.VALUE_NULL) ? null : Integer.valueOf(JsonReaders.readInt(p));
    }
}
