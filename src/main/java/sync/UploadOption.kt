package sync

/**
 * Which data types one round of the user-data sync carries (NewUserDataSyncMission). The merges
 * of a round set flags on a fresh option to ask for a second round that sends those types again.
 */
class UploadOption {
    var props = false
    var achievement = false
    var quest = false
    var srs = false
    var collection = false
    var progress = false

    /**
     * Set by the SRS record merge when local records were missing on the server, so the records
     * go up again in the second round.
     */
    var changed: Boolean
        get() = srs
        set(value) {
            srs = value
        }

    fun hasAnyType(): Boolean = props || achievement || quest || srs || collection || progress
}
