package com.teltatro.hc3

/** The course-mode helpers imported from this package; they live in Hc3Flags. */
typealias CourseModeUtils = Hc3Flags.CourseModeUtils
