/*
 * Describes a class declaration's container, supertypes, inner and local flags and optional
 * ClassId. Both default helpers ignore their argument and always return false.
 */
package app.model

import kotlin.reflect.jvm.internal.impl.name.ClassId

interface ClassDeclaration : Declaration {
    val container: DeclarationContainer?

    val supertypes: Collection<Property>

    val isInner: Boolean

    val isLocal: Boolean

    val classId: ClassId?

    object ClassDeclarationDefaults {
        fun isInnerByDefault(declaration: ClassDeclaration): Boolean {
            return false
        }

        fun isLocalByDefault(declaration: ClassDeclaration): Boolean {
            return false
        }
    }

}
