/*
 * Adapts CompletableFuture chaining to values wrapped in Either and Optional, so an asynchronous
 * result can carry a left value (such as an Error), a right value or an absence without throwing.
 * Most chaining helpers come as pairs. The overload without an executor passes null down to map or
 * flatMap, which then fall back to CompletableFuture's default asynchronous executor. The Either
 * helpers unwrap the completed value inside a thenApplyAsync, thenComposeAsync or thenAcceptAsync
 * stage using its own fold, map or ifLeft/ifRight methods. flatMapT and mapT do the same for
 * Optional through OptionalUtils.fold.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.Contract;

final class FutureUtils {
    
    /**
     * Every call to completedAsTrue returns this one instance. It is already completed, so
     * complete() on it has no effect, but obtrudeValue would change it for every caller.
     */
    @NonNull
    private static final CompletableFuture<Boolean>
        COMPLETABLE_FUTURE_TRUE = CompletableFuture.completedFuture(true);
    @NonNull
    private static final CompletableFuture<Boolean>
        COMPLETABLE_FUTURE_FALSE = CompletableFuture.completedFuture(false);
    
    /**
     * Fails the future with Error.forMessage(message) as its left value. If the future is already
     * completed, CompletableFuture.complete leaves it unchanged and this value is dropped.
     */
    public static <B> void completeAsError(
        @NonNull CompletableFuture<Either<Error, B>> future, @NonNull String message
    ) { completeAsLeft(future, Error.forMessage(message)); }
    
    /**
     * Completes the caller's own future in place and returns nothing. Only the first completion of
     * a future takes effect.
     */
    public static <A, B> void completeAsLeft(
        @NonNull CompletableFuture<Either<A, B>> future, @NonNull A value
    ) { future.complete(Either.left(value)); }
    
    public static <A, B> void completeAsRight(
        @NonNull CompletableFuture<Either<A, B>> future, @NonNull B result
    ) { future.complete(Either.right(result)); }
    
    /**
     * Hands out the shared cached instance and allocates nothing.
     */
    @NonNull
    public static CompletableFuture<Boolean> completedAsFalse() {
        return COMPLETABLE_FUTURE_FALSE;
    }
    
    /**
     * Unlike completeAsLeft, this builds a fresh future that is already done. flatMapRight uses it
     * to pass a Left through a compose step unchanged.
     */
    @NonNull
    @Contract(value = "_ -> new", pure = true)
    public static <A, B> CompletableFuture<Either<A, B>> completedAsLeft(@NonNull A value) {
        return CompletableFuture.completedFuture(Either.left(value));
    }
    
    @NonNull
    @Contract(value = "_ -> new", pure = true)
    public static <A, B> CompletableFuture<Either<A, B>> completedAsRight(@NonNull B result) {
        return CompletableFuture.completedFuture(Either.right(result));
    }
    
    @NonNull
    public static CompletableFuture<Boolean> completedAsTrue() {
        return COMPLETABLE_FUTURE_TRUE;
    }
    
    @NonNull
    public static <T, U> CompletableFuture<U> flatMap(
        @NonNull CompletableFuture<T> future,
        @NonNull Function<T, CompletableFuture<U>> flatMapping
    ) { return flatMap(future, flatMapping, null); }
    
    /**
     * The stage runs asynchronously even when future has already completed. An exception from
     * future or from flatMapping completes the returned future exceptionally.
     */
    @NonNull
    public static <T, U> CompletableFuture<U> flatMap(
        @NonNull CompletableFuture<T> future,
        @NonNull Function<T, CompletableFuture<U>> flatMapping,
        @Nullable ExecutorService executor
    ) {
        // A null executor selects the one-argument overload, which uses the default async
        // executor, because thenComposeAsync with a null executor throws NullPointerException.
        return executor != null
            ? future.thenComposeAsync(flatMapping, executor)
            : future.thenComposeAsync(flatMapping);
    }
    
    @NonNull
    public static <A, B, A1> CompletableFuture<Either<A1, B>> flatMapLeft(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Function<A, CompletableFuture<Either<A1, B>>> flatMapping,
        @Nullable ExecutorService executor
    ) {
        // Only a Left reaches flatMapping. A Right is rewrapped in a completed future, so its
        // value passes through under the new left type.
        return flatMap(
            future,
            value -> value.fold(
                flatMapping, FutureUtils::<A1, B>completedAsRight
            ),
            executor
        );
    }
    
    /**
     * Mirrors flatMapLeft. A Left is rewrapped by completedAsLeft, so it skips flatMapping and
     * keeps its value under the new right type B1; only a Right is composed.
     */
    @NonNull
    public static <A, B, B1> CompletableFuture<Either<A, B1>> flatMapRight(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Function<B, CompletableFuture<Either<A, B1>>> flatMapping,
        @Nullable ExecutorService executor
    ) {
        return flatMap(
            future,
            value -> value.fold(
                FutureUtils::<A, B1>completedAsLeft, flatMapping
            ),
            executor
        );
    }
    
    @NonNull
    public static <T, U> CompletableFuture<Optional<U>> flatMapT(
        @NonNull CompletableFuture<Optional<T>> future,
        @NonNull Function<T, CompletableFuture<Optional<U>>> flatMapping
    ) { return flatMapT(future, flatMapping, null); }
    
    public static <A, B, U> CompletableFuture<U> fold(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Function<A, ? extends U> leftProvider,
        @NonNull Function<B, ? extends U> rightProvider
    ) { return fold(future, leftProvider, rightProvider, null); }
    
    /**
     * The derived stage is discarded, so the caller cannot wait on the action, and the action runs
     * only if future completes normally.
     */
    public static <T> void ifCompleted(
        @NonNull CompletableFuture<T> future,
        @NonNull Consumer<? super T> action
    ) { ifCompleted(future, action, null); }
    
    public static <T> void ifCompleted(
        @NonNull CompletableFuture<T> future,
        @NonNull Consumer<? super T> action,
        @Nullable ExecutorService executor
    ) {
        if (executor != null) {
            future.thenAcceptAsync(action, executor);
        } else {
            future.thenAcceptAsync(action);
        }
    }
    
    public static <A, B> void ifLeft(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Consumer<? super A> action
    ) { ifLeft(future, action, null); }
    
    /**
     * The action sees the value only when the completed Either is a Left; for a Right the stage
     * does nothing.
     */
    public static <A, B> void ifLeft(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Consumer<? super A> action,
        @Nullable ExecutorService executor
    ) {
        if (executor != null) {
            future.thenAcceptAsync(value -> value.ifLeft(action), executor);
        } else {
            future.thenAcceptAsync(value -> value.ifLeft(action));
        }
    }
    
    public static <A, B> void ifRight(
        @NonNull CompletableFuture<Either<A, B>> future, @NonNull Consumer<? super B> action
    ) { ifRight(future, action, null); }
    
    /**
     * Mirrors ifLeft: only a Right reaches the action.
     */
    public static <A, B> void ifRight(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Consumer<? super B> action,
        @Nullable ExecutorService executor
    ) {
        if (executor != null) {
            future.thenAcceptAsync(value -> value.ifRight(action), executor);
        } else {
            future.thenAcceptAsync(value -> value.ifRight(action));
        }
    }
    
    @NonNull
    public static <T, U> CompletableFuture<Optional<U>> mapT(
        @NonNull CompletableFuture<Optional<T>> future, @NonNull Function<T, U> wrappedMapping
    ) { return mapT(future, wrappedMapping, null); }
    
    @NonNull
    public static <T, U> CompletableFuture<U> map(
        @NonNull CompletableFuture<T> future,
        @NonNull Function<T, U> mapping
    ) { return map(future, mapping, null); }
    
    /**
     * The executor is required here: thenApplyAsync with a null executor throws
     * NullPointerException, so unlike map there is no fallback to the default executor.
     */
    @NonNull
    public static <A, B, A1, B1> CompletableFuture<Either<A1, B1>> mapBoth(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Function<A, A1> leftMapping,
        @NonNull Function<B, B1> rightMapping,
        @NonNull ExecutorService executor
    ) { return future.thenApplyAsync(value -> value.mapBoth(leftMapping, rightMapping), executor); }
    
    /**
     * Also requires a non-null executor. A Right passes through under the new left type A1.
     */
    @NonNull
    public static <A, B, A1> CompletableFuture<Either<A1, B>> mapLeft(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Function<A, A1> wrappedMapping,
        @NonNull ExecutorService executor
    ) {
        return future.thenApplyAsync(value -> value.mapLeft(wrappedMapping), executor);
    }
    
    /**
     * Also requires a non-null executor. A Left passes through under the new right type B1.
     */
    @NonNull
    public static <A, B, B1> CompletableFuture<Either<A, B1>> mapRight(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Function<B, B1> wrappedMapping,
        @NonNull ExecutorService executor
    ) {
        return future.thenApplyAsync(value -> value.mapRight(wrappedMapping), executor);
    }
    
    /**
     * Built on flatMapT, so an empty Optional stays empty and wrappedMapping is not called. A
     * present value is mapped and rewrapped with Optional.of, so a mapping that returns null fails
     * the future with NullPointerException.
     */
    @NonNull
    public static <T, U> CompletableFuture<Optional<U>> mapT(
        @NonNull CompletableFuture<Optional<T>> future,
        @NonNull Function<T, U> wrappedMapping,
        @Nullable ExecutorService executor
    ) {
        return flatMapT(
            future,
            (value) -> CompletableFuture.completedFuture(Optional.of(wrappedMapping.apply(value))),
            executor
        );
    }
    
    @NonNull
    public static <A, B> CompletableFuture<Either<A, B>> toLeft(
        @NonNull CompletableFuture<A> future,
        @NonNull Function<? super A, Boolean> predicate,
        @NonNull Supplier<? extends B> rightSupplier
    ) { return toLeft(future, predicate, rightSupplier, null); }
    
    /**
     * For example, with predicate x -> x > 0, a value of 5 gives Left(5), while -3 gives a Right
     * taken from rightSupplier, which is called only in that case. The predicate returns Boolean,
     * so a null result throws on unboxing and fails the returned future.
     */
    @NonNull
    public static <A, B> CompletableFuture<Either<A, B>> toLeft(
        @NonNull CompletableFuture<A> future,
        @NonNull Function<? super A, Boolean> predicate,
        @NonNull Supplier<? extends B> rightSupplier,
        @Nullable ExecutorService executor
    ) {
        return map(
            future,
            value -> predicate.apply(value)
                ? Either.left(value) : Either.right(rightSupplier.get()),
            executor
        );
    }
    
    @NonNull
    public static <A, B> CompletableFuture<Either<A, B>> toRight(
        @NonNull CompletableFuture<B> future,
        @NonNull Function<? super B, Boolean> predicate,
        @NonNull Supplier<? extends A> leftSupplier
    ) { return toRight(future, predicate, leftSupplier, null); }
    
    /**
     * Mirrors toLeft: passing values become Right and failing ones take leftSupplier's value as
     * Left. For example, 0 with predicate x -> x != 0 yields Left(leftSupplier.get()).
     */
    @NonNull
    public static <A, B> CompletableFuture<Either<A, B>> toRight(
        @NonNull CompletableFuture<B> future,
        @NonNull Function<? super B, Boolean> predicate,
        @NonNull Supplier<? extends A> leftSupplier,
        @Nullable ExecutorService executor
    ) {
        return map(
            future,
            value -> predicate.apply(value)
                ? Either.right(value) : Either.left(leftSupplier.get()),
            executor
        );
    }
    
    /**
     * Requires a non-null executor, like mapBoth. The resulting stage is discarded, as in
     * ifCompleted.
     */
    public static <A, B> void voidFold(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Consumer<? super A> leftConsumer,
        @NonNull Consumer<? super B> rightConsumer,
        @NonNull ExecutorService executor
    ) {
        future.thenAcceptAsync(
            value -> value.voidFold(leftConsumer, rightConsumer), executor
        );
    }
    
    /**
     * Like the message-only overload but keeps the cause through Error.forThrowable(message,
     * throwable); the throwable may be null.
     */
    public static <B> void completeAsError(
        @NonNull CompletableFuture<Either<Error, B>> future,
        @NonNull String message,
        @Nullable Throwable throwable
    ) { completeAsLeft(future, Error.forThrowable(message, throwable)); }
    
    @NonNull
    public static <A, B, A1> CompletableFuture<Either<A1, B>> flatMapLeft(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Function<A, CompletableFuture<Either<A1, B>>> flatMapping
    ) { return flatMapLeft(future, flatMapping, null); }
    
    @NonNull
    public static <A, B, B1> CompletableFuture<Either<A, B1>> flatMapRight(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Function<B, CompletableFuture<Either<A, B1>>> flatMapping
    ) { return flatMapRight(future, flatMapping, null); }
    
    /**
     * OptionalUtils.fold sends a present value to flatMapping. An empty one goes to the supplier,
     * which yields an already completed empty future, so nothing further runs in that case.
     */
    @NonNull
    public static <T, U> CompletableFuture<Optional<U>> flatMapT(
        @NonNull CompletableFuture<Optional<T>> future,
        @NonNull Function<T, CompletableFuture<Optional<U>>> flatMapping,
        @Nullable ExecutorService executor
    ) {
        return flatMap(
            future,
            value -> OptionalUtils.fold(
                value, flatMapping, () -> CompletableFuture.completedFuture(Optional.empty())
            ),
            executor
        );
    }
    
    /**
     * Collapses either side into a single U, and the completed Either decides which provider runs.
     */
    public static <A, B, U> CompletableFuture<U> fold(
        @NonNull CompletableFuture<Either<A, B>> future,
        @NonNull Function<A, ? extends U> leftProvider,
        @NonNull Function<B, ? extends U> rightProvider,
        @Nullable ExecutorService executor
    ) { return map(future, value -> value.fold(leftProvider, rightProvider), executor); }
    
    /**
     * Uses the same null-executor fallback as flatMap. An exception thrown by mapping completes
     * the returned future exceptionally instead of reaching the caller.
     */
    @NonNull
    public static <T, U> CompletableFuture<U> map(
        @NonNull CompletableFuture<T> future,
        @NonNull Function<T, U> mapping,
        @Nullable ExecutorService executor
    ) {
        return executor != null
            ? future.thenApplyAsync(mapping, executor)
            : future.thenApplyAsync(mapping);
    }
    
    public FutureUtils() {}
}
