package app.model

import kotlin.reflect.jvm.internal.impl.name.c_2

interface AnnotatedDeclaration : Annotated {
    object AnnotatedDeclarationDefaults {
        /**
         * Returns the first annotation whose classId.b() equals fqName. Returns null when none
         * match; an annotation with a null classId never matches.
         */
        fun findAnnotation(declaration: AnnotatedDeclaration, fqName: c_2): ClassDeclaration? {
            for (it in declaration.annotations) {
                if (it.classId?.b() == fqName) {
                    return it
                }
            }
            return null
        }
    }

}
