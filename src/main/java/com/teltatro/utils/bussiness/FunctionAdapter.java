package com.teltatro.utils.bussiness;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

// Exposes a callback as a java.util.function.Function.
public final class FunctionAdapter implements Function {

    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Passes the argument to the wrapped callback.
        return function.invoke(obj);
    }

    @Override
    public Function andThen(Function after) {
        // Chaining uses the Function interface defaults.
        return Function.super.andThen(after);
    }

    public Function compose(Function before) {
        return Function.super.compose(before);
    }
}
