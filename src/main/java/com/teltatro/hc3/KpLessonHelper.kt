package com.teltatro.hc3

import cynevio.KnowledgePointFilter as IKpMappingManager

/** Knowledge points of lessons, as the AI chat asks for them; the lookup is Hc3Flags'. */
object KpLessonHelper {
    fun getKpIds(manager: IKpMappingManager, lessonIds: List<String>): List<String> =
        Hc3Flags.kpIdsFromManager(manager, lessonIds)
}
