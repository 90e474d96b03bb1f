/*
 * Static helpers that each read one JSON value from a Jackson streaming parser, checking the
 * current token first and throwing a mapping error when it differs. Each reader starts on the
 * value's first token and leaves the parser on its last token, and readList relies on this to step
 * from one element to the next.
 */
package com.teltatro.data;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared streaming primitives for the hand-rolled deserializers.
 */
final class JsonReaders {

    private JsonReaders() {}

    interface ItemParser<T> {
        T parse(JsonParser p) throws IOException;
    }

    static String readString(JsonParser p) throws IOException {
        expectToken(p, JsonToken.VALUE_STRING);
        return p.getText();
    }

    static int readInt(JsonParser p) throws IOException {
        expectToken(p, JsonToken.VALUE_NUMBER_INT);
        return p.getIntValue();
    }

    static long readLong(JsonParser p) throws IOException {
        expectToken(p, JsonToken.VALUE_NUMBER_INT);
        return p.getLongValue();
    }

    static <T> List<T> readList(JsonParser p, ItemParser<T> item) throws IOException {
        expectToken(p, JsonToken.START_ARRAY);
        List<T> values = new ArrayList<>();
        // Each nextToken moves onto the next element's first token. An empty array reaches
        // END_ARRAY at once and returns an empty list.
        while (p.nextToken() != JsonToken.END_ARRAY) {
            values.add(item.parse(p));
        }
        return values;
    }

    static void expectToken(JsonParser p, JsonToken expected) throws IOException {
        if (!p.hasToken(expected)) {
            throw JsonMappingException.from(p, "Expected " + expected + " but found "
                    + p.currentToken());
        }
    }
}
