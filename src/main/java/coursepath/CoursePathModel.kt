/*
 * Serializable model of one course path, holding its identity and text fields, its topics and
 * links to neighbouring sections. applySection copies identity fields from a Section, and
 * findUnitStage resolves a topic and stage pair.
 */
package coursepath

import app.course2.Section
import app.course2.Stage
import com.teltatro.data.bean.unproguard.common.Topic
import java.io.Serializable

class CoursePathModel : Serializable {
    var id: String = ""
    var title: String = ""
    var subTitle: String = ""
    var level: String = ""
    var summary: String = ""
    var topics: List<Topic> = emptyList()
    // 是否有下一节课程
    var hasNext = false;

    // 是否有前一节课程
    var hasLast = false

    var nextDes: String? = null;

    var lastDes: String? = null;

    var nextSectionId: String? = null

    var lastSectionId: String? = null

    var currentLastestUnlockedStageId: String? = null

    /**
     * Transient fields are skipped by Java serialization, so a deserialized instance holds null
     * here rather than a fresh Any.
     */
    @Transient
    internal var structureIdentity: Any? = Any()

    /**
     * Returns null if either id has no match; with duplicate ids, the first match wins.
     */
    fun findUnitStage(unitId: String, stageId: String): Pair<Topic, Stage>? {
        val topic = topics.firstOrNull { it.id == unitId } ?: return null
        val stage = topic.stages.firstOrNull { it.id == stageId } ?: return null
        return topic to stage
    }

    /**
     * Only id, title and level change; subTitle, summary and topics keep their values.
     */
    fun applySection(section: Section) {
        id = section.id
        title = section.title
        level = section.level
    }
}
