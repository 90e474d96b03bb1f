/*
 * TextIntroModel subtype that adds no members; only its type tells it apart.
 */
package zalnevio;

public final class EmptyQuestion extends TextIntroModel {
}
