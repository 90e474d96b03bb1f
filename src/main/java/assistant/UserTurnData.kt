package assistant

/** The processed result of a user's chat turn; the same data as [UserTurnProcessData]. */
typealias UserTurnData = UserTurnProcessData
