package app.model

import kotlin.collections.singleOrNull

fun Callable.isInterfaceAnyMethod(): Boolean {
    return owner.isInterface && this is CallableMember && isAnyMethodSignature()
}

/**
 * hashCode and toString match only with no parameters. equals is checked by hasObjectReturnType.
 * Every other name returns false.
 */
private fun CallableMember.isAnyMethodSignature(): Boolean {
    val name = this.name.getIdentifier()
    if (name == "hashCode" || name == "toString") {
        return valueParameters.isEmpty()
    } else {
        if (name != "equals") {
            return false
        }
        return hasObjectReturnType()
    }
}

private fun CallableMember.hasObjectReturnType(): Boolean {
    // Inspects the parameter chosen by singleOrNull and requires its classifier to be java.lang.Object.
    // Any non-classifier type returns false.
    val t = valueParameters.singleOrNull()?.type as? ClassifierType ?: return false
    return (t.classifier as? DeclarationContainer)?.fqName?.asString() == "java.lang.Object"
}
