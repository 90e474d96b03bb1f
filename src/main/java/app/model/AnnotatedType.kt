/*
 * Gives annotated types the same annotation lookup as declarations by passing straight through to
 * AnnotatedDeclarationDefaults.findAnnotation.
 */
package app.model

import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotatedType : AnnotatedDeclaration {
    object AnnotatedTypeDefaults {
        fun findAnnotation(type: AnnotatedType, fqName: FqName): ClassDeclaration? {
            return AnnotatedDeclaration.AnnotatedDeclarationDefaults.findAnnotation(type, fqName)
        }
    }
}
