package app.review2

/** The SRS state of one card is the review model: callers that name it SrsCardState get ReviewModel. */
typealias SrsCardState = ReviewModel
