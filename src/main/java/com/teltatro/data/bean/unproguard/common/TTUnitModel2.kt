package com.teltatro.data.bean.unproguard.common

/** The same unit model under the name the teacher-talk collection code uses. */
typealias TTUnitModel2 = TTUnitModel
