/*
 * Serializes a value into a JSON request body. The adapter writes through a Gson JsonWriter into
 * an in-memory okio Buffer as UTF-8, and the buffered bytes become a RequestBody with an
 * application/json media type.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType JSON_MEDIA_TYPE =
      MediaType.get("application/json; charset=UTF-8");

  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    // UTF-8 here matches the charset declared in JSON_MEDIA_TYPE.
    Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the writer chain into the buffer; reading the buffer before this could miss
    // characters still held by the OutputStreamWriter.
    jsonWriter.close();
    return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
  }
}
