package app.review2

/** A character read from the resource store is a CharacterEntry. */
typealias ResourceCharacter = CharacterEntry
