/*
 * Stores primitive doubles in a growable array and exposes them through the list methods as boxed
 * Double values. The array b holds the elements and c counts how many slots are in use, so only
 * indices below c are meaningful and the rest of the array is spare capacity. Each mutating method
 * calls d() before touching the array, and the structural changes in add, addAll, remove and
 * removeRange also bump modCount. A single empty instance is kept in e, and b() is called on it
 * once when the class loads.
 */
package com.google.android.gms.internal.auth;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class q1_2 extends W0_2 implements RandomAccess, F1_2, l2_2 {
    /**
     * Backing storage; its length is the capacity, which may exceed c.
     */
    private double[] b;
    /**
     * Number of live elements; get, set and remove check indices against this count rather than
     * against the array length.
     */
    private int c;

    private static final q1_2 e;

    private q1_2(double[] elements, int count) {
        this.b = elements;
        this.c = count;
    }

    q1_2() {
        this(new double[10], 0);
    }

    @Override
    public final void add(int index, Object value) {
        // The cast and unboxing run before d(), so a non-Double value throws ClassCastException
        // and null throws NullPointerException, leaving the list unchanged.
        double doubleValue = (Double) value;
        this.d();
        if (index >= 0) {
            int count = this.c;
            // index may equal count, which appends at the end.
            if (index <= count) {
                double[] elements = this.b;
                if (count < elements.length) {
                    System.arraycopy(elements, index, elements, index + 1, count - index);
                } else {
                    // grow by half and leave a gap at the insertion point
                    double[] newElements = new double[count * 3 / 2 + 1];
                    // The new array has count*3/2+1 slots, so 10 grows to 16 and 0 grows to 1;
                    // elements before index keep their positions and the rest land one slot later.
                    System.arraycopy(elements, 0, newElements, 0, index);
                    System.arraycopy(this.b, index, newElements, index + 1, this.c - index);
                    this.b = newElements;
                }
                this.b[index] = doubleValue;
                this.c++;
                ++this.modCount;
                return;
            }
        }
        throw new IndexOutOfBoundsException(this.g(index));
    }

    @Override
    public final boolean addAll(Collection collection) {
        this.d();
        G1_2.e(collection);
        // Other collection types are handed to the superclass implementation; another q1_2 is
        // copied array to array.
        if (!(collection instanceof q1_2)) {
            return super.addAll(collection);
        }
        q1_2 other = (q1_2) collection;
        int otherCount = other.c;
        if (otherCount == 0) {
            return false;
        }
        int count = this.c;
        // Written as a subtraction so the check itself cannot overflow; a combined size above
        // Integer.MAX_VALUE raises OutOfMemoryError.
        if (Integer.MAX_VALUE - count < otherCount) {
            throw new OutOfMemoryError();
        }
        int newCount = count + otherCount;
        double[] elements = this.b;
        // Grows to exactly the combined size with no spare room, unlike the 3/2 growth used by add
        // and f.
        if (newCount > elements.length) {
            this.b = Arrays.copyOf(elements, newCount);
        }
        // When collection is this list, other.c still holds the old count because c is updated
        // only afterwards, so the list is doubled correctly.
        System.arraycopy(other.b, 0, this.b, this.c, other.c);
        this.c = newCount;
        ++this.modCount;
        return true;
    }

    @Override
    public final boolean contains(Object object) {
        return this.indexOf(object) != -1;
    }

    @Override
    public final boolean equals(Object object) {
        int i;
        if (this == object) {
            return true;
        }
        if (!(object instanceof q1_2)) {
            return super.equals(object);
        }
        q1_2 other = (q1_2) object;
        if (this.c != other.c) {
            return false;
        }
        double[] objectElements = other.b;
        for (i = 0; i < this.c; ++i) {
            // Compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ; indexOf compares
            // with != and treats those values the other way round.
            if (Double.doubleToLongBits(this.b[i]) == Double.doubleToLongBits(objectElements[i])) continue;
            return false;
        }
        return true;
    }

    /**
     * Appends a primitive value without boxing, growing a full array to count*3/2+1 slots (for
     * example 4 to 7); add(Object) unboxes its argument and delegates here.
     */
    public final void f(double value) {
        this.d();
        int count = this.c;
        double[] elements = this.b;
        if (count == elements.length) {
            double[] newElements = new double[count * 3 / 2 + 1];
            System.arraycopy(elements, 0, newElements, 0, count);
            this.b = newElements;
        }
        this.b[this.c++] = value;
    }

    @Override
    public final Object get(int index) {
        this.k(index);
        double[] elements = this.b;
        // The double is autoboxed to Double on return.
        return elements[index];
    }

    @Override
    public final F1_2 h(int capacity) {
        if (capacity < this.c) {
            throw new IllegalArgumentException();
        }
        return new q1_2(Arrays.copyOf(this.b, capacity), this.c);
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and folds in each element's bit pattern, hashed by G1_2.c, with multiplier
        // 31, so element order affects the result.
        int result = 1;
        for (int i = 0; i < this.c; ++i) {
            int elementHash = G1_2.c(Double.doubleToLongBits(this.b[i]));
            result = result * 31 + elementHash;
        }
        return result;
    }

    @Override
    public final int indexOf(Object object) {
        // Non-Double arguments, including null, are never found.
        if (!(object instanceof Double)) {
            return -1;
        }
        double target = (Double) object;
        int count = this.c;
        for (int i = 0; i < count; ++i) {
            double current = this.b[i];
            // Uses numeric equality, so a NaN target is never found and 0.0 matches -0.0.
            if (current != target) continue;
            return i;
        }
        return -1;
    }

    @Override
    public final Object remove(int index) {
        this.d();
        this.k(index);
        double[] elements = this.b;
        double value = elements[index];
        int count = this.c;
        // Removing the last element needs no shift; otherwise the tail moves one slot left.
        if (index < count - 1) {
            System.arraycopy(elements, index + 1, elements, index, count - index - 1);
        }
        --this.c;
        ++this.modCount;
        return value;
    }

    @Override
    protected final void removeRange(int fromIndex, int toIndex) {
        this.d();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        double[] elements = this.b;
        // For c = 5 and the range [1,3), elements 3 and 4 move to slots 1 and 2 and c drops to 3.
        System.arraycopy(elements, toIndex, elements, fromIndex, this.c - toIndex);
        this.c -= toIndex - fromIndex;
        ++this.modCount;
    }

    @Override
    public final Object set(int index, Object value) {
        // As in add, the cast happens before d(); replacing a value is not structural, so modCount
        // stays unchanged.
        double newValue = (Double)value;
        this.d();
        this.k(index);
        double[] elements = this.b;
        double prev = elements[index];
        elements[index] = newValue;
        return prev;
    }

    @Override
    public final boolean add(Object value) {
        this.f((Double) value);
        return true;
    }

    @Override
    public final int size() {
        return this.c;
    }

    /**
     * Builds the message used by both bounds failures, e.g. Index:5, Size:3.
     */
    private final String g(int index) {
        return "Index:" + index + ", Size:" + this.c;
    }

    private final void k(int index) {
        // Valid indices run from 0 to c-1, so an empty list rejects every index.
        if (index < 0 || index >= this.c) {
            throw new IndexOutOfBoundsException(this.g(index));
        }
    }

    static {
        // The shared instance starts with a zero-length array and no elements.
        e = new q1_2(new double[0], 0);
        e.b();
    }
}
