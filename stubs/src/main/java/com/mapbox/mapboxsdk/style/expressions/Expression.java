// Stand-in for the legacy Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which the registry does not serve: a renderer, so nothing is drawn.
// A style expression, kept as its operator and arguments.
package com.mapbox.mapboxsdk.style.expressions;

import java.util.Arrays;
import java.util.List;

public class Expression {
    private final String operator;
    private final List<Object> arguments;

    private Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = Arrays.asList(arguments);
    }

    public static Expression get(String key) {
        return new Expression("get", key);
    }

    public static Expression toBool(Expression input) {
        return new Expression("to-boolean", input);
    }

    public static Expression eq(Expression compareOne, boolean compareTwo) {
        return new Expression("==", compareOne, compareTwo);
    }

    public String getOperator() {
        return operator;
    }

    public List<Object> getArguments() {
        return arguments;
    }
}
