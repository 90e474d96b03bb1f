package app.model

import kotlin.reflect.jvm.internal.impl.name.b_2

interface ClassDeclaration : Declaration {
    val container: DeclarationContainer?

    val supertypes: Collection<Property>

    val isInner: Boolean

    val isLocal: Boolean

    val classId: b_2?

    object ClassDeclarationDefaults {
        // Both defaults ignore the declaration and always return false.
        fun isInnerByDefault(declaration: ClassDeclaration): Boolean {
            return false
        }

        fun isLocalByDefault(declaration: ClassDeclaration): Boolean {
            return false
        }
    }

}
