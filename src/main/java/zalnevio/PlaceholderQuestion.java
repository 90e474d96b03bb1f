package zalnevio;

/**
 * Declares no members; all behavior comes from TextIntroModel.
 */
public final class PlaceholderQuestion extends TextIntroModel {
}
