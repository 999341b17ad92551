package com.torralio.android.functional

/**
 * A value of one of two kinds: [Left] (by convention the failure, [a]) or [Right] (the result,
 * [b]).
 */
sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    val isRight: Boolean get() = this is Right<R>
    val isLeft: Boolean get() = this is Left<L>
}
