package config

/** The sync round's upload option, under the name the SRS record merge (Hc3Flags) imports. */
typealias CourseConfigs = sync.UploadOption
