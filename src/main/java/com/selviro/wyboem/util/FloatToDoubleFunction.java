package com.selviro.wyboem.util;

import java.util.function.ToDoubleFunction;

public final class FloatToDoubleFunction implements ToDoubleFunction {
    public static final FloatToDoubleFunction INSTANCE = new FloatToDoubleFunction();

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private FloatToDoubleFunction() {
    }

    @Override
    public final double applyAsDouble(Object value) {
        return (Float) value;
    }
}
