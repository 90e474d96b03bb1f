/*
 * Finds an annotation on a declaration by fully qualified name. It scans in order and returns the
 * first annotation whose classId matches, or null if none does.
 */
package app.model

import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotatedDeclaration : Annotated {
    object AnnotatedDeclarationDefaults {
        fun findAnnotation(declaration: AnnotatedDeclaration, fqName: FqName): ClassDeclaration? {
            for (it in declaration.annotations) {
                if (it.classId?.asSingleFqName() == fqName) {
                    return it
                }
            }
            return null
        }
    }

}
