/*
 * Either holds exactly one value, tagged as left or right; in this package the left carries an
 * Error and the right carries a successful result. The static factories choose the side. The map,
 * flatMap and fold methods send the value through the function for whichever side is set, and the
 * getters read it back. Instances never change: every transform returns a new Either and leaves
 * the receiver as it was.
 */
package com.privonor.android.mobile;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.Contract;

public final class Either<A, B> {
    /**
     * Only LEFT or RIGHT is ever stored here, so each two-way branch below treats anything that is
     * not left as right.
     */
    @Type
    private final int type;
    /**
     * One Object field serves both sides; getLeft and getRight cast it back to A or B.
     */
    private final Object value;
    private <T> Either(@Type final int type, @NonNull final T value) {
        this.type = type;
        this.value = value;
    }
    @NonNull
    @Contract(pure = true, value = "_ -> new")
    public static <A, B> Either<A, B> left(@NonNull final A value) {
        return new Either<>(Type.LEFT, value);
    }
    @NonNull
    public static <A, B> Either<A, B> ofBoolean(
            final boolean value,
            @NonNull final Supplier<? extends A> left,
            @NonNull final Supplier<? extends B> right
    ) {
        // Only the supplier for the chosen side runs, so ofBoolean(true, l, r) calls r.get() and
        // never l.get().
        return value ? right(right.get()) : left(left.get());
    }
    @NonNull
    public static <A, B> Either<A, B> ofNullable(@Nullable final B value, @NonNull final Supplier<? extends A> left) {
        // A non-null value becomes the right; for null the supplier builds the left, so
        // ofNullable(null, () -> err) yields a left holding err.
        return value != null ? right(value) : left(left.get());
    }
    @NonNull
    public static <A, B> Either<A, B> ofOptional(
            @NonNull final Optional<B> value,
            @NonNull final Supplier<A> left
    ) {
        // Passes the Optional to OptionalUtils.fold with Either::right and a lambda that builds
        // the left, so left.get() runs only inside that lambda.
        return OptionalUtils.fold(value, Either::right, () -> left(left.get()));
    }
    @NonNull
    @Contract(pure = true, value = "_ -> new")
    public static <A, B> Either<A, B> right(@NonNull final B value) {
        return new Either<>(Type.RIGHT, value);
    }
    @NonNull
    @Contract(pure = true)
    public Optional<A> asLeft() {
        return type == Type.LEFT ? Optional.of(getLeft()) : Optional.empty();
    }
    @NonNull
    @Contract(pure = true)
    public Optional<B> asRight() {
        return type == Type.RIGHT ? Optional.of(getRight()) : Optional.empty();
    }
    @NonNull
    public <A1> Either<A1, B> flatMapLeft(@NonNull final Function<A, Either<A1, B>> map) {
        if (isLeft()) {
            return map.apply(getLeft());
        } else {
            // A right is rebuilt because the result's left type differs, while the value itself is
            // carried over unchanged.
            return right(getRight());
        }
    }
    @NonNull
    public <B1> Either<A, B1> flatMapRight(@NonNull final Function<B, Either<A, B1>> map) {
        if (isRight()) {
            return map.apply(getRight());
        } else {
            return left(getLeft());
        }
    }
    public <U> U fold(@NonNull final Function<A, ? extends U> left, @NonNull final Function<B, ? extends U> right) {
        if (isLeft()) {
            return left.apply(getLeft());
        } else {
            return right.apply(getRight());
        }
    }
    @NonNull
    @Contract(pure = true)
    @SuppressWarnings("unchecked")
    public A getLeft() {
        // The cast is unchecked and the side is not tested: call this only after isLeft, because
        // on a right the value comes back under the wrong type and fails where it is used.
        return (A) value;
    }
    @NonNull
    public A getLeftOr(@NonNull final Function<B, A> defaultValueMap) {
        return fold(Either::identity, defaultValueMap::apply);
    }
    @NonNull
    @Contract(pure = true)
    @SuppressWarnings("unchecked")
    public B getRight() {
        return (B) value;
    }
    @NonNull
    public B getRightOr(@Nullable final B defaultValue) {
        return fold(o -> defaultValue, Either::identity);
    }
    @NonNull
    public B getRightOr(@NonNull final Function<A, B> defaultValueMap) {
        return fold(defaultValueMap::apply, Either::identity);
    }
    public void ifLeft(@NonNull final Consumer<? super A> action) {
        if (isLeft()) {
            action.accept(getLeft());
        }
    }
    public void ifRight(@NonNull final Consumer<? super B> action) {
        if (isRight()) {
            action.accept(getRight());
        }
    }
    public boolean isLeft() {
        return type == Type.LEFT;
    }
    public boolean isRight() {
        return type == Type.RIGHT;
    }
    @NonNull
    public <A1, B1> Either<A1, B1> mapBoth(
            @NonNull final Function<A, A1> left,
            @NonNull final Function<B, B1> right
    ) {
        if (isLeft()) {
            // Exactly one of the two functions runs, and the result keeps the side of the
            // receiver.
            return left(left.apply(getLeft()));
        } else {
            return right(right.apply(getRight()));
        }
    }
    @NonNull
    public <A1> Either<A1, B> mapLeft(@NonNull final Function<A, A1> map) {
        if (isLeft()) {
            return left(map.apply(getLeft()));
        } else {
            return right(getRight());
        }
    }
    @NonNull
    public <B1> Either<A, B1> mapRight(@NonNull final Function<B, B1> map) {
        if (isRight()) {
            return right(map.apply(getRight()));
        } else {
            return left(getLeft());
        }
    }
    public void voidFold(
            @NonNull final Consumer<? super A> left,
            @NonNull final Consumer<? super B> right
    ) {
        if (isLeft()) {
            left.accept(getLeft());
        } else {
            right.accept(getRight());
        }
    }
    /**
     * Passes a value through unchanged; getLeftOr and both getRightOr overloads use it for the
     * side they return as is.
     */
    private static <T> T identity(T value) {
        return value;
    }
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag = true, value = {
            Type.LEFT,
            Type.RIGHT,
    })
    public @interface Type {
        // These source-only constants are checked by the IntDef lint rule, and LEFT 0 and RIGHT 1
        // are the only values type may hold.
        int LEFT = 0;
        int RIGHT = 1;
    }
}
