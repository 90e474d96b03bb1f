/*
 * Declares lookups over the given identifier types: find one descriptor, which may return null;
 * list those in a package, annotated as never null; and test whether a name is present in a
 * package.
 */
package app.resolve;

import app.annotations2.NonNull3;
import app.annotations2.Nullable2;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.e;
import kotlin.reflect.jvm.internal.impl.name.b_2;
import kotlin.reflect.jvm.internal.impl.name.c_2;
import kotlin.reflect.jvm.internal.impl.name.f;

public interface DescriptorResolver {
    @Nullable2
    e findClassDescriptor(@NonNull3 b_2 classId);

    @NonNull3
    Collection<e> getClassDescriptors(@NonNull3 c_2 packageName);

    boolean hasClassifier(@NonNull3 c_2 packageName, @NonNull3 f name);
}
