/*
 * Declares a function type called with any number of nullable arguments, exposing its arity.
 */
package app.function

import app.annotations2.NonNull3
import kotlin.jvm.internal.FunctionBase

/**
 * 接收任意数量参数的函数类型.
 */
@SinceKotlin("1.3")
interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    fun callVararg(vararg args: @NonNull3 Any?): R

    override val arity: Int
}
