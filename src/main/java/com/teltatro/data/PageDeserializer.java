/*
 * Builds a Skill from a JSON object by stepping through parser tokens directly. deserialize loops
 * over the top-level fields, hands the nested rs object to readResources and each element of the
 * pieces array to readPieceRef. Each of these loops stops when nextFieldName returns null at the
 * object's closing brace, leaving the parser there so the enclosing loop or readList resumes
 * correctly. A field repeated in the input calls its setter again, so the last value wins.
 */
package com.teltatro.data;

import app.course2.Skill;
import app.course2.SkillPiece;
import app.course2.SkillResources;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Hand-rolled streaming reader for a page body.
 *
 * <p>Each page is a {@link Skill}: its {@code pieces} plus a
 * lightweight {@code rs} object.
 *
 * <ul>
 *   <li>JSON object key field names are matched case-sensitively and
 *       unknown fields are skipped;</li>
 *   <li>missing known fields retain the constructor defaults
 *       ({@code new Skill()}, {@code new SkillPiece()}, {@code new SkillResources()});</li>
 *   <li>{@code index} is a {@code List<Integer>} and ordering is preserved;</li>
 *   <li>values of the wrong token type are rejected rather than coerced.</li>
 * </ul>
 */
public final class PageDeserializer extends JsonDeserializer<Skill> {

    @Override
    public Skill deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // The parser must already sit on the opening brace. A null, array or scalar body fails
        // here with an error naming the token found.
        JsonReaders.expectToken(p, JsonToken.START_OBJECT);
        Skill skill = new Skill();

        String field;
        // nextFieldName advances one token and returns the name, or null once that token is
        // END_OBJECT, which ends the loop.
        while ((field = p.nextFieldName()) != null) {
            // Steps from the field name onto its value, which every branch below expects as the
            // current token.
            p.nextToken();
            switch (field) {
                case "id":
                    skill.setId(JsonReaders.readString(p));
                    break;
                case "name":
                    skill.setName(JsonReaders.readString(p));
                    break;
                case "title":
                    skill.setTitle(JsonReaders.readString(p));
                    break;
                case "slogan":
                    skill.setSlogan(JsonReaders.readString(p));
                    break;
                case "style":
                    skill.setStyle(JsonReaders.readInt(p));
                    break;
                case "divides":
                    skill.setDivides(JsonReaders.readInt(p));
                    break;
                case "rs":
                    skill.setRs(readResources(p));
                    break;
                case "pieces":
                    // readList calls readPieceRef once per element, so an empty pieces array
                    // yields an empty list and a non-object element fails.
                    skill.setPieces(JsonReaders.readList(p, PageDeserializer::readPieceRef));
                    break;
                default:
                    // skipChildren jumps to the matching end of an unknown object or array and
                    // does nothing for a scalar, so the next nextFieldName lands on the following
                    // field.
                    p.skipChildren();
                    break;
            }
        }
        return skill;
    }

    /**
     * Reads the rs object. A JSON null for any of its four string fields fails readString rather
     * than clearing the field.
     */
    private static SkillResources readResources(JsonParser p) throws IOException {
        JsonReaders.expectToken(p, JsonToken.START_OBJECT);
        SkillResources object = new SkillResources();
        String field;
        while ((field = p.nextFieldName()) != null) {
            p.nextToken();
            switch (field) {
                case "badge":
                    object.setBadge(JsonReaders.readString(p));
                    break;
                case "image":
                    object.setImage(JsonReaders.readString(p));
                    break;
                case "piece":
                    object.setPiece(JsonReaders.readString(p));
                    break;
                case "animation":
                    object.setAnimation(JsonReaders.readString(p));
                    break;
                default:
                    p.skipChildren();
                    break;
            }
        }
        return object;
    }

    private static SkillPiece readPieceRef(JsonParser p) throws IOException {
        JsonReaders.expectToken(p, JsonToken.START_OBJECT);
        SkillPiece object = new SkillPiece();
        String field;
        while ((field = p.nextFieldName()) != null) {
            p.nextToken();
            switch (field) {
                case "id":
                    object.setId(JsonReaders.readString(p));
                    break;
                case "type":
                    object.setType(JsonReaders.readInt(p));
                    break;
                case "index":
                    // Each element must be an integer token. For example, [3, 1, 2] is kept in
                    // that order, while [1.5] or ["1"] throws.
                    object.setIndex(JsonReaders.readList(p, JsonReaders::readInt));
                    break;
                default:
                    p.skipChildren();
                    break;
            }
        }
        return object;
    }
}
