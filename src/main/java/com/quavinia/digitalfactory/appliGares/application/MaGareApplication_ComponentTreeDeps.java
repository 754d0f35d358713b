/*
 * Empty final class with no fields, constructors or methods of its own.
 */
package com.quavinia.digitalfactory.appliGares.application;

public final class MaGareApplication_ComponentTreeDeps {
}
