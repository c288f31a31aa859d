package functions

typealias NoArgFunction = () -> Any?

typealias TwoArgFunction = (Any?, Any?) -> Any?
