/*
 * Describes a callable's parameters, return type, suspend flag and optional backing property.
 * hasCorrespondingProperty is true exactly when that property is non-null.
 */
package app.model

interface CallableMember : Callable, Typed {
    val valueParameters: List<ValueParameter>

    val returnType: AnnotatedType

    val isSuspend: Boolean

    val correspondingProperty: Property?

    object CallableMemberDefaults {
        fun hasCorrespondingProperty(member: CallableMember): Boolean {
            return member.correspondingProperty != null
        }
    }

}
